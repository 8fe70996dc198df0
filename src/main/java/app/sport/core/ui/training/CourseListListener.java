/*
 * Parses the recommended courses and puts them in the training fragment's banner, with a circle
 * indicator.
 */
package app.sport.core.ui.training;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.xm.landavio.find.bean.CourseItemBean;
import com.youth.banner.indicator.CircleIndicator;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.adapter.RecommendCourseAdapter;
import landavio.xm.landavio.ui.training.SportTrainingFragment;

/**
 * The recommended courses: shown in the home page's banner.
 */
public class CourseListListener implements ResultCallback {
    private final SportTrainingFragment fragment;

    public CourseListListener(SportTrainingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        // SupportNonPublicField lets the parser fill the bean's non-public fields.
        CourseItemBean bean = JSON.parseObject(body, CourseItemBean.class, Feature.SupportNonPublicField);
        // A null getActivity means the fragment is no longer attached; returning avoids building
        // the indicator without a context.
        if (bean == null || bean.getData() == null || fragment.getActivity() == null) {
            return;
        }
        // The courses are stored on the fragment first, because the adapter below is built from
        // fragment.courses.
        SportTrainingFragment.setCourses(fragment, bean.getData());
        fragment.courseBanner.setAdapter(new RecommendCourseAdapter(fragment.courses));
        fragment.courseBanner.setIndicator(new CircleIndicator(fragment.getActivity()));
    }
}

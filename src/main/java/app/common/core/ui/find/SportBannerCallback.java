/*
 * Puts the sport banners from the server's reply into the fragment's banner view. The JSON is
 * parsed into a FindBannerBean, an ImageAdapter is built over its data, and a circle indicator is
 * added.
 */
package app.common.core.ui.find;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.xm.landavio.find.bean.FindBannerBean;
import com.youth.banner.indicator.CircleIndicator;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.adapter.ImageAdapter;
import landavio.xm.landavio.ui.find.FindSportFragment;

/**
 * The find page's sport banners: shown in its banner (a banner opens its article).
 */
public class SportBannerCallback implements ResultCallback {
    private final FindSportFragment fragment;

    public SportBannerCallback(FindSportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        FindBannerBean bean = JSON.parseObject(body, FindBannerBean.class, Feature.SupportNonPublicField);
        // getActivity() is null once the fragment has detached, and the indicator needs it as a
        // Context, so nothing is set then.
        if (bean == null || bean.getData() == null || fragment.getActivity() == null) {
            return;
        }
        fragment.banner.setAdapter(new ImageAdapter(bean.getData()));
        // The indicator is set after the adapter, on the same banner.
        fragment.banner.setIndicator(new CircleIndicator(fragment.getActivity()));
    }
}

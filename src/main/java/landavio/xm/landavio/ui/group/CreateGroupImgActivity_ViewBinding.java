/*
 * Connects CreateGroupImgActivity's fields to views found in a source view and wires four of them
 * to click listeners, each built from this binding and the target activity. The constructor looks
 * up each view by id, casts it into the activity's field and keeps the clickable ones in fields of
 * its own. unbind reverses this: it nulls the activity's fields, then detaches each listener.
 * unbind works once; a second call throws IllegalStateException because target is already null.
 */
package landavio.xm.landavio.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.common.core.ui.group.ImgActivityBackListener;
import app.common.core.ui.group.ImgActivityNextListener;
import app.common.core.ui.group.ImgGroupLayoutListener;
import app.common.core.ui.group.ImgViewListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class CreateGroupImgActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null here is what marks the bindings as
     * released.
     */
    public CreateGroupImgActivity target;
    /**
     * Holds the ll_go_back view so unbind can remove its listener; the next three fields do the
     * same for tv_next, ll_group_img and iv_group_img.
     */
    public View view2131362414;
    public View view2131363047;
    public View view2131362423;
    public View view2131362255;

    @UiThread
    public CreateGroupImgActivity_ViewBinding(final CreateGroupImgActivity target, View source) {
        this.target = target;

        View view;
        // 返回键
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onClick'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        view2131362414 = view;
        // Each listener gets both this binding and the target activity.
        view.setOnClickListener(new ImgActivityBackListener(this, target));
        // 下一步
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131363047 = view;
        view.setOnClickListener(new ImgActivityNextListener(this, target));
        // 挑选图片
        view = Utils.findRequiredView(source, R.id.ll_group_img, "field 'llGroupImg' and method 'onClick'");
        target.llGroupImg = Utils.castView(view, R.id.ll_group_img, "field 'llGroupImg'", LinearLayout.class);
        view2131362423 = view;
        view.setOnClickListener(new ImgGroupLayoutListener(this ,target));
        //title
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        //图片
        view = Utils.findRequiredView(source, R.id.iv_group_img, "field 'ivGroupImg' and method 'onClick'");
        target.ivGroupImg = Utils.castView(view, R.id.iv_group_img, "field 'ivGroupImg'", ImageView.class);
        view2131362255 = view;
        view.setOnClickListener(new ImgViewListener(this,target));

    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the activity's fields
        // can still be nulled afterwards.
        CreateGroupImgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGoBack = null;
        target.tvNext = null;
        target.llGroupImg = null;
        target.tvTitle=null;
        target.ivGroupImg=null;


        view2131362414.setOnClickListener(null);
        view2131362414 = null;
        view2131363047.setOnClickListener(null);
        view2131363047 = null;
        view2131362423.setOnClickListener(null);
        view2131362423 = null;
        view2131362255.setOnClickListener(null);
        view2131362255 = null;
    }
}

/*
 * Binds five views of MyGroupActivity from a source view: llGoBack, tvCrateGroup, ivNoGroup,
 * rvMyGroup and llNoGroup. Each lookup is required and type-checked, and no listeners are
 * attached. unbind nulls the same five fields and throws IllegalStateException if it has already
 * run.
 */
package landavio.xm.landavio.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class MyGroupActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null marks the bindings as released.
     */
    public MyGroupActivity target;

    @UiThread
    public MyGroupActivity_ViewBinding(MyGroupActivity target, View source) {
        this.target = target;

        // Each field is looked up independently, so the order of these five lines carries no
        // dependency. A missing id or wrong view type throws at construction.
        target.llGoBack = Utils.findRequiredViewAsType(source, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        target.tvCrateGroup = Utils.findRequiredViewAsType(source, R.id.tv_crate_group, "field 'tvCrateGroup'", TextView.class);
        target.ivNoGroup = Utils.findRequiredViewAsType(source, R.id.iv_no_group, "field 'ivNoGroup'", ImageView.class);
        target.rvMyGroup = Utils.findRequiredViewAsType(source, R.id.rv_my_group, "field 'rvMyGroup'", RecyclerView.class);
        target.llNoGroup = Utils.findRequiredViewAsType(source, R.id.ll_no_group, "field 'llNoGroup'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyGroupActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a second unbind fails the null check above.
        this.target = null;

        target.llGoBack = null;
        target.tvCrateGroup = null;
        target.ivNoGroup = null;
        target.rvMyGroup = null;
        target.llNoGroup = null;
    }
}

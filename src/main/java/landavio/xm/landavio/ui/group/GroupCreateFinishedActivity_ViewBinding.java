/*
 * Binds the three views of GroupCreateFinishedActivity from a source view and clears them in
 * unbind. No listeners are attached, so unbind only nulls fields; a second unbind throws
 * IllegalStateException.
 */
package landavio.xm.landavio.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class GroupCreateFinishedActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null check in unbind relies on this to reject a second call.
     */
    public GroupCreateFinishedActivity target;

    @UiThread
    public GroupCreateFinishedActivity_ViewBinding(GroupCreateFinishedActivity target, View source) {
        this.target = target;
        target.ivGroupTop = Utils.findRequiredViewAsType(source, R.id.iv_group_top, "field 'ivGroupTop'", ImageView.class);
        target.llGoBack = Utils.findRequiredViewAsType(source, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        //完成
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupCreateFinishedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are nulled through the local copy, so a repeat call
        // is caught even if nulling were to fail.
        this.target = null;

        target.ivGroupTop = null;
        target.llGoBack = null;
        target.tvFinish = null;
    }
}

/*
 * Binds the views of a sport-data screen to the fields of a SportDataActivity and releases them
 * again. The constructor looks up each view by id in the given root, checks its type and stores it
 * on the activity; the go-back row also gets a click listener. unbind() must run once, after
 * binding, to clear those fields and detach the listener.
 */
package landavio.xm.landavio.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import landavio.app.ui.mine.BackClickListener;

public class SportDataActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value here means the bindings were
     * already released.
     */
    public SportDataActivity target;

    /**
     * Kept only so unbind() can remove the click listener from the go-back row after the
     * activity's own field has been nulled.
     */
    public View goBackView;

    @UiThread
    public SportDataActivity_ViewBinding(final SportDataActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView fails when the id is missing from the layout, and the description
        // string is used to name the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        // The listener gets both this binding and the activity.
        view.setOnClickListener(new BackClickListener(this,target));
        // Each findRequiredViewAsType call also casts the view to the given class, so a layout
        // view of another type fails here instead of later.
        target.rvUserAvatar = Utils.findRequiredViewAsType(source, R.id.rv_user_avatar, "field 'rvUserAvatar'", CircleImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvMineLevel = Utils.findRequiredViewAsType(source, R.id.tv_mine_level, "field 'tvMineLevel'", TextView.class);
        target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", LinearLayout.class);
        target.tvSportDistance = Utils.findRequiredViewAsType(source, R.id.tv_sport_distance, "field 'tvSportDistance'", TextView.class);
        target.tvSportCalories = Utils.findRequiredViewAsType(source, R.id.tv_sport_calories, "field 'tvSportCalories'", TextView.class);
        target.tvIndoorSportTime = Utils.findRequiredViewAsType(source, R.id.tv_indoor_sport_time, "field 'tvIndoorSportTime'", TextView.class);
        target.rvSportData = Utils.findRequiredViewAsType(source, R.id.rv_sport_data, "field 'rvSportData'", SwipeRecyclerView.class);
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
        target.sportScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'sportScrollView'", ScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);

    }

    /**
     * Subclasses that override this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        SportDataActivity target = this.target;
        // A second call fails, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy is used below because the field is cleared first.
        this.target = null;

        target.llGoBack = null;
        target.rvUserAvatar = null;
        target.tvUsername = null;
        target.tvMineLevel = null;
        target.tvUserLevel = null;
        target.tvSportDistance = null;
        target.tvSportCalories = null;
        target.tvIndoorSportTime = null;
        target.rvSportData = null;
        target.clParent = null;
        target.sportScrollView=null;
        target.refreshLayout=null;
        target.tvDistanceUnit=null;


        // Removing the listener drops the view's reference to the listener, which holds this
        // binding and the activity.
        goBackView.setOnClickListener(null);
        goBackView = null;

    }
}

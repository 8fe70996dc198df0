/*
 * Connects CreateGroupInfoActivity's fields to views in a source view and attaches click listeners
 * built from this binding and the activity. The constructor runs top to bottom. Each required view
 * is looked up by id and cast to its field's type; for clickable rows, the view is also stored in
 * a binding field before its listener is set. unbind nulls every activity field, then detaches
 * each stored listener. It works once and throws IllegalStateException on a second call.
 */
package landavio.xm.landavio.ui.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.ui.group.InfoBackListener;
import app.common.core.ui.group.InfoFinishListener;
import app.common.core.ui.group.InfoGroupNameListener;
import app.common.core.ui.group.InfoGroupSummaryListener;
import app.common.core.ui.group.InfoGroupAreaListener;
import app.common.core.ui.group.InfoGroupTypeListener;
import app.common.core.ui.group.InfoGroupPublicListener;
import app.common.core.ui.group.InfoGroupModeListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import landavio.xm.landavio.wiget.ToggleButton;

/**
 * Binds twenty views of CreateGroupInfoActivity. The nine clickable ones are kept in fields so
 * unbind can detach their listeners.
 */
public class CreateGroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind's null check uses it to reject a second
     * call.
     */
    public CreateGroupInfoActivity target;
    /**
     * These view fields exist only so unbind can reach each clickable view and clear its listener;
     * the trailing comments give each row's role.
     */
    public View view2131362414;
    public View view2131362988;
    public View view2131362425;   //群名称
    public View view2131362427;      //群简介
    public View view2131362422;  //群所在地
    public View view2131362428;  //群类型
    public View view2131362426;   //群公开
    public View view2131362424;   //群模式
    /**
     * Named after its id, unlike the others. Its view is ll_back, the back row of the type panel.
     */
    public View viewLlBack;       //类型面板返回


    @UiThread
    public CreateGroupInfoActivity_ViewBinding(CreateGroupInfoActivity target, View source) {
        this.target = target;
        View view;
        // 返回键
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onClick'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        view2131362414 = view;
        // Each listener is built from this binding and the target activity.
        view.setOnClickListener(new InfoBackListener(this, target));

        //标题
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        //完成
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        view2131362988 = view;
        view.setOnClickListener(new InfoFinishListener(this, target));

        // constraintLayout5 and linearLayout40 get no listener; only the activity fields hold
        // them.
        target.constraintLayout5 = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);

        // Each row's text view is bound just before the row itself; the text views carry no
        // listener.
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        //群名称
        view = Utils.findRequiredView(source, R.id.ll_group_name, "field 'llGroupName' and method 'onClick'");
        target.llGroupName = Utils.castView(view, R.id.ll_group_name, "field 'llGroupName'", LinearLayout.class);
        view2131362425 = view;
        view.setOnClickListener(new InfoGroupNameListener(this, target));

        target.tvGroupSummary = Utils.findRequiredViewAsType(source, R.id.tv_group_summary, "field 'tvGroupSummary'", TextView.class);
        //群简介
        view = Utils.findRequiredView(source, R.id.ll_group_summary, "field 'llGroupSummary' and method 'onClick'");
        target.llGroupSummary = Utils.castView(view, R.id.ll_group_summary, "field 'llGroupSummary'", LinearLayout.class);
        view2131362427 = view;
        view.setOnClickListener(new InfoGroupSummaryListener(this, target));

        target.tvGroupArea = Utils.findRequiredViewAsType(source, R.id.tv_group_area, "field 'tvGroupArea'", TextView.class);
        //群所在地
        view = Utils.findRequiredView(source, R.id.ll_group_area, "field 'llGroupArea' and method 'onClick'");
        target.llGroupArea = Utils.castView(view, R.id.ll_group_area, "field 'llGroupArea'", LinearLayout.class);
        view2131362422 = view;
        view.setOnClickListener(new InfoGroupAreaListener(this, target));

        target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
        //群类型
        view = Utils.findRequiredView(source, R.id.ll_group_type, "field 'llGroupType' and method 'onClick'");
        target.llGroupType = Utils.castView(view, R.id.ll_group_type, "field 'llGroupType'", LinearLayout.class);
        view2131362428 = view;
        view.setOnClickListener(new InfoGroupTypeListener(this, target));

        target.linearLayout40 = Utils.findRequiredViewAsType(source, R.id.linearLayout40, "field 'linearLayout40'", LinearLayout.class);

        //群公开
        view = Utils.findRequiredView(source, R.id.ll_group_public, "field 'llGroupPublic' and method 'onClick'");
        target.llGroupPublic = Utils.castView(view, R.id.ll_group_public, "field 'llGroupPublic'", LinearLayout.class);
        view2131362426 = view;
        view.setOnClickListener(new InfoGroupPublicListener(this, target));

        target.tvGroupMode = Utils.findRequiredViewAsType(source, R.id.tv_group_mode, "field 'tvGroupMode'", TextView.class);
        //群模式
        view = Utils.findRequiredView(source, R.id.ll_group_mode, "field 'llGroupMode' and method 'onClick'");
        target.llGroupMode = Utils.castView(view, R.id.ll_group_mode, "field 'llGroupMode'", LinearLayout.class);
        view2131362424 = view;
        view.setOnClickListener(new InfoGroupModeListener(this, target));
        // Hides the device type panel.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        viewLlBack = view;
        // ll_back receives an InfoBackListener, the same listener class used on ll_go_back at the
        // top.
        view.setOnClickListener(new InfoBackListener(this, target));
        // rvType, clTypeView and tbIsPublic are bound for reading only. No click listener is set
        // on them here.

        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);

        target.clTypeView = Utils.findRequiredViewAsType(source, R.id.cl_type_view, "field 'clTypeView'", ConstraintLayout.class);

        target.tbIsPublic = Utils.findRequiredViewAsType(source, R.id.tb_is_public, "field 'tbIsPublic'", ToggleButton.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        CreateGroupInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All twenty activity fields are nulled, including those that had no listener.
        target.llGoBack = null;
        target.tvTitle = null;
        target.tvFinish = null;
        target.constraintLayout5 = null;
        target.tvGroupName = null;
        target.llGroupName = null;
        target.tvGroupSummary = null;
        target.llGroupSummary = null;
        target.tvGroupArea = null;
        target.llGroupArea = null;
        target.tvGroupType = null;
        target.llGroupType = null;
        target.linearLayout40 = null;
        target.llGroupPublic = null;
        target.tvGroupMode = null;
        target.llGroupMode = null;
        target.llBack = null;
        target.rvType = null;
        target.clTypeView = null;
        target.tbIsPublic = null;


        // The nine fields here match the nine setOnClickListener calls in the constructor. Each
        // listener is detached before its field is dropped.
        view2131362414.setOnClickListener(null);
        view2131362414 = null;
        view2131362988.setOnClickListener(null);
        view2131362988 = null;
        view2131362425.setOnClickListener(null);
        view2131362425 = null;
        view2131362427.setOnClickListener(null);
        view2131362427 = null;
        view2131362422.setOnClickListener(null);
        view2131362422 = null;
        view2131362428.setOnClickListener(null);
        view2131362428 = null;
        view2131362426.setOnClickListener(null);
        view2131362426 = null;
        view2131362424.setOnClickListener(null);
        view2131362424 = null;
        // viewLlBack is cleared last, matching its place as the last listener set in the
        // constructor.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}

/*
 * Second step of group creation: collects the group's name, summary, type and public setting, then
 * leads on to GroupCreateFinishedActivity. onCreate binds the views, and initViews fills the
 * device type list and attaches it to rvType through DeviceTypeListAdapter. Clicks go through
 * onClick. The name and summary rows open an EditDialog whose callback receives this activity. The
 * type row shows the clTypeView panel, and ll_back hides it. deviceTypes and editDialog are
 * exposed through static getters.
 */
package landavio.xm.landavio.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.ui.group.DeviceTypeItemClickListener;
import app.common.core.ui.group.GroupNameCallback;
import app.common.core.ui.group.GroupSummaryCallback;
import app.util2.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.DeviceTypeListAdapter;
import landavio.xm.landavio.bean.DeviceTypeBean;
import landavio.xm.landavio.myutils.EditDialog;
import landavio.xm.landavio.wiget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupInfoActivity extends AppCompatActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;
    @BindView(R.id.constraintLayout5)
    public ConstraintLayout constraintLayout5;
    @BindView(R.id.tv_group_name)
    public TextView tvGroupName;
    @BindView(R.id.ll_group_name)
    public LinearLayout llGroupName;
    @BindView(R.id.tv_group_summary)
    public TextView tvGroupSummary;
    @BindView(R.id.ll_group_summary)
    public LinearLayout llGroupSummary;
    @BindView(R.id.tv_group_area)
    public TextView tvGroupArea;
    @BindView(R.id.ll_group_area)
    public LinearLayout llGroupArea;
    @BindView(R.id.tv_group_type)
    public TextView tvGroupType;
    @BindView(R.id.ll_group_type)
    public LinearLayout llGroupType;
    @BindView(R.id.linearLayout40)
    public LinearLayout linearLayout40;
    @BindView(R.id.ll_group_public)
    public LinearLayout llGroupPublic;
    @BindView(R.id.tv_group_mode)
    public TextView tvGroupMode;
    @BindView(R.id.ll_group_mode)
    public LinearLayout llGroupMode;
    @BindView(R.id.ll_back)
    public LinearLayout llBack;
    @BindView(R.id.rv_type)
    public RecyclerView rvType;
    @BindView(R.id.cl_type_view)
    public ConstraintLayout clTypeView;
    @BindView(R.id.tb_is_public)
    public ToggleButton tbIsPublic;

    /**
     * Filled by addDeviceTypes before the adapter is built on it, so the list already holds four
     * entries when rvType gets its adapter.
     */
    public List<DeviceTypeBean> deviceTypes = new ArrayList<>();
    public DeviceTypeListAdapter deviceTypeAdapter;
    /**
     * Replaced on every name or summary click; getEditDialog returns the latest one, or null
     * before the first such click.
     */
    public EditDialog editDialog;

    /**
     * Declared with the raw List type, so callers get no element type and must cast to
     * DeviceTypeBean.
     */
    public static List getDeviceTypes(CreateGroupInfoActivity activity) {
        return activity.deviceTypes;
    }

    public static EditDialog getEditDialog(CreateGroupInfoActivity activity) {
        return activity.editDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_info);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.ll_go_back, R.id.tv_finish, R.id.ll_group_name, R.id.ll_group_summary,
            R.id.ll_group_area, R.id.ll_group_type, R.id.ll_group_public, R.id.ll_group_mode, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.tv_finish:
                Intent intent = new Intent(CreateGroupInfoActivity.this, GroupCreateFinishedActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_group_name:
                // A new EditDialog is made on each click, and both the name and summary dialogs
                // are shown under the same "dialog" tag.
                editDialog = new EditDialog(getString(R.string.group_name), new GroupNameCallback(this));
                editDialog.show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.ll_group_summary:
                editDialog = new EditDialog(getString(R.string.group_summary), new GroupSummaryCallback(this));
                editDialog.show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.ll_group_type:
                // The panel is made visible before its show animation is attached; on hide,
                // visibility goes to GONE before the hide animation is set.
                clTypeView.setVisibility(View.VISIBLE);
                Animation showAnimation = AnimationUtils.getShowAnimation();
                clTypeView.setAnimation(showAnimation);
                break;
            case R.id.ll_group_area:

                break;
            case R.id.ll_back:
                clTypeView.setVisibility(View.GONE);
                Animation hideAnimation = AnimationUtils.getHideAnimation();
                clTypeView.setAnimation(hideAnimation);
                break;
        }
    }

    /**
     * Order matters: addDeviceTypes must run before the adapter is constructed, or the list starts
     * empty. The layout manager is built with the application context from FSApplication rather
     * than the activity.
     */
    public final void initViews() {
        addDeviceTypes();
        LinearLayoutManager manager = new LinearLayoutManager(FSApplication.getAppContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvType.setLayoutManager(manager);
        deviceTypeAdapter = new DeviceTypeListAdapter(deviceTypes);
        deviceTypeAdapter.setOnItemClickListener(new DeviceTypeItemClickListener(this));
        rvType.setAdapter(deviceTypeAdapter);
        // The callback pushes each reported state back onto the toggle: on calls toggleOn, off
        // calls toggleOff.
        tbIsPublic.setOnCheckListener(on -> {
            if (on) {
                tbIsPublic.toggleOn();
            } else {
                tbIsPublic.toggleOff();
            }
        });
    }

    /**
     * Each call appends four entries, so calling it twice would list every type twice. The first
     * constructor argument is always empty, and the second is a localized name.
     */
    public final void addDeviceTypes() {
        deviceTypes.add(new DeviceTypeBean("", getString(R.string.treadmill)));
        deviceTypes.add(new DeviceTypeBean("", getString(R.string.bicycle)));
        deviceTypes.add(new DeviceTypeBean("", getString(R.string.rowing_machine)));
        deviceTypes.add(new DeviceTypeBean("", getString(R.string.elliptic_machine)));
    }
}

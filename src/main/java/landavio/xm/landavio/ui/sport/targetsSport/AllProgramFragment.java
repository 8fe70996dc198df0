/*
 * Shows the training programs for the connected machine and sends a tapped program to its screen.
 * When the view is created, it builds a DeviceCommander from AppConstants.currentDevice and calls
 * initDevice. It then requests the program list with the user parameters plus the device type,
 * handing this fragment to ProgramListCallback. setupList binds the programs list to a vertical
 * RecyclerView. A click switches on the program's type (and, for type 0, on
 * AppConstants.deviceStatus), records the chosen mode with ResultModeBeanDao and starts the next
 * activity. The fragment also observes the activity-scoped IndoorSportDataModel through
 * SportDataObserver.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BleClient;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import app.core.common.util.AppConstants;
import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.fitness.core.ui.sport.targets.EquipmentFailureListener;
import app.fitness.core.ui.sport.targets.LockFallingListener;
import app.fitness.core.ui.sport.targets.ProgramListCallback;
import app.fitness.core.ui.sport.targets.SportDataObserver;
import app.fitness.core.ui.sport.targets.StopRunningListener;

import landavio.xm.landavio.adapter.AllProgramListAdapter;
import com.xm.landavio.sport.indoor.bean.AllProgramBean;
import com.xm.landavio.common.bean.FitModelType;
import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.ui.map.MapModeActivity;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceActivity;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllProgramFragment extends Fragment {

    public RecyclerView recyclerView;
    public AllProgramListAdapter adapter;
    /**
     * Backing list for the adapter: setupList hands this same reference to AllProgramListAdapter,
     * and the click handler reads from it by the adapter position it receives.
     */
    public List<AllProgramBean> programs = new ArrayList<>();
    public IndoorSportDataModel dataModel;
    public BleClient<BleDevice> deviceSubject = BleClient.getInstance();
    public DeviceCommander sportManager;
    public int programIndex;
    public int itemIndex;
    public ToastHelper dialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The model is scoped to the host activity, so every fragment of that activity that asks
        // for IndoorSportDataModel gets this same instance and the same sport data.
        dataModel = new ViewModelProvider(getActivity()).get(IndoorSportDataModel.class);
        // The observer is tied to this fragment's view lifecycle, so it is removed when the view
        // is destroyed.
        dataModel.getSportDataLiveData().observe(getViewLifecycleOwner(), new SportDataObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_program, container, false);
        dialog = new ToastHelper(getActivity());
        // AppConstants.currentDevice must be set before this view is created, because it is
        // dereferenced here with no null check.
        sportManager = new DeviceCommander(AppConstants.currentDevice.getBleDevice(), AppConstants.currentDevice.getDeviceType());
        // The machine is stopped (a treadmill or stepper is asked its status) as the list opens;
        // DeviceCommander holds no registration to release.
        sportManager.initDevice();
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_all_programs);

        Map<String, String> map = RequestParams.getUserParams();
        // Adds the current device type under the key "dtype" to the shared user parameters sent
        // with the program list request.
        map.put("dtype", AppConstants.deviceType);

        //网络请求更新程序列表
        ApiClient.getProgramList(map, new ApiCallback(new ProgramListCallback(this)));
    }

    /**
     * Wires programs into the RecyclerView and installs the click routing, and does nothing when
     * programs is null. Each call creates a new LinearLayoutManager and adapter, replacing the
     * ones set before.
     */
    public final void setupList() {
        if (null == programs) {
            return;
        }

        //指定布局
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        //设置布局
        recyclerView.setLayoutManager(manager);
        //不允许RecyclerView嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        //绑定adapter
        adapter = new AllProgramListAdapter(programs);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new AllProgramListAdapter.AllProgramItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Types 0, 1, 2, 3 and 5 each open a screen. Type 4 and any value outside 0 to 5
                // leave the tap without effect.
                switch (programs.get(index).getType()) {
                    case 0:
                        // Free exercise starts only when the status is 0. Statuses 3, 5 and 6 show
                        // a confirmation whose confirm action goes to the matching listener, and
                        // any other status ignores the tap.
                        switch (AppConstants.deviceStatus) {
                            case 3:
                                dialog.showConfirm(getString(R.string.k_run_to_stop), new ActionSheetItem(getString(R.string.confirm), new StopRunningListener(AllProgramFragment.this)));
                                break;
                            case 5:
                                dialog.showConfirm(getString(R.string.equipment_failure),
                                        new ActionSheetItem(getString(R.string.confirm), new EquipmentFailureListener(AllProgramFragment.this)));
                                break;
                            case 6:
                                dialog.showConfirm(getString(R.string.k_lock_falling_off),
                                        new ActionSheetItem(getString(R.string.confirm), new LockFallingListener(AllProgramFragment.this)));
                                break;
                            case 0:
                                // The machine is stopped and reset before the next activity
                                // starts and this one finishes.
                                sportManager.initDevice();
                                sportManager.sendResetSequence();
                                //自由锻炼
                                Intent intent = new Intent(getActivity(), IndoorNewDeviceActivity.class);
                                intent.putExtra("deviceType", AppConstants.deviceType);
                                // The mode is recorded as FreeDom with target "0" and the program
                                // title in both title arguments, before the next activity is
                                // started.
                                ResultModeBeanDao.setResultModeBean(getContext(), "" + FitModelType.getType(FitModelType.FreeDom), "0", programs.get(index).getTitle(), programs.get(index).getTitle());
                                startActivity(intent);
                                // Finishing drops this screen from the back stack, so Back from
                                // the workout does not return to the list. Cases 1 and 2 leave the
                                // list in place.
                                getActivity().finish();
                                break;
                        }
                        break;
                    case 1:
                        Intent intent;
                        //自然风景
                        intent = new Intent(getActivity(), NaturalSceneryListActivity.class);
                        // The scenery list receives the Nature type code under the extra key
                        // ModelTypeKey.
                        intent.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.Nature));
                        ResultModeBeanDao.setResultModeBean(getContext(), "" + FitModelType.getType(FitModelType.Nature), "0", programs.get(index).getTitle(), programs.get(index).getTitle());
                        startActivity(intent);
                        break;
                    case 2:
                        //课程
                        Intent intent2 = new Intent(getActivity(), CourseListActivity.class);
                        // The tapped program's id travels in the intent's extras under the key
                        // programId.
                        int id = programs.get(index).getId();
                        ResultModeBeanDao.setResultModeBean(getContext(), "" + FitModelType.getType(FitModelType.Course), "0", programs.get(index).getTitle(), programs.get(index).getTitle());
                        Bundle bundle = new Bundle();
                        bundle.putInt("programId", id);
                        intent2.putExtras(bundle);
                        startActivity(intent2);
                        break;
                    case 3:
                        //跳转到程序详情界面
                        Intent intent3 = new Intent(getActivity(), SportProgramActivity.class);
                        ResultModeBeanDao.setResultModeBean(getContext(), "" + FitModelType.getType(FitModelType.Program), "0", programs.get(index).getTitle(), programs.get(index).getTitle());
                        Bundle bundles1 = new Bundle();
                        bundles1.putInt("programId", programs.get(index).getId());
                        intent3.putExtras(bundles1);
                        startActivity(intent3);
                        getActivity().finish();
                        break;
                    case 4:
                        break;
                    case 5:
                        //跳转到map界面(不带数据)
                        startActivity(new Intent(getActivity(), MapModeActivity.class));
                        // Unlike the other cases, the map mode is stored with an empty third
                        // argument, and it is recorded after startActivity rather than before.
                        ResultModeBeanDao.setResultModeBean(getContext(), "" + FitModelType.getType(FitModelType.MapModel), "0", "", programs.get(index).getTitle());
                        getActivity().finish();
                }
            }
        });

    }
}

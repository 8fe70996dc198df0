/*
 * Lists the workout modes offered for the connected device and opens the matching screen when one
 * is tapped. onCreateView inflates the layout and calls loadPrograms, which asks the server for
 * the mode list, passing the current device id. Both the success and error paths put a local
 * free-mode entry at index 0, then build the list with setupList. Taps come back as positions into
 * the shared programs list. handleItemClick switches on the entry's type to record a
 * ResultModeBean and start an activity, except that type 0 goes through startFreeMode, which does
 * nothing further without a connected device.
 */
package com.xm.landavio.sport.indoor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.device.DeviceType;
import app.ble.device.DeviceManager;
import app.sport.util.DeviceTypes;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util2.AppConfig;
import app.util2.IntentNavigator;
import app.prefs.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.course.activity.CourseListActivity;
import com.xm.landavio.course.activity.NaturalSceneryListActivity;
import com.xm.landavio.sport.indoor.adapter.AllProgramListAdapter;
import com.xm.landavio.sport.indoor.bean.AllProgramBean;
import com.xm.landavio.sport.mapmode.activity.MapModeActivity;
import com.xm.landavio.sport.program.activity.SportProgramActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllProgramFragment extends Fragment{

    public RecyclerView recyclerView;
    public AllProgramListAdapter adapter;

    public List<AllProgramBean> programs = new ArrayList<>();
    /**
     * Holds the current device's id, not its DeviceType, and is sent as the dtype request
     * parameter.
     */
    public String deviceType;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_program,container,false);
        loadPrograms(view);
        return view;
    }

    public final void loadPrograms(View view){
        // With no connected device, deviceType keeps its earlier value, which is null on the first
        // load, and that value is sent.
        if(DeviceManager.getInstance().getCurrentDevice()!=null){
            deviceType = DeviceManager.getInstance().getCurrentDevice().getDeviceId();
        }

        recyclerView = view.findViewById(R.id.rv_all_programs);
        // The language and time parameters come from RequestParams, and dtype is added to the same
        // map.
        Map<String, String> optionMap = RequestParams.getLangTimeParams();
        optionMap.put("dtype", deviceType);
        ApiHelper.getModelIndex(optionMap,new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                // A reply that comes after the fragment has left its activity is dropped.
                if(getActivity()==null){
                    return;
                }
                // The "data" array is turned back into a JSON string and parsed again, so that it
                // becomes a typed list of AllProgramBean.
                JSONObject object = JSON.parseObject(data);
                String s = JSON.toJSONString(object.getJSONArray("data"));
                programs = JSON.parseArray(s,AllProgramBean.class);
                // A local free-mode entry is put first, ahead of the server entries, so the top
                // row is free mode whenever the request succeeds.
                programs.add(0,new AllProgramBean(0,getString(R.string.mode_free),getString(R.string.k_quickly),"",0,"",1));
                setupList();
            }

            @Override
            public void onError(String msg) {
                if(getActivity()==null){
                    return;
                }
                // Clearing first means a repeated error does not pile up free-mode entries, so
                // only that one entry is shown.
                programs.clear();
                programs.add(0,new AllProgramBean(0,getString(R.string.mode_free),getString(R.string.k_quickly),"",0,"",1));
                setupList();
            }
        }));

    }

    public final void setupList(){
        if(programs!=null){
            // Each call builds a new layout manager and adapter, so a reload replaces the list
            // rather than updating it.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new AllProgramListAdapter(programs);
            recyclerView.setAdapter(adapter);
            // Clicks come back as positions into programs, the same list the adapter shows, so the
            // two indexes match.
            adapter.setOnItemClickListener(this::handleItemClick);
        }

    }

    /**
     * Routes a tap by the entry's type. Type 0 is free mode, 1 the natural-scenery list, 2 the
     * course list with the program id, 3 the program screen with the program id, and 5 map mode.
     * Any other type does nothing. Types 1, 2, 3 and 5 each store a ResultModeBean with their own
     * mode type.
     */
    private void handleItemClick(int position){
        //启动对应模式的程序选择界面
        switch(programs.get(position).getType()){
            case 0:
                startFreeMode(position);
                break;
            case 1:
                Intent naturalScenery = new Intent(getActivity(), NaturalSceneryListActivity.class);
                naturalScenery.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.Nature));
                ResultModeBeanDao.setResultModeBean(getContext(),""+FitModelType.getType(FitModelType.Nature),"0",programs.get(position).getTitle(),programs.get(position).getTitle());
                startActivity(naturalScenery);
                break;
            case 2:
                Intent course = new Intent(getActivity(), CourseListActivity.class);
                // The entry's id travels to CourseListActivity as the "programId" int extra.
                int courseProgramId = programs.get(position).getId();
                ResultModeBeanDao.setResultModeBean(getContext(),""+FitModelType.getType(FitModelType.Course),"0",programs.get(position).getTitle(),programs.get(position).getTitle());
                Bundle courseBundle = new Bundle();
                courseBundle.putInt("programId", courseProgramId);
                course.putExtras(courseBundle);
                startActivity(course);
                break;
            case 3:
                Intent challenge = new Intent(getActivity(), SportProgramActivity.class);
                ResultModeBeanDao.setResultModeBean(getContext(),""+FitModelType.getType(FitModelType.Program),"0",programs.get(position).getTitle(),programs.get(position).getTitle());
                Bundle chanllengeBundle = new Bundle();
                chanllengeBundle.putInt("programId", programs.get(position).getId());
                challenge.putExtras(chanllengeBundle);
                startActivity(challenge);
                break;
            case 5:
                // In this branch the activity is started before the record is stored, and an empty
                // string goes where the other branches pass the title.
                startActivity(new Intent(getActivity(), MapModeActivity.class));
                ResultModeBeanDao.setResultModeBean(getContext(),""+FitModelType.getType(FitModelType.MapModel),"0","",programs.get(position).getTitle());
                break;
        }
    }
    public final void startFreeMode(int position){
        // Both AppConfig flags are set before the device check, so they are set even when no
        // device is connected and nothing opens.
        AppConfig.isFreeMode  = true;
        AppConfig.isQuickStart  = true;


        if(DeviceManager.getInstance().getCurrentDevice()==null){
            return;
        }

        // This local DeviceType value shadows the String field of the same name for the rest of
        // the method.
        DeviceType deviceType = DeviceManager.getInstance().getCurrentDevice().getDeviceType();

        // The reset sequence is sent and the record stored before any screen opens.
        DeviceManager.getInstance().sendResetSequence();
        ResultModeBeanDao.setResultModeBean(getContext(),""+FitModelType.getType(FitModelType.FreeDom),"0",programs.get(position).getTitle(),AppConfig.getDeviceTypeName(getContext(),""+DeviceType.getType(deviceType)));
        // For example, a stepper or treadmill opens the indoor tread screen, a bike type the
        // bicycle screen, and a boat the boat screen. Any other type opens nothing, although the
        // reset and record have already happened.
        if(DeviceTypes.isStepperOrTreadmill(deviceType)){
            IntentNavigator.openIndoorTread(getActivity());
        }else if(DeviceTypes.isBikeType(deviceType)){
            IntentNavigator.openIndoorBicycle(getActivity());
        }else if(DeviceTypes.isBoat(deviceType)){
            IntentNavigator.openIndoorBoat(getActivity());
        }

    }

}

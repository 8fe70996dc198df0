/*
 * Shows the user's own saved programs, and a hint view in their place when there are none.
 * ButterKnife binds the views in onCreateView. loadPrograms runs on every onResume, so coming back
 * to the fragment fetches the list again and builds a new adapter. Tapping a row records a
 * ResultModeBean for that program and opens its detail screen. The create button opens the program
 * setup screen for a signed-in user and the login screen otherwise.
 */
package com.xm.landavio.sport.indoor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.request.ApiHelper;
import net.garrobex.ResultCallback;
import net.garrobex.ProgressObserver;
import app.util.JsonUtil;
import app.util2.IntentNavigator;
import app.prefs.RequestParams;
import app.prefs.PrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.sport.indoor.adapter.CustomProgramListAdapter;
import com.xm.landavio.sport.indoor.bean.CustomProgramListBean;
import com.xm.landavio.sport.program.activity.CustomProgramDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomProgramFragment extends Fragment {

    @BindView(R.id.lly_no_program)
    public LinearLayout llyNoProgram;
    @BindView(R.id.rv_all_program)
    public RecyclerView rvAllProgram;
    @BindView(R.id.tv_crate_program)
    public TextView tvCrateProgram;

    public List<CustomProgramListBean.DataBean> programs = new ArrayList<>();
    public CustomProgramListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_program,container,false);
        // Binding must come before loadPrograms uses llyNoProgram or rvAllProgram. onResume
        // follows onCreateView, so the fields are set by then.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means a program created on another screen shows up once this
        // fragment is visible again.
        loadPrograms();
    }

    public final void loadPrograms(){
        ApiHelper.requestCustomProgramList(RequestParams.getOptionalParams("appkey", "YOUR_APP_KEY"),new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                CustomProgramListBean programListBean =
                        JsonUtil.fromJson(data,CustomProgramListBean.class);
                // Only a parsed reply with code 1 changes the screen. A failed parse or any other
                // code leaves the views as they were.
                if(programListBean!=null&&programListBean.getCode()==1){
                    programs = programListBean.getData();
                    // A non-empty result shows the list; an empty result shows the no-program hint.
                    if(programs!=null&&programs.size()>0){
                        llyNoProgram.setVisibility(View.GONE);
                        rvAllProgram.setVisibility(View.VISIBLE);
                    }else{
                        llyNoProgram.setVisibility(View.VISIBLE);
                        rvAllProgram.setVisibility(View.GONE);
                    }

                    // A new layout manager and adapter are set on every successful load, even when
                    // the list is empty and hidden.
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvAllProgram.setLayoutManager(manager);
                    adapter = new CustomProgramListAdapter(programs);
                    rvAllProgram.setAdapter(adapter);
                    // Row data is read from programListBean.getData(), the same list passed to the
                    // adapter, so positions match.
                    adapter.setOnItemClickListener(position -> {
                        Intent detail = new Intent(getActivity(), CustomProgramDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The program id travels to the detail screen as the "programId" int
                        // extra.
                        bundle.putInt("programId", programListBean.getData().get(position).getId());
                        // The distance is stored as its own argument and also joined to the title
                        // with the unit. For example, title "Run", distance 5 and unit "km" give
                        // "Run 5km".
                        ResultModeBeanDao.setResultModeBean(getContext(),
                                ""+FitModelType.getType(FitModelType.FreeDom),
                                programListBean.getData().get(position).getDistance(),
                                ""+getString(R.string.custom_program_detail),
                                programListBean.getData().get(position).getTitle()+" " +
                                        programListBean.getData().get(position).getDistance()+ PrefsHelper.getDistanceUnit());

                        // After the record above, the shared ResultModeBean instance is given the
                        // Defined mode type.
                        ResultModeBean.getInstance().setModelType(FitModelType.getType(FitModelType.Defined)+"");

                        detail.putExtras(bundle);
                        startActivity(detail);
                    });
                }
            }

            // A failed request leaves the current views unchanged.
            @Override
            public void onError(String msg) {

            }
        }));
    }


    @OnClick(R.id.tv_crate_program)
    public void onViewClicked() {
        if(!PrefsHelper.isUidEmpty()){
            IntentNavigator.openCustomProgramSetting(getActivity());
        }else{
            IntentNavigator.openLoginWay(getActivity());
        }
    }
}

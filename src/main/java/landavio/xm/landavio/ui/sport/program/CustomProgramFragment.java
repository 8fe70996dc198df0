/*
 * Fragment that lists the user's custom programs and fetches the list from the API each time it
 * resumes. The response is handled by a ProgramListCallback that holds this fragment. Tapping
 * tvCrateProgram opens program creation when a uid is stored, and login otherwise.
 */
package landavio.xm.landavio.ui.sport.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;

import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import fitapp.base.main.ui.sport.program.ProgramListCallback;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;

import landavio.xm.landavio.adapter.CustomProgramListAdapter;
import com.xm.landavio.sport.indoor.bean.CustomProgramListBean;
import landavio.xm.landavio.ui.login_resister.LoginWayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomProgramFragment extends Fragment {

    public List<CustomProgramListBean.DataBean> programList = new ArrayList<>();
    public CustomProgramListAdapter programAdapter;
    @BindView(R.id.lly_no_program)
    public LinearLayout llyNoProgram;
    @BindView(R.id.rv_all_program)
    public RecyclerView rvAllProgram;
    @BindView(R.id.tv_crate_program)
    public TextView tvCrateProgram;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_program, container, false);
        // Binds against the inflated view rather than an activity, because the fragment's fields
        // live in its own hierarchy.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPrograms();
    }


    @OnClick(R.id.tv_crate_program)
    public void onViewClicked() {
        String uid = PrefsHelper.getString("uid");
        // A non-empty stored uid opens CustomProgramSettingActivity and finishes the host
        // activity. Otherwise the login screen opens and the host stays.
        if(!uid.equals("")){
            startActivity(new Intent(getActivity(),CustomProgramSettingActivity.class));
            getActivity().finish();
        }else{
            startActivity(new Intent(getActivity(),LoginWayActivity.class));
        }
    }

    public final void loadPrograms() {
        // Parameters come from RequestParams instead of being built here, unlike the detail
        // request.
        Map map = RequestParams.getOptionalParams("appkey","APP_KEY_PLACEHOLDER");
        ApiClient.requestCustomProgramList(map, new ApiCallback(new ProgramListCallback(this)));
    }

}

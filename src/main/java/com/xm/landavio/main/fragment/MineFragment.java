/*
 * Shows the user's profile tab through a data-bound layout and starts QR scanning. User data
 * reaches mineModel from two sources: each success result emitted by the activity-scoped
 * FitMainModel, and the "userData" JSON cached in prefs, which is read on every resume. Clicking
 * the about row opens the scanner when a uid is stored, otherwise it opens login. The scanner's
 * answer comes back in onActivityResult and is submitted with the uid appended.
 */
package com.xm.landavio.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.util.JsonUtil;
import app.prefs.PrefsHelper;

import com.landavio.R;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.xm.landavio.base.fragment.BaseFragment;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.databinding.FragmentMineBinding;
import com.xm.landavio.loginresister.activity.LoginWayActivity;
import com.xm.landavio.main.model.FitMainModel;
import com.xm.landavio.main.model.FitMineModel;

import support.widget.dialog.tip.DeviceScanUtils;

public class MineFragment extends BaseFragment {

    public FragmentMineBinding binding;
    public FitMineModel mineModel;
    public FitMainModel mainModel;
    public int requestCode = 0x01;


    @Override
    public int getStatusBarColor() {
        // 0 keeps the default colour.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater);
        // mainModel is scoped to the activity, so it is the same instance the main screen uses.
        // mineModel is scoped to this fragment alone.
        mainModel = new ViewModelProvider(getActivity()).get(FitMainModel.class);
        mineModel = new ViewModelProvider(this).get(FitMineModel.class);
        // observeData runs only after both models are assigned, because its callback uses both.
        observeData();
        binding.setVariable(9, mineModel);
        // Binding to the view lifecycle makes LiveData-backed views stop updating once this
        // fragment's view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void refreshOnResume() {
        if (getActivity() != null) {
            // The activity is handed to the model here, before any click can reach prepareScan or
            // the navigation methods that use it.
            mineModel.setActivity(getActivity());
        }
        // The listener is set again on every refresh and replaces the previous one.
        binding.aboutLayout.setOnClickListener(v -> {
            onScanClick(v);

        });
    }

    public final void observeData() {
        // The owner is the activity, not the view lifecycle, so this registration lasts as long as
        // the activity does.
        mainModel.getSuccessResult().observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                UserDataBean userDataBean = JsonUtil.fromJson(s, UserDataBean.class);
                mineModel.postUserData(userDataBean);
            }
        });
    }

    private void onScanClick(View v) {
        String uid = PrefsHelper.getString2("uid");
        // A non-empty uid is treated as logged in.
        if (!uid.equals("")) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            // The same requestCode goes to prepareScan, so a scanner it opens reports back under
            // this code as well.
            startActivityForResult(intent, requestCode);
            mineModel.prepareScan(requestCode);
        } else {
            startActivity(new Intent(getActivity(), LoginWayActivity.class));
            // The host activity is finished, so going back from login does not return to it.
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reads the cache that FitMainModel.successJson writes, so the view shows the last
        // saved user even without a new request.
        UserDataBean dataBean = JsonUtil.fromJson(PrefsHelper.getString2("userData"), UserDataBean.class);
        mineModel.postUserData(dataBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a null data intent are ignored.
        if (requestCode == this.requestCode && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries a decoded string and 2 shows the failure toast. Any other type
            // does nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                // Only strings containing both "m=" and "s=" are submitted. For example,
                // "x?m=5&s=9" with stored uid 42 becomes "x?m=5&s=9&uid=42".
                if (result != null && result.contains("m=") && result.contains("s=")) {
                    String uid = PrefsHelper.getString2("uid");
                    result = result + "&uid=" + uid;
                    mineModel.submitScanResult(result);
                }

            } else if (bundle.getInt("result_type") == 2) {
                DeviceScanUtils.showToast((AppCompatActivity) getActivity(), R.string.scan_failed, DeviceScanUtils.ToastType.ERROR);
            }
        }
    }
}

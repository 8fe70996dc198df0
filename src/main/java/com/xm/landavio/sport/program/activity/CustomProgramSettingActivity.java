/*
 * Lets the user build or edit a custom treadmill program as a list of steps, each with a speed,
 * slope and duration, and saves it through the API. initData binds the layout and view model. If
 * the intent carries a non-empty "mid", it loads that program and observeProgramDetail fills the
 * title and the step list from the response. A bottom popup with three pickers adds a step or
 * rewrites the step at selectedIndex, depending on isNewItem. Save turns programList into a JSON
 * array and calls the add or edit endpoint, closing the screen only when the response code is 1.
 */
package com.xm.landavio.sport.program.activity;

import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util2.MathUtils;
import app.util2.PopupUtils;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import support.widget.dialog.tip.DeviceScanUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivityCustomProgramSettingBinding;
import com.xm.landavio.sport.program.adapter.ProgramAddAdapter;
import com.xm.landavio.sport.program.bean.ProgramAddBean;
import com.xm.landavio.sport.program.model.CustomProgramSettingModel;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import com.xm.landavio.widget.PickerScroll2View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomProgramSettingActivity extends BaseActivity implements PopupUtils.PopupViewInitListener {

    public ActivityCustomProgramSettingBinding binding;
    public CustomProgramSettingModel model;

    /**
     * Steps shown in the list and sent on save; the adapter is built over this same list, so
     * changes to it show once the adapter is notified or rebuilt.
     */
    public List<ProgramAddBean> programList = new ArrayList<>();//弹框 添加的东西
    public ProgramAddAdapter adapter;
    /**
     * Read by the popup's confirm handler: true appends a new step, false overwrites the step at
     * selectedIndex. The add button sets it to true and the Edit menu entry sets it to false.
     */
    public boolean isNewItem = true;//添加还是编辑程序
    /**
     * Position of the step being edited; it is only read when isNewItem is false.
     */
    public int selectedIndex;
    /**
     * These are the values committed when the popup is confirmed. They are reset to the first
     * picker entries each time the popup is shown, and change when a picker reports a selection.
     */
    public int slope = 0;
    public float speed = 0.1f;
    public int time = 1;
    /**
     * Null or empty when a new program is being created; otherwise it is sent back as "mid" when
     * saving an edit.
     */
    public String programId;//程序id
    public boolean isEditMode = false;//是否是编辑模式
    /**
     * Raw steps from the detail response, with speed, slope and time held as strings; they are
     * parsed into programList.
     */
    public List<ProgramDetailBean.DataBeanX.DataBean> serverPrograms = new ArrayList<>();


    @Override
    public int getLayoutResId() {
        return R.layout.activity_custom_program_setting;
    }


    /**
     * Edit mode is turned on only for a non-empty id. A missing extra returns early and "" falls
     * through, so in both cases isEditMode stays false and the screen starts empty. This needs
     * model to be set already, which is why initData creates the view model before calling it.
     */
    public final void loadProgramDetail() {
        programId = getIntent().getStringExtra("mid");//这里的mid就是程序的id
        if (programId == null) return;
        if (!programId.equals("")) {
            isEditMode = true;
            model.loadDetail(programId);
        }
    }

    public final void observeProgramDetail() {
        // The decor view is captured once and later used as the anchor when an edit reopens the
        // popup from the item menu.
        final View decorView = getWindow().getDecorView();

        model.getDetailLiveData().observe(this, new Observer<ProgramDetailBean>() {
            @Override
            public void onChanged(ProgramDetailBean detailBean) {
                binding.etTitle.setText(detailBean.getData().getTitle());
                serverPrograms = detailBean.getData().getData();
                for (int i = 0; serverPrograms != null && i < serverPrograms.size(); i++) {
                    // The server sends each value as a string. A value that is not a number makes
                    // parseFloat or parseInt throw inside the observer.
                    float speed = Float.parseFloat(serverPrograms.get(i).getV());
                    int slope = Integer.parseInt(serverPrograms.get(i).getP());
                    int time = Integer.parseInt(serverPrograms.get(i).getT());
                    // Parsed steps are appended to programList; the list is not cleared before
                    // this loop.
                    programList.add(new ProgramAddBean(speed, slope, time));
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(FsApplication.getAppContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                binding.rvProgram.setLayoutManager(layoutManager);
                binding.rvProgram.setNestedScrollingEnabled(false);
                // A new adapter is created over the shared programList, and its click listener is
                // installed just below.
                CustomProgramSettingActivity.this.adapter = new ProgramAddAdapter(programList);
                binding.rvProgram.setAdapter(adapter);
                // The empty view is only hidden here; if the loaded program has no steps, the
                // layout's default visibility stays as it is.
                if (programList.size() > 0) {
                    binding.emptyView.setVisibility(View.GONE);
                    binding.rvProgram.setVisibility(View.VISIBLE);
                }
                adapter.setOnItemClickListener(position -> showItemOptions(decorView, position));
            }


            // Shows a Delete/Edit bottom menu for one step. Index 0 removes the step and shows the
            // empty view when the list becomes empty. Index 1 marks an edit of this position and
            // reopens the add popup, whose confirm handler then overwrites the step.
            private void showItemOptions(View view, int position) {
                BottomMenu.show(CustomProgramSettingActivity.this, new String[]{getString(R.string.k_delete), getString(R.string.edit)}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String item, int index) {
                        switch (index) {
                            case 0:
                                programList.remove(position);
                                adapter.notifyDataSetChanged();
                                if (programList.size() == 0) {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                    binding.rvProgram.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                isNewItem = false;
                                selectedIndex = position;
                                showAddPopup(view);
                                break;
                        }


                    }
                });

                // This check runs right after the menu is shown, not after the user picks an
                // entry; the delete branch above does its own check.
                if (programList.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.rvProgram.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 判断点击区域是否在输入框之外
     */
    public boolean isTouchOutsideEditText(View currentFocus, MotionEvent ev) {
        // Touches are compared against the focused EditText's window rectangle, using strict
        // bounds, so a touch exactly on an edge counts as outside. For example, a field at left
        // 100 and width 200 treats x=100 or x=300 as outside. When nothing is focused, or the
        // focused view is not an EditText, the result is false.
        boolean ret = false;
        if (currentFocus != null && (currentFocus instanceof EditText)) {
            View scrcoords = currentFocus;
            int location[] = {0, 0};
            scrcoords.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + scrcoords.getHeight();
            int right = left + scrcoords.getWidth();
            ret = !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return ret;
    }

    /**
     * Builds a full-width bottom popup from add_program_bottom_popup and registers this activity
     * as its callback, so onPopupShown wires up the pickers and buttons each time it opens. The
     * decorView parameter is only passed on as the popup's anchor.
     */
    public final void showAddPopup(View decorView) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int heightWindow = displayMetrics.heightPixels;//获取手机的高度
        PopupUtils.PopupBuilder popupBuilder = PopupUtils.getBuilder();
        popupBuilder.setLayoutResId(R.layout.add_program_bottom_popup);
        popupBuilder.setBackground(new BitmapDrawable());
        popupBuilder.setAnimationStyle2(R.style.PopupWindow);
        popupBuilder.setFocusable2(true);
        popupBuilder.setOutsideTouchable2(true);
        popupBuilder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupBuilder.setCallback(this);
        popupBuilder.show(this).showPopup(decorView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN outside a focused EditText, the keyboard is hidden and focus is cleared.
        // The event is still passed to super, so the touch reaches its target as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Events other than ACTION_DOWN skip the activity's super call: they go straight to the
        // window's view hierarchy and fall back to onTouchEvent if nothing there consumes them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public void initView() {
        // initView reads binding, so it depends on initData having set binding beforehand.
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to add mode, because an earlier Edit may have left isNewItem false.
                isNewItem = true;
                showAddPopup(v);
            }
        });
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = binding.etTitle.getText().toString();
                // An empty title shows an error toast and sends nothing. An empty step list is
                // still saved, as data "[]".
                if (!title.equals("")) {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    int size = programList.size();
                    // Each step becomes an object with p (slope), v (speed) and t (time), in list
                    // order. For example, one step of 2.5 km/h, slope 3 and 10 minutes gives
                    // [{"p":3,"v":2.5,"t":10}].
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("p", programList.get(i).getSlope());
                        jsonObject1.put("v", programList.get(i).getSpeed());
                        jsonObject1.put("t", programList.get(i).getTime());
                        jsonArray.add(jsonObject1);
                    }
                    String personInfos = jsonArray.toString();
                    jsonObject.put("personInfos", personInfos);


                    Map<String, String> paramsMap = RequestParams.getUserParams();
                    paramsMap.put("appkey", "YOUR_APP_KEY");
                    paramsMap.put("title", title);
                    paramsMap.put("type", "0");
                    // The step array goes to the server as a JSON string in the "data" form field,
                    // alongside the user parameters from RequestParams and a fixed type of "0".
                    paramsMap.put("data", personInfos);
                    if (isEditMode) {//编辑
                        // Only an edit sends "mid", which tells the server which program to update
                        // instead of creating a new one.
                        paramsMap.put("mid", programId);
                        ApiHelper.editUserDefinedModel(paramsMap, new ProgressObserver(new ResultCallback() {
                            @Override
                            public void onSuccess(String response) {
                                JSONObject jsonObject = JSON.parseObject(response);
                                int code = jsonObject.getInteger("code");
                                // The screen closes only when the response code is 1. Any other
                                // code, and onError, leaves the user on the screen with nothing
                                // shown.
                                if (code == 1) {
                                    finish();
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                            }
                        }));
                    } else {
                        ApiHelper.addUserDefinedModel(paramsMap, new ProgressObserver(new ResultCallback() {
                            @Override
                            public void onSuccess(String response) {
                                JSONObject jsonObject = JSON.parseObject(response);
                                int code = jsonObject.getInteger("code");
                                // The same success rule as the edit branch applies to creating a
                                // new program.
                                if (code == 1) {
                                    finish();
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                            }
                        }));
                    }
                } else {
                    DeviceScanUtils.showToast(CustomProgramSettingActivity.this, R.string.mode_name_not_empty, DeviceScanUtils.ToastType.ERROR);
                }
            }
        });

    }

    @Override
    public void onPopupShown(PopupWindow popupWindow, View contentView, int layoutResId) {
        PickerScroll2View pv_Time = contentView.findViewById(R.id.ps_time_pick);
        PickerScroll2View pv_speed = contentView.findViewById(R.id.ps_speed_pick);
        PickerScroll2View pv_slope = contentView.findViewById(R.id.ps_slope_pick);
        // The values are reset to match the first entry of each picker (slope 0, 0.1 km/h, 1
        // minute), so confirming without scrolling saves those defaults.
        slope = 0;
        speed = 0.1f;
        time = 1;

        List<String> slopes = new ArrayList<>();
        // Slope options run from 0 to 14, each followed by the k_simplebevel string.
        for (int i = 0; i <= 14; i++) {
            slopes.add(i + getString(R.string.k_simplebevel));
        }
        pv_slope.setData(slopes);
        pv_slope.setSelected(0);

        pv_slope.setOnSelectListener(new PickerScroll2View.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // The suffix removed before parsing depends on the "lang" preference: the
                // k_simplebevel string when it is "en", and "坡度" otherwise.
                if (PrefsHelper.getString2("lang").equals("en")) {
                    slope = Integer.parseInt(text.replace(getString(R.string.k_simplebevel), ""));
                } else {
                    slope = Integer.parseInt(text.replace("坡度", ""));
                }
            }
        });

        List<String> totalTimes = new ArrayList<>();
        // Duration options run from 1 to 60 minutes, with a suffix chosen by the "lang"
        // preference; the listener below removes the same suffix.
        for (int i = 1; i <= 60; i++) {
            if (PrefsHelper.getString2("lang").equals("en")) {
                totalTimes.add(i + "min");
            } else {
                totalTimes.add(i + "分钟");
            }
        }

        pv_Time.setData(totalTimes);
        pv_Time.setSelected(0);
        pv_Time.setOnSelectListener(new PickerScroll2View.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                if (PrefsHelper.getString2("lang").equals("en")) {
                    time = Integer.parseInt(text.replace("min", ""));
                } else {
                    time = Integer.parseInt(text.replace("分钟", ""));
                }
            }
        });

        List<String> speeds = new ArrayList<>();
        // Speeds run from 0.1 to 18.0 km/h in steps of 0.1. For example, i=25 gives 25/10 = 2.5,
        // rounded to 2 decimals, which is labelled "2.5km/h" in English.
        for (int i = 1; i <= 180; i++) {
            float round = MathUtils.round((float) i / 10, 2);
            if (PrefsHelper.getString2("lang").equals("en")) {
                speeds.add(round + "km/h");
            } else {
                speeds.add(round + "公里/时");
            }
        }
        pv_speed.setData(speeds);
        pv_speed.setSelected(0);
        pv_speed.setOnSelectListener(new PickerScroll2View.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                if (PrefsHelper.getString2("lang").equals("en")) {
                    // Float.parseFloat reads back the number left after the unit suffix that was
                    // added above is removed.
                    speed = Float.parseFloat(text.replace("km/h", ""));
                } else {
                    speed = Float.parseFloat(text.replace("公里/时", ""));
                }
            }
        });

        TextView confirm = contentView.findViewById(R.id.tv_confirm);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, and then the step values committed by the pickers
                // are applied to programList.
                PopupUtils.dismissPopup();
                //判断添加还是编辑
                if (isNewItem) {
                    programList.add(new ProgramAddBean(speed, slope, time));
                } else {
                    // Edit mode changes the existing ProgramAddBean in place at selectedIndex, so
                    // the step keeps its position in the list.
                    programList.get(selectedIndex).setSlope(slope);
                    programList.get(selectedIndex).setSpeed(speed);
                    programList.get(selectedIndex).setTime(time);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(FsApplication.getAppContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                binding.rvProgram.setLayoutManager(layoutManager);
                binding.rvProgram.setNestedScrollingEnabled(false);
                // On every confirm, a new adapter and layout manager replace the old ones, and the
                // item click listener is installed again on the new adapter.
                adapter = new ProgramAddAdapter(programList);
                binding.rvProgram.setAdapter(adapter);
                if (programList.size() > 0) {
                    binding.emptyView.setVisibility(View.GONE);
                    binding.rvProgram.setVisibility(View.VISIBLE);
                }
                // After the first confirm, item clicks are routed through this copy of
                // showItemOptions, which uses the activity's decor view as its anchor.
                adapter.setOnItemClickListener(position -> showItemOptions(getWindow().getDecorView(), position));
            }

            // Works like the item menu built in observeProgramDetail: Delete removes the step and
            // updates the empty view, and Edit stores the position, switches to edit mode and
            // reopens this popup.
            private void showItemOptions(View view, int position) {
                BottomMenu.show(CustomProgramSettingActivity.this, new String[]{getString(R.string.k_delete), getString(R.string.edit)}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String item, int index) {
                        switch (index) {
                            case 0:
                                programList.remove(position);
                                adapter.notifyDataSetChanged();
                                if (programList.size() == 0) {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                    binding.rvProgram.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                isNewItem = false;
                                selectedIndex = position;
                                showAddPopup(view);
                                break;
                        }
                    }
                });
                if (programList.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.rvProgram.setVisibility(View.GONE);
                }
            }
        });
        // Cancel only closes the popup. The picker values are reset the next time the popup is
        // shown, so nothing carries over.
        cancel.setOnClickListener(v -> {
            PopupUtils.dismissPopup();
        });
    }

    @Override
    public void initData() {
        programId = getIntent().getStringExtra("mid");//这里的mid就是程序的id
        // The binding is created here rather than in initView, and the view model right after it.
        // loadProgramDetail and observeProgramDetail both rely on model being set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_program_setting);
        model = new ViewModelProvider(this).get(CustomProgramSettingModel.class);

        loadProgramDetail();
        // The detail observer is only registered in edit mode, so a new program never waits for a
        // server response.
        if (isEditMode) {//编辑模式
            observeProgramDetail();
        }

        // 19 is the generated BR id of the layout's view model variable
        binding.setVariable(19, model);
        // Sets this activity as the lifecycle owner so that LiveData bound in the layout updates
        // while the activity is active.
        binding.setLifecycleOwner(this);
    }
}

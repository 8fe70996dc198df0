/*
 * Lets the user build a custom workout program as an ordered list of steps, each a slope, speed
 * and time chosen in a bottom popup, and save it to the server under a name. onCreate reads an
 * optional mid from the intent, and a non-empty mid switches the activity into edit mode and
 * requests that stored program. A save then either updates that mid or adds a new program. Tapping
 * the add row opens the popup, whose pickers and confirm button are wired to listener objects that
 * are given this activity. Saving turns programList into a JSON array string and posts it with the
 * user id, the name and the language.
 */
package landavio.xm.landavio.ui.sport.program;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.prefs.PrefsHelper;
import app.common.util.CommonPopupWindow;
import common.support.base.util.MathUtil;
import app.core.common.util.AppConstants;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.ui.sport.program.UpdateProgramCallback;
import app.common.ui.sport.program.AddProgramCallback;
import app.common.ui.sport.program.SlopePickListener;
import app.common.ui.sport.program.TimePickListener;
import app.common.ui.sport.program.SpeedPickListener;
import app.common.ui.sport.program.ConfirmAddListener;
import app.common.ui.sport.program.CustomStatusBarListener;
import app.common.ui.sport.program.LoadProgramCallback;

import landavio.xm.landavio.adapter.ProgramAddAdapter;
import com.xm.landavio.sport.program.bean.ProgramAddBean;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import com.xm.landavio.widget.PickerScroll2View;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomProgramSettingActivity extends AppCompatActivity implements CommonPopupWindow.ViewInterface {
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.ll_program_save)
    public LinearLayout llProgramSave;
    @BindView(R.id.et_program_name)
    public EditText etProgramName;
    @BindView(R.id.ll_program_name)
    public LinearLayout llProgramName;
    @BindView(R.id.ll_add_program)
    public LinearLayout llAddProgram;
    @BindView(R.id.rv_program_tip)
    public RecyclerView rvProgramTip;
    @BindView(R.id.cl_parent)
    public LinearLayout clParent;
    @BindView(R.id.lly_no_program)
    public LinearLayout llyNoProgram;
    public ToastHelper tipDialog;

    /**
     * Hold the current picker choices and start at 1, 1.0 and 1, while each picker in
     * bindPopupView opens on its first entry.
     */
    public int timeValue = 1;
    public float speedValue = 1.0f;
    public int slopeValue = 1;
    /**
     * Steps of the program in order; on save each becomes one object with fields p, v and t in the
     * posted data array, and an empty list posts an empty array.
     */
    public List<ProgramAddBean> programList = new ArrayList<>();
    public ProgramAddAdapter programAddAdapter;
    /**
     * Set true each time the popup is opened from the add row.
     */
    public boolean addMode = true;
    /**
     * Becomes true only when loadProgramDetail finds a non-empty mid, and decides whether a save
     * calls updateProgram with that mid or addProgram.
     */
    public boolean editMode = false;

    /**
     * 保存程序id
     */
    public String programMid;
    /**
     * 已设定的程序详情
     */
    public ProgramDetailBean programDetail;
    public List<ProgramDetailBean.DataBeanX.DataBean> programItems = new ArrayList<>();
    public int selectedIndex;// 选中的 具体程序板块
    /**
     * On a press, hides the soft keyboard and drops focus when an EditText has focus and the press
     * lands outside it, then dispatches as usual; other actions go to the window first and fall
     * back to onTouchEvent when no view consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction()==MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            // isTouchOutside returns false for a null or non-EditText focus, so v is used below
            // only when it is a focused EditText.
            if (isTouchOutside(v,ev)){
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);// 隐藏输入法键盘
                    v.clearFocus();// 点击外部清除焦点
                }
            }
            // The press is still dispatched, so the view under the finger handles it after the
            // keyboard check.
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * 计算是否点击在了EditText外部
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        // Compares the view's window position with the event's x and y using strict bounds: an
        // EditText at left 20 with width 300 has right 320, so a touch at x = 20 or x = 320 counts
        // as outside. A null or non-EditText view always returns false.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};//左上角
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            }else {
                return true;
            }
        }
        return false;
    }
    /**
     * setContentView must come before ButterKnife.bind, which looks the bound views up in the
     * inflated layout; the program request runs last, after tipDialog exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_program_setting);
        ButterKnife.bind(this);

        Window w = this.getWindow();
        //隐藏底部导航栏
        WindowManager.LayoutParams lp = w.getAttributes();
        // Hides the navigation bar; with the sticky immersive flag a swipe shows it only briefly
        // before it hides again.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        w.setAttributes(lp);

        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new CustomStatusBarListener(this));

        tipDialog = new ToastHelper(this);

        loadProgramDetail();
    }

    @OnClick({R.id.ll_go_back, R.id.ll_program_save, R.id.ll_add_program, R.id.ll_program_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:// 返回
                onBackPressed();
                break;
            case R.id.ll_program_name:// 程序名称
                break;
            case R.id.ll_add_program:// 添加程序
                showAddProgramPopup(view);
                addMode = true;
                break;
            case R.id.ll_program_save:// 保存程序
                String programName = etProgramName.getText().toString();
                // Only an exactly empty name is rejected; any other text, including spaces, is
                // sent as typed.
                if(!programName.equals("")){
                    JSONArray jsonArray = new JSONArray();
                    JSONObject params = new JSONObject();
                    // Each step becomes one object in list order: slope under p, speed under v and
                    // time under t, so a step of slope 2, speed 5.5 and time 10 gives p = 2, v =
                    // 5.5, t = 10.
                    for (int i = 0; i < programList.size(); i++) {
                        JSONObject itemObject = new JSONObject();
                        itemObject.put("p", programList.get(i).getSlope());
                        itemObject.put("v", programList.get(i).getSpeed());
                        itemObject.put("t", programList.get(i).getTime());
                        jsonArray.add(itemObject);
                    }
                    String personInfosStr = jsonArray.toString();
                    params.put("personInfos", personInfosStr);

                    Map<String, String> mparams = new HashMap<>();
                    mparams.put("uid", PrefsHelper.getString("uid"));
                    mparams.put("appkey", "YOUR_APP_KEY");
                    mparams.put("title", programName);
                    mparams.put("type", "0");
                    // The whole step array travels as one JSON string in the data field.
                    mparams.put("data", personInfosStr);
                    if (PrefsHelper.getString("lang").equals("en")) {
                        mparams.put("lang", "en");
                    } else {
                        mparams.put("lang", "cn");
                    }
                    mparams.put("timeDiff", AppConstants.timeDiff);
                    // In edit mode the mid read by loadProgramDetail is sent along, and update is
                    // called instead of add.
                    if (editMode) {
                        mparams.put("mid", programMid);
                        ApiClient.updateProgram(mparams, new ApiCallback(new UpdateProgramCallback(CustomProgramSettingActivity.this)));
                    } else {
                        ApiClient.addProgram(mparams, new ApiCallback(new AddProgramCallback(CustomProgramSettingActivity.this)));
                    }
                }else {
                    tipDialog.showMessage(getString(R.string.mode_name_not_empty));
                }

                break;
        }
    }

    /**
     * 查看已设定的程序详情
     */
    public final void loadProgramDetail() {
        programMid = getIntent().getStringExtra("mid");
        // A missing mid returns at once and an empty mid skips the request; in both cases editMode
        // stays false, so a save adds a new program.
        if(getIntent().getStringExtra("mid") == null){
            return;
        }
        if (!programMid.equals("")) {
            editMode = true;

            View flLoadingProgram = getWindow().getDecorView();

            Map<String, String> params = new HashMap<>();
            params.put("uid", PrefsHelper.getString("uid"));
            params.put("mid", "" + programMid);
            if (PrefsHelper.getString("lang").equals("en")) {
                params.put("lang", "en");
            } else {
                params.put("lang", "cn");
            }
            params.put("timeDiff", AppConstants.timeDiff);
            ApiClient.getCustomProgram(params, new ApiCallback(new LoadProgramCallback(CustomProgramSettingActivity.this, flLoadingProgram)));
        }
    }


    /**
     * 显示添加程序的PopupWindow
     */
    public final void showAddProgramPopup(final View view) {
        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        int screenHeight = dm2.heightPixels;
        // Builds a full-width, content-high popup that closes on outside touches and takes focus;
        // this activity is passed as its ViewInterface, the role in which bindPopupView below
        // fills the popup layout.
        final CommonPopupWindow.Builder pop = CommonPopupWindow.builder();
        pop.setView(R.layout.add_program_bottom_popup);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setAnimationStyle(R.style.PopupWindow);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // 宽为 MATCH_PARENT，高为 WRAP_CONTENT
        pop.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setViewInterface(this);
        pop.create(this).show(view);
    }


    /**
     * Fills the popup's three pickers and two buttons; the picker labels are rebuilt from the lang
     * setting on each call.
     */
    @Override
    public void bindPopupView(PopupWindow popupWindow, View view, int layoutResId) {
        PickerScroll2View timePcikView = (PickerScroll2View) view.findViewById(R.id.ps_time_pick);
        PickerScroll2View speedPcikView = (PickerScroll2View) view.findViewById(R.id.ps_speed_pick);
        PickerScroll2View slopePcikView = (PickerScroll2View) view.findViewById(R.id.ps_slope_pick);

        List<String> slopeList = new ArrayList<>();
        // Fifteen entries, 0 to 14, so picker index i stands for slope i.
        for (int i = 0; i <= 14; i++) {
            if (PrefsHelper.getString("lang").equals("en")) {
                slopeList.add(i + "slope");
            } else {
                slopeList.add(i + "坡度");
            }
        }
        slopePcikView.setData(slopeList);
        // Each picker opens on its first entry.
        slopePcikView.setSelected(0);
        slopePcikView.setOnSelectListener(new SlopePickListener(this));

        List<String> timeList2 = new ArrayList<>();
        // Sixty entries, 1 to 60 minutes, so picker index i stands for i + 1 minutes.
        for (int i = 1; i <= 60; i++) {
            if (PrefsHelper.getString("lang").equals("en")) {
                timeList2.add(i + "min");
            } else {
                timeList2.add(i + "分钟");
            }
        }
        timePcikView.setData(timeList2);
        timePcikView.setSelected(0);
        timePcikView.setOnSelectListener(new TimePickListener(this));

        List<String> speedList = new ArrayList<>();
        // 180 entries of i / 10 passed through MathUtil.round with 2, running from 0.1 to 18.0 in
        // steps of 0.1: i = 25 gives 2.5, shown as 2.5km/h, and i = 10 shows as 1.0 because the
        // float keeps its decimal when printed.
        for (int i = 1; i <= 180; i++) {
            float minValue = ((float)i)/10;
            float oneDecimal = MathUtil.round(minValue, 2);
            if (PrefsHelper.getString("lang").equals("en")) {
                speedList.add(oneDecimal + "km/h");
            } else {
                speedList.add(oneDecimal + "公里/时");
            }
        }
        speedPcikView.setData(speedList);
        speedPcikView.setSelected(0);
        speedPcikView.setOnSelectListener(new SpeedPickListener(this));

        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Confirm's listener is given both this activity and the popup view; cancel only closes
        // the popup through CommonPopupWindow's static dismissPopup.
        tvConfirm.setOnClickListener(new ConfirmAddListener(this, view));
        tvCancel.setOnClickListener((v) -> {
            CommonPopupWindow.dismissPopup();
        });
    }

}

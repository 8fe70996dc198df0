/*
 * Shows the user's height, weight and BMI, loads them from the server on creation, and lets the
 * user edit height or weight in a dialog. Tapping the height or weight row sets editMode and opens
 * one shared dialog whose title, unit and submit path follow that mode. On confirm, the entered
 * text is shown in the matching row. When both rows hold text, both values and two stored heart
 * rates are sent in one update request. Responses go to callback objects that receive this
 * activity.
 */
package landavio.xm.landavio.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.p.a.a.b_2;

import com.landavio.R;

import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.base.ui.mine.BodyDataStatusBarCallback;
import app.core.base.ui.mine.BodyDataResponseCallback;
import app.core.base.ui.mine.HeightUpdateResponseCallback;
import app.core.base.ui.mine.WeightUpdateResponseCallback;

import java.util.Map;

public class MineBodyDataActivity extends AppCompatActivity {

  @BindView(R.id.ll_go_back) public LinearLayout llGoBack;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.constraintLayout5) public ConstraintLayout constraintLayout5;
  @BindView(R.id.tv_body_height) public TextView tvBodyHeight;
  @BindView(R.id.ll_body_height) public LinearLayout llBodyHeight;
  @BindView(R.id.tv_body_weight) public TextView tvBodyWeight;
  @BindView(R.id.ll_body_weight) public LinearLayout llBodyWeight;
  @BindView(R.id.tv_body_bmi) public TextView tvBodyBmi;
  @BindView(R.id.cl_parent) public ConstraintLayout clParent;

  public AlertDialog dialog; // 身高和体重共用一个 dialog, editMode 为控制代码
  /**
   * editMode is read when confirm is tapped, not when the dialog is built, so it must not change
   * while a dialog is open.
   */
  public int editMode; // 输入框模式，为 0 时身高，为 1 时弹窗显示体重

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 设置状态栏颜色的工具类
    StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
    StatusBarUtil.setTransparentStatusBar(this.getWindow());

    setContentView(R.layout.activity_mine_body_data);

    // 绑定 ButterKnife
    ButterKnife.bind(this);

    // 隐藏导航栏
    Window window = this.getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.systemUiVisibility =
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    window.setAttributes(attributes);
    // 适配状态栏，TRANSLUCENT 模式
    c.p.a.b_2.a(this, b_2.TRANSLUCENT,
        new BodyDataStatusBarCallback(this));

    // 请求身体数据
    fetchBodyData();
  }

  @OnClick({
      R.id.ll_go_back, R.id.tv_title, R.id.constraintLayout5, R.id.tv_body_height,
      R.id.ll_body_height, R.id.tv_body_weight, R.id.ll_body_weight, R.id.tv_body_bmi
  }) public void onViewClicked(View view) {
    // Only three of the eight ids in the @OnClick list have a case; clicks on the title, the value
    // texts, the BMI text or constraintLayout5 reach no case and do nothing.
    switch (view.getId()) {
      case R.id.ll_go_back:
        finish();
        break;
      case R.id.ll_body_height: // 弹出输入框，编辑身高
        editMode = 0;
        showInputDialog();
        break;
      case R.id.ll_body_weight: // 弹出输入框，编辑体重
        editMode = 1;
        showInputDialog();
        break;
    }
  }

  // 请求身体数据
  public final void fetchBodyData() {
    // Passes null for both optional arguments; the response is handed to BodyDataResponseCallback
    // along with this activity.
    Map<String, String> paramsMap = RequestParams.getOptionalParams(null, null);
    ApiClient.getBodyData(paramsMap,
        new ApiCallback(new BodyDataResponseCallback(MineBodyDataActivity.this)));
  }

  /**
   * Each call inflates a new layout and replaces the dialog field with a new AlertDialog; the
   * confirm and cancel handlers dismiss whatever that field holds when they run.
   */
  public final void showInputDialog() {
    // 布局
    View dialogView = LayoutInflater.from(MineBodyDataActivity.this)
        .inflate(R.layout.body_data_input_dialog, null, false);
    // 设置dialog主界面
    dialog = new AlertDialog.Builder(MineBodyDataActivity.this).setView(dialogView).create();
    TextView tvDialogTitle = dialogView.findViewById(R.id.tv_dialog_title);
    Button btDialogConfirm = dialogView.findViewById(R.id.bt_dialog_confirm);
    Button btDialogCancle = dialogView.findViewById(R.id.bt_dialog_cancel);
    EditText etValue = dialogView.findViewById(R.id.et_value);
    // IME_ACTION_DONE makes the keyboard offer a Done action instead of moving to another field.
    etValue.setImeOptions(EditorInfo.IME_ACTION_DONE);
    TextView tvValueType = dialogView.findViewById(R.id.tv_value_type);
    // 身高和体重共用一个输入框，editMode 为控制代码
    if (editMode == 0) {
      tvDialogTitle.setText(getResources().getString(R.string.please_input_height));
      tvValueType.setText(PrefsHelper.getHeightUnit());
    } else {
      tvDialogTitle.setText(getResources().getString(R.string.please_input_weight));
      tvValueType.setText(PrefsHelper.getWeightUnit());
    }
    // 点击确定
    btDialogConfirm.setOnClickListener(view -> {
      if (editMode == 0) { // 编辑身高
        // 编辑完成后将 UI 修改为输入的身高
        if (!etValue.getText().toString().equals("") && !etValue.getText()
            .toString()
            .equals(".")) {
          tvBodyHeight.setText(etValue.getText().toString());
          // 身高和体重都不为空时才提交
          if (!tvBodyHeight.getText().toString().equals("")
              && !tvBodyWeight.getText().toString().equals("")) {
            // The displayed texts are passed through PrefsHelper before they are sent.
            String heightValue = PrefsHelper.toMetricLength(tvBodyHeight.getText().toString());
            String weightValue = PrefsHelper.toMetricWeight(tvBodyWeight.getText().toString());
            // Height and weight are both sent on every update, so editing one resends the other as
            // currently displayed.
            Map<String, String> paramsMap = RequestParams.getUserParams();
            paramsMap.put("uid", PrefsHelper.getString("uid"));
            paramsMap.put("height", heightValue);
            paramsMap.put("weight", weightValue);
            paramsMap.put("highestHeartRate", PrefsHelper.getString("highestHeartRate"));
            paramsMap.put("restingHeartRate", PrefsHelper.getString("restingHeartRate"));
            ApiClient.updateBodyData(paramsMap,
                new ApiCallback(new HeightUpdateResponseCallback(MineBodyDataActivity.this)));
          }
        } else {
          Toast.makeText(MineBodyDataActivity.this, "Height Empty", Toast.LENGTH_SHORT).show();
        }
      } else {
        // 编辑过后写入UI
        if (!etValue.getText().toString().equals("") && !etValue.getText()
            .toString()
            .equals(".")) {
          // Mirrors the height branch with the rows swapped; only the toast text and the callback
          // class differ.
          tvBodyWeight.setText(etValue.getText().toString());
          if (!tvBodyHeight.getText().toString().equals("")
              && !tvBodyWeight.getText().toString().equals("")) {
            String heightValue = PrefsHelper.toMetricLength(tvBodyHeight.getText().toString());
            String weightValue = PrefsHelper.toMetricWeight(tvBodyWeight.getText().toString());
            Map<String, String> paramsMap = RequestParams.getUserParams();
            paramsMap.put("uid", PrefsHelper.getString("uid"));
            paramsMap.put("height", heightValue);
            paramsMap.put("weight", weightValue);
            paramsMap.put("highestHeartRate", PrefsHelper.getString("highestHeartRate"));
            paramsMap.put("restingHeartRate", PrefsHelper.getString("restingHeartRate"));
            ApiClient.updateBodyData(paramsMap,
                new ApiCallback(new WeightUpdateResponseCallback(MineBodyDataActivity.this)));
          }
        } else {
          Toast.makeText(MineBodyDataActivity.this, "Weight Empty", Toast.LENGTH_SHORT).show();
        }
      }
      // Runs after either branch, so the dialog closes even when the input was rejected and a
      // toast was shown.
      dialog.dismiss();
    });
    // 点击取消
    btDialogCancle.setOnClickListener(view -> {
      dialog.dismiss();
    });
    // 显示对话框
    dialog.show();
  }
}

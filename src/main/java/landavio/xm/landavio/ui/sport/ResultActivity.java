/*
 * Shows a finished workout's result page in a WebView, uploading the workout first when needed.
 * onCreate reads a record id from the "rid" extra: with one, loadResultPage loads the server page
 * at once. Without one, loadFromIntent fills the public fields from Intent extras and
 * SportConstants, and the compute methods derive averages into those same fields.
 * uploadLocalResult or uploadResult then posts the fields through ApiClient, and the recordId that
 * comes back is turned into the page URL. loadingDialog is shown at the end of onCreate and
 * dismissed when the page finishes, the main frame fails, or the upload fails.
 */
package landavio.xm.landavio.ui.sport;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.heaton.blelibrary.ble.Ble;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import common.support.base.util.MathUtil;
import app.prefs.PrefsHelper;
import device.app.core.common.SportConstants;
import app.core.base.util.StatusBarHelper;
import app.core.base.net.config.ApiConfig;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.base.net.callback.ResultCallback;

import landavio.xm.landavio.FSApplication;
import com.xm.landavio.common.bean.DeviceSportDataBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.bean.SlopeListBean;
import landavio.xm.landavio.bean.StepListBean;
import landavio.xm.landavio.ui.index.MainActivity;

import me.leefeng.promptlibrary.PromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ResultActivity extends AppCompatActivity {

    @BindView(R.id.ll_finish)
    public LinearLayout llFinish;
    @BindView(R.id.web_sport_result)
    public WebView webSportResult;
    @BindView(R.id.iv_share_sport_data)
    public ImageView ivShareSportData;
    /**
     * One instance, created in onCreate; the web client and the upload failure callbacks reach it
     * through getLoadingDialog to dismiss it.
     */
    public PromptDialog loadingDialog;
    @BindView(R.id.ll_result_share)
    public LinearLayout llResultShare;
    @BindView(R.id.constraintLayout5)
    public ConstraintLayout constraintLayout5;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;

    /**
     * Totals from the sportResultDataBean extra; stays null when that extra is absent.
     */
    public DeviceSportDataBean sportResultData;
    /**
     * distance, runtime and calories are kept as strings because they go straight into the
     * String-valued upload params map.
     */
    public String distance;
    public String runtime;
    public String calories;
    public String device, serial, sportsType;
    /**
     * Filled from Intent extras or by the compute methods; every int here starts at 0, and the
     * compute methods leave it unchanged for a null or empty list, so 0 is what gets uploaded
     * then.
     */
    public int maxSlope, stepCount, averageStep, averageHeart = 0, maxResistance;
    /**
     * These start empty but are replaced by whatever getSerializableExtra returns, which is null
     * when the extra is missing; the compute methods' null checks cover that case.
     */
    public ArrayList<StepListBean> stepValues = new ArrayList<>();
    public ArrayList<PaceListBean> paceValues = new ArrayList<>();
    public ArrayList<KmSpeedListBean> speedValues = new ArrayList<>();
    public ArrayList<SlopeListBean> slopeValues = new ArrayList<>();
    public ArrayList<HeartListBean> heartRates = new ArrayList<>();

    /**
     * averageSpeed is set in loadFromIntent and the three pace values in computePaceStats; each
     * stays 0 when not computed.
     */
    public float averageSpeed;
    public float fastestPace;
    public float slowestPace;
    public float averagePace;
    /**
     * Value of the "rid" extra; null or empty means the workout still has to be uploaded.
     */
    public String recordId;
    public Ble<BleDevice> bleDevices = Ble.getInstance();
    /**
     * Suffix chosen in loadResultPage from the lang preference.
     */
    public String langPath;
    public String createTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, R.color.colorWhite);
        StatusBarHelper.setStatusBarLightMode(getWindow());
        setContentView(R.layout.activity_result);
        // Must come after setContentView, because binding looks views up by id in the inflated
        // layout; clParent and webSportResult are null until it runs.
        ButterKnife.bind(this);
        // toSeconds truncates, e.g. 12,345,678 ms gives "12345"; it is taken once so every params
        // map built later carries the same create_time.
        createTime = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        loadingDialog = new PromptDialog(this);
        //初始化缓存
        c.g.a.a_2.a(FSApplication.getContext(), "SportResult");

        // The callback pushes clParent down by the height it picks, applied as its top margin.
        c.m.a.a_2.a(this, c.m.a.b.b_2.TRANSLUCENT, new c.m.a.d.d_2() {
            @Override
            public void a(c.m.a.b.a_2 barParams) {
                int statusBarHeight = barParams.d() ? barParams.b() : c.m.a.f.d_2.a(ResultActivity.this);
                ((ViewGroup.MarginLayoutParams) clParent.getLayoutParams()).topMargin = statusBarHeight;
                // Changing the LayoutParams object in place does not schedule a layout pass by
                // itself, so requestLayout is needed for the new margin to show; the cast above
                // requires clParent's parent to give it margin-capable layout params.
                clParent.requestLayout();
            }
        });

        recordId = getIntent().getStringExtra("rid");

        // An empty string counts as a missing extra. In this branch sportsType, device and serial
        // are read from SportConstants static fields, which must already hold the current
        // workout's values.
        if (recordId == null || recordId.equals("")) {
            sportsType = SportConstants.sportDeviceType;
            device = SportConstants.deviceName;
            serial = SportConstants.serial;
            loadFromIntent();
        } else {
            loadResultPage(recordId);
        }

        // Shown after either branch has started its work. It is dismissed by the web client's
        // page-finished or main-frame error callbacks, or by an upload failure.
        loadingDialog.showLoading(getString(R.string.loading));
    }

    /**
     * sportsType picks the branch and must be set first, as onCreate does. For "0" the getCurrent*
     * totals plus the resultSlope and resultSteps extras are used and the upload goes through
     * uploadLocalResult. Any other value uses getDistance, getTime and getCalories plus
     * maxResistance and goes through uploadResult.
     */
    public final void loadFromIntent() {
        if (sportsType.equals("0")) {
            stepValues = (ArrayList<StepListBean>) getIntent().getSerializableExtra("stepValueList");
            paceValues = (ArrayList<PaceListBean>) getIntent().getSerializableExtra("paceValueList");
            speedValues = (ArrayList<KmSpeedListBean>) getIntent().getSerializableExtra("speedValueList");
            slopeValues = (ArrayList<SlopeListBean>) getIntent().getSerializableExtra("slopeValueList");
            heartRates = (ArrayList<HeartListBean>) getIntent().getSerializableExtra("heartRateList");
            sportResultData = (DeviceSportDataBean) getIntent().getSerializableExtra("sportResultDataBean");
            // Without the totals bean, distance, runtime, calories and averageSpeed keep their
            // initial values.
            if (sportResultData != null) {
                maxSlope = getIntent().getIntExtra("resultSlope", 0);
                stepCount = getIntent().getIntExtra("resultSteps", 0);
                distance = sportResultData.getCurrentDistance() + "";
                runtime = sportResultData.getCurrentTime() + "";
                // The raw calorie count is divided by 10, e.g. 1234 becomes 123.4.
                calories = MathUtil.round((float) sportResultData.getCurrentCal() / 10, 2) + "";
                // Time is divided by 3600 and distance by 1000 before the speed division, e.g.
                // 1800 and 5000 give 0.5 and 5, so averageSpeed is 10.
                float hTime = MathUtil.round((float) sportResultData.getCurrentTime() / 3600, 2);
                float hDistance = MathUtil.round(MathUtil.round(sportResultData.getCurrentDistance(), 3) / 1000, 2);

                // A zero hTime would make the float division yield infinity or NaN, so speed is
                // reported as 0 instead.
                if (hTime > 0) {
                    averageSpeed = MathUtil.round(hDistance / hTime, 2);
                } else {
                    averageSpeed = 0;
                }
            }
            // uploadLocalResult computes the heart average itself.
            uploadLocalResult();
        } else {
            heartRates = (ArrayList<HeartListBean>) getIntent().getSerializableExtra("heartRateList");
            stepValues = (ArrayList<StepListBean>) getIntent().getSerializableExtra("stepValueList");
            slopeValues = (ArrayList<SlopeListBean>) getIntent().getSerializableExtra("slopeValueList");
            speedValues = (ArrayList<KmSpeedListBean>) getIntent().getSerializableExtra("speedValueList");
            paceValues = (ArrayList<PaceListBean>) getIntent().getSerializableExtra("paceValueList");
            sportResultData = (DeviceSportDataBean) getIntent().getSerializableExtra("sportResultDataBean");
            if (sportResultData != null) {
                maxResistance = getIntent().getIntExtra("maxResistance", 0);

                calories = MathUtil.round((float) sportResultData.getCalories() / 10, 2) + "";
                distance = sportResultData.getDistance() + "";
                runtime = sportResultData.getTime() + "";

                float hTime = MathUtil.round((float) sportResultData.getTime() / 3600, 2);
                float hDistance = MathUtil.round(MathUtil.round(sportResultData.getDistance(), 3) / 1000, 2);
                // Divided before the guard, so with a zero hTime only the logged value is infinite
                // or NaN; averageSpeed still falls back to 0.
                float hSpeed = hDistance / hTime;
                Log.e("hSpeed", MathUtil.round(hSpeed, 2) + "");
                if (hTime > 0) {
                    averageSpeed = MathUtil.round(hSpeed, 2);
                } else {
                    averageSpeed = 0;
                }
            }
            // averageHeart has to be filled here, before uploadResult reads it, because
            // uploadResult only computes the step and pace stats.
            computeAverageHeart();
            uploadResult();
        }
    }

    //计算结果-上传结果数据
    public void uploadResult() {
        // Step and pace stats are computed first because the JSON below reads their fields. The
        // data object is then sent as one string param beside flat string params such as distance
        // and runtime.
        computeAverageStep();
        computePaceStats();
        JSONObject jsonObjectData = new JSONObject();
        jsonObjectData.put("maxSlope", maxResistance);
        jsonObjectData.put("maxResistance", maxResistance);
        jsonObjectData.put("fastestPace", 0);
        jsonObjectData.put("slowestPace", 0);
        jsonObjectData.put("averagePace", averagePace);
        jsonObjectData.put("averageStep", averageStep);
        jsonObjectData.put("averageSpeed", averageSpeed);
        jsonObjectData.put("heartRare", averageHeart);
        jsonObjectData.put("distancePosition", "[]");
        jsonObjectData.put("stepArr", stepValues);
        jsonObjectData.put("speedArr", speedValues);
        jsonObjectData.put("slopeArr", slopeValues);
        jsonObjectData.put("paceArr", paceValues);
        jsonObjectData.put("heartRateArr", heartRates);

        Map<String, String> params = new HashMap<>();
        params.put("uid", PrefsHelper.getString("uid"));
        params.put("distance", distance);
        params.put("runtime", runtime);
        params.put("calories", calories);
        params.put("freetime", "0");
        // stepcount comes from the bean's getCount here, so sportResultData must be non-null at
        // this point.
        params.put("stepcount", sportResultData.getCount() + "");
        params.put("sportstype", sportsType);
        params.put("device", device);
        params.put("serial", serial);
        params.put("create_time", createTime);
        params.put("mid", "0");
        params.put("gid", "0");
        // Any lang preference other than "en" is sent as "cn".
        if (PrefsHelper.getString("lang").equals("en")) {
            params.put("lang", "en");
        } else {
            params.put("lang", "cn");
        }
        // fastjson's toJSONString turns the nested object, arrays included, into text, so data
        // travels as a single JSON string inside params.
        params.put("data", jsonObjectData.toJSONString());
        Log.e("jsonObjectData", jsonObjectData.toString());
        Log.e("mapData", params.toString());
        ApiClient.uploadSportResult(params, new ApiCallback(new ResultCallback() {
            @Override
            public void onSuccess(String responseContent) {
                // Success expects a response whose data object holds recordId. That id goes into
                // paramsValue with the serialized params and the uid, and onRecordSaved then loads
                // the page for it.
                String resultId = JSON.parseObject(responseContent).getJSONObject("data").getString("recordId");
                Map<String, String> paramsValue = new HashMap<>();
                // JSON.toJSON turns the params map into a JSON object, so result_data holds the
                // whole upload, including the already-stringified data, as one JSON string.
                paramsValue.put("result_data", JSON.toJSON(params).toString());
                paramsValue.put("rid", resultId);
                paramsValue.put("uid", PrefsHelper.getString("uid"));
                // The same three keys are handed to c.g.a.a_2 under "result" on both success and
                // failure; only rid differs.
                c.g.a.a_2 entryStore = c.g.a.a_2.b("result");
                entryStore.a(false);
                entryStore.a(new c.g.a.b.a_2(paramsValue));

                onRecordSaved(ResultActivity.this, resultId);
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure no result page is loaded; the save_failed error is shown, and rid is
                // "0" because no recordId came back.
                getLoadingDialog(ResultActivity.this).dismiss();
                //上传失败，缓存结果数据
                getLoadingDialog(ResultActivity.this).showError(getString(R.string.save_failed), false);

                Map<String, String> paramsValue = new HashMap<>();
                paramsValue.put("result_data", JSON.toJSON(params).toString());
                paramsValue.put("rid", "0");
                paramsValue.put("uid", PrefsHelper.getString("uid"));
                c.g.a.a_2 entryStore = c.g.a.a_2.b("result");
                entryStore.a(false);
                entryStore.a(new c.g.a.b.a_2(paramsValue));

                getLoadingDialog(ResultActivity.this).dismiss();

            }
        }));
    }


    //计算结果-上传结果数据
    public void uploadLocalResult() {
        // Used for sports type "0": all three averages are computed here. The params layout
        // matches uploadResult, but distance and runtime are read straight from the getCurrent*
        // getters, stepcount is the resultSteps extra, and the real fastest, slowest and average
        // pace values are sent.
        computeAverageHeart();
        computeAverageStep();
        computePaceStats();
        JSONObject jsonObjectData = new JSONObject();
        jsonObjectData.put("averageSpeed", averageSpeed);
        jsonObjectData.put("speedArr", speedValues);
        jsonObjectData.put("paceArr", paceValues);
        jsonObjectData.put("fastestPace", fastestPace);
        jsonObjectData.put("slowestPace", slowestPace);
        jsonObjectData.put("averagePace", averagePace);
        jsonObjectData.put("maxSlope", maxSlope);
        jsonObjectData.put("averageStep", averageStep);
        jsonObjectData.put("heartRare", averageHeart);
        jsonObjectData.put("distancePosition", "[]");
        jsonObjectData.put("slopeArr", slopeValues);
        jsonObjectData.put("stepArr", stepValues);
        jsonObjectData.put("heartRateArr", heartRates);

        Map<String, String> params = new HashMap<>();
        params.put("uid", PrefsHelper.getString("uid"));
        params.put("distance", sportResultData.getCurrentDistance() + "");
        params.put("runtime", sportResultData.getCurrentTime() + "");
        params.put("calories", calories);
        params.put("freetime", "0");
        // stepCount is the resultSteps extra, 0 when it was absent.
        params.put("stepcount", stepCount + "");
        params.put("sportstype", sportsType);
        params.put("device", device);
        params.put("serial", serial);
        params.put("create_time", createTime);
        params.put("mid", "0");
        params.put("gid", "0");
        params.put("data", jsonObjectData.toJSONString());
        if (PrefsHelper.getString("lang").equals("en")) {
            params.put("lang", "en");
        } else {
            params.put("lang", "cn");
        }

        Log.e("jsonObjectData", jsonObjectData.toString());
        Log.e("mapData", params.toString());
        ApiClient.uploadSportResult(params, new ApiCallback(new ResultCallback() {
            @Override
            public void onSuccess(String responseContent) {
                String resultId = JSON.parseObject(responseContent).getJSONObject("data").getString("recordId");
                Map<String, String> paramsValue = new HashMap<>();
                paramsValue.put("result_data", JSON.toJSON(params).toString());
                paramsValue.put("rid", resultId);
                paramsValue.put("uid", PrefsHelper.getString("uid"));
                c.g.a.a_2 entryStore = c.g.a.a_2.b("result");
                entryStore.a(false);
                entryStore.a(new c.g.a.b.a_2(paramsValue));

                onRecordSaved(ResultActivity.this, resultId);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Same failure handling as uploadResult, except that showError is passed true.
                getLoadingDialog(ResultActivity.this).dismiss();
                //上传失败，缓存结果数据
                getLoadingDialog(ResultActivity.this).showError(getString(R.string.save_failed), true);

                Map<String, String> paramsValue = new HashMap<>();
                paramsValue.put("result_data", JSON.toJSON(params).toString());
                paramsValue.put("rid", "0");
                paramsValue.put("uid", PrefsHelper.getString("uid"));
                c.g.a.a_2 entryStore = c.g.a.a_2.b("result");
                entryStore.a(false);
                entryStore.a(new c.g.a.b.a_2(paramsValue));

                getLoadingDialog(ResultActivity.this).dismiss();

            }
        }));
    }

    /**
     * Integer mean of the heart values: the int sum is divided with integer division, e.g. 70 and
     * 71 give 141 / 2 = 70. A null or empty list leaves averageHeart unchanged.
     */
    public final void computeAverageHeart() {
        if (heartRates != null && heartRates.size() > 0) {
            int averageResult = 0;
            for (int i = 0; i < heartRates.size(); i++) {
                averageResult += heartRates.get(i).getHeart();
            }
            averageHeart = averageResult / heartRates.size();
        }
    }

    /**
     * Integer mean of the step values, truncated the same way, e.g. 10, 11 and 11 give 32 / 3 =
     * 10; a null or empty list leaves averageStep unchanged.
     */
    public final void computeAverageStep() {
        if (stepValues != null && stepValues.size() > 0) {
            int averageResult = 0;
            for (int i = 0; i < stepValues.size(); i++) {
                averageResult += stepValues.get(i).getStep();
            }
            averageStep = averageResult / stepValues.size();
        }
    }

    /**
     * One pass keeps the largest pace as slowestPace, the smallest as fastestPace, and a running
     * sum. For example, 5.0, 6.5 and 5.5 give slowest 6.5, fastest 5.0, and 17 / 3 rounded by
     * MathUtil.round to about 5.67. Seeding both bounds from the first element means no sentinel
     * values are needed. A null or empty list leaves all three unchanged.
     */
    public final void computePaceStats() {
        if (paceValues != null && paceValues.size() > 0) {
            slowestPace = paceValues.get(0).getPace();
            fastestPace = paceValues.get(0).getPace();
            float average = 0;
            for (int i = 0, length = paceValues.size(); i < length; i++) {
                if (slowestPace < paceValues.get(i).getPace()) {
                    slowestPace = paceValues.get(i).getPace();
                }
                if (fastestPace > paceValues.get(i).getPace()) {
                    fastestPace = paceValues.get(i).getPace();
                }
                average += paceValues.get(i).getPace();
            }
            averagePace = MathUtil.round(average / paceValues.size(), 2);
        }
    }

    /**
     * Starts MainActivity, stops any scan on the shared Ble instance, and finishes this activity.
     */
    @OnClick(R.id.ll_finish)
    public void onViewClicked() {
        startActivity(new Intent(this, MainActivity.class));
        bleDevices.stopScan();
        finish();
    }

    /**
     * Static bridge the upload callbacks use to load the page for the record id the server
     * returned.
     */
    public static void onRecordSaved(ResultActivity activity, String recordId) {
        activity.loadResultPage(recordId);
    }

    /**
     * The URL is ApiConfig.sportResultUrl, then the record id, then a language suffix, e.g. id
     * "42" with lang "en" appends "42/lang/en". Reached from onCreate when a rid extra exists and
     * from onRecordSaved after an upload; each call sets the client and settings again on the same
     * WebView.
     */
    public final void loadResultPage(String recordId) {
        if (PrefsHelper.getString("lang").equals("en")) {
            langPath = "/lang/en";
        } else {
            langPath = "/lang/cn";
        }
        String url = ApiConfig.sportResultUrl + recordId + langPath;
        Log.e("sport_url", url);
        webSportResult.loadUrl(url);
        // Page completion ends the loading state. Errors are acted on only for the main frame, so
        // a failed image or script does not raise the save_failed error.
        webSportResult.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                getLoadingDialog(ResultActivity.this).dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    getLoadingDialog(ResultActivity.this).dismiss();
                    getLoadingDialog(ResultActivity.this).showError(getString(R.string.save_failed), true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this WebView instead of being handed to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // clearCache(true) also deletes the disk cache files; history and form data are cleared as
        // well.
        webSportResult.clearCache(true);
        webSportResult.clearHistory();
        webSportResult.clearFormData();

        WebSettings webSettings = webSportResult.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired and goes to the
        // network only when none exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Static accessor the anonymous callbacks use to reach the shared dialog.
     */
    public static PromptDialog getLoadingDialog(ResultActivity activity) {
        return activity.loadingDialog;
    }
}

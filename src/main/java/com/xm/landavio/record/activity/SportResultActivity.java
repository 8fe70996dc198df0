/*
 * Shows the summary of a finished workout and lets the user share, save or replay it. initData
 * binds the layout, starts the view model's load and observes its two LiveData values. When a
 * result arrives, bindResultData stores it, picks the sections from the sport type and calls
 * bindSportData. That method fills texts, images and charts, and for route sports or model type 6
 * it draws and plays the route on the map the base class handles through createMapView and
 * loadRoutePoints. Sharing captures the screen, plus a map screenshot on map views, after fixed
 * delays and passes the bitmap to ShareLongPictureActivity through the static PrefsHelper.bitmap.
 */
package com.xm.landavio.record.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import app.ble.device.DeviceManager;
import app.ble.device.DeviceType;
import app.util2.MathUtils;
import app.util2.IntentNavigator;
import app.prefs.SportRecordHelper;
import app.prefs.PrefsHelper;
import app.util.BitmapUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseSportRecordActivity;
import com.xm.landavio.databinding.ActivitySportResultRecordBinding;
import com.xm.landavio.loginresister.activity.LoginWayActivity;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.record.bean.ResultDataBean;
import com.xm.landavio.record.bean.SaveResultBean;
import com.xm.landavio.record.model.SportResultModel;
import com.xm.landavio.share.activity.ReplaySportRecordActivity;
import com.xm.landavio.share.activity.ShareLongPictureActivity;
import com.xm.landavio.share.bean.ReplayRecordDataBean;

import java.util.List;

public class SportResultActivity extends BaseSportRecordActivity {
    public ActivitySportResultRecordBinding binding;
    public ResultDataBean resultData;
    public SportResultModel model;

    public int sportType;
    /**
     * Filled asynchronously by the map screenshot callback in shareResult and joined above the
     * page capture; stays null until a capture has completed.
     */
    public Bitmap mapScreenshot = null;
    @Override
    public MapView createMapView() {
        // Reads binding, so it is only valid once initData has set the content view.
        return binding.mapView;
    }

    @Override
    public List<LatLng> loadRoutePoints() {
        // resultData is assigned only in bindResultData, so this needs a delivered result first;
        // before that it throws a NullPointerException.
        return resultData.getPoints();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_result_record;
    }

    @Override
    public void initData() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sport_result_record);
        model = new ViewModelProvider(this).get(SportResultModel.class);
        // Starting the load before observing loses nothing, since LiveData hands its current value
        // to an observer when it becomes active.
        model.loadSportResult(); // 加载运动结果
        observeViewModel();
        // Exposes the model to the layout under generated binding variable id 6; the lifecycle
        // owner lets bound LiveData update the views.
        binding.setVariable(6, model);
        binding.setLifecycleOwner(this);
    }

    // 利用 LiveData 监听记录结果和保存结果的变化
    public final void observeViewModel() {
        // Both observers are bound to this activity's lifecycle, so they run on the main thread
        // and stop when it is destroyed.
        model.getResultLiveData().observe(this, this::bindResultData);
        model.getSaveResultLiveData().observe(this, this::showSaveResult);
    }

    // 展示结果数据的方法
    private void bindResultData(ResultDataBean resultDataBean) {
        resultData = resultDataBean;
        sportType = resultDataBean.getSportType();
        // Sport types 0 and 5 keep linearSeventh and hide linearFirst and linearFourth; every
        // other type does the opposite.
        if (sportType != 0 && sportType != 5) {
            binding.linearSeventh.setVisibility(View.GONE);
        } else {
            binding.linearFirst.setVisibility(View.GONE);
            binding.linearFourth.setVisibility(View.GONE);
        }
        // Route types then hide the remaining device sections and show the map. E.g. type 21 is
        // not 0 or 5, so it loses linearSeventh above and then linearFirst, linearFourth,
        // linearFifth, linearEighth and layoutFirst here, after which the route is drawn and
        // replayed.
        if (sportType == 21 || sportType == 11 || sportType == 22 || sportType == 23 || sportType == 24) {
            binding.linearFirst.setVisibility(View.GONE);
            binding.linearFourth.setVisibility(View.GONE);
            binding.linearFifth.setVisibility(View.GONE);
            binding.mapView.setVisibility(View.VISIBLE);
            binding.linearEighth.setVisibility(View.GONE);
            binding.layoutFirst.setVisibility(View.GONE);
            drawRoute();
            playRoute();

        }
        // Runs after the visibility choices, so its own hide calls only narrow them further.
        bindSportData(); // 展示运动数据
    }

    // 绑定数据的方法
    public final void bindSportData() {
        // 设置运动距离和配速的单位
        binding.textViewSeventh.setText(PrefsHelper.getDistanceUnit());
        // A stored metric_mile of "2" selects the mile units, matching the 0.621 conversion
        // applied to the distance further down.
        binding.textViewFirst.setText(PrefsHelper.getSpeedUnit(PrefsHelper.getString2("metric_mile").equals("2")));
        // 根据运动类型展示不同的运动图表和数据
        if(sportType==0 || sportType==5){
            binding.textViewCustomFourth.setText(resultData.getResultSteps());
            binding.textViewCustomFifth.setText(resultData.getMaxSlope());
            binding.textViewFifth.setText(resultData.getDeviceName());
            binding.textViewCustomTwelfth.setText(resultData.getMaxSlope());
            binding.textViewCustomThirteenth.setText(resultData.getAverageStep());
            binding.textViewEighth.setText(resultData.getModelName());
            binding.textViewSixth.setText(resultData.getTitleName());
            // Up to three images are requested into imageSecond. Glide replaces an earlier request
            // on the same target, so the last non-null source wins, with the sport type's icon as
            // placeholder.
            Glide.with(this).load(resultData.getDeviceImg())
                    .placeholder(SportResultModel.deviceIcons.get(""+resultData.getSportType()))
                    .into(binding.imageSecond);
            if(SportRecordHelper.getInstance().getDeviceId()!=null){
                Glide.with(this).load(SportRecordHelper.getInstance().getDeviceId())
                        .placeholder(SportResultModel.deviceIcons.get(""+resultData.getSportType()))
                        .into(binding.imageSecond);
            }
            if(SportRecordHelper.getInstance().getDeviceImage()!=null){
                Glide.with(this).load(SportRecordHelper.getInstance().getDeviceImage())
                        .placeholder(SportResultModel.deviceIcons.get(""+resultData.getSportType()))
                        .into(binding.imageSecond);
            }
            Glide.with(this).load(resultData.getModelImage()).into(binding.imageFirst);
            if(model.bindPaceChart(resultData, binding.barChartHorizontal)){ }
            else {
                binding.linearThird.setVisibility(View.GONE);
            }
            if(model.bindSpeedChart(resultData, binding.lineChartFifth)){ }
            else {
                binding.linearSixth.setVisibility(View.GONE);
            }
            if(model.bindStepChart(resultData, binding.lineChartSixth)){ }
            else {
                binding.linearSeventh.setVisibility(View.GONE);
            }
            if(model.bindSlopeChart(resultData, binding.lineChartFourth)){ }
            else {
                binding.linearFifth.setVisibility(View.GONE);
            }

            if(model.bindHeartChart(resultData, binding.lineChartSecond)){ }
            else {
                binding.linearSecond.setVisibility(View.GONE);
            }
        }else if(sportType==21 || sportType==11 || sportType==22|| sportType==23|| sportType==24){
            binding.textViewCustomFourth.setText(resultData.getResultSteps());
            binding.textViewCustomThirteenth.setText(resultData.getAverageStep());
            binding.linearEleventh.setVisibility(View.VISIBLE);
            if(model.bindPaceChart(resultData, binding.barChartHorizontal)){ }
            else {
                binding.linearThird.setVisibility(View.GONE);
            }
            if(model.bindSpeedChart(resultData, binding.lineChartFifth)){ }
            else {
                binding.linearSixth.setVisibility(View.GONE);
            }
            if(model.bindStepChart(resultData, binding.lineChartSixth)){ }
            else {
                binding.linearSeventh.setVisibility(View.GONE);
            }
            if(model.bindHeartChart(resultData, binding.lineChartSecond)){ }
            else {
                binding.lineChartSecond.setVisibility(View.GONE);
            }
        }else {
            // The remaining types show count and maximum resistance in the slots that hold steps
            // and slope elsewhere, with their labels changed to match.
            binding.textViewFifth.setText(resultData.getDeviceName());
            binding.textViewCustomFourth.setText(resultData.getResultCount());
            binding.textViewSecond.setText(getString(R.string.count));
            binding.textViewCustomFifth.setText(resultData.getMaxResistance());
            binding.textViewThird.setText(getString(R.string.max_resistance));
            binding.textViewCustomNinth.setText(resultData.getAverageStep());
            binding.textViewEighth.setText(resultData.getModelName());
            binding.textViewSixth.setText(resultData.getTitleName());

            // The helper's device id is preferred as the image source, falling back to its device
            // image when the id is null.
            String deviceIconUrl = SportRecordHelper.getInstance().getDeviceId();
            if (deviceIconUrl == null) {
                deviceIconUrl = SportRecordHelper.getInstance().getDeviceImage();
            }
            // Here the placeholder is keyed by the type of the currently connected device rather
            // than by the result's sport type.
            Glide.with(this).load(deviceIconUrl).placeholder(SportResultModel.deviceIcons.get(""+ DeviceType.getType(DeviceManager.getInstance().getCurrentDevice().getDeviceType())))
                    .into(binding.imageSecond);
            Glide.with(this).load(resultData.getModelImage())
                    .into(binding.imageFirst);

            if (model.bindPaceChart(resultData, binding.barChartHorizontal)) {
                // 成功绑定
            } else {
                binding.linearThird.setVisibility(View.GONE);
            }

            if (model.bindSpeedChart(resultData, binding.lineChartFifth)) {
                // 成功绑定
            } else {
                binding.linearSixth.setVisibility(View.GONE);
            }

            if (model.bindSlopeChart(resultData, binding.lineChartFourth)) {
                // 成功绑定
            } else {
                binding.linearFifth.setVisibility(View.GONE);
            }

            if (model.bindResistanceChart(resultData, binding.lineChartThird)) {
                // 成功绑定
            } else {
                binding.linearFourth.setVisibility(View.GONE);
            }

            if (model.bindCountChart(resultData, binding.lineChartFirst)) {
                // 成功绑定
            } else {
                binding.linearFirst.setVisibility(View.GONE);
            }
            if (model.bindHeartChart(resultData, binding.lineChartSecond)) {
                // 成功绑定
            } else {
                binding.linearSecond.setVisibility(View.GONE);
            }
        }


        // The result distance is a numeric string, and a non-numeric or null value throws here.
        // With metric_mile "2" it is scaled to miles, e.g. 10 becomes 6.21, then passed to
        // MathUtils.round with 2.
        float distance = Float.parseFloat(resultData.getResultDistance());
        if (PrefsHelper.getString2("metric_mile").equals("2")) {
            distance = MathUtils.round(distance * 0.621f, 2);
        }
        // Set for every sport type, so these overwrite any device name and title written in the
        // branches above.
        binding.textViewFifth.setText(resultData.getDeviceName());
        binding.textViewSixth.setText(resultData.getTitleName());
        binding.textViewCustomFirst.setText(resultData.getAvgSpeed());
        binding.textViewCustomSecond.setText(resultData.getResultTime());
        binding.textViewCustomThird.setText(resultData.getResultCalories());
        binding.textViewCustomSixth.setText(resultData.getResultHeartRate());
        binding.textViewCustomSeventh.setText(resultData.getAvgPace());
        binding.textViewCustomTenth.setText(distance + "");
        binding.textViewCustomEighth.setText(resultData.getAvgSpeed());
        binding.textViewCustomEleventh.setText(resultData.getResultHeartRate());

        binding.textViewFourth.setText(resultData.getNickName());
        binding.textViewNinth.setText(resultData.getDateTime());
        Glide.with(this).load(resultData.getAvatar())
                .placeholder(R.mipmap.logo)
                .into(binding.avatarImage);
        // Model type 6 gets the map and route whatever the sport type.
        if (resultData.getModelType() == 6) {
            binding.linearEleventh.setVisibility(View.VISIBLE);
            binding.mapView.setVisibility(View.VISIBLE);
            binding.layoutFirst.setVisibility(View.GONE);
            drawRoute();
            playRoute();
        }
    }


    // 显示保存结果的方法
    private void showSaveResult(SaveResultBean saveResultBean) {
        // Arrives after a save. The saved record's model image replaces the first image, and its
        // m_name fills the device name only when the result's device name is exactly empty.
        if (saveResultBean != null) {
            Glide.with(this).load(saveResultBean.getData().getRecord().getModel_image())
                    .into(binding.imageFirst);
            if (resultData != null && resultData.getDeviceName() != null && resultData.getDeviceName().equals("")) {
                binding.textViewFifth.setText(saveResultBean.getData().getRecord().getM_name());
            }
        }
    }

    @Override
    public void initView() {
        binding.mapContainer.setScrollView(binding.scrollView);
        binding.linearTenth.setOnClickListener(v -> shareResult(v));
        binding.linearNinth.setOnClickListener(v -> showSaveDialog(v));
        binding.imageThird.setOnClickListener(v -> openReplay(v));
    }

    private void shareResult(View view) {
        // Route sports hide linearEleventh and layoutThird so the capture leaves them out, ask the
        // map for a screenshot and capture the page after 500 ms. The map callback is
        // asynchronous, so if it has not fired within the delays, mapScreenshot still holds null
        // or an earlier capture.
        if( sportType==11|| sportType==21||sportType==22||sportType==23 || sportType==24){
            WaitDialog.show(SportResultActivity.this,getString(R.string.loading));
            binding.linearEleventh.setVisibility(View.GONE);
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    // Combines the map bitmap with the map container and map view into the image
                    // later placed above the page capture.
                    mapScreenshot =BitmapUtil.captureWithViews(bitmap,binding.mapContainer,mapView);
                }
                @Override
                public void onMapScreenShot(Bitmap bitmap, int status) {
                }
            });
            binding.layoutThird.setVisibility(View.GONE);
            new Handler().postDelayed(() ->{
                prepareLongPicture();
            },500);
        }else {
            // Model type 6 uses the same hide, screenshot and wait sequence, continuing through
            // captureMapThenShare, which shows no second loading dialog.
            if(resultData.getModelType() == 6){
                WaitDialog.show(SportResultActivity.this,getString(R.string.loading));
                binding.linearEleventh.setVisibility(View.GONE);
                aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                        mapScreenshot =BitmapUtil.captureWithViews(bitmap,binding.mapContainer,mapView);
                    }
                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {
                    }
                });
                binding.layoutThird.setVisibility(View.GONE);
                new Handler().postDelayed(() ->{
                    captureMapThenShare();
                },500);
            }else {
                // Without a map, the page is captured right away, before the loading dialog
                // appears, and shared 1500 ms later.
                Bitmap bitmap = BitmapUtil.captureScrollView(binding.scrollView);
                WaitDialog.show(SportResultActivity.this,getString(R.string.loading));
                new Handler().postDelayed(() ->{
                    shareBitmap(bitmap);
                },1500);
            }
        }
    }
    // 保存数据的方法
    private void showSaveDialog(View view) {
        //未登录，提示登录
        if (PrefsHelper.isUidEmpty()) {
            // Guests are asked to sign in: confirm opens the login screen, and cancel leaves
            // through onSkipSave.
            MessageDialog builder =
                    MessageDialog.show(this,
                            getString(R.string.tips),
                            getString(R.string.sign_in_save_data),
                            getString(R.string.confirm),
                            getString(R.string.cancel));
            builder.setOnOkButtonClickListener((holder, v12) -> onLoginConfirm(holder, v12));
            builder.setOnCancelButtonClickListener((holder, v13) -> onSkipSave(holder, v13));
        } else {
            // Signed-in users set the same three flags as onSkipSave, then reach the main screen
            // both through IntentNavigator and an explicit MainActivity start before finishing.
            PrefsHelper.putString2("run_record","1");
            PrefsHelper.putString2("sportResult","1");
            PrefsHelper.putString2("unSaveResult","");
            IntentNavigator.openMain(this);
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }

    private void openReplay(View v) {
        // 回放一下的处理逻辑
        ReplayRecordDataBean bean = new ReplayRecordDataBean();
        // The replay bean's setters carry other values than their names say: replayId holds the
        // distance, startTime the average speed, endTime the duration, calories the date and time,
        // distance the calories, steps the device image, avgSpeed the device name, shareUrl the
        // sport type, heartRate the model id and coverUrl the model type. Any reader of the bean
        // has to use this same mapping.
        bean.setTrackPoints(resultData.getPoints());
        bean.setReplayId(resultData.getResultDistance());//距离
        bean.setStartTime(resultData.getAvgSpeed());
        bean.setEndTime(resultData.getResultTime());
        bean.setCalories(resultData.getDate()+" "+resultData.getDateTime());
        bean.setDistance(resultData.getResultCalories());
        bean.setSteps(resultData.getDeviceImg());
        bean.setAvgSpeed(resultData.getDeviceName());//设备名称
        bean.setShareUrl(sportType+"");//sportType
        bean.setHeartRate(resultData.getModelId());
        bean.setCoverUrl(resultData.getModelType()+"");

        Intent intent = new Intent(this, ReplaySportRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("replayRecordDataBean", bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity, then the main screen is opened.
        super.onBackPressed();
        IntentNavigator.openMain(this);

    }
    /**
     * Sets run_record and sportResult to "1" and clears unSaveResult, as a signed-in save does,
     * then replaces this screen with MainActivity.
     */
    private boolean onSkipSave(BaseDialog dialog, View v) {
        PrefsHelper.putString2("run_record","1");
        PrefsHelper.putString2("sportResult","1");
        PrefsHelper.putString2("unSaveResult","");
        startActivity(new Intent(this,MainActivity.class));
        finish();
        return false;
    }

    /**
     * Does not finish this activity, so the result screen stays in the back stack under the login
     * screen.
     */
    private boolean onLoginConfirm(BaseDialog dialog, View v) {
        // 用户确认登录的处理逻辑
        startActivity(new Intent(this, LoginWayActivity.class));
        return false;
    }

    private void shareLongPicture(Bitmap bitmap) {
        TipDialog.dismiss();
        // The joined bitmap is handed over through the static PrefsHelper.bitmap rather than the
        // intent, and the views hidden for the capture are shown again before the share screen
        // starts.
        PrefsHelper.bitmap=BitmapUtil.concatVertical(mapScreenshot,bitmap);
        Intent intent = new Intent(SportResultActivity.this, ShareLongPictureActivity.class);
        binding.linearEleventh.setVisibility(View.VISIBLE);
        binding.layoutThird.setVisibility(View.VISIBLE);
        startActivity(intent);
    }
    private void prepareLongPicture() {
        // Captured only after the earlier 500 ms delay, by which time the hidden sections are gone
        // from the page.
        Bitmap bitmap = BitmapUtil.captureScrollView(binding.scrollView);
        WaitDialog.show(SportResultActivity.this,getString(R.string.loading));
        new Handler().postDelayed(() ->{
            shareLongPicture(bitmap);
        },500);
    }
    /**
     * Same steps as shareLongPicture, reached from the model type 6 path.
     */
    private void shareMapCapture(Bitmap bitmap) {
        TipDialog.dismiss();
        PrefsHelper.bitmap=BitmapUtil.concatVertical(mapScreenshot,bitmap);
        Intent intent = new Intent(SportResultActivity.this, ShareLongPictureActivity.class);
        binding.linearEleventh.setVisibility(View.VISIBLE);
        binding.layoutThird.setVisibility(View.VISIBLE);
        startActivity(intent);
    }
    private void captureMapThenShare() {
        // Captures the page at once and joins it with the map screenshot 500 ms later.
        Bitmap bitmap = BitmapUtil.captureScrollView(binding.scrollView);
        new Handler().postDelayed(() ->{
            shareMapCapture(bitmap);
        },500);
    }
    private void shareBitmap(Bitmap bitmap) {
        TipDialog.dismiss();
        // Only the page capture is passed on; nothing was hidden on this path, so no views need
        // restoring.
        PrefsHelper.bitmap=bitmap;
        Intent intent = new Intent(SportResultActivity.this, ShareLongPictureActivity.class);
        startActivity(intent);
    }

}

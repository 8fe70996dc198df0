/*
 * Shows one finished workout record. The record id from the launching intent goes to the view
 * model, and each result it publishes is stored in resultData and sportType. That result fills the
 * data-bound layout, and the sport type decides which rows, charts and map are shown. There are
 * three sport-type groups: 0 and 5, the route types 11 and 21 to 24, and all other types. Sharing
 * builds one bitmap, either the scroll view capture alone or a map snapshot joined with it, stores
 * it in PrefsHelper.bitmap and opens the long-picture screen. Replay packs result fields into a
 * parcelable bean for the replay screen.
 */
package com.xm.landavio.record.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.prefs.PrefsHelper;
import app.util.BitmapUtil;
import app.util2.MathUtils;
import app.util2.AppConfig;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import com.landavio.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.xm.landavio.base.acitivity.GNoLocateMapBaseActivity;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.databinding.ActivityGSportResultBinding;
import com.xm.landavio.record.bean.ResultDataBean;
import com.xm.landavio.record.model.ResultRecordModel;
import com.xm.landavio.share.activity.GReplaySportRecordActivity;
import com.xm.landavio.share.activity.ShareLongPictureActivity;
import com.xm.landavio.share.bean.ReplayRecordDataBean;
import com.xm.landavio.utils.GpsHelper;

public class  GSportResultRecordActivity extends GNoLocateMapBaseActivity{
    /**
     * View model that loads the record and draws the charts; it is created in initData and read by
     * every later step.
     */
    public ResultRecordModel viewModel;
    /**
     * Generated binding for activity_g_sport_result; it is null until initData runs, and every
     * view access here goes through it.
     */
    public ActivityGSportResultBinding binding;

    /**
     * Record id taken from the "rid" intent extra and passed to requestResult in initView.
     */
    public String recordId;
    /**
     * Latest result from the view model's live data; the share and replay handlers read it, so it
     * must be set before either is used.
     */
    public ResultDataBean resultData;

    /**
     * Sport type copied from each result; the layout choices, the share path and the replay bean
     * all branch on it.
     */
    public int sportType;

    // map snapshot merged into the shared long picture
    public Bitmap shareBitmap = null;


    /**
     * Returns binding.mapView, so binding must already be set by initData before this is called.
     */
    @Override
    public MapView createMapView() {
        return binding.mapView;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_g_sport_result;
    }

    /**
     * Reads the record id, inflates the data-bound layout, creates the view model and registers
     * the result observer; initView's requestResult relies on all of these existing.
     */
    @Override
    public void initData() {
        recordId = this.getIntent().getStringExtra("rid");
        binding = DataBindingUtil.setContentView(this,getLayoutResId());
        viewModel = new ViewModelProvider(this).get(ResultRecordModel.class);
        observeResultData();
        // 6 is the binding id of the layout's view model variable
        binding.setVariable(6, viewModel);
        // Lets the binding's live-data expressions follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
    }

    /**
     * Observer for the view model's result; each emission reruns the visibility rules and
     * updateResultViews, so a second result applies them again on top.
     */
    public final void observeResultData() {
        viewModel.getResultLiveData().observe(this, new Observer<ResultDataBean>() {
            @Override
            public void onChanged(ResultDataBean resultDataBean) {
                resultData = resultDataBean;
                sportType = resultData.getSportType();
                // First split: types 0 and 5 keep the pace row and hide the rpm and watt rows, and
                // every other type hides the pace row. For example, type 21 hides pace here, and
                // the next block also hides rpm, watt, intensity and device.
                if(sportType != 0 && sportType != 5){
                    binding.paceLayout.setVisibility(View.GONE);
                }else{
                    binding.rpmLayout.setVisibility(View.GONE);
                    binding.wattLayout.setVisibility(View.GONE);
                }
                // Route types switch the placeholder for the live map and hide the device and
                // machine rows.
                if(sportType == 21 || sportType == 11 || sportType == 22 || sportType == 23 || sportType == 24){
                    binding.rpmLayout.setVisibility(View.GONE);
                    binding.wattLayout.setVisibility(View.GONE);
                    binding.intensityLayout.setVisibility(View.GONE);
                    binding.mapView.setVisibility(View.VISIBLE);
                    binding.deviceLayout.setVisibility(View.GONE);
                    binding.mapPlaceholder.setVisibility(View.GONE);
                    // When the map is ready, the record's polyline is drawn as the route and the
                    // camera is zoomed to fit its points.
                    binding.mapView.getMapAsync(googleMap -> {
                        MapPath mapPath = new MapPath(resultData.getPolyLine());
                        setRoute(mapPath,GpsHelper.toLatLngs(resultData.getPolyLine()));
                        zoomToRoute(GpsHelper.toLatLngs(resultData.getPolyLine()));
                    });
                }

                updateResultViews();
            }
        });
    }

    /**
     * Starts loading the record, links the title bar to the scroll view and wires the share, back
     * and replay buttons.
     */
    @Override
    public void initView() {
        viewModel.requestResult(recordId);
        binding.scrollTitleBar.setScrollView(binding.scrollView);
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route types hide the replay and action rows, then wait 500 ms before capturing
                // so the hidden rows are left out of the picture.
                if(sportType == 11 || sportType == 21 || sportType == 22 || sportType == 23 || sportType == 24){
                    WaitDialog.show(GSportResultRecordActivity.this,getString(R.string.loading));
                    binding.replayLayout.setVisibility(View.GONE);
                    binding.actionLayout.setVisibility(View.GONE);
                    // Here, this is the anonymous click listener, which owns the private
                    // captureMapAndShare and shareWithMap methods.
                    new Handler().postDelayed(this::captureMapAndShare,500);
                }else{
                    // Model type 6 records also have a map, so their share image holds a snapshot
                    // as well.
                    if(resultData.getModelType() == 6){
                        WaitDialog.show(GSportResultRecordActivity.this,getString(R.string.loading));
                        binding.replayLayout.setVisibility(View.GONE);
                        binding.actionLayout.setVisibility(View.GONE);
                        // The snapshot is requested here, and the merge follows two 500 ms steps
                        // after it has set shareBitmap.
                        map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap bitmap) {
                                shareBitmap = bitmap;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This capture runs 500 ms after the snapshot, with the rows
                                        // hidden, so they are excluded. The merge follows after
                                        // another 500 ms.
                                        Bitmap backgroundBitmap = BitmapUtil.captureScrollView(binding.scrollView);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                TipDialog.dismiss();
                                                // Joins the map snapshot and the scroll view capture
                                                // into one image, map first. The share screen can
                                                // read it from the static PrefsHelper.bitmap,
                                                // because the intent carries no extras.
                                                PrefsHelper.bitmap = BitmapUtil.concatVertical(shareBitmap, backgroundBitmap);
                                                Intent intent = new Intent(GSportResultRecordActivity.this,
                                                        ShareLongPictureActivity.class);
                                                // The replay and action rows are restored before the
                                                // share screen starts, so this page looks normal
                                                // when the user comes back.
                                                binding.replayLayout.setVisibility(View.VISIBLE);
                                                binding.actionLayout.setVisibility(View.VISIBLE);
                                                startActivity(intent);
                                            }
                                        },500);
                                       }
                                },500);
                            }
                        });
                    }else{
                        // Without a map, the scroll view is captured at once with every row still
                        // visible, and the share screen opens 1500 ms later.
                        Bitmap bitmap = BitmapUtil.captureScrollView(binding.scrollView);
                        WaitDialog.show(GSportResultRecordActivity.this,getString(R.string.loading));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TipDialog.dismiss();
                                // The plain capture is handed over through the same static field
                                // as the merged image.
                                PrefsHelper.bitmap = bitmap;
                                Intent intent = new Intent(GSportResultRecordActivity.this,
                                        ShareLongPictureActivity.class);
                                startActivity(intent);
                            }
                        },1500);
                    }
                }
            }
            // The background is captured at once, but the map snapshot arrives asynchronously
            // through the callback. shareWithMap runs from that callback, once the snapshot is set.
            private void captureMapAndShare() {
                Bitmap backgroundBitmap = BitmapUtil.captureScrollView(binding.scrollView);
                // The snapshot callback runs later on the main thread, and shareBitmap is only
                // valid from inside it.
                map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        shareBitmap = bitmap;
                        shareWithMap(backgroundBitmap);
                    }
                });
                WaitDialog.show(GSportResultRecordActivity.this,getString(R.string.loading));

            }
            // The hidden rows are restored only after the merged image is stored in
            // PrefsHelper.bitmap, so the captured image never contains them.
            private void shareWithMap(Bitmap backgroundBitmap) {
                TipDialog.dismiss();
                PrefsHelper.bitmap = BitmapUtil.concatVertical(shareBitmap, backgroundBitmap);
                Intent intent = new Intent(GSportResultRecordActivity.this, ShareLongPictureActivity.class);
                binding.replayLayout.setVisibility(View.VISIBLE);
                binding.actionLayout.setVisibility(View.VISIBLE);
                startActivity(intent);
            }
        });

        binding.backButton.setOnClickListener(this::onBackClick);

        binding.replayButton.setOnClickListener(this::onReplayClick);


    }
    /**
     * Copies the result fields into the replay bean. The sport type and model type go in as
     * strings, and the date and time are joined with a space. The bean travels as a parcelable
     * under the key "replayRecordDataBean".
     */
    private void onReplayClick(View view) {
        ReplayRecordDataBean replayRecordDataBean = new ReplayRecordDataBean();
        replayRecordDataBean.setTrackPoints(resultData.getPoints());
        replayRecordDataBean.setReplayId(resultData.getResultDistance());
        replayRecordDataBean.setStartTime(resultData.getAvgSpeed());
        replayRecordDataBean.setEndTime(resultData.getResultTime());
        replayRecordDataBean.setCalories(resultData.getDate()+" "+resultData.getDateTime());
        replayRecordDataBean.setDistance(resultData.getResultCalories());
        replayRecordDataBean.setSteps(resultData.getDeviceImg());
        replayRecordDataBean.setAvgSpeed(resultData.getDeviceName());
        replayRecordDataBean.setShareUrl(sportType+"");
        replayRecordDataBean.setCoverUrl(resultData.getModelType()+"");
        replayRecordDataBean.setHeartRate(resultData.getModelId());
        // Replay screen launch; the bean is the only data passed.
        Intent intent = new Intent(this, GReplaySportRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("replayRecordDataBean", replayRecordDataBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Back button closes the screen with no result set.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Fills the text, images and charts from resultData for the current sportType. Each view model
     * show call returns false when its chart is not shown, and that section is then hidden. Needs
     * resultData set, and is called only from the observer.
     */
    public final void updateResultViews() {

        binding.headerText.setText(PrefsHelper.getDistanceUnit());
        //公英制
        boolean UnitMile = PrefsHelper.getString2("metric_mile").equals("2");
        binding.unitText.setText(PrefsHelper.getDistanceUnit());
        // Types 0 and 5 show steps, slope, device and machine names, the device icon, and the
        // pace, speed, step, incline and heart-rate charts.
        if(sportType==0 || sportType==5){
            //步数
            binding.stepsText.setText(resultData.getResultSteps());
            // 坡度
            binding.intensityText.setText(resultData.getResultSlope());
            //跑环型号
            binding.deviceNameText.setText(resultData.getDeviceName());
            // 坡度
            binding.summarySlopeText.setText(resultData.getResultSlope());
            //平均步数
            binding.summaryAvgStepText.setText(resultData.getAverageStep());
            //机器名字
            binding.modelNameText.setText(resultData.getModelName());
            binding.titleNameText.setText(resultData.getTitleName());
            // The icon map must hold an entry for the sport type's string key, because the Integer
            // it returns is unboxed to int.
            int defaultId = AppConfig.getDeviceIcons().get(sportType+"");
            Glide.with(GSportResultRecordActivity.this).load(resultData.getDeviceImg()).placeholder(defaultId).into(binding.deviceImage);
            Glide.with(this).load(resultData.getModelImage()).into(binding.modelImage);
            if(!viewModel.showPaceChart(binding.speedChart)){
                binding.speedLayout.setVisibility(View.GONE);
            }
            if(!viewModel.showSpeedChart(binding.calorieChart)){
                binding.calorieLayout.setVisibility(View.GONE);
            }
            if(!viewModel.showStepChart(binding.paceChart)){
                binding.paceLayout.setVisibility(View.GONE);
            }
            if(!viewModel.showBevelChart(binding.intensityChart)){
                binding.intensityLayout.setVisibility(View.GONE);
            }

            if(!viewModel.showHeartRateChart(binding.heartRateChart)){
                binding.heartRateLayout.setVisibility(View.GONE);
            }
        }else if(sportType==21 || sportType==11 || sportType==22 || sportType==23 || sportType==24){
            //步数
            binding.stepsText.setText(resultData.getResultSteps());
            binding.intensityLabel.setVisibility(View.GONE);
            binding.summaryAvgStepText.setText(resultData.getAverageStep());
            binding.replayLayout.setVisibility(View.VISIBLE);
            if(!viewModel.showPaceChart(binding.speedChart)){
                binding.speedLayout.setVisibility(View.GONE);
            }
            if(!viewModel.showSpeedChart(binding.calorieChart)){
                binding.calorieLayout.setVisibility(View.GONE);
            }
            if(!viewModel.showStepChart(binding.paceChart)){
                binding.paceLayout.setVisibility(View.GONE);
            }
            if(!viewModel.showHeartRateChart(binding.heartRateChart)){
                binding.heartRateLayout.setVisibility(View.GONE);
            }
        }else{
            //跑环型号
            binding.deviceNameText.setText(resultData.getDeviceName());
            //步数
            binding.stepsText.setText(resultData.getResultSteps());
            binding.stepsLabel.setText(getString(R.string.count));
            //机器名字
            binding.modelNameText.setText(resultData.getModelName());
            binding.titleNameText.setText(resultData.getTitleName());

            //平均步数
            binding.avgStepText.setText(resultData.getAverageStep());

            //阻力
            binding.intensityText.setText(resultData.getMaxResistance());
            binding.intensityLabel.setText(getString(R.string.k_simple_resist));

            Glide.with(this).load(resultData.getDeviceImg()).into(binding.deviceImage);
            Glide.with(this).load(resultData.getModelImage()).into(binding.modelImage);

            viewModel.showPaceChart(binding.speedChart);
            if(!viewModel.showPaceChart(binding.speedChart)){
                binding.speedLayout.setVisibility(View.GONE);
            }
            if(!viewModel.showSpeedChart(binding.calorieChart)){
                binding.calorieLayout.setVisibility(View.GONE);
            }

            if(!viewModel.showBevelChart(binding.intensityChart)){
                binding.intensityLayout.setVisibility(View.GONE);
            }
            if(!viewModel.showResistanceChart(binding.wattChart)){
                binding.wattLayout.setVisibility(View.GONE);
            }

            if(!viewModel.showCountChart(binding.rpmChart)){
                binding.rpmLayout.setVisibility(View.GONE);
            }
            if(!viewModel.showHeartRateChart(binding.heartRateChart)){
                binding.heartRateLayout.setVisibility(View.GONE);
            }

        }
        // The distance string must parse as a float, or this throws. In miles mode, 5 km × 0.621 =
        // 3.105 is then rounded to two places by MathUtils.round.
        float distance = Float.parseFloat(resultData.getResultDistance());
        if (PrefsHelper.getString2("metric_mile").equals("2")){
            distance =MathUtils.round(distance * 0.621f,2);
        }
        //速度
        binding.avgSpeedText.setText(resultData.getAvgSpeed());
        //時間
        binding.timeText.setText(resultData.getResultTime());
        //卡路里
        binding.caloriesText.setText(resultData.getResultCalories());
        //心率
        binding.heartRateText.setText(resultData.getResultHeartRate());
        // Heart rate text is set twice, and the view model's average from this line is the value
        // that remains.
        binding.heartRateText.setText(viewModel.averageHeart());
        //配速
        binding.avgPaceText.setText(resultData.getAvgPace());
        //公里

        binding.distanceText.setText(distance+"");

        // The device image is loaded again with no placeholder after any branch set it.
        Glide.with(this).load(resultData.getDeviceImg()).into(binding.deviceImage);

        binding.summarySpeedText.setText(resultData.getAvgSpeed());
        binding.summaryHeartRateText.setText(resultData.getResultHeartRate());
        binding.nicknameText.setText(resultData.getNickName());
        // Date and time are concatenated with no separator here, unlike the replay bean.
        binding.dateText.setText(resultData.getDate()+resultData.getDateTime());

        // The user's avatar shows the app logo as a placeholder while it loads.
        Glide.with(this).load(resultData.getAvatar()).placeholder(R.mipmap.logo).into(binding.avatarImage);
        // Model type 6 with a positive model id also shows the map and replay row; the model id
        // must parse as an int, or this throws NumberFormatException.
        if(resultData.getModelType() == 6 && Integer.parseInt(resultData.getModelId()) > 0){
            binding.replayLayout.setVisibility(View.VISIBLE);
            binding.mapView.setVisibility(View.VISIBLE);
            binding.mapPlaceholder.setVisibility(View.GONE);
            binding.mapView.getMapAsync(googleMap ->
                    onRecordMapReady(googleMap));
        }
    }

    /**
     * Draws the record's polyline as the route through the base class's setRoute and zooms to fit
     * its points, converting the polyline to LatLng twice.
     */
    private void onRecordMapReady(GoogleMap googleMap) {
        MapPath mapPath = new MapPath(resultData.getPolyLine());
        setRoute(mapPath,GpsHelper.toLatLngs(resultData.getPolyLine()));
        zoomToRoute(GpsHelper.toLatLngs(resultData.getPolyLine()));
    }

}

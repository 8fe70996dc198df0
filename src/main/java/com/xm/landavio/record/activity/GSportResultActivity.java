/*
 * Shows the summary of a finished workout. initData binds the layout, asks SportResultModel to
 * load the result, and observes its result and save LiveData. When the result arrives,
 * applyResultData stores it with its sport type, hides rows by type, and bindResultViews fills
 * texts, images and charts along one of three branches. It hides each chart row whose bind call
 * returns false and draws the route map where the type needs it. The share, save and replay
 * buttons read the stored result. Share builds a bitmap from a map snapshot and a scroll-view
 * capture and hands it to ShareLongPictureActivity through the static PrefsHelper.bitmap.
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
import app.ble.device.DeviceManager;
import app.util.BitmapUtil;
import app.util2.IntentNavigator;
import app.util2.MathUtils;
import app.prefs.SportRecordHelper;
import app.prefs.PrefsHelper;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import com.landavio.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.xm.landavio.base.acitivity.GNoLocateMapBaseActivity;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.databinding.ActivityGSportResultBinding;
import com.xm.landavio.loginresister.activity.LoginWayActivity;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.record.bean.ResultDataBean;
import com.xm.landavio.record.bean.SaveResultBean;
import com.xm.landavio.record.model.SportResultModel;
import com.xm.landavio.share.activity.GReplaySportRecordActivity;
import com.xm.landavio.share.activity.ShareLongPictureActivity;
import com.xm.landavio.share.bean.ReplayRecordDataBean;
import com.xm.landavio.utils.GpsHelper;

import java.util.HashMap;

/**
 * 运动结果页
 */
public class GSportResultActivity extends GNoLocateMapBaseActivity {
    public ActivityGSportResultBinding binding;
    public SportResultModel viewModel;
    /**
     * Copied from resultData when it arrives and stays 0 until then; it selects the branch in
     * visibility, binding and sharing.
     */
    public int sportType;
    /**
     * Null until the first result emission; onReplayClick, the map callbacks and the share paths
     * dereference it.
     */
    public ResultDataBean resultData;
    /**
     * Set asynchronously by map snapshot callbacks and read after fixed delays when the capture is
     * joined with it, so it holds whatever the callback has stored by then.
     */
    public Bitmap mapSnapshot = null;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_g_sport_result;
    }

    @Override
    public void initData() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_g_sport_result);
        viewModel = new ViewModelProvider(this).get(SportResultModel.class);
        // Loading before observing is fine, because LiveData delivers its current value to an
        // observer that becomes active later.
        viewModel.loadSportResult();
        observeViewModel();
        binding.setVariable(6, viewModel);
        // Needed so layout expressions bound to the model's LiveData update with this activity's
        // lifecycle.
        binding.setLifecycleOwner(this);
    }

    @Override
    public void initView() {
        binding.svGSportResult.setScrollView(binding.clRecordSportReport);
        binding.ivGSportResultShare.setOnClickListener(this::onShareClick);
        binding.tvGSportResultSave.setOnClickListener(this::onSaveClick);
        binding.ivGSportResultReplay.setOnClickListener(this::onReplayClick);
    }

    @Override
    public MapView createMapView() {
        return binding.mapGSportResult;
    }

    private void onSnapshotReady2(Bitmap snapshot) {
        mapSnapshot = snapshot;
    }

    private void shareRecordImage(Bitmap bitmap) {
        TipDialog.dismiss();
        Bitmap recordImage = bitmap;
        // The map snapshot goes on top and the report capture below, forming one long image for
        // the share screen.
        PrefsHelper.bitmap = BitmapUtil.concatVertical(mapSnapshot, recordImage);
        Intent intent = new Intent(this, ShareLongPictureActivity.class);
        // Restores the two views hidden before capture, so the on-screen page looks as before once
        // sharing starts.
        binding.mapSportShareLayout.setVisibility(View.VISIBLE);
        binding.tvDateTime.setVisibility(View.VISIBLE);
        startActivity(intent);
    }

    /**
     * The report is captured first and shared 500 ms later, making about one second in total after
     * the click.
     */
    private void captureAndShare() {
        Bitmap capture = BitmapUtil.captureScrollView(binding.clRecordSportReport);
        WaitDialog.show(this, getString(R.string.loading));//加载中提示
        new Handler().postDelayed(() -> shareRecordImage(capture), 500);
    }

    private void onMapReadyPath(GoogleMap googleMap) {
        // Requires resultData, which holds because getMapAsync is only requested from
        // bindResultViews after applyResultData stored it.
        setRoute(new MapPath(resultData.getPolyLine()), GpsHelper.toLatLngs(resultData.getPolyLine()));
        zoomToRoute(GpsHelper.toLatLngs(resultData.getPolyLine()));
    }

    private void onShareClick(View view) {
        // Route-based types: date, share layout and max slope rows are hidden so the capture
        // leaves them out. The map snapshot is requested, and 500 ms later the report is captured
        // and then joined under the snapshot.
        if (sportType == 11 || sportType == 21 || sportType == 22 || sportType == 23 || sportType == 24) {

            WaitDialog.show(this, getString(R.string.loading));//加载中提示
            binding.tvDateTime.setVisibility(View.GONE);
            binding.mapSportShareLayout.setVisibility(View.GONE);
            binding.tvMaxSlop.setVisibility(View.GONE);
            binding.tvMaxSlopTitle.setVisibility(View.GONE);
            map.snapshot(bitmap -> onSnapshotReady2(bitmap));

            new Handler().postDelayed(() -> captureAndShare(), 500);
        } else {
            // Model type 6 follows the same snapshot, capture and join sequence, but only the
            // share layout and date are hidden.
            if (resultData.getModelType() == 6) {
                WaitDialog.show(this, getString(R.string.loading));//加载中提示
                binding.mapSportShareLayout.setVisibility(View.GONE);
                binding.tvDateTime.setVisibility(View.GONE);
                map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        mapSnapshot = bitmap;
                    }
                });
                new Handler().postDelayed(() -> captureAndShareDelayed(), 500);
            } else {
                // Every other type has no map part: the report is captured at once and shared
                // alone after 1500 ms.
                Bitmap capture = BitmapUtil.captureScrollView(binding.clRecordSportReport);
                WaitDialog.show(this, getString(R.string.loading));//加载中提示
                new Handler().postDelayed(() -> shareBitmap(capture), 1500);
            }
        }
    }

    private void shareBitmap(Bitmap bitmap) {
        TipDialog.dismiss();
        // The bitmap is passed through a static field instead of the Intent;
        // ShareLongPictureActivity reads it from there.
        PrefsHelper.bitmap = bitmap;
        startActivity(new Intent(this, ShareLongPictureActivity.class));
    }

    private void onMapReadyTrack(GoogleMap googleMap) {
        setRoute(new MapPath(resultData.getPolyLine()), GpsHelper.toLatLngs(resultData.getPolyLine()));
        zoomToRoute(GpsHelper.toLatLngs(resultData.getPolyLine()));
    }

    private void captureAndShareDelayed() {
        Bitmap capture = BitmapUtil.captureScrollView(binding.clRecordSportReport);
        new Handler().postDelayed(() -> shareRecordImageDelayed(capture), 500);
    }

    private void shareRecordImageDelayed(Bitmap bitmap) {
        TipDialog.dismiss();
        Bitmap recordImage = bitmap;
        PrefsHelper.bitmap = BitmapUtil.concatVertical(mapSnapshot, recordImage);
        Intent intent = new Intent(this, ShareLongPictureActivity.class);
        binding.mapSportShareLayout.setVisibility(View.VISIBLE);
        binding.tvDateTime.setVisibility(View.VISIBLE);
        startActivity(intent);
    }

    private boolean onSaveSkipped(BaseDialog dialog, View v) {
        // Skipping the save marks the record and result flags and clears unSaveResult to an empty
        // string before returning to the main screen.
        PrefsHelper.putString("run_record", "1");
        PrefsHelper.putString("sportResult", "1");
        PrefsHelper.putString("unSaveResult", "");
        startActivity(new Intent(GSportResultActivity.this, MainActivity.class));
        finish();
        return false;
    }

    private boolean onLoginChosen(BaseDialog dialog, View v) {
        // This activity is not finished here, so after login the user can come back to this result
        // page.
        startActivity(new Intent(GSportResultActivity.this, LoginWayActivity.class));
        return false;
    }

    private void onSaveClick(View view) {
        // Without a user id, the dialog offers login on confirm and skipping on cancel; with an
        // id, the result flag is written and the main screen opened.
        if (PrefsHelper.isUidEmpty()) {
            MessageDialog dialog = MessageDialog.show(this,
                    getString(R.string.tips), getString(R.string.sign_in_save_data),
                    getString(R.string.confirm), getString(R.string.cancel));
            dialog.setOnOkButtonClickListener((d, v) -> onLoginChosen(d, v));
            dialog.setOnCancelButtonClickListener((d, v) -> onSaveSkipped(d, v));
        } else {
            PrefsHelper.putString("sportResult", "1");
            IntentNavigator.openMain(this);
            startActivity(new Intent(GSportResultActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * The replay bean is filled from result getters that do not match its setter names (replayId
     * from distance, startTime from avg speed, and so on), so the replay screen must read each
     * field in this same pairing.
     */
    private void onReplayClick(View view) {
        ReplayRecordDataBean replayRecordDataBean = new ReplayRecordDataBean();
        replayRecordDataBean.setTrackPoints(resultData.getPoints());
        replayRecordDataBean.setReplayId(resultData.getResultDistance());
        replayRecordDataBean.setStartTime(resultData.getAvgSpeed());
        replayRecordDataBean.setEndTime(resultData.getResultTime());
        // Date and time are joined with one space into a single string.
        replayRecordDataBean.setCalories(resultData.getDate() + " " + resultData.getDateTime());
        replayRecordDataBean.setDistance(resultData.getResultCalories());
        replayRecordDataBean.setSteps(resultData.getDeviceImg());
        replayRecordDataBean.setAvgSpeed(resultData.getDeviceName());
        // sportType here and modelType below are passed as strings in the shareUrl and coverUrl
        // fields.
        replayRecordDataBean.setShareUrl(sportType + "");
        replayRecordDataBean.setHeartRate(resultData.getModelId());
        replayRecordDataBean.setCoverUrl(resultData.getModelType() + "");
        Intent intent = new Intent(GSportResultActivity.this, GReplaySportRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("replayRecordDataBean", replayRecordDataBean);
        if (viewModel != null && resultData != null) {
            // imageId is optional. If deviceIcons has no entry for this sport type, unboxing null
            // throws, the exception is swallowed, and the extra is left out.
            HashMap<String, Integer> sport_img = SportResultModel.deviceIcons;
            if (sport_img != null) {
                try {
                    bundle.putInt("imageId", (int) sport_img.get(resultData.getSportType() + ""));
                } catch (Exception e) {
                }
            }
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public final void observeViewModel() {
        // Both observers are bound to this activity's lifecycle and only receive values while it
        // is started.
        viewModel.getResultLiveData().observe(this, this::applyResultData);
        viewModel.getSaveResultLiveData().observe(this, this::applySaveResult);
    }

    private void applySaveResult(SaveResultBean saveResultBean) {
        if (saveResultBean != null) {
            Glide.with(this).load(saveResultBean.getData().getRecord().getModel_image()).into(binding.ivDeviceLogo);
            if (resultData != null) {
                // The name from the save response is used only when the result's device name is
                // exactly the empty string; a null or non-empty name is kept.
                if (resultData.getDeviceName() != null && resultData.getDeviceName().equals("")) {
                    binding.tvDeviceName.setText(saveResultBean.getData().getRecord().getM_name());
                }
            }
        }
    }

    private void applyResultData(ResultDataBean recordData) {
        resultData = recordData;
        sportType = resultData.getSportType();
        // Types 0 and 5 hide the speed and resistance rows, and every other type hides the max
        // slope row. The route types below then hide more rows on top of that.
        if (sportType == 0 || sportType == 5) {
            binding.llRecordSpeed.setVisibility(View.GONE);
            binding.llResistance.setVisibility(View.GONE);
        } else {
            binding.llMaxSlop.setVisibility(View.GONE);
        }

        // Types 11 and 21–24 also drop steps, the detail block and the background image, and show
        // the map instead.
        if (sportType == 21 || sportType == 11 || sportType == 22 || sportType == 23 || sportType == 24) {
            binding.llRecordSpeed.setVisibility(View.GONE);
            binding.llResistance.setVisibility(View.GONE);
            binding.llTotalSteps.setVisibility(View.GONE);
            binding.mapGSportResult.setVisibility(View.VISIBLE);
            binding.llRecordDetail.setVisibility(View.GONE);
            binding.ivRecordBackground.setVisibility(View.GONE);
        }

        bindResultViews();
    }

    public final void bindResultViews() {
        binding.tvData.setText(PrefsHelper.getDistanceUnit());
        // The speed unit switches to the miles form when the stored metric_mile setting equals
        // "2".
        binding.tvMnit.setText(PrefsHelper.getSpeedUnit(PrefsHelper.getString("metric_mile").equals("2")));
        if (sportType == 0 || sportType == 5) {
            binding.tvSteps.setText(resultData.getResultSteps());
            binding.tvMaxSlop.setText(resultData.getMaxSlope());
            binding.tvDeviceName.setText(resultData.getDeviceName());
            binding.tvBeforeMaxSlop.setText(resultData.getMaxSlope());
            binding.tvAverageStep2.setText(resultData.getAverageStep());
            binding.tvSuitableModelName.setText(resultData.getModelName());
            binding.tvModelName.setText(resultData.getTitleName());

            // deviceIcons must hold an entry for the sport type's string key (type 5 looks up
            // "5"), because intValue is called on the lookup result.
            Glide.with(this).load(resultData.getDeviceImg()).placeholder(SportResultModel.deviceIcons.get(resultData.getSportType() + "").intValue()).into(binding.ivMainDevice);

            // Each later Glide load into the same ImageView replaces the earlier request, so the
            // shown image prefers deviceImage, then deviceId, then the result's own device image.
            if (SportRecordHelper.getInstance().getDeviceId() != null) {
                Glide.with(this).load(SportRecordHelper.getInstance().getDeviceId()).placeholder(SportResultModel.deviceIcons.get(resultData.getSportType() + "").intValue()).into(binding.ivMainDevice);
            }

            if (SportRecordHelper.getInstance().getDeviceImage() != null) {
                Glide.with(this).load(SportRecordHelper.getInstance().getDeviceImage()).placeholder(SportResultModel.deviceIcons.get(resultData.getSportType() + "").intValue()).into(binding.ivMainDevice);
            }

            Glide.with(this).load(resultData.getModelImage()).into(binding.ivDeviceLogo);

            // Each chart binder returns false when it draws nothing, and the row paired with it in
            // this call is hidden; the pairs do not follow the view names.
            if (!viewModel.bindPaceChart(resultData, binding.clHeartRate)) {
                binding.llCalorie.setVisibility(View.GONE);
            }
            if (!viewModel.bindSpeedChart(resultData, binding.clAltitude)) {
                binding.llTime.setVisibility(View.GONE);
            }
            if (!viewModel.bindStepChart(resultData, binding.clBeforeMaxSlope)) {
                binding.llMaxSlop.setVisibility(View.GONE);
            }
            if (!viewModel.bindSlopeChart(resultData, binding.clTotalSteps)) {
                binding.llTotalSteps.setVisibility(View.GONE);
            }
            if (!viewModel.bindHeartChart(resultData, binding.clCadence)) {
                binding.llAverageStep.setVisibility(View.GONE);
            }
        } else if (sportType == 21 || sportType == 11 || sportType == 22 || sportType == 23 || sportType == 24) {
            binding.tvSteps.setText(resultData.getResultSteps());
            binding.tvAverageStep2.setText(resultData.getAverageStep());
            binding.mapSportShareLayout.setVisibility(View.VISIBLE);
            if (!viewModel.bindPaceChart(resultData, binding.clHeartRate)) {
                binding.llCalorie.setVisibility(View.GONE);
            }
            if (!viewModel.bindSpeedChart(resultData, binding.clAltitude)) {
                binding.llTime.setVisibility(View.GONE);
            }
            if (!viewModel.bindStepChart(resultData, binding.clBeforeMaxSlope)) {
                binding.llMaxSlop.setVisibility(View.GONE);
            }
            if (!viewModel.bindHeartChart(resultData, binding.clCadence)) {
                binding.clCadence.setVisibility(View.GONE);
            }
            // The route is drawn only once the map is ready, through onMapReadyPath.
            binding.mapGSportResult.getMapAsync(googleMap -> onMapReadyPath(googleMap));
        } else {
            binding.tvDeviceName.setText(resultData.getDeviceName());
            binding.tvSteps.setText(resultData.getResultCount());
            binding.tvStepsTitle.setText(getString(R.string.count));
            binding.tvMaxSlop.setText(resultData.getMaxResistance());
            binding.tvMaxSlopTitle.setText(getString(R.string.max_resistance));
            binding.tvAverageStep.setText(resultData.getAverageStep());
            binding.tvSuitableModelName.setText(resultData.getModelName());
            binding.tvModelName.setText(resultData.getTitleName());

            // deviceId is tried first and deviceImage only when it is null. The placeholder is
            // keyed by the current device's type rather than the sport type.
            String deviceImageUrl = SportRecordHelper.getInstance().getDeviceId();
            if (deviceImageUrl == null) {
                deviceImageUrl = SportRecordHelper.getInstance().getDeviceImage();
            }
            Glide.with(this).load(deviceImageUrl)
                    .placeholder(SportResultModel.deviceIcons.get(DeviceManager.getInstance().getCurrentDevice().getDeviceType() + "").intValue()).into(binding.ivMainDevice);
            Glide.with(this).load(resultData.getModelImage()).into(binding.ivDeviceLogo);

            if (!viewModel.bindPaceChart(resultData, binding.clHeartRate)) {
                binding.llCalorie.setVisibility(View.GONE);
            }
            if (!viewModel.bindSpeedChart(resultData, binding.clAltitude)) {
                binding.llTime.setVisibility(View.GONE);
            }
            if (!viewModel.bindSlopeChart(resultData, binding.clTotalSteps)) {
                binding.llTotalSteps.setVisibility(View.GONE);
            }
            if (!viewModel.bindResistanceChart(resultData, binding.clResistance)) {
                binding.llResistance.setVisibility(View.GONE);
            }
            if (!viewModel.bindCountChart(resultData, binding.clAveragePace)) {
                binding.llRecordSpeed.setVisibility(View.GONE);
            }
            if (!viewModel.bindHeartChart(resultData, binding.clCadence)) {
                binding.llAverageStep.setVisibility(View.GONE);
            }
        }

        // The result distance must be a numeric string, or parseFloat throws. Example: "5.3" km
        // with miles selected gives 5.3 × 0.621 = 3.2913, rounded to 3.29.
        float distance = Float.parseFloat(resultData.getResultDistance());
        boolean useMiles = PrefsHelper.getString("metric_mile").equals("2");
        if (useMiles) {
            // Kilometres to miles, rounded to two decimals
            distance = MathUtils.round(distance * 0.621f, 2);
        }

        // These run after the branch above, so they overwrite any device and model name text set
        // there for every sport type.
        binding.tvDeviceName.setText(resultData.getDeviceName());
        binding.tvModelName.setText(resultData.getTitleName());
        binding.tvDistance.setText(resultData.getAvgSpeed());
        binding.tvTimeLatest.setText(resultData.getResultTime());
        binding.tvCalorie.setText(resultData.getResultCalories());
        binding.tvHeartRate.setText(resultData.getResultHeartRate());
        binding.tvAveragePace.setText(resultData.getAvgPace());
        // Float concatenation keeps at least one decimal, so a whole 10 shows as "10.0".
        binding.tvDistanceLatest.setText(distance + "");
        binding.tvAverageStep3.setText(resultData.getAvgSpeed());
        binding.tvHeartRate3.setText(resultData.getResultHeartRate());
        binding.tv3.setText(resultData.getNickName());
        binding.tvTime.setText(resultData.getDateTime());

        Glide.with(this).load(resultData.getAvatar()).placeholder(R.mipmap.logo).into(binding.ivLoginLogo);

        // Model type 6 shows the map and draws the stored track whatever the sport type, replacing
        // the background image.
        if (resultData.getModelType() == 6) {
            binding.mapSportShareLayout.setVisibility(View.VISIBLE);
            binding.mapGSportResult.setVisibility(View.VISIBLE);
            binding.ivRecordBackground.setVisibility(View.GONE);

            binding.mapGSportResult.getMapAsync(googleMap -> onMapReadyTrack(googleMap));
        }
    }
}

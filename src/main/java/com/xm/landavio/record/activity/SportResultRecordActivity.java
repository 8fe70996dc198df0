/*
 * Shows one finished workout record, fetched by the id in the "rid" intent extra through
 * ResultRecordModel. A LiveData observer stores the result and its sport type, hides the panels
 * that do not apply, then fills texts, images and charts. For route types and track records it
 * shows the map and draws and plays the route, using the map view and points supplied by the two
 * overrides at the end. The share button captures the screen, joins it to a map capture when there
 * is one, and hands the bitmap to ShareLongPictureActivity. The replay button packs the record
 * into a Parcelable for ReplaySportRecordActivity.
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

import com.bumptech.glide.Glide;
import support.widget.dialog.tip.DeviceScanUtils;
import ui.widget.dialog.ToastHelper;
import app.util.BitmapUtil;
import app.util2.AppConfig;
import app.util2.MathUtils;
import app.prefs.PrefsHelper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.base.acitivity.BaseSportRecordActivity;
import com.xm.landavio.databinding.ActivitySportResultRecordBinding;
import com.xm.landavio.record.bean.ResultDataBean;
import com.xm.landavio.record.model.ResultRecordModel;
import com.xm.landavio.share.activity.ReplaySportRecordActivity;
import com.xm.landavio.share.activity.ShareLongPictureActivity;
import com.xm.landavio.share.bean.ReplayRecordDataBean;

import java.util.List;

public class SportResultRecordActivity extends BaseSportRecordActivity {

    /**
     * Map capture with the overlay views from the screenshot callback. It is later placed above
     * the scroll-view capture to form the long picture.
     */
    private Bitmap shareBitmap = null;

    private ActivitySportResultRecordBinding binding;

    private ResultRecordModel viewModel;

    /**
     * Record id from the "rid" extra, passed to requestResult in initView. It is null if the extra
     * is absent.
     */
    private String recordId;

    /**
     * 运动记录返回数据
     */
    private ResultDataBean resultData;

    /**
     * 运动记录的类型
     */
    private int sportType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_result_record;
    }


    @Override
    public void initData() {
        // Binding and view model are created here, and initView uses both, so this must run before
        // initView.
        recordId = getIntent().getStringExtra("rid");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sport_result_record);
        // The provider scopes the model to this activity, so it outlives configuration changes and
        // its LiveData keeps the last result.
        viewModel = new ViewModelProvider(this).get(ResultRecordModel.class);
        // Registered before the binding gets its variable. Nothing is emitted until initView calls
        // requestResult.
        observeViewModel();
        //绑定 ViewModel 变量（变量 id 为 6）
        binding.setVariable(6, viewModel);
        binding.setLifecycleOwner(this);
    }

    private void observeViewModel() {
        viewModel.getResultLiveData().observe(this, new Observer<ResultDataBean>() {
            @Override
            public void onChanged(ResultDataBean result) {
                // Each emission overwrites the stored result and type, then rebuilds the
                // visibility and the content from them.
                resultData = result;
                sportType = resultData.getSportType();
                // Treadmill-style types 0 and 5 drop the first and fourth panels. Every other
                // type drops the seventh.
                if (sportType == 0 || sportType == 5) {
                    binding.linearFirst.setVisibility(View.GONE);
                    binding.linearFourth.setVisibility(View.GONE);
                } else {
                    binding.linearSeventh.setVisibility(View.GONE);
                }
                // Route types 11 and 21 to 24 also pass through the else above, so for type 22 the
                // first, fourth, fifth, seventh and eighth panels and layoutFirst all end up gone,
                // and the map is shown.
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
                // Runs last, because refreshResult branches on the sportType and resultData set
                // above.
                refreshResult();
            }
        });
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "recordListModel");
        // The answer arrives through the observer, not here. Any tap before then reaches the null
        // check in the share handler.
        viewModel.requestResult(recordId);
        binding.mapContainer.setScrollView(binding.scrollView);

        binding.linearTenth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first result there is nothing to capture, so the tap is ignored.
                if (resultData == null) {
                    return;
                }
                int sportType2 = sportType;
                if (sportType2 == 11 || sportType2 == 21 || sportType2 == 22 || sportType2 == 23 || sportType2 == 24) {
                    ToastHelper.showLoading(SportResultRecordActivity.this, getString(R.string.loading));
                    // The eleventh panel is hidden during capture. shareLongPicture makes it
                    // visible again afterwards.
                    binding.linearEleventh.setVisibility(View.GONE);
                    // The map screenshot arrives asynchronously and sets shareBitmap. The
                    // scroll-view capture and the join start from its callback, so they always use
                    // this capture.
                    aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap mapBitmap) {
                            Bitmap finalBitmap = BitmapUtil.captureWithViews(mapBitmap, binding.mapContainer, mapView);
                            shareBitmap = finalBitmap;
                            // The first 500 ms lets the hidden views relayout. The second 500 ms
                            // runs before the join.
                            new Handler().postDelayed(() -> {
                                final Bitmap bitmap = BitmapUtil.captureScrollView(binding.scrollView);
                                ToastHelper.showLoading(SportResultRecordActivity.this, getString(R.string.loading));
                                new Handler().postDelayed(() -> {
                                    shareLongPicture(bitmap);
                                    binding.linearFirst.setVisibility(View.GONE);
                                }, 500);
                            }, 500);
                        }

                        // Left empty. The flow goes on only from the single-argument callback
                        // above.
                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int status) {
                        }
                    });
                    // Runs right after the screenshot request and before its callback. The first
                    // panel is therefore gone by the time the scroll view is captured.
                    binding.linearFirst.setVisibility(View.GONE);
                } else if (resultData.getModelType() == 6) { //轨迹
                    // A treadmill keeps its first panel hidden, so it is restored as it was.
                    final int firstVisibility = binding.linearFirst.getVisibility();
                    ToastHelper.showLoading(SportResultRecordActivity.this, getString(R.string.loading));
                    binding.linearEleventh.setVisibility(View.GONE);
                    aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap mapBitmap) {
                            Bitmap finalBitmap = BitmapUtil.captureWithViews(mapBitmap, binding.mapContainer, mapView);
                            shareBitmap = finalBitmap;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    final Bitmap bitmap = BitmapUtil.captureScrollView(binding.scrollView);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DeviceScanUtils.dismissLoading();
                                            //保存图片  竖向拼接
                                            PrefsHelper.bitmap = BitmapUtil.concatVertical(shareBitmap, bitmap);
                                            Intent intent = new Intent(SportResultRecordActivity.this, ShareLongPictureActivity.class);
                                            binding.linearEleventh.setVisibility(View.VISIBLE);
                                            // Restores the value read before the first panel was
                                            // hidden below. A panel that was already gone stays
                                            // gone.
                                            binding.linearFirst.setVisibility(firstVisibility);
                                            startActivity(intent);
                                        }
                                    }, 500);
                                }
                            }, 500);
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int status) {
                        }

                    });
                    // Hidden right after the screenshot request, so the scroll capture in the
                    // delayed step leaves this panel out.
                    binding.linearFirst.setVisibility(View.GONE);
                } else {
                    //截图
                    final Bitmap bitmap = BitmapUtil.captureScrollView(binding.scrollView);
                    ToastHelper.showLoading(SportResultRecordActivity.this, getString(R.string.loading));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DeviceScanUtils.dismissLoading();
                            //保存图片
                            PrefsHelper.bitmap = bitmap;
                            Intent intent = new Intent(SportResultRecordActivity.this, ShareLongPictureActivity.class);
                            startActivity(intent);
                        }
                    }, 1500);

                }
            }
        });

        //返回键
        binding.linearNinth.setOnClickListener(view -> {
            onBackClick(view);
        });

        //轨迹回放
        binding.imageThird.setOnClickListener(view -> {
            onReplayClick(view);
        });
    }

    /**
     * Needs shareBitmap to be set already. The screenshot callback sets it before posting the
     * steps that lead here. Both hidden panels are made visible again before the share screen
     * opens.
     */
    private void shareLongPicture(Bitmap bitmap) {
        DeviceScanUtils.dismissLoading();
        //保存图片  竖向拼接
        PrefsHelper.bitmap = BitmapUtil.concatVertical(shareBitmap, bitmap);
        Intent intent = new Intent(SportResultRecordActivity.this, ShareLongPictureActivity.class);
        binding.linearEleventh.setVisibility(View.VISIBLE);
        binding.linearFirst.setVisibility(View.VISIBLE);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pause and the resume call below report the screen to the analytics session, so they
        // are kept in pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Reads resultData without a check, so it needs the observer to have run. The bean goes into
     * the bundle under the key "replayRecordDataBean", and the sport and model types are sent as
     * strings.
     */
    private void onReplayClick(View view) {
        ReplayRecordDataBean replayBean = new ReplayRecordDataBean();
        replayBean.setTrackPoints(resultData.getPoints());
        replayBean.setReplayId(resultData.getResultDistance());
        replayBean.setStartTime(resultData.getAvgSpeed());
        replayBean.setEndTime(resultData.getResultTime());
        replayBean.setCalories(resultData.getDate() + " " + resultData.getDateTime());
        replayBean.setDistance(resultData.getResultCalories());
        replayBean.setSteps(resultData.getDeviceImg());
        replayBean.setAvgSpeed(resultData.getDeviceName());
        replayBean.setShareUrl(sportType + "");
        replayBean.setCoverUrl(resultData.getModelType() + "");
        replayBean.setHeartRate(resultData.getModelId());
        Intent intent = new Intent(this, ReplaySportRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("replayRecordDataBean", replayBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Needs resultData and sportType to be set, which the observer does just before calling it.
     * The units come first: a "metric_mile" preference of "2" selects the mile speed unit.
     */
    private void refreshResult() {
        binding.textViewSeventh.setText(PrefsHelper.getDistanceUnit());
        binding.textViewFirst.setText(PrefsHelper.getSpeedUnit(PrefsHelper.getString("metric_mile").equals("2")));
        // Treadmill types show steps, slope and average step. Each chart helper draws into its
        // view and returns a flag, and false hides the panel that holds that chart.
        if (sportType == 0 || sportType == 5) {
            binding.textViewCustomFourth.setText(resultData.getResultSteps());
            binding.textViewCustomFifth.setText(resultData.getResultSlope());
            binding.textViewFifth.setText(resultData.getDeviceName());
            binding.textViewCustomTwelfth.setText(resultData.getResultSlope());
            binding.textViewCustomThirteenth.setText(resultData.getAverageStep());
            binding.textViewEighth.setText(resultData.getModelName());
            binding.textViewSixth.setText(resultData.getTitleName());
            // The placeholder icon is looked up with the sport type as a string key, so type 5
            // uses the key "5".
            int imgRes = AppConfig.getDeviceIcons().get(sportType + "");
            Glide.with(this).load(resultData.getDeviceImg()).placeholder(imgRes).into(binding.imageSecond);
            Glide.with(this).load(resultData.getModelImage()).into(binding.imageFirst);
            if (!viewModel.showPaceChart(binding.barChartHorizontal)) {
                binding.linearThird.setVisibility(View.GONE);
            }
            if (!viewModel.showSpeedChart(binding.lineChartFifth)) {
                binding.linearSixth.setVisibility(View.GONE);
            }
            if (!viewModel.showStepChart(binding.lineChartSixth)) {
                binding.linearSeventh.setVisibility(View.GONE);
            }
            if (!viewModel.showBevelChart(binding.lineChartFourth)) {
                binding.linearFifth.setVisibility(View.GONE);
            }
            if (!viewModel.showHeartRateChart(binding.lineChartSecond)) {
                binding.linearSecond.setVisibility(View.GONE);
            }

        } else {
            // Route types keep the step texts, hide the third label and show the eleventh panel.
            // They have no resistance, count or bevel charts.
            if (sportType == 21 || sportType == 11 || sportType == 22 || sportType == 23 || sportType == 24) {
                binding.textViewCustomFourth.setText(resultData.getResultSteps());
                binding.textViewThird.setVisibility(View.GONE);
                binding.textViewCustomThirteenth.setText(resultData.getAverageStep());
                binding.linearEleventh.setVisibility(View.VISIBLE);
                if (!viewModel.showPaceChart(binding.barChartHorizontal)) {
                    binding.linearThird.setVisibility(View.GONE);
                }
                if (!viewModel.showSpeedChart(binding.lineChartFifth)) {
                    binding.linearSixth.setVisibility(View.GONE);
                }
                if (!viewModel.showStepChart(binding.lineChartSixth)) {
                    binding.linearSeventh.setVisibility(View.GONE);
                }
                if (!viewModel.showHeartRateChart(binding.lineChartSecond)) {
                    binding.linearSecond.setVisibility(View.GONE);
                }
            } else {
                binding.textViewFifth.setText(resultData.getDeviceName());
                binding.textViewCustomFourth.setText(resultData.getResultSteps());
                binding.textViewSecond.setText(getString(R.string.count));
                binding.textViewCustomFifth.setText(resultData.getMaxResistance());
                binding.textViewThird.setText(getString(R.string.k_simple_resist));
                binding.textViewCustomNinth.setText(resultData.getAverageStep());
                binding.textViewEighth.setText(resultData.getModelName());
                binding.textViewSixth.setText(resultData.getTitleName());
                Glide.with(this).load(resultData.getDeviceImg()).into(binding.imageSecond);
                Glide.with(this).load(resultData.getModelImage()).into(binding.imageFirst);

                viewModel.showPaceChart(binding.barChartHorizontal);
                if (!viewModel.showPaceChart(binding.barChartHorizontal)) {
                    binding.linearThird.setVisibility(View.GONE);
                }

                if (!viewModel.showCountChart(binding.lineChartFirst)) {
                    binding.linearFirst.setVisibility(View.GONE);
                }

                if (!viewModel.showHeartRateChart(binding.lineChartSecond)) {
                    binding.linearSecond.setVisibility(View.GONE);
                }

                if (!viewModel.showSpeedChart(binding.lineChartFifth)) {
                    binding.linearSixth.setVisibility(View.GONE);
                }

                if (!viewModel.showResistanceChart(binding.lineChartThird)) {
                    binding.linearFourth.setVisibility(View.GONE);
                }

                if (!viewModel.showBevelChart(binding.lineChartFourth)) {
                    binding.linearFifth.setVisibility(View.GONE);
                }
            }
        }

        // Distance arrives as a string. Float.parseFloat throws NumberFormatException if it is not
        // numeric. In mile mode, "10.00" becomes 10 × 0.621 = 6.21 after rounding to two decimals.
        float distance = Float.parseFloat(resultData.getResultDistance());
        if (PrefsHelper.getString("metric_mile").equals("2")) {
            distance = MathUtils.round(distance * 0.621f, 2);
        }
        binding.textViewCustomFirst.setText(resultData.getAvgSpeed());
        binding.textViewCustomSecond.setText(resultData.getResultTime());
        binding.textViewCustomThird.setText(resultData.getResultCalories());
        binding.textViewCustomSixth.setText(resultData.getResultHeartRate());
        binding.textViewCustomSixth.setText(viewModel.averageHeart());
        binding.textViewCustomSeventh.setText(resultData.getAvgPace());
        binding.textViewCustomTenth.setText(distance + "");
        Glide.with(this).load(resultData.getDeviceImg()).into(binding.imageSecond);
        binding.textViewCustomEighth.setText(resultData.getAvgSpeed());
        binding.textViewCustomEleventh.setText(resultData.getResultHeartRate());
        // Profile fields are filled for every type, so they follow the type branches.
        binding.textViewFourth.setText(resultData.getNickName());
        binding.textViewNinth.setText(resultData.getDate() + resultData.getDateTime());
        Glide.with(this).load(resultData.getAvatar()).placeholder(R.mipmap.logo).into(binding.avatarImage);

        //地图
        if (resultData.getModelType() == 6 && Integer.parseInt(resultData.getModelId()) > 0) {
            binding.linearEleventh.setVisibility(View.VISIBLE);
            binding.mapView.setVisibility(View.VISIBLE);
            binding.layoutFirst.setVisibility(View.GONE);
            drawRoute();
            playRoute();
        }
    }

    /**
     * Gives the base class the map view from the binding, which exists only after initData has
     * run.
     */
    @Override
    public MapView createMapView() {
        return binding.mapView;
    }

    /**
     * Supplies the route from the loaded result. It works only after the observer has stored
     * resultData.
     */
    @Override
    public List<LatLng> loadRoutePoints() {
        return resultData.getPoints();
    }
}

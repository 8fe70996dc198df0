/*
 * Shows the details of one course or scenery video, downloads its video into the app's external
 * files folder, and then opens SportVideoActivity to play it. initData creates the binding and
 * view models and observes the detail LiveData. initView reads the intent extras, wires the
 * buttons and calls loadCourseDetail, so it relies on initData having run first. An accepted
 * detail reaches onDetailLoaded, which derives videoUrl, fileName and videoFile. The start button
 * then either launches playback or calls createDownloadTask, whose progress events go to
 * onDownloadProgress, while downloadId, maxProgress and allowMobileData are shared by the download
 * callbacks, the dialogs, the back button and onDestroy.
 */
package com.xm.landavio.course.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import c.g.g_2;
import c.g.m_2;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import support.widget.dialog.tip.DeviceScanUtils;
import net.garrobex.ResultCallback;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.util.JsonUtil;
import app.util2.AppConfig;
import com.landavio.lib.utils.NetConnect;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.common.model.FitDeviceRunningModel;
import com.xm.landavio.course.bean.CourseDetailBean;
import com.xm.landavio.course.model.CourseDetailModel;
import com.xm.landavio.databinding.ActivityCourseDetailBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 课程详情页
 */
public class CourseDetailActivity extends BaseActivity {

    public ActivityCourseDetailBinding binding;
    public CourseDetailModel viewModel;
    public FitDeviceRunningModel runningModel;
    /**
     * Highest download percentage reached so far, in the 0 to 100 range set on the progress view;
     * onDownloadProgress only ever raises it.
     */
    public long maxProgress = 0;
    /**
     * Set to true when a download is started while Wi-Fi is active. While it is true,
     * onDownloadProgress raises the no-Wi-Fi dialog if Wi-Fi drops, and OK on that dialog clears
     * it so later progress events do not raise the dialog again.
     */
    public boolean allowMobileData = false;
    /**
     * Set in onDetailLoaded from the detail bean: videoUrl is the remote address, fileName is the
     * title plus the URL's extension, and videoFile is that name inside downloadDir. All three
     * stay null until a detail has been accepted.
     */
    public String videoUrl;
    public String fileName;
    public String downloadDir;
    public File videoFile;
    /**
     * Id returned when the download listener is registered; every later g_2 call in the back
     * button, the progress dialogs and onDestroy is keyed by it, and it is 0 before any download
     * is created.
     */
    public int downloadId;
    public CourseDetailBean.DataBean dataBean;
    public Intent intent;
    public String courseId;
    public List<CourseDetailBean.DataBean.ParamsBean> params;
    /**
     * 1 selects the natural scenery endpoint and result mode; any other value, including the
     * default 0, is treated as a course.
     */
    public int videoType;
    /**
     * Taken from the "mineInto" extra; any value other than 1 unchecks the view model's checked
     * state in initView.
     */
    public int mineInto;
    /**
     * Guards startSportWhenCountDown so that only the first countdown update opens the video
     * screen.
     */
    public boolean canJumpToVideo = true;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void initView() {
        mineInto = getIntent().getIntExtra("mineInto", 0);
        if (mineInto != 1) {
            viewModel.setChecked(false);
        }
        // With no stored uid the remove icon is hidden, so onRemoveClicked can only be reached
        // when a uid is stored.
        if (PrefsHelper.getString("uid").equals("")) {
            binding.ivRemove.setVisibility(View.GONE);
        }
        courseId = getIntent().getStringExtra("cid");
        videoType = getIntent().getIntExtra("videoType", 0);
        // A maximum of 100 matches the integer percentage computed in onDownloadProgress.
        binding.pvCourseDownloadProgress.setMaxProgress(100);
        binding.pvCourseDownloadProgress.setBgColor(getColor(R.color.menu_color_50));
        binding.pvCourseDownloadProgress.setProgressColor(getColor(R.color.menu_color));
        binding.pvCourseDownloadProgress.setTextSize(45);
        // Starts the detail request asynchronously; nothing below waits for its result.
        loadCourseDetail();
        binding.llGoBack.setOnClickListener(v -> onBackClicked(v));
        binding.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null done flag means no setDone call has happened yet. In this class setDone
                // is only reached after videoFile and fileName are set, so ignoring taps while it
                // is null keeps those fields from being used unset.
                if (viewModel.getDoneLiveData().getValue() == null) {
                    return;
                }
                // Done means the file is already on disk: play it, passing the local path rather
                // than videoUrl, and record the result mode before leaving.
                if (viewModel.getDoneLiveData().getValue()) {
                    intent = new Intent(CourseDetailActivity.this, SportVideoActivity.class);
                    intent.putExtra("videoUrl", videoFile.toString());
                    intent.putExtra("image", dataBean.getImage());
                    intent.putExtra("videoTitle", dataBean.getTitle());
                    intent.putExtra("videoType", videoType);
                    // videoType 1 is recorded as the Nature type with the scenery label; anything
                    // else is recorded as the Course type with the sport and course labels joined.
                    if (videoType == 1) {
                        ResultModeBeanDao.setResultModeBean(FsApplication.getAppContext(), FitModelType.getType(FitModelType.Nature) + "", courseId, getString(R.string.k_scenery_video), dataBean.getTitle() + "");
                    } else {
                        ResultModeBeanDao.setResultModeBean(FsApplication.getAppContext(), FitModelType.getType(FitModelType.Course) + "", courseId, getString(R.string.k_sport) + getString(R.string.k_course), dataBean.getTitle() + "");
                    }
                    // The cast requires getParams to return an ArrayList of Parcelable items, as
                    // putParcelableArrayListExtra expects.
                    intent.putParcelableArrayListExtra("videoProgram", (ArrayList<? extends Parcelable>) dataBean.getParams());
                    startActivity(intent);
                    // Finishing removes the detail page from the back stack, so returning from the
                    // video does not land here.
                    finish();
                } else {
                    // The video is not downloaded yet; with no network at all, only an error toast
                    // is shown.
                    if (!NetConnect.isNetworkAvailable(FsApplication.getAppContext())) {
                        DeviceScanUtils.showToast(CourseDetailActivity.this, R.string.no_network, DeviceScanUtils.ToastType.ERROR);
                        return;
                    }
                    // On a non-Wi-Fi connection the download starts only after the user confirms;
                    // cancel just closes the dialog and leaves allowMobileData false.
                    if (!NetConnect.isWiFiActive(FsApplication.getAppContext())) {
                        MessageDialog builder = MessageDialog.show(CourseDetailActivity.this, getString(R.string.tips), getString(R.string.no_wifi), getString(R.string.confirm), getString(R.string.cancel));
                        builder.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog holder, View dialogView) {
                                createDownloadTask();
                                return false;
                            }
                        });

                        builder.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog holder, View dialogView) {
                                return false;
                            }
                        });
                    } else {
                        // On Wi-Fi the download starts at once, and the flag arms the Wi-Fi loss
                        // check in onDownloadProgress.
                        allowMobileData = true;
                        createDownloadTask();
                    }

                }
            }
        });
        binding.ivRemove.setOnClickListener(v -> onRemoveClicked(v));
    }

    /**
     * Builds a download of videoUrl into downloadDir under fileName, which onDetailLoaded must
     * already have set, registers listeners on it and keeps the returned id in downloadId. The
     * three empty listeners do nothing, while progress events are forwarded to onDownloadProgress.
     */
    public final void createDownloadTask() {
        c.g.f.f_2 task = g_2.a(videoUrl, downloadDir, fileName).a();
        task.a((c.g.f_2) () -> {
        });
        task.a((c.g.d_2) () -> {
        });
        task.a((c.g.b_2) () -> {
        });
        task.a((OnProgressListener) download -> onDownloadProgress(download));
        OnDownloadListener downloadListener = new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Completion sets done to true, so the next start tap plays videoFile instead of
                // downloading again.
                viewModel.setLoading(false);
                viewModel.setDone(true);
                binding.tvStart.setText(getString(R.string.start_sport));
            }

            @Override
            public void onError(Exception error) {
                // On failure the progress view is swapped back for the start button only after the
                // user confirms the dialog; done stays false, so another tap retries the download.
                MessageDialog builder = MessageDialog.show(CourseDetailActivity.this, getString(R.string.tips),
                        getString(R.string.network_disconnect), getString(R.string.confirm));
                builder.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog holder, View dialogView) {
                        binding.tvStart.setVisibility(View.VISIBLE);
                        binding.pvCourseDownloadProgress.setVisibility(View.GONE);
                        return false;
                    }
                });
            }
        };
        downloadId = task.a(downloadListener);

    }

    @Override
    public void initData() {
        // Creates the binding and both view models that initView, the listeners and the download
        // callbacks use.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_detail);
        viewModel = new ViewModelProvider(this).get(CourseDetailModel.class);
        runningModel = new ViewModelProvider(this).get(FitDeviceRunningModel.class);
        runningModel.enableNotifyCallBack();
        // Marks a course page as open; onDestroy sets it back to false.
        AppConfig.courseActive = true;

        // Concatenating with an empty string turns the returned File into its path string; this
        // directory is the base that isInsideDir checks against.
        downloadDir = FsApplication.getAppContext().getExternalFilesDir("landavioVideo") + "";
        // Each new detail value is passed to onDetailLoaded for as long as this activity's
        // lifecycle allows.
        viewModel.getDetailLiveData().observe(this, detail -> onDetailLoaded(detail));
        binding.setVariable(2, viewModel);
        binding.setLifecycleOwner(this);
    }

    /**
     * Fetches the detail from one of two endpoints chosen by videoType: 1 sends the id as "id" to
     * the scenery endpoint, and anything else sends it as "cid" to the course endpoint. Both
     * callbacks handle the response the same way, and errors or responses whose code is not 1 are
     * dropped, leaving the page without a detail.
     */
    public final void loadCourseDetail() {
        if (videoType == 1) {
            ApiHelper.getNaturalSceneryDetail(RequestParams.getOptionalParams("id", courseId),
                    new ProgressObserver(new ResultCallback() {
                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onSuccess(String json) {
                            CourseDetailBean courseDetail = JsonUtil.fromJson(json, CourseDetailBean.class);
                            if (courseDetail != null && courseDetail.getCode() == 1) {
                                viewModel.setDetail(courseDetail);
                                params = courseDetail.getData().getParams();
                                // The two charts are shown and filled only when there are at least
                                // two parameter entries; with 0 or 1 entries they keep the
                                // layout's visibility.
                                if (params != null && params.size() > 1) {
                                    binding.llCourseMount.setVisibility(View.VISIBLE);
                                    binding.llCourseTime.setVisibility(View.VISIBLE);
                                    viewModel.populateCharts(binding.lcCourseMount, binding.lcCourseTime, params);
                                }
                            }
                        }
                    }));
        } else {
            ApiHelper.getCourseDetail(RequestParams.getOptionalParams("cid", courseId),
                    new ProgressObserver(new ResultCallback() {
                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onSuccess(String json) {
                            CourseDetailBean courseDetail = JsonUtil.fromJson(json, CourseDetailBean.class);
                            if (courseDetail != null && courseDetail.getCode() == 1) {
                                viewModel.setDetail(courseDetail);
                                params = courseDetail.getData().getParams();
                                // Same chart rule as in the scenery branch: two or more entries
                                // are needed.
                                if (params != null && params.size() > 1) {
                                    binding.llCourseMount.setVisibility(View.VISIBLE);
                                    binding.llCourseTime.setVisibility(View.VISIBLE);
                                    viewModel.populateCharts(binding.lcCourseMount, binding.lcCourseTime, params);
                                }
                            }
                        }
                    }));
        }

    }

    /**
     * Turns a detail into the local file state, and a null bean is ignored. Any exception in the
     * body is swallowed and leaves the previous state in place, including an IOException from
     * isInsideDir or the StringIndexOutOfBoundsException that substring(-1) throws for a URL with
     * no dot.
     */
    private void onDetailLoaded(CourseDetailBean courseDetailBean) {
        if (courseDetailBean == null) {
            return;
        }
        try {
            dataBean = courseDetailBean.getData();
            Glide.with(CourseDetailActivity.this).load(dataBean.getImage()).into(binding.ivCover);

            videoUrl = dataBean.getUrl();

            // The extension is everything from the last dot: for ".../clip.mp4" it is ".mp4", so a
            // title of "Morning Run" gives the name "Morning Run.mp4".
            String suffix = videoUrl.substring(videoUrl.lastIndexOf("."));

            String name = dataBean.getTitle() + suffix;
            File file = new File(downloadDir, name);
            // The title comes from the server and may contain separators or "..", so the file is
            // rejected unless it resolves inside downloadDir. In that case fileName and videoFile
            // stay unchanged and the start button text is not updated.
            if (!isInsideDir(new File(downloadDir), file)) {
                return;
            }

            fileName = name;

            ResultModeBean.getInstance().setTitleName(dataBean.getTitle());
            videoFile = file;
            // A file that already exists counts as downloaded, and on a treadmill the countdown
            // can then open the video directly.
            if (videoFile.exists()) {
                viewModel.setDone(true);
                binding.tvStart.setText(getString(R.string.start_sport));
                startSportWhenCountDown();
            } else {
                viewModel.setDone(false);
                binding.tvStart.setText(getString(R.string.download));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * keeps "/x/landavioVideo2/a" from matching the base "/x/landavioVideo".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // Example: with the base "/data/files/landavioVideo", the name "../x.mp4" resolves to
        // "/data/files/x.mp4" and fails the prefix test. A file equal to the base itself also
        // fails, because its path lacks the trailing separator.
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Called for each progress event of the download built in createDownloadTask; it updates the
     * progress view, then checks the network on every event.
     */
    private void onDownloadProgress(Progress progress) {
        // Integer percentage: 30000000 of 120000000 bytes gives 3000000000 / 120000000 = 25.
        // Multiplying before dividing keeps the result from truncating to 0.
        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
        // The shown progress never moves backwards
        if (progressPercent >= maxProgress) {
            maxProgress = progressPercent;
        }
        // Loading is set on every event and is cleared only by download completion.
        viewModel.setLoading(true);
        binding.pvCourseDownloadProgress.setProgress((int) maxProgress);
        // With no network at all a dialog is shown, and its OK calls g_2.a with downloadId and
        // restores the start button in place of the progress view.
        if (!NetConnect.isNetworkAvailable(FsApplication.getAppContext())) {
            MessageDialog builder = MessageDialog.show(this, getString(R.string.tips),
                    getString(R.string.network_disconnect), getString(R.string.confirm));
            builder.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog holder, View dialogView) {
                    g_2.a(downloadId);
                    binding.tvStart.setVisibility(View.VISIBLE);
                    binding.pvCourseDownloadProgress.setVisibility(View.GONE);
                    return false;
                }
            });
        }

        // The Wi-Fi loss check applies only to downloads started on Wi-Fi. OK clears
        // allowMobileData and calls g_2.e, and cancel calls g_2.a, both with downloadId.
        if (allowMobileData && !NetConnect.isWiFiActive(FsApplication.getAppContext())) {
            g_2.d(downloadId);
            MessageDialog builder = MessageDialog.show(this, getString(R.string.tips), getString(R.string.no_wifi), getString(R.string.confirm), getString(R.string.cancel));
            builder.setOnOkButtonClickListener(new OnDialogButtonClickListener() {

                @Override
                public boolean onClick(BaseDialog holder, View dialogView) {
                    allowMobileData = false;
                    g_2.e(downloadId);
                    return false;
                }
            });

            builder.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog holder, View dialogView) {
                    g_2.a(downloadId);
                    return false;
                }
            });
        }
    }


    /**
     * When the status that g_2.c reports for downloadId equals m_2.RUNNING, leaving needs
     * confirmation, and OK calls g_2.a with downloadId before finishing; otherwise the page closes
     * at once.
     */
    private void onBackClicked(View view) {
        if (m_2.RUNNING == g_2.c(downloadId)) {
            MessageDialog builder = MessageDialog.show(this, getString(R.string.tips), getString(R.string.downloading_tips), getString(R.string.confirm), getString(R.string.cancel));
            builder.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog holder, View dialogView) {
                    g_2.a(downloadId);
                    finish();
                    return false;
                }
            });
            builder.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog holder, View dialogView) {
                    return false;
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Asks for confirmation, then sends the course id to the remove endpoint. The loading
     * indicator is toggled before the request and again on error or success, and the page closes
     * only when the response code is 1; otherwise it stays open with no message.
     */
    private void onRemoveClicked(View view) {
        MessageDialog removeDialog = MessageDialog.show(this, getString(R.string.tips), getString(R.string.no_wifi), getString(R.string.remove_course), getString(R.string.cancel));
        removeDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog holder, View dialogView) {
                DeviceScanUtils.toggleLoading();
                ApiHelper.removeCourse(RequestParams.getOptionalParams("cid", courseId),
                        new ProgressObserver(new ResultCallback() {
                            @Override
                            public void onError(String msg) {
                                DeviceScanUtils.toggleLoading();
                                DeviceScanUtils.showToast(CourseDetailActivity.this, R.string.failed_to_delete, DeviceScanUtils.ToastType.ERROR);
                            }

                            @Override
                            public void onSuccess(String json) {
                                JSONObject jsonObject = JSON.parseObject(json);
                                if (jsonObject.getInteger("code") == 1) {
                                    finish();
                                }
                                DeviceScanUtils.toggleLoading();
                            }
                        }));
                return false;
            }
        });
        removeDialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog holder, View dialogView) {
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls g_2.a with downloadId whenever the page is destroyed, whether or not a download
        // was created, then clears the flag set in initData.
        g_2.a(downloadId);
        AppConfig.courseActive = false;
    }

    /**
     * Only when AppConfig.deviceType is 1, observes treadmill data and opens the video screen from
     * the downloaded file as soon as a countdown is reported. It is called from onDetailLoaded
     * only when the file exists, so dataBean and videoFile are set. Unlike the start button, it
     * writes no result mode.
     */
    public void startSportWhenCountDown() {
        if (AppConfig.deviceType == 1) {
            runningModel.getTreadMillData().observe(this, new Observer<RunningSportDataBean>() {
                @Override
                public void onChanged(RunningSportDataBean runningData) {
                    if (runningData.isCountDown() && canJumpToVideo) {
                        canJumpToVideo = false;
                        intent = new Intent(CourseDetailActivity.this, SportVideoActivity.class);
                        intent.putExtra("videoUrl", videoFile.toString());
                        intent.putExtra("image", dataBean.getImage());
                        intent.putExtra("videoTitle", dataBean.getTitle());
                        intent.putExtra("videoType", videoType);
                        intent.putParcelableArrayListExtra("videoProgram", (ArrayList<? extends Parcelable>) dataBean.getParams());
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }
}

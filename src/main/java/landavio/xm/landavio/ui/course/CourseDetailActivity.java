/*
 * Shows one course's details, requesting them from the video or regular endpoint depending on the
 * "videoType" extra. The view model's detail LiveData drives the screen: it sets the cover, the
 * video URL and the local file name. It also sets the action button to start or download,
 * depending on whether the file already exists under saveDir. startDownload reads the url, saveDir
 * and fileName fields and stores the returned task id in taskId. The back button, the network
 * dialogs and onDestroy all pass that id to c.g.g_2.
 */
package landavio.xm.landavio.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import c.g.b_2;
import c.g.d_2;
import c.g.f.f_2;
import c.g.m_2;

import com.bumptech.glide.Glide;
import com.landavio.R;
import com.xm.landavio.databinding.ActivityCourseDetailBinding;

import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import core.fitness.app.ui.course.CourseActionClickListener;
import core.fitness.app.ui.course.CourseDetailCallback;
import core.fitness.app.ui.course.CourseDownloadListener;
import core.fitness.app.ui.course.RemoveCourseCallback;
import core.fitness.app.ui.course.VideoCourseDetailCallback;
import com.landavio.lib.utils.NetConnect;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;

import landavio.xm.landavio.FSApplication;
import com.xm.landavio.course.bean.CourseDetailBean;
import com.xm.landavio.common.bean.ResultModeBean;
import landavio.xm.landavio.model.CourseDetailModel;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import java.io.File;
import java.util.List;

public class CourseDetailActivity extends AppCompatActivity {

    /**
     * Read from the "mineInto" extra; any value other than 1 makes initViews post running=false.
     */
    public int mineInto;

    public String courseId;
    public int modelType;
    public int videoType;
    public List<CourseDetailBean.DataBean.ParamsBean> paramsList;
    public ActivityCourseDetailBinding binding;
    public CourseDetailModel viewModel;
    public PromptDialog dialogHelper;
    public Intent pendingIntent;

    public String url;
    public String fileName;
    /**
     * Holds 0 until startDownload assigns it; the back handler and onDestroy pass whatever value
     * it holds.
     */
    public int taskId;                            // 下载任务的id
    public CourseDetailBean.DataBean courseBean;
    public String saveDir;
    /**
     * When true, progress updates on a non-WiFi connection pass the task to c.g.g_2.d and ask the
     * user; choosing continue clears it and calls c.g.g_2.e.
     */
    public boolean wifiPaused = false;
    /**
     * The highest percentage reported so far, so the progress bar never moves backward.
     */
    public long maxProgress = 0;

    public File videoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_detail);
        // The provider is scoped to this activity, so the same CourseDetailModel survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(CourseDetailModel.class);
        dialogHelper = new PromptDialog(this);
        if (getIntent() != null) {
            modelType = getIntent().getIntExtra("ModelTypeKey", 0);
        }

        // Must come after binding and viewModel are created, since initViews uses both.
        initViews();

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attributes);
        // 文件保存的路径
        saveDir = String.valueOf(FSApplication.getAppContext().getExternalFilesDir("landavioVideo"));

        // Runs on the main thread each time the detail LiveData changes while this activity is at
        // least started.
        viewModel.getDetailLiveData().observe(this, bean -> {
            if (null != bean) {
                try {
                    courseBean = bean.getData();
                    Glide.with(CourseDetailActivity.this).load(courseBean.getImage()).into(binding.ivCover);

                    url = courseBean.getUrl();

                    // Example: url ".../v/run.mp4" with title "Run" gives suffix ".mp4" and
                    // fileName "Run.mp4". A URL without a dot makes substring(-1) throw, which the
                    // catch below absorbs, keeping any fields already set.
                    String suffix = url.substring(url.lastIndexOf("."));
                    fileName = courseBean.getTitle() + suffix;

                    ResultModeBean.getInstance().setTitleName(courseBean.getTitle());

                    //判断当前视频文件是否存在, 对下载按钮进行 ‘下载-开始运动’ 的显示
                    videoFile = new File(saveDir, fileName);

                    if (videoFile.exists()) {
                        viewModel.postStopped(true);
                        binding.tvStart.setText(getString(R.string.start_sport));
                    } else {
                        viewModel.postStopped(false);
                        binding.tvStart.setText(getString(R.string.download));
                    }

                } catch (Exception e) {

                }
            }
        });

        binding.setVariable(16, viewModel);
        // Lets LiveData bound in the layout update the views for as long as this activity is
        // active.
        binding.setLifecycleOwner(this);

    }


    public final void initViews() {
        mineInto = getIntent().getIntExtra("mineInto", 0);
        if (mineInto != 1) {
            viewModel.postRunning(false);
        }
        // With no stored user id, the remove button is hidden.
        if (PrefsHelper.getString("uid").equals("")) {
            binding.ivRemove.setVisibility(View.GONE);
        }

        courseId = getIntent().getStringExtra("cid");
        videoType = getIntent().getIntExtra("videoType", 0);

        // 100 matches the percentage computed in startDownload's progress listener.
        binding.pvCourseDownloadProgress.setMaxProgress(100);
        binding.pvCourseDownloadProgress.setBgColor(this.getColor(R.color.menu_color_50));
        binding.pvCourseDownloadProgress.setProgressColor(this.getColor(R.color.menu_color));
        binding.pvCourseDownloadProgress.setTextSize(45.0F);

        // Must come after courseId and videoType are read, since it uses both.
        loadCourseDetail();

        // 返回键
        binding.llGoBack.setOnClickListener(v -> {

            // If the task reports RUNNING, a sheet asks first, and confirming passes taskId to
            // c.g.g_2.a and then finishes. Any other status finishes at once.
            m_2 status = c.g.g_2.c(taskId);
            if (m_2.RUNNING == status) {
                PromptButton item1 = new PromptButton(getString(R.string.cancel), dialog1 -> dialogHelper.dismiss());

                PromptButton item2 = new PromptButton(getString(R.string.confirm), dialog12 -> {
                    c.g.g_2.a(taskId);
                    finish();
                });

                dialogHelper.showAlertSheet(getString(R.string.downloading_tips), false, item1, item2);
            } else {
                finish();
            }
        });
        //  开始下载 or 开始运动
        binding.tvStart.setOnClickListener(new CourseActionClickListener(this));
        // Confirming removal dismisses the sheet and calls removeCourse with cid;
        // RemoveCourseCallback handles the reply.
        binding.ivRemove.setOnClickListener(v -> {
            // 确认删除收藏
            PromptButton item2 = new PromptButton(getString(R.string.remove_course), dialog -> {
                dialogHelper.dismiss();
                ApiClient.removeCourse(RequestParams.getOptionalParams("cid", courseId), new ApiCallback(new RemoveCourseCallback(CourseDetailActivity.this)));
            });
            PromptButton item1 = new PromptButton(getString(R.string.cancel), dialog -> dialogHelper.dismiss());
            dialogHelper.showAlertSheet("", false, item1, item2);

        });
    }


    public final void loadCourseDetail() {
        // Video courses query by "id"; all others query by "cid".
        if (videoType == 1) {
            String id = courseId;
            ApiClient.getVideoCourseDetail(RequestParams.getOptionalParams("id", id), new ApiCallback(new VideoCourseDetailCallback(this)));
        } else {
            ApiClient.getCourseDetail(RequestParams.getOptionalParams("cid", courseId), new ApiCallback(new CourseDetailCallback(this)));
        }

    }


    /**
     * 开始下载视频
     */
    public final void startDownload() {
        // Relies on url and fileName, which the detail observer sets; before any detail arrives,
        // url is still null.
        f_2 task = c.g.g_2.a(url, saveDir, fileName)
                .a();

        task.a((c.g.f_2) () -> {
        });
        task.a((d_2) () -> {
        });
        task.a((b_2) () -> {
        });

        task.a(progress -> {
            // Multiplying before dividing keeps the integer percentage exact: 3,500,000 of
            // 10,000,000 bytes gives 35. A totalBytes of 0 throws ArithmeticException.
            long current = progress.currentBytes * 100L / progress.totalBytes;

            if (current >= maxProgress) {
                maxProgress = current;
            }
            // Every progress update posts paused=true.
            viewModel.postPaused(true);
            binding.pvCourseDownloadProgress.setProgress((int) maxProgress);
            // Each update made while offline shows this warning; confirming passes taskId to
            // c.g.g_2.a and brings the start button back in place of the progress view.
            if (!NetConnect.isNetworkAvailable(FSApplication.getAppContext())) {
                dialogHelper.showWarnAlert(getString(R.string.network_disconnect), new PromptButton(getString(R.string.confirm), dialog -> {
                    c.g.g_2.a(taskId);
                    binding.tvStart.setVisibility(View.VISIBLE);
                    binding.pvCourseDownloadProgress.setVisibility(View.GONE);
                }));
            }
            if (wifiPaused && !NetConnect.isWiFiActive(FSApplication.getAppContext())) {
                c.g.g_2.d(taskId);
                PromptButton item2 = new PromptButton(getString(R.string.cancel), dialog -> {
                    c.g.g_2.a(taskId);
                    dialogHelper.dismiss();
                });
                PromptButton item1 = new PromptButton(getString(R.string.k_continue), dialog -> {
                    wifiPaused = false;
                    c.g.g_2.e(taskId);
                });
                dialogHelper.showWarnAlert(getString(R.string.no_wifi), item2, item1);
            }
        });

        // The value returned by task.a becomes taskId, the id later passed to c.g.g_2.
        taskId = task.a(new CourseDownloadListener(this));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task id is passed on destroy whether or not a download was ever set up.
        c.g.g_2.a(taskId);
        if (null != dialogHelper) {
            dialogHelper.dismiss();
        }
    }

}

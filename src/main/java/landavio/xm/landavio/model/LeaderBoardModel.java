/*
 * Holds leaderboard screen state in three holders the getters create on first use: the full
 * leaderboard response, the list of user ranks and a loading flag. Callers fill them through the
 * setters, and a layout reads them through the getters. A static binding adapter loads image URLs
 * into ImageViews with Glide.
 */
package landavio.xm.landavio.model;

import android.app.Application;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;

import com.landavio.R;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.bean.LeaderBoardDataBean;

import java.util.List;

public class LeaderBoardModel extends AndroidViewModel {
    public MutableLiveData<LeaderBoardDataBean> leaderBoardLiveData;
    public MutableLiveData<List<LeaderBoardDataBean.DataBean.UserRankBean>> rankListLiveData;
    public MutableLiveData<Boolean> loadingLiveData;

    public LeaderBoardModel(@NonNull Application application) {
        super(application);

    }

    /**
     * Loads the imgUrl attribute into the view with the application context, showing the logo
     * mipmap until the image arrives.
     */
    @BindingAdapter("imgUrl")
    public static void loadImage(ImageView view, String url) {
        Glide.with(FSApplication.getContext())
                .load(url)
                .placeholder(R.mipmap.logo)
                .into(view);

    }

    public MutableLiveData<LeaderBoardDataBean> getLeaderBoardLiveData() {
        if (leaderBoardLiveData == null) {

            leaderBoardLiveData = new MutableLiveData<>();
        }
        return leaderBoardLiveData;
    }
    public MutableLiveData<List<LeaderBoardDataBean.DataBean.UserRankBean>> getRankListLiveData() {
        if (rankListLiveData == null) {

            rankListLiveData = new MutableLiveData<>();

        }
        return rankListLiveData;
    }

    // The names activity_leaderboard binds to.
    public MutableLiveData<LeaderBoardDataBean> getRankData() {
        return getLeaderBoardLiveData();
    }

    public MutableLiveData<List<LeaderBoardDataBean.DataBean.UserRankBean>> getTopRanks() {
        return getRankListLiveData();
    }

    public MutableLiveData<Boolean> getFlag() {
        return getLoadingLiveData();
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        if (loadingLiveData == null) {

            loadingLiveData = new MutableLiveData<>();
            // Starts as false once delivered; getValue() is null until then.
            loadingLiveData.postValue(false);
        }
        return loadingLiveData;
    }


    public void setLoading(boolean flag) {
        // Uses postValue, so it may be called from a background thread; of several quick posts,
        // only the last reaches observers.
        getLoadingLiveData().postValue(flag);
    }

    public void setLeaderBoard(LeaderBoardDataBean s) {
        getLeaderBoardLiveData().postValue(s);
    }

    public void setRankList(List<LeaderBoardDataBean.DataBean.UserRankBean> s) {
        getRankListLiveData().postValue(s);
    }
}

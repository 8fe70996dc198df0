/*
 * A view model that holds the leaderboard's loading flag, full response and rank list as LiveData,
 * each created lazily by its getter. It also provides a data-binding adapter that loads an imgUrl
 * attribute into an ImageView with Glide, showing the app logo until the image arrives. Setters
 * use postValue, so the response callback can call them from any thread.
 */
package com.xm.landavio.rank.model;

import android.app.Application;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;

import com.landavio.R;
import com.xm.landavio.rank.bean.LeaderBoardDataBean;

import java.util.List;

/**
 * 管理排行榜数据和界面状态。
 */
public class LeaderBoardModel extends AndroidViewModel {
    /**
     * These fields stay null until their getter first runs; go through the getters to be sure an
     * instance exists.
     */
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<LeaderBoardDataBean> bean;
    public MutableLiveData<List<LeaderBoardDataBean.DataBean.UserRankBean>> rankList;
    public LeaderBoardModel(@NonNull Application application) {
        super(application);
    }

    @BindingAdapter(value = {"imgUrl"},requireAll = true)
    public static void loadImage(ImageView iv, String imgUrl) {
        Glide.with(iv.getContext())
                .load(imgUrl)
                .placeholder(R.mipmap.logo)
                .into(iv);
    }

    public MutableLiveData<Boolean> getLoading() {
        if(loading ==null){
            loading =new MutableLiveData<>();
            // The initial false is posted, so it becomes the value only on a later main-thread
            // pass; getValue() right after creation still returns null.
            loading.postValue(false);
        }
        return loading;
    }

    public MutableLiveData<LeaderBoardDataBean> getBean() {
        if(bean ==null){
            bean =new MutableLiveData<>();
        }
        return bean;
    }

    public MutableLiveData<List<LeaderBoardDataBean.DataBean.UserRankBean>> getRankList() {
        if(rankList ==null){
            rankList =new MutableLiveData<>();
        }
        return rankList;
    }

    public void setLoading(boolean isLoading) {
        // postValue hands the value to the main thread; if several posts happen before it runs,
        // observers see only the last.
        getLoading().postValue(isLoading);
    }
    public void setBean(LeaderBoardDataBean dataBean) {
        getBean().postValue(dataBean);
    }

    public void setRankList(List<LeaderBoardDataBean.DataBean.UserRankBean> list) {
        getRankList().postValue(list);
    }
}

/*
 * Backs the main screen's four tabs and fetches the user's profile. getFragments builds the four
 * tab fragments once, in the order index, rank, find, mine, and the pager adapter reads them from
 * there. iconResIds and the titles follow the same order. requestUserData sends the request
 * through the base loadData. successJson caches the user JSON in prefs under "userData", which
 * MineFragment reads on resume.
 */
package com.xm.landavio.main.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.JsonUtil;
import app.prefs.PrefsHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.main.fragment.FindFragment;
import com.xm.landavio.main.fragment.IndexFragment;
import com.xm.landavio.main.fragment.MineFragment;
import com.xm.landavio.rank.fragment.RankFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FitMainModel extends FitBaseNetModel {

    public MainPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    /**
     * Icons are indexed by tab position, in the same order as the fragments in getFragments.
     */
    public final int[] iconResIds= new int[]{R.mipmap.sport_sel,R.mipmap.leaderboard_unselect,R.mipmap.find,R.mipmap.mine};
    public String[] titles;

    public FitMainModel(@NonNull Application application) {
        super(application);
    }

    public MainPagerAdapter createPagerAdapter(FragmentManager fragmentManager) {
        pagerAdapter = new MainPagerAdapter(fragmentManager);
        return pagerAdapter;
    }

    public List<Fragment> getFragments() {
        // The list is created lazily on first call. Later calls return the same instances, so the
        // adapter never gets new fragments.
        if (null == fragments) {
            fragments = new ArrayList<>();
            IndexFragment indexFragment = new IndexFragment();
            RankFragment sportFragment = new RankFragment();
            FindFragment findFragment = new FindFragment();
            MineFragment mineFragment = new MineFragment();
            fragments.add(indexFragment);
            fragments.add(sportFragment);
            fragments.add(findFragment);
            fragments.add(mineFragment);
        }
        return fragments;
    }

    public String[] getTitles() {
        // The titles are rebuilt from resources on every call, including each getPageTitle.
        titles = new String[]{mContext.getString(R.string.k_sport), mContext.getString(R.string.k_active),mContext.getString(R.string.k_find),mContext.getString(R.string.k_me)};
        return titles;
    }

    public void requestUserData(Map<String, String> map) {
        loadData(getHttpApi().getUserInfo(map));
    }

    @Override
    public void successJson(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        // Only a code of 1 counts as success; any other value leaves the cached user data
        // untouched.
        int code = jsonObject.getInteger("code");
        if (code == 1) {
            // The whole response is parsed as a UserDataBean and then serialized back before it is
            // stored.
            UserDataBean userDataBean = JsonUtil.fromJson(json, UserDataBean.class);
            PrefsHelper.putValue("userData", JsonUtil.toJson(userDataBean));
        }

    }

    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the list size, which is 4 once getFragments has built it.
            return getFragments().size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return getFragments().get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return getTitles()[position];
        }


    }
}

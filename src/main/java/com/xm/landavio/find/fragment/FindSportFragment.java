/*
 * Shows articles by category and an image banner, both reloaded on every resume. Unlike
 * FindDietFragment, it looks up rvCategory and banner with findViewById and builds the request
 * parameters by hand: uid from preferences, type 1, and a lang of en or cn. loadContent sends the
 * article and banner requests independently, and each callback fills its own view when its
 * response arrives. onStart and onStop start and stop the banner's scrolling.
 */
package com.xm.landavio.find.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import api.request.ApiHelper;
import app.prefs.PrefsHelper;
import app.util.JsonUtil;
import app.util2.Validator;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;

import com.landavio.R;
import com.xm.landavio.common.adapter.ImageAdapter;
import com.xm.landavio.find.activity.ArticleDetailActivity;
import com.xm.landavio.find.adapter.ArticleCategoryAdapter;
import com.xm.landavio.find.bean.FindBannerBean;
import com.xm.landavio.find.bean.IndexArticleItemBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.RotateYTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindSportFragment extends Fragment {


    public RecyclerView rvCategory;
    public Banner banner;


    public List<IndexArticleItemBean.DataBeanX> articles = new ArrayList<>();



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_sport, container, false);
        // Set on each view creation, so both fields point at the views of the current layout.
        rvCategory = rootView.findViewById(R.id.rv_category);
        banner = rootView.findViewById(R.id.find_banner);
        // Registers the banner with the view's lifecycle owner so it follows the current view.
        banner.addBannerLifecycleObserver(getViewLifecycleOwner());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContent();
    }

    public final void loadContent() {
        Map<String,String> startupParam = new HashMap<>();
        // uid comes from preferences; type 1 is the value also handed to ArticleCategoryAdapter
        // below.
        startupParam.put("uid", PrefsHelper.getString("uid"));
        startupParam.put("type","1");
        // Any stored language other than en maps to cn, so a stored fr sends lang=cn.
        if(PrefsHelper.getString("lang").equals("en")){
            startupParam.put("lang","en");
        }else {
            startupParam.put("lang","cn");
        }
        ApiHelper.getArticleIndex(startupParam, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String msg) {
                IndexArticleItemBean indexArticleItemBean = JsonUtil.fromJson(msg, IndexArticleItemBean.class);
                // Replaces the field with the parsed list; the new adapter below is built over it.
                articles = indexArticleItemBean.getData();

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                rvCategory.setLayoutManager(linearLayoutManager);
                // Nested scrolling is turned off so scroll gestures go to the enclosing scrolling
                // parent.
                rvCategory.setNestedScrollingEnabled(false);
                ArticleCategoryAdapter articleAdapter = new ArticleCategoryAdapter(articles,1);
                rvCategory.setAdapter(articleAdapter);
            }

            @Override
            public void onError(String msg) {

            }
        }));
        // Repeats the same language mapping and asks for banner position 1, as FindDietFragment
        // does.
        Map<String,String> bannerParam = new HashMap<>();
        bannerParam.put("position","1");
        if(PrefsHelper.getString("lang").equals("en")){
            bannerParam.put("lang","en");
        }else {
            bannerParam.put("lang","cn");
        }
        ApiHelper.getArticleBanner(bannerParam, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String msg) {
                // Only the activity is checked; a response that arrives after the activity is gone
                // ends here.
                if (getActivity() == null) {
                    return;
                }
                FindBannerBean bannerBean = JsonUtil.fromJson(msg, FindBannerBean.class);
                ImageAdapter imageAdapter = new ImageAdapter(bannerBean.getData());

                banner.setAdapter(imageAdapter);
                // Opens on item 3 with no transition animation.
                banner.setCurrentItem(3, false);
                banner.addPageTransformer(new RotateYTransformer());
                banner.setIndicator(new CircleIndicator(getActivity()));


                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // ignore repeated quick clicks
                        if(!Validator.isFastClick()){
                            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                            // The click position indexes the same list given to ImageAdapter; the
                            // empty-string prefix turns a null redirect_url into the text "null".
                            intent.putExtra("ArticleUrl",""+bannerBean.getData().get(position).getRedirect_url());
                            getActivity().startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {

            }


        }));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-scrolling runs only between onStart and onStop.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }
}

/*
 * Shows articles grouped by category above an image banner, both reloaded from the server on every
 * resume. onCreateView binds rvCategory and banner with ButterKnife, keeps the Unbinder, and ties
 * the banner to the view lifecycle. loadContent sends two independent requests, one for articles
 * of type 2 and one for banner images at position 1, and their callbacks fill the list and the
 * banner in whatever order they return. onStart and onStop start and stop banner scrolling, and
 * onDestroyView releases the bindings, which is why each callback first checks getView().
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
import app.prefs.RequestParams;
import app.util.JsonUtil;
import app.util2.Validator;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import java.util.List;
import java.util.Map;

public class FindDietFragment extends Fragment {


    @BindView(R.id.rv_category)
    public RecyclerView rvCategory;
    @BindView(R.id.find_banner)
    public Banner banner;


    public List<IndexArticleItemBean.DataBeanX> articles = new ArrayList<>();

    private Unbinder unbinder;



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_diet, container, false);
        // Keeping the Unbinder lets onDestroyView null the bound fields once the view is torn
        // down.
        unbinder = ButterKnife.bind(this, rootView);
        // Registers the banner with the view's lifecycle owner rather than the fragment's, so it
        // follows the current view.
        banner.addBannerLifecycleObserver(getViewLifecycleOwner());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContent();
    }

    public final void loadContent() {
        // Starts from the user parameters and adds type 2, the same value handed to
        // ArticleCategoryAdapter below; FindSportFragment uses 1.
        Map<String,String> articleIndex=RequestParams.getUserParams();
        articleIndex.put("type","2");
        ApiHelper.getArticleIndex(articleIndex, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String msg) {
                // The response can arrive after onDestroyView has unbound rvCategory, so a missing
                // view ends the callback early.
                if (getView() == null) {
                    return;
                }
                IndexArticleItemBean indexArticleItemBean = JsonUtil.fromJson(msg, IndexArticleItemBean.class);
                articles = indexArticleItemBean.getData();

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                rvCategory.setLayoutManager(linearLayoutManager);
                // Nested scrolling is turned off so scroll gestures are left to the enclosing
                // scrolling parent.
                rvCategory.setNestedScrollingEnabled(false);
                // The 2 here matches the type sent with the request.
                ArticleCategoryAdapter articleAdapter = new ArticleCategoryAdapter(articles,2);
                rvCategory.setAdapter(articleAdapter);
            }

            @Override
            public void onError(String msg) {

            }
        }));
        // Built from the language parameters alone, separate from the article request map, with
        // position 1.
        Map<String,String> params = RequestParams.getLangParams();
        params.put("position","1");
        ApiHelper.getArticleBanner(params, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String msg) {
                // Same guard as the article callback: banner is null once the bindings are
                // released.
                if (getView() == null) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvCategory and banner; a second call would throw.
        unbinder.unbind();
    }
}

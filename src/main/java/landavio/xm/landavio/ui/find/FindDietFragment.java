/*
 * Shows a diet tab with a banner and a category list. onCreateView binds the views through
 * ButterKnife, keeps the Unbinder and ties the banner to the view lifecycle. onStart and onStop
 * start and stop the banner, and onResume sends an article request and a banner request, each
 * handing this fragment to its callback. onDestroyView unbinds, so the view fields are cleared
 * while the fragment instance itself can remain.
 */
package landavio.xm.landavio.ui.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.landavio.R;
import com.youth.banner.Banner;

import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.find.DietArticleCallback;
import app.common.core.ui.find.DietBannerCallback;

import com.xm.landavio.find.bean.IndexArticleItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindDietFragment extends Fragment {

    @BindView(R.id.find_banner)
    public Banner banner;

    @BindView(R.id.rv_category)
    public RecyclerView rvCategory;

    /**
     * Empty until the article callback swaps in a list through setArticles.
     */
    public List<IndexArticleItemBean.DataBeanX> articles = new ArrayList<>();

    private Unbinder unbinder;

    // Accessor used by the article request callback
    public static List getArticles(FindDietFragment fragment) {
        return fragment.articles;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dietView = inflater.inflate(R.layout.find_diet_fragment, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, dietView);
        // Uses the view's lifecycle owner rather than the fragment's, so observation follows the
        // view, which is built anew each time onCreateView runs.
        banner.addBannerLifecycleObserver(getViewLifecycleOwner());
        return dietView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public final void loadData() {
        Map<String, String> params = RequestParams.getUserParams();
        // The article request sends type 2 here, where FindSportFragment sends type 1.
        params.put("type", "2");
        ApiClient.getArticleList(params, new ApiCallback(new DietArticleCallback(FindDietFragment.this)));

        // The banner request takes its own map from getUserParams and adds position 1, the same
        // position FindSportFragment sends.
        Map<String, String> bannerParams = RequestParams.getUserParams();
        bannerParams.put("position", "1");
        ApiClient.getBanner(bannerParams, new ApiCallback(new DietBannerCallback(FindDietFragment.this)));
    }

    @Override
    public void onStart() {
        super.onStart();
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
        // The null check and reset make a repeated onDestroyView skip unbinding, since the binding
        // throws once its fields are already cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public static List setArticles(FindDietFragment fragment, List articles) {
        fragment.articles = articles;
        return articles;
    }
}

/*
 * Shows a sport tab with a banner and a category list like the diet tab, but finds its views with
 * findViewById and builds its request maps by hand. onCreateView looks up both views and ties the
 * banner to the view lifecycle; onStart and onStop start and stop it. onResume sends an article
 * request with type 1 and a banner request with position 1, each carrying a language value, and
 * hands this fragment to their callbacks. Those callbacks reach articles and banner through the
 * static accessors.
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

import com.landavio.R;
import com.youth.banner.Banner;

import app.prefs.PrefsHelper;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.find.SportArticleCallback;
import app.common.core.ui.find.SportBannerCallback;

import com.xm.landavio.find.bean.IndexArticleItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindSportFragment extends Fragment {
    public Banner banner;
    public RecyclerView rvCategory;

    /**
     * Empty until the article callback replaces it through setArticles.
     */
    public List<IndexArticleItemBean.DataBeanX> articles = new ArrayList<>();

    // Accessors used by the article and banner request callbacks
    public static List getArticles(FindSportFragment fragment) {
        return fragment.articles;
    }

    public static Banner getBanner(FindSportFragment fragment) {
        return fragment.banner;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View sportView = inflater.inflate(R.layout.find_sport_fragment, container, false);
        rvCategory = sportView.findViewById(R.id.rv_category);
        banner = sportView.findViewById(R.id.find_banner);
        // Observation follows the view's lifecycle owner, which changes each time the view is
        // recreated.
        banner.addBannerLifecycleObserver(getViewLifecycleOwner());
        return sportView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public static List setArticles(FindSportFragment fragment, List articles) {
        fragment.articles = articles;
        return articles;
    }

    public final void loadData() {
        Map<String, String> params = new HashMap<>();
        // uid is read straight from stored preferences rather than through RequestParams, so this
        // tab assembles its own user parameters.
        params.put("uid",PrefsHelper.getString("uid"));
        params.put("type", "1");
        // Only an exact stored value of en selects English; any other value, including EN, sends
        // cn.
        if (PrefsHelper.getString("lang").equals("en"))
            params.put("lang","en");
        else
            params.put("lang","cn");
        ApiClient.getArticleList(params, new ApiCallback(new SportArticleCallback(FindSportFragment.this)));

        Map<String, String> bannerParams = new HashMap<>();
        bannerParams.put("position", "1");
        // The banner map repeats the same language choice but carries no uid or type.
        if (PrefsHelper.getString("lang").equals("en"))
            bannerParams.put("lang","en");
        else
            bannerParams.put("lang","cn");
        ApiClient.getBanner(bannerParams, new ApiCallback(new SportBannerCallback(FindSportFragment.this)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is set in onCreateView, which runs before onStart; starting here and stopping in
        // onStop keeps it running only while the fragment is started.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }
}

/*
 * Debounced click handler that forwards the clicked view to ArticleDetailActivity.onViewClicked;
 * the binding argument is discarded and only the target activity is kept.
 */
package core.fitness.app.ui.course;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.course.ArticleDetailActivity;
import landavio.xm.landavio.ui.course.ArticleDetailActivity_ViewBinding;

/** Butterknife's click listener for ArticleDetailActivity: calls the bound onViewClicked. */
public class ArticleGoBackClickListener extends DebouncingOnClickListener {
    public final ArticleDetailActivity target;

    public ArticleGoBackClickListener(ArticleDetailActivity_ViewBinding binding, ArticleDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The view is passed through so onViewClicked can tell which bound view fired.
        target.onViewClicked(v);
    }
}

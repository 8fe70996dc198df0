/*
 * Forwards a debounced click on MoreArticleActivity's bound view to its onViewClicked. Of the
 * constructor's arguments, only the target is kept.
 */
package app.common.core.ui.find;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.find.MoreArticleActivity;
import landavio.xm.landavio.ui.find.MoreArticleActivity_ViewBinding;

/** Butterknife's click listener for MoreArticleActivity: calls the bound onViewClicked. */
public class BackClickListener extends DebouncingOnClickListener {
    public final MoreArticleActivity target;

    public BackClickListener(MoreArticleActivity_ViewBinding binding, MoreArticleActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is not passed on, so onViewClicked gets no view to tell clicks apart.
        target.onViewClicked();
    }
}

/*
 * Delivers a debounced click from a MineInformationActivity view to onViewClicked on the target;
 * the base class from Butterknife calls doClick only for the clicks it accepts.
 */
package app.common.core.ui.mine;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.mine.MineInformationActivity;
import landavio.xm.landavio.ui.mine.MineInformationActivity_ViewBinding;

/** Butterknife's click listener for MineInformationActivity: calls the bound onViewClicked. */
public class SetBirthdayClickListener extends DebouncingOnClickListener {
    public final MineInformationActivity target;

    public SetBirthdayClickListener(MineInformationActivity_ViewBinding binding, MineInformationActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

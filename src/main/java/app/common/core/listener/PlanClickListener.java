package app.common.core.listener;

import android.view.View;

import landavio.xm.landavio.adapter.MyPlanListAdapter;

/**
 * A plan row's status button: tells the list's view listener which row it was.
 */
public class PlanClickListener implements View.OnClickListener {
    private final MyPlanListAdapter adapter;
    private final int position;

    public PlanClickListener(MyPlanListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MyPlanListAdapter.getViewClickListener(adapter) != null) {
            MyPlanListAdapter.getViewClickListener(adapter).onViewClick(position);
        }
    }
}

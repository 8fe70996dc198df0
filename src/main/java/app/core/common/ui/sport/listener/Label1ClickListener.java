package app.core.common.ui.sport.listener;

import android.view.View;

import landavio.xm.landavio.ui.newsport.widget.FitDataView;

/** The first data label tapped: its item is selected. */
public class Label1ClickListener implements View.OnClickListener {
    public final FitDataView view;

    public Label1ClickListener(FitDataView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FitDataView.selectItemAt(view, 0);
    }
}

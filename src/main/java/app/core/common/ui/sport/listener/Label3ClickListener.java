package app.core.common.ui.sport.listener;

import android.view.View;

import landavio.xm.landavio.ui.newsport.widget.FitDataView;

/** The third data label tapped: its item is selected. */
public class Label3ClickListener implements View.OnClickListener {
    public final FitDataView view;

    public Label3ClickListener(FitDataView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FitDataView.selectItemAt(view, 2);
    }
}

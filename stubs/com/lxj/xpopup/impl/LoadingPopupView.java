// Stand-in for XPopup: a centred spinner with a title, in the given layout (a spinner and a text line are added when it has no TextView).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private final int layoutId;
    /** The text under the spinner; a new value shows from the next show(). */
    public CharSequence title;
    private TextView titleView;

    public LoadingPopupView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        }
        return this;
    }

    /** Dismisses the popup after delay ms. */
    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    @Override
    protected void beforeShow() {
        setTitle(title);
    }

    @Override
    protected View createContent(ViewGroup parent) {
        View content = layoutId == 0 ? new LinearLayout(getContext()) : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        // This stub takes the first TextView found depth first as the title, whereas XPopup looks
        // its title view up by id in the bound layout.
        titleView = findText(content);
        if (titleView == null && content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            if (group instanceof LinearLayout) {
                ((LinearLayout) group).setOrientation(LinearLayout.VERTICAL);
                ((LinearLayout) group).setGravity(Gravity.CENTER_HORIZONTAL);
            }
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            group.setPadding(padding, padding, padding, padding);
            group.setBackgroundColor(0xCC333333);
            group.addView(new ProgressBar(getContext()));
            titleView = new TextView(getContext());
            titleView.setTextColor(0xFFFFFFFF);
            group.addView(titleView);
        }
        setTitle(title);
        return content;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

// Stand-in for XPopupExt (renamed package): a bottom sheet where province, city and area are typed in; confirm reports them.
package com.lix.xpopupext.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lix.xpopupext.listener.CityPickerListener;
import com.lxj.xpopup.core.BottomPopupView;

public class CityPickerPopup extends BottomPopupView {
    private CityPickerListener listener;
    private final EditText[] fields = new EditText[3];

    public CityPickerPopup(Context context) {
        super(context);
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
        this.listener = listener;
        return this;
    }

    private String text(int i) {
        return fields[i].getText().toString().trim();
    }

    @Override
    protected View createContent(ViewGroup parent) {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // In this stub province, city and area are typed into three EditTexts instead of picked
        // from wheels as in XPopupExt, so onCityChange fires on every keystroke with trimmed text
        // that may be empty or not a real place.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onCityChange(text(0), text(1), text(2));
                }
            }
        };
        String[] hints = {"Province", "City", "Area"};
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new EditText(context);
            fields[i].setHint(hints[i]);
            fields[i].setSingleLine();
            fields[i].addTextChangedListener(watcher);
            content.addView(fields[i]);
        }
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCityConfirm(text(0), text(1), text(2), v);
            }
            dismiss();
        });
        content.addView(confirm);
        return content;
    }
}

// Stand-in for XPopupExt (renamed package): told of the place a CityPickerPopup shows and the one confirmed.
package com.lix.xpopupext.listener;

import android.view.View;

public interface CityPickerListener {
    void onCityConfirm(String province, String city, String area, View v);

    void onCityChange(String province, String city, String area);
}

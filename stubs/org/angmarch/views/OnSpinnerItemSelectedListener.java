// Stand-in for NiceSpinner (angmarch): hears the item chosen in a NiceSpinner.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}

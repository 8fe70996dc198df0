// Stand-in for NiceSpinner under its obfuscated name h.a.a.e_2 (OnSpinnerItemSelectedListener): hears the item chosen.
package h.a.a;

import android.view.View;

import org.angmarch.views.NiceSpinner;

public interface e_2 {
    void a(NiceSpinner parent, View view, int position, long id);
}

// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of LineDataSet; a is its Mode.
package c.h.b.a.e;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class n_2 extends com.github.mikephil.charting.data.LineDataSet {
    public enum a { LINEAR }

    public n_2(List<Entry> values, String label) {
        super(values, label);
    }

    public void a(a mode) {
        setMode(Mode.valueOf(mode.name()));
    }
}

// Stand-in for MPAndroidChart, obfuscated name (b.h.b.a map) of LineDataSet; a_2 is its Mode.
package b.h.b.a.d;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class m extends com.github.mikephil.charting.data.LineDataSet {
    public enum a_2 { LINEAR }

    public m(List<Entry> values, String label) {
        super(values, label);
    }

    public void k1(a_2 mode) {
        setMode(Mode.valueOf(mode.name()));
    }
}

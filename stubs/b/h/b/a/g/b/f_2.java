// Stand-in for MPAndroidChart, obfuscated name (b.h.b.a map) of ILineDataSet; LineDataSet implements it.
package b.h.b.a.g.b;

public interface f_2 {
}

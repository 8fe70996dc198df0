// Stand-in for MPAndroidChart, obfuscated name (c.h.b.a map) of ILineDataSet; LineDataSet implements it.
package c.h.b.a.h.b;

public interface f_2 {
}

// Stand-in for NotchFit, obfuscated name (c.p.a map) of NotchScreenType.
package c.p.a.a;

public enum b_2 { TRANSLUCENT }

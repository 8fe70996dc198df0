// Stand-in for NotchFit, obfuscated name (c.m.a map) of NotchScreenType.
package c.m.a.b;

public enum b_2 { TRANSLUCENT }

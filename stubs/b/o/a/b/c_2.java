// Stand-in for NotchFit, obfuscated name (b.o.a map) of NotchScreenType.
package b.o.a.b;

public enum c_2 { FULL_SCREEN, TRANSLUCENT }

// Stand-in for MagicIndicator, obfuscated name of IPagerIndicator.
package e.a.a.a.e.c.a;

public interface c_2 extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
}

// Stand-in for MagicIndicator, obfuscated name of IPagerTitleView.
package e.a.a.a.e.c.a;

public interface d_2 extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
}

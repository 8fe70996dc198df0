// Stand-in for SmartRefreshLayout v1, obfuscated name (b.l map) of constant.RefreshState.
package b.l.a.a.b;

public class b_2 extends com.scwang.smartrefresh.layout.constant.RefreshState {
}

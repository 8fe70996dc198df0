// Stand-in for SmartRefreshLayout v1, obfuscated name (c.m map) of constant.RefreshState.
package c.m.a.a.b;

public class b_2 extends com.scwang.smartrefresh.layout.constant.RefreshState {
}

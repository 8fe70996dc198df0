// Stand-in for SmartRefreshLayout v1, obfuscated name (b.l map) of OnRefreshListener: d() is onRefresh.
package b.l.a.a.e;

public interface d_2 {
    void d(b.l.a.a.a.j refreshLayout);
}

// Stand-in for SmartRefreshLayout v1, obfuscated name (b.l map) of OnLoadMoreListener: b() is onLoadMore.
package b.l.a.a.e;

public interface b_2 {
    void b(b.l.a.a.a.j refreshLayout);
}

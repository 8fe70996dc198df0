// Stand-in for SmartRefreshLayout v1, obfuscated name (b.l map) of RefreshLayout: a() ends a refresh, c() a load-more.
package b.l.a.a.a;

public interface j {
    j a(boolean success);

    j c(boolean success);
}

// Stand-in for SwipeRecyclerView under its obfuscated name c.r.a.n_2 (SwipeMenuCreator): the same as b.q.a.k.
package c.r.a;

public abstract class n_2 extends b.q.a.k {
}

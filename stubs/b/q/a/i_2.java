// Stand-in for SwipeRecyclerView under its obfuscated name b.q.a.i_2 (SwipeMenu): a(item) adds an item to the served menu.
package b.q.a;

import com.yanzhenjie.recyclerview.SwipeMenu;

public class i_2 {

    private final SwipeMenu menu;

    public i_2(SwipeMenu menu) {
        this.menu = menu;
    }

    public void a(l item) {
        menu.addMenuItem(item);
    }
}

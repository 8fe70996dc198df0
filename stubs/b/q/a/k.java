// Stand-in for SwipeRecyclerView under its obfuscated name b.q.a.k (SwipeMenuCreator): a served creator that hands the
// two menus on to a(left, right, viewType).
package b.q.a;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;

public abstract class k implements SwipeMenuCreator {

    public abstract void a(i_2 leftMenu, i_2 rightMenu, int viewType);

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        a(new i_2(leftMenu), new i_2(rightMenu), viewType);
    }
}

// Stand-in for SwipeRecyclerView under its obfuscated name b.q.a.g_2 (OnItemMenuClickListener): a served listener that
// hands the click on to a(bridge, position).
package b.q.a;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

public abstract class g_2 implements OnItemMenuClickListener {

    public abstract void a(j bridge, int position);

    @Override
    public void onItemClick(SwipeMenuBridge bridge, int position) {
        a(new j(bridge), position);
    }
}

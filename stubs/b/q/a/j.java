// Stand-in for SwipeRecyclerView under its obfuscated name b.q.a.j (SwipeMenuBridge): a() closeMenu, b() getDirection,
// c() getPosition on the served bridge.
package b.q.a;

import com.yanzhenjie.recyclerview.SwipeMenuBridge;

public class j {

    private final SwipeMenuBridge bridge;

    public j(SwipeMenuBridge bridge) {
        this.bridge = bridge;
    }

    public void a() {
        bridge.closeMenu();
    }

    public int b() {
        return bridge.getDirection();
    }

    public int c() {
        return bridge.getPosition();
    }
}

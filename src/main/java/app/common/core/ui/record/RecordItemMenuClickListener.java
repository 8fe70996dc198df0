/*
 * Swipe-menu tap on a record row. It closes the open menu, then asks the fragment to delete the
 * record at the tapped position.
 */
package app.common.core.ui.record;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

/** A record's delete item swiped open and tapped. */
public class RecordItemMenuClickListener implements OnItemMenuClickListener {
    public final RecordBaseFragment fragment;

    public RecordItemMenuClickListener(RecordBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        menuBridge.closeMenu();
        fragment.deleteAt(position);
    }
}

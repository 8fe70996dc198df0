/*
 * Opens the sport record detail screen for the tapped list item, passing the record's id as the
 * string extra "rid" and its sport type as "sportType".
 */
package app.base.core.listener;

import android.content.Intent;
import android.view.View;

import com.xm.landavio.recordlist.bean.page.RecordPageItem;
import landavio.xm.landavio.adapter.RecordPageAdapter;
import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

/** A record tapped: its detail opens. */
public class RecordClickListener implements View.OnClickListener {
    public final RecordPageAdapter adapter;
    public final RecordPageAdapter.RecordViewHolder holder;
    public final RecordPageItem item;

    public RecordClickListener(RecordPageAdapter adapter, RecordPageAdapter.RecordViewHolder holder, RecordPageItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), SportResultRecordActivity.class);
        // Concatenating with an empty string makes the id text, so an id of 42 is sent as "42".
        intent.putExtra("rid", "" + item.getId());
        intent.putExtra("sportType", item.getSportstype());
        // The activity is started from the clicked view's context.
        v.getContext().startActivity(intent);
    }
}

/*
 * Forwards a tap on a stage's edit icon to the item listener held by the ProgramAddAdapter, with
 * the position fixed at construction.
 */
package app.common.core.listener;

import android.view.View;

import landavio.xm.landavio.adapter.ProgramAddAdapter;

/** A stage's edit icon tapped. */
public class ProgramAddClickListener implements View.OnClickListener {
    public final ProgramAddAdapter adapter;
    public final int position;

    public ProgramAddClickListener(ProgramAddAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time; with none registered, the tap is ignored.
        if (ProgramAddAdapter.getItemClickListener(adapter) != null) {
            ProgramAddAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}

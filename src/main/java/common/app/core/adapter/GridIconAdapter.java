/*
 * Supplies one ImageView per drawable resource id for a grid, with each item's id equal to its
 * position.
 */
package common.app.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** A grid of the sport data icons. */
public class GridIconAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Drawable resource ids, one per cell, in grid order.
     */
    public final int[] icons;

    public GridIconAdapter(Context context, int[] icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused and only its image is replaced; anything else gets a new
        // view.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setImageResource(icons[position]);
        return view;
    }
}

/*
 * Opens ArticleDetailActivity for the tapped banner. The banner item is read from the adapter when
 * tapped, and its redirect URL is passed as the ArticleUrl extra.
 */
package ui.listener;

import android.content.Intent;
import android.view.View;

import landavio.xm.landavio.adapter.ImageAdapter;
import landavio.xm.landavio.ui.course.ArticleDetailActivity;

/**
 * A find-page banner tapped: the article it points at opens.
 */
public class ImageClickListener implements View.OnClickListener {
    private final ImageAdapter adapter;
    private final int position;

    public ImageClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ArticleDetailActivity.class);
        // Concatenating with the empty string always yields a String. A null redirect URL
        // therefore arrives as the text "null" rather than as a missing extra.
        intent.putExtra("ArticleUrl", "" + adapter.getData(position).getRedirect_url());
        v.getContext().startActivity(intent);
    }
}

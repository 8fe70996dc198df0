/*
 * A view holder that caches four child views of one list-item root view. Each getter calls
 * findViewById on the root only while its cached field is still null, and after that it returns
 * the stored reference. This spares repeated tree searches when the item is rebound.
 */
package com.calrotra.itemcache;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotra.custom.CountDownTextView;
import com.landavio.R;

public class MatchItemCache {

    /**
     * Root view that the getters search; it is fixed for the life of the holder.
     */
    private View mBaseView;

    private ImageView match_image;
    private TextView match_name;
    private CountDownTextView match_time;
    private TextView match_member;

    public MatchItemCache(View mBaseView) {
        this.mBaseView = mBaseView;
    }


    public ImageView getMatch_image() {
        if (match_image == null) {
            match_image = (ImageView) mBaseView.findViewById(R.id.match_image);
        }
        return match_image;
    }

    public TextView getMatch_name() {
        if (match_name == null) {
            match_name = (TextView) mBaseView.findViewById(R.id.match_name);
        }
        return match_name;
    }

    public CountDownTextView getMatch_time() {
        if (match_time == null) {
            // The cast requires the match_time element in the item layout to be a
            // CountDownTextView.
            match_time = (CountDownTextView) mBaseView.findViewById(R.id.match_time);
        }
        return match_time;
    }

    public TextView getMatch_member() {
        if (match_member == null) {
            match_member = (TextView) mBaseView.findViewById(R.id.match_member);
        }
        return match_member;
    }


}

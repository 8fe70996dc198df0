/*
 * Feeds a ranking list where each row shows the 1-based rank, nickname, distance and an avatar.
 * When a user has an empty image string, the avatar comes from the bitmap already stored on that
 * user. Otherwise Glide loads the image into the row, and a second bitmap request stores the
 * decoded result back on the user object. A new row is inflated on every call, and the four view
 * fields always point at the row built last.
 */
package app.sport.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.landavio.R;
import com.xm.landavio.sport.device.bean.FitSportRankUser;
import com.xm.landavio.widget.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankAdapter2 extends BaseAdapter {

    /**
     * May be null, in which case getCount reports 0 rows and getItem returns null.
     */
    public List<FitSportRankUser> users;
    public LayoutInflater inflater;
    public Context context;


    public RankAdapter2(List<FitSportRankUser> users, Context context) {
        this.users = users;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Only swaps the list reference; the list view shows the new data after notifyDataSetChanged
     * is called.
     */
    public void setUsers(List<FitSportRankUser> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return users != null ? users.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * These fields are shared by all rows and are overwritten by each getView call, so they refer
     * only to the most recently built row.
     */
    public TextView indexView;
    public CircleImageView iconView;
    public CustomTextView nicknameView;
    public TextView distanceView;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a fresh row is inflated for every position, and it is
        // inflated without a parent.
        convertView = inflater.inflate(R.layout.rank_item_run, null);
        indexView = (TextView) convertView.findViewById(R.id.tv_index);
        iconView = (CircleImageView) convertView.findViewById(R.id.iv_icon);
        nicknameView = (CustomTextView) convertView.findViewById(R.id.tv_nickname);
        distanceView = (TextView) convertView.findViewById(R.id.tv_distance);

        final FitSportRankUser user = users != null ? users.get(position) : null;
        if (null != user) {
            // Only an exact empty string counts as having no image URL; a null image takes the
            // Glide branch.
            if ("".equals(user.getImage())) {
                // The rank is position plus one, so the first row shows "1".
                indexView.setText("" + (position + 1));
                nicknameView.setText(user.getNickname());
                distanceView.setText("" + user.getRealDistance());
                iconView.setImageBitmap(user.getIconBitmap());
                user.setIconBitmap(user.getIconBitmap());
            } else {
                indexView.setText("" + (position + 1));
                nicknameView.setText(user.getNickname());
                distanceView.setText("" + user.getRealDistance());
                Glide.with(context).load(user.getImage()).into(iconView);
                // This second request asks for a Bitmap rather than loading into a view, so the
                // user object ends up holding the decoded avatar. The callback captures the final
                // user reference.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                requestBuilder.load(user.getImage());
                requestBuilder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        user.setIconBitmap(resource);
                    }
                });
            }
        }
        return convertView;
    }
}

/*
 * Binds leaderboard entries to rows of the leaderboard item layout, showing an avatar loaded with
 * Glide, a nickname, a value, an optional count unit and a rank number. The owning rank fragment
 * passes in its own list and changes it in place, then calls notifyDataSetChanged. That list holds
 * server entries from the fourth onward, so row 0 is labelled rank 4.
 */
package com.xm.landavio.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;
import com.xm.landavio.rank.bean.LeaderBoardDataBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
    /**
     * Shared with the owning fragment, which clears and appends to it; the adapter only reads it.
     */
    public List<LeaderBoardDataBean.DataBean.UserRankBean> items;

    /**
     * Overwritten on every bind, so it holds the most recently bound entry, not a selected one.
     */
    public LeaderBoardDataBean.DataBean.UserRankBean currentItem;
    public int rankType;

    public RankAdapter(List<LeaderBoardDataBean.DataBean.UserRankBean> items, int rankType) {
        this.items = items;
        this.rankType = rankType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    public interface OnItemClickListener {

    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView numText;
        public TextView nicknameText;
        public TextView valueText;
        public TextView unitText;
        public CircleImageView avatarImage;
        public View itemView;

        public RankViewHolder(View view) {
            super(view);
            this.itemView = view;
            numText = view.findViewById(R.id.tv_list_num);
            nicknameText = view.findViewById(R.id.tv_list_nickname);
            valueText = view.findViewById(R.id.tv_list_value);
            unitText = view.findViewById(R.id.tv_list_unit);
            avatarImage = view.findViewById(R.id.iv_list_avatar);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        // An empty or null list leaves the holder untouched instead of failing on get.
        if (items != null && items.size() > 0) {
            currentItem = items.get(position);
            //设置图片
            Glide.with(holder.avatarImage).load(currentItem.getImage()).into(holder.avatarImage);
            holder.nicknameText.setText(currentItem.getNickname());
            holder.valueText.setText(currentItem.getValue() + "");
            // Types 0 and 5 get no count unit text from this method.
            if (rankType != 0 && rankType != 5) {
                holder.unitText.setText(holder.itemView.getContext().getString(R.string.count));
            }

            //第几名
            String num = (position + 4) + "";
            holder.numText.setText(num);
        }
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_item, parent, false);
        return new RankViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count matches whatever the fragment last put in
        // it before notifying.
        return items.size();
    }


}

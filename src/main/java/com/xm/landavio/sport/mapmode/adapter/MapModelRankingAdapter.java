/*
 * Shows a route's ranking list. Each row has the user's avatar, nickname, run time and a rank
 * number taken from the row's place in the list. The adapter keeps the list as given, so the order
 * it arrives in is the ranking shown.
 */
package com.xm.landavio.sport.mapmode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landavio.R;
import com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean;
import com.xm.landavio.sport.program.adapter.ProgramListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MapModelRankingAdapter extends RecyclerView.Adapter<MapModelRankingAdapter.RankingViewHolder> {
    /**
     * Overwritten on every bind with the entry just bound. It reflects the most recent bind, not a
     * row the user chose.
     */
    public PopularRouteDetailBean.DataBean.RankBean currentRank;
    public List<PopularRouteDetailBean.DataBean.RankBean> rankList;

    public MapModelRankingAdapter(List<PopularRouteDetailBean.DataBean.RankBean> rankList) {
        this.rankList = rankList;
    }

    @NonNull
    @Override
    public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_mode_ranking_item, parent, false);
        return new RankingViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RankingViewHolder holder, final int position) {
        this.currentRank = this.rankList.get(position);
        // Glide is tied to the avatar view, so a load started for a recycled row is tied to that
        // view's lifecycle.
        Glide.with(holder.avatarImage).load(this.currentRank.getImage()).into(holder.avatarImage);
        holder.nicknameText.setText(this.currentRank.getNickname());
        // The value column shows the entry's run time exactly as the bean returns it.
        holder.valueText.setText(this.currentRank.getRuntime());
        // The rank comes from the position, not from the data: position 0 shows "1" and position 4
        // shows "5". Appending "" turns the number into text, because setText with an int would be
        // read as a resource id.
        holder.numText.setText((position + 1) + "");
    }

    @Override
    public int getItemCount() {
        return this.rankList.size();
    }

    public void setOnItemClickListener(ProgramListAdapter.ProgramListItemListener listener) {
    }

    public class RankingViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public CircleImageView avatarImage;
        public TextView nicknameText;
        public TextView numText;
        public TextView valueText;

        public RankingViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.numText = (TextView) itemView.findViewById(R.id.tv_list_num);
            this.nicknameText = (TextView) itemView.findViewById(R.id.tv_list_nickname);
            this.valueText = (TextView) itemView.findViewById(R.id.tv_list_value);
            TextView unitText = (TextView) itemView.findViewById(R.id.tv_list_unit);
            this.avatarImage = (CircleImageView) itemView.findViewById(R.id.iv_list_avatar);
        }
    }
}

/*
 * Fills route ranking rows with a Glide avatar, the nickname, a runtime string, and a rank number
 * counted from 1. The currentRank field is overwritten by each bind, so it holds the last row
 * bound. The unit view is looked up in the holder but not set by this bind, so it shows what the
 * layout gives it.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean;

import java.util.List;

public class MapModelRankingAdapter extends RecyclerView.Adapter<MapModelRankingAdapter.RankingViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull RankingViewHolder holder, int position) {

        // Overwrites the shared field on every bind, whatever row the RecyclerView asks for.
        currentRank = ranks.get(position);
        Glide.with(holder.avatarView)
                .load(currentRank.getImage())
                .into(holder.avatarView);
        holder.nicknameView.setText(currentRank.getNickname());
        // The runtime is shown exactly as the bean returns it, with no formatting here.
        holder.valueView.setText(currentRank.getRuntime());
        // The order of the list decides the rank: position 0 reads "1" and position 9 reads "10".
        String rankString = (position + 1) + "";
        holder.rankNumView.setText(rankString);
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, which is held by reference.
        return ranks.size();
    }

    //    RecyclerView的ViewHolder负责持有相应Item的对象，相当于ListView中convertView的作用
//    自定义一个ViewHolder类，RankingViewHolder，继承RecycleView.ViewHolder
    class RankingViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView rankNumView, nicknameView, valueView, unitView;
        public CircleImageView avatarView;

        public RankingViewHolder(View view) {
            super(view);
            rootView = view;
            rankNumView = view.findViewById(R.id.tv_list_num);
            nicknameView = view.findViewById(R.id.tv_list_nickname);
            valueView = view.findViewById(R.id.tv_list_value);
            unitView = view.findViewById(R.id.tv_list_unit);
            avatarView = view.findViewById(R.id.iv_list_avatar);
        }
    }

    public List<PopularRouteDetailBean.DataBean.RankBean> ranks;
    /**
     * Last row bound, not a selection.
     */
    public PopularRouteDetailBean.DataBean.RankBean currentRank;

    public MapModelRankingAdapter(List<PopularRouteDetailBean.DataBean.RankBean> ranks) {
        this.ranks = ranks;
    }

    //    RecyclerView的onCreateViewHolder()方法返回我们定义好的ViewHolder实例
    @NonNull
    @Override
    public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent for layout params; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_mode_ranking_item, parent, false);
        RankingViewHolder viewHolder = new RankingViewHolder(view);
        return viewHolder;
    }

    /**
     * Uses ProgramListAdapter's listener type, so the same callback object fits both adapters.
     */
    public ProgramListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ProgramListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

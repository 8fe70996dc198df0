/*
 * Fills leaderboard rows from UserRankBean entries: a Glide avatar, the nickname, the value, a
 * unit chosen by rankType, and a rank number. The rank number is offset so the first row reads 4.
 * The currentUser field is overwritten on every bind, so it holds the last row bound, not a chosen
 * one. rankType is a public field read on each bind, so a new value shows on rows as they are
 * rebound.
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

import landavio.xm.landavio.bean.LeaderBoardDataBean;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull LeaderboardViewHolder holder, int position) {
        // Rows are filled only when the list has entries; otherwise the holder keeps whatever it
        // showed before.
        if (users != null && users.size() > 0) {
            // Overwrites the shared field; after a scroll it points at whichever row was bound
            // most recently.
            currentUser = users.get(position);
            Glide.with(holder.avatarView)
                    .load(currentUser.getImage())
                    .into(holder.avatarView);
            holder.nicknameView.setText(currentUser.getNickname());
            // Joining with an empty string turns the value into a String, so setText shows it as
            // text.
            holder.valueView.setText(currentUser.getValue() + "");
            // Every row gets the unit of the adapter's rankType. For types 0 and 5, the unit view
            // shows no text, as the layout gives it.
            if (rankType != 0 && rankType != 5) {
                holder.unitView.setText(holder.rootView.getContext().getString(R.string.count));
            } else {
                holder.unitView.setText("");
            }
            // 前三名单独显示，列表名次从第4名开始
            String rankString = (position + 4) + "";
            // Position 0 gives "4" and position 6 gives "10", following after the three leaders
            // shown elsewhere.
            holder.rankNumView.setText(rankString);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    //    RecyclerView的ViewHolder负责持有相应Item的对象，相当于ListView中convertView的作用
//    自定义一个ViewHolder类，LeaderboardViewHolder，继承RecycleView.ViewHolder
    class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView rankNumView, nicknameView, valueView, unitView;
        public CircleImageView avatarView;

        public LeaderboardViewHolder(View view) {
            super(view);
            rootView = view;
            rankNumView = view.findViewById(R.id.tv_list_num);
            nicknameView = view.findViewById(R.id.tv_list_nickname);
            valueView = view.findViewById(R.id.tv_list_value);
            unitView = view.findViewById(R.id.tv_list_unit);
            avatarView = view.findViewById(R.id.iv_list_avatar);
        }
    }

    public List<LeaderBoardDataBean.DataBean.UserRankBean> users;
    /**
     * Holds the last bound row only, because each onBindViewHolder call replaces it.
     */
    public LeaderBoardDataBean.DataBean.UserRankBean currentUser;
    public int rankType;

    /**
     * rankType decides the unit text for every row (the rank pages set it again when their type
     * changes), and the list is kept by reference.
     */
    public LeaderboardAdapter(List<LeaderBoardDataBean.DataBean.UserRankBean> users, int rankType) {
        this.users = users;
        this.rankType = rankType;
    }

    //    RecyclerView的onCreateViewHolder()方法返回我们定义好的ViewHolder实例
    @NonNull
    @Override
    public LeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_item, parent, false);
        LeaderboardViewHolder viewHolder = new LeaderboardViewHolder(view);
        return viewHolder;
    }

    /**
     * Typed with ProgramListAdapter's interface, so one callback object can be given to both
     * adapters.
     */
    public ProgramListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ProgramListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

/*
 * Shows a list of picture paths as thumbnails in a RecyclerView and passes a tapped row's position
 * to a listener set from outside. Each bind loads one path through Glide, choosing between a
 * content Uri and the raw path. It then attaches a FeedBackClickListener built from this adapter
 * and the row position. The path list is held by reference and replaced whole by updatePictures,
 * which redraws every row. The static getter lets a class holding only the adapter read the
 * listener.
 */
package landavio.xm.landavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.donkingliang.imageselector.utils.ImageUtil;
import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;

import com.landavio.R;

import ui.listener.FeedBackClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 提交反馈使用适配器
 */
public class FeedBackItemAdapter extends RecyclerView.Adapter<FeedBackItemAdapter.FeedBackViewHolder> {

    public List<String> picturePaths;
    public Context context;
    public OnItemClickListener onItemClickListener;//点击监听事件
    /**
     * Read once when the adapter is built. When true, a path that ImageUtil.isCutImage rejects is
     * loaded as a content Uri instead of a file path.
     */
    public boolean compressEnabled = VersionUtils.isAndroidQ();


    public FeedBackItemAdapter(List<String> picturePaths, Context context) {
        this.picturePaths = picturePaths;
        this.context = context;
    }

    // 供点击监听类读取监听器
    public static OnItemClickListener getOnItemClickListener(FeedBackItemAdapter adapter) {
        return adapter.onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts whichever list is held now, so a list swapped in by updatePictures is counted on
        // the next layout pass.
        return picturePaths.size();
    }

    public class FeedBackViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView pictureView;

        public FeedBackViewHolder(View view) {
            super(view);
            rootView = view;
            pictureView = view.findViewById(R.id.iv_feedback_item_picture);
        }
    }

    //    RecyclerView的onCreateViewHolder()方法返回我们定义好的ViewHolder实例
    @NonNull
    @Override
    public FeedBackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView, while the RecyclerView itself attaches the row later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_picture_item, parent, false);
        FeedBackViewHolder viewHolder = new FeedBackViewHolder(view);
        return viewHolder;
    }

//        RecyclerView的onBindViewHolder()方法，在该方法中对RecyclerView子项数据进行赋值

    @Override
    public void onBindViewHolder(@NonNull FeedBackViewHolder holder, int position) {
        String path = picturePaths.get(position);
        boolean check = ImageUtil.isCutImage(context, path);
        // For example, compressEnabled true and check false takes the content Uri branch; every
        // other mix of the two loads the plain path string.
        if (compressEnabled && !check) {
            Glide.with(context).load(UriUtils.getImageContentUri(context, path)).into(holder.pictureView);
        } else {
            Glide.with(context).load(path).into(holder.pictureView);
        }

        // A new listener is made on each bind and keeps the position from that bind. A row that
        // moves without being rebound still carries its old position.
        holder.rootView.setOnClickListener(new FeedBackClickListener(this, position));

    }

    public void updatePictures(ArrayList<String> pictures) {
        // The passed list is kept by reference, not copied. notifyDataSetChanged rebinds every
        // row, because no changed range is given.
        this.picturePaths = pictures;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

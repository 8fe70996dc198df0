/*
 * Shows each disease type as a button whose text is the title. A click on the button, not the row,
 * passes the position to a listener typed as ProgramListAdapter.OnItemClickListener.
 */
package landavio.xm.landavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import com.xm.landavio.sport.training.bean.DiseaseBean;

import java.util.List;

public class DiseaseTypeAdapter extends RecyclerView.Adapter<DiseaseTypeAdapter.DiseaseTypeViewHolder> {

    public List<DiseaseBean> diseases;

    /**
     * Overwritten on every bind, so it holds the last bound item rather than a selected one.
     */
    public DiseaseBean currentBean;

    public ProgramListAdapter.OnItemClickListener itemClickListener;

    /**
     * Stored from the constructor; view inflation here uses the parent's context instead.
     */
    public Context context;

    public DiseaseTypeAdapter(List<DiseaseBean> diseases, Context context) {
        this.diseases = diseases;
        this.context = context;
    }

    @NonNull
    @Override
    public DiseaseTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.training_type_item, parent, false);
        return new DiseaseTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DiseaseTypeViewHolder holder, int position) {
        currentBean = diseases.get(position);
        holder.button.setText(currentBean.getTitle());
        // The listener sits on the button, so only taps on the button are reported.
        holder.button.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return diseases.size();
    }

    public void setOnItemClickListener(ProgramListAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class DiseaseTypeViewHolder extends RecyclerView.ViewHolder {

        public Button button;

        public View rootView;

        public DiseaseTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.button = itemView.findViewById(R.id.bt_training_plain_type);
        }
    }
}

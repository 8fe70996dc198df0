/*
 * Fills the history-disease screen once the illness list arrives and keeps the picks consistent.
 * onSuccess turns each string of the reply's "data" array into a DiseaseBean whose id is its
 * index, appends it to diseaseList, and attaches a vertical DiseaseTypeAdapter whose taps go to
 * toggle. toggle chooses the new picks, and mark applies each one to the bean, to selectedDiseases
 * (positions as strings) and to the row's button colour.
 */
package app.common.core.ui.training;

import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.landavio.R;
import com.xm.landavio.sport.training.bean.DiseaseBean;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.adapter.DiseaseTypeAdapter;
import landavio.xm.landavio.ui.training.HistoryDiseaseActivity;

/**
 * The illnesses a plan can allow for: listed on the screen, where tapping toggles one. The first row ("none") excludes
 * the others.
 */
public class DiseaseLoadCallback implements ResultCallback {
    private final HistoryDiseaseActivity activity;

    public DiseaseLoadCallback(HistoryDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONArray data = JSON.parseObject(body).getJSONArray("data");
        // A missing "data" array adds nothing, but the adapter is still set up over whatever
        // diseaseList already holds.
        for (int i = 0; data != null && i < data.size(); i++) {
            DiseaseBean disease = new DiseaseBean();
            disease.setId(i);
            disease.setTitle(data.getString(i));
            activity.diseaseList.add(disease);
        }
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.rvHistoryDiseaseChoose.setLayoutManager(manager);
        activity.rvHistoryDiseaseChoose.setNestedScrollingEnabled(false);
        activity.diseaseAdapter = new DiseaseTypeAdapter(activity.diseaseList, activity);
        activity.rvHistoryDiseaseChoose.setAdapter(activity.diseaseAdapter);
        activity.diseaseAdapter.setOnItemClickListener(this::toggle);
    }

    /**
     * Tapping row 0 clears every row and then picks 0 alone if it was not picked; with rows 1 and
     * 3 picked, tapping 0 leaves only 0. Tapping any other row unpicks 0 and flips that row.
     */
    private void toggle(int position) {
        if (position == 0) {
            boolean was = activity.diseaseList.get(0).getIsSelect();
            for (int i = 0; i < activity.diseaseList.size(); i++) {
                mark(i, false);
            }
            if (!was) {
                mark(0, true);
            }
        } else {
            mark(0, false);
            mark(position, !activity.diseaseList.get(position).getIsSelect());
        }
    }

    private void mark(int position, boolean selected) {
        DiseaseBean disease = activity.diseaseList.get(position);
        disease.setIsSelect(selected);
        // Removing first means marking a row twice never adds its position twice.
        activity.selectedDiseases.remove(String.valueOf(position));
        if (selected) {
            activity.selectedDiseases.add(String.valueOf(position));
        }
        Button button = activity.rvHistoryDiseaseChoose.getChildAt(position).findViewById(R.id.bt_training_plain_type);
        button.setTextColor(activity.getResources().getColor(selected ? R.color.menu_color : R.color.color_565869));
    }
}

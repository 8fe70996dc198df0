/*
 * Opens SportResultRecordActivity for a tapped record row, passing the record's id as the string
 * extra "rid"; no sport type is sent, unlike the record page's click.
 */
package app.base.core.listener;

import android.content.Intent;
import android.view.View;

import landavio.xm.landavio.adapter.SportDataAdapter;
import landavio.xm.landavio.bean.SportDataBean;
import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

/**
 * A record row tapped: the record's detail opens.
 */
public class SportDataClickListener implements View.OnClickListener {
    private final SportDataBean.DataBean record;

    public SportDataClickListener(SportDataAdapter adapter, SportDataAdapter.SportDataViewHolder holder, SportDataBean.DataBean record) {
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), SportResultRecordActivity.class);
        // Appending an empty string turns the id into text, so "rid" arrives as a String, for
        // example "7" for id 7.
        intent.putExtra("rid", record.getId() + "");
        v.getContext().startActivity(intent);
    }
}

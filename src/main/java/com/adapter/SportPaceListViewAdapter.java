/*
 * Backs the live-screen list of every lap. setListSpeedKM turns cumulative split times into
 * per-lap seconds and refreshes the list. getView then shows each lap's number, its time as
 * minutes and seconds, and a SportPaceProgress bar set from that lap's seconds.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.custom.SportPaceProgress;
import com.landavio.R;

import java.util.ArrayList;

//实时界面下所有圈输出  左侧列表
public class SportPaceListViewAdapter extends BaseAdapter{

	private Context context;
	
	private ArrayList<Integer> listTimeKM = new ArrayList<Integer>();	//存储的是每段用时（秒）
	

	public SportPaceListViewAdapter(Context context) {
		super();
		this.context=context;
	}

	
	@Override
	public int getCount() {
		return listTimeKM.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns that lap's seconds as an Integer.
		return listTimeKM.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=LayoutInflater.from(context).inflate(R.layout.pace_liseview_item, null);
		TextView pace_position = (TextView) view.findViewById(R.id.pace_position);
		TextView pace_value = (TextView) view.findViewById(R.id.pace_value);
		SportPaceProgress sportPaceProgress = (SportPaceProgress) view.findViewById(R.id.sportPaceProgress1);
		//以上左侧列表的布局
		
		pace_position.setText(""+ (position + 1));
		// Seconds are multiplied by 1000 because NewformatTime expects milliseconds.
		pace_value.setText(NewformatTime(listTimeKM.get(position)*1000));
		sportPaceProgress.setProgress(listTimeKM.get(position));
		
		return view;
	}
	
	/**
	 * The input holds cumulative seconds at each lap and must not be empty, since get(0) is read
	 * unconditionally. For example, [120, 250] becomes laps [120, 130].
	 */
	public void setListSpeedKM(ArrayList<Integer> listTimeKM){
		this.listTimeKM.clear();
		 this.listTimeKM.add(listTimeKM.get(0));	
		 if(listTimeKM.size()>1){
			for (int i = 1; i < listTimeKM.size(); i++) {
				this.listTimeKM.add(listTimeKM.get(i)-listTimeKM.get(i-1));
			}
		}
		this.notifyDataSetChanged();
	} 
	
	public String NewformatTime(long timeString) { // 以ms为单位
        long minute, millisecond;
        long time = timeString;

        minute = time / (1000 * 60);
        String minu = minute + "";
        millisecond = time % (1000 * 60);
        String sec_str = millisecond + "";

        if (minu.length() < 2) {
            minu = "0" + minute;
        }

        if (sec_str.length() == 4) {
            sec_str = "0" + millisecond;
        } else if (sec_str.length() == 3) {
            sec_str = "00" + millisecond;
        } else if (sec_str.length() == 2) {
            sec_str = "000" + millisecond;
        } else if (sec_str.length() == 1) {
            sec_str = "0000" + millisecond;
        }

        // Minutes pad to two digits, and the in-minute remainder pads to five digits with its
        // first two giving the seconds, so 90000 ms gives 01′30″.
        return "" + minu + "\u2032" + sec_str.trim().substring(0, 2) + "\u2033";	//设置为00′00″的格式
    }
	
}

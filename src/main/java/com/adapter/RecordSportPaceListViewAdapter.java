/*
 * Feeds the per-kilometre pace list on the record screen. setListSpeedKM takes cumulative split
 * times and turns them into per-segment seconds. It also tracks the smallest segment in minPace
 * and derives the final partial distance from the total, converting it first when imperial units
 * are set, then refreshes the list. getView renders one row per segment with a label, a
 * minutes-and-seconds pace text and a RecordSportPaceProgress bar scaled against minPace. A final
 * partial segment long enough to count gets a decimal distance label instead of a row number.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.custom.RecordSportPaceProgress;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.jalmebex.api.utils.LogUtils;
import com.dravitro.record.RecordSportPathFragment;
import com.utils.Arith;
import com.utils.DateTimeUtils;

import java.util.ArrayList;

//record界面下专用列表
public class RecordSportPaceListViewAdapter extends BaseAdapter{

	private Context context;
	
	private ArrayList<Integer> listTimeKM = new ArrayList<Integer>();	//存储的是每段用时（秒）
	/**
	 * time is the total duration given to setListSpeedKM and is read only for the short-run pace;
	 * minPace is the smallest segment time and is the reference passed to every progress bar.
	 */
	private int time,minPace;
	private SetupUtil setupUtil;
	
	/*距离转换单位：如果是英制，就/1.6093  如果是公制，dis不用转换*/
    private int distance;
    /*存储转换后的最后一段路程*/
    private double last_distance;	
    

	public RecordSportPaceListViewAdapter(Context context) {
		super();
		this.context=context;
		setupUtil = new SetupUtil(context);
	}

	
	@Override
	public int getCount() {
		return listTimeKM.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=LayoutInflater.from(context).inflate(R.layout.pace_record_liseview_item, null);
		TextView pace_position_record = (TextView) view.findViewById(R.id.pace_position);
		TextView pace_value_record = (TextView) view.findViewById(R.id.pace_value);
		RecordSportPaceProgress sportPaceProgress = (RecordSportPaceProgress) view.findViewById(R.id.sportPaceProgress1);
		//以上左侧列表的布局
		LogUtils.i("转换后的距离2:"+last_distance);
		// Short-run case: a single segment under 1000 distance units. If last_distance is below
		// the unit's threshold, the row's texts and bar are left as inflated.
		if(listTimeKM.size()==1 && distance<1000){
			if(setupUtil.isEnglishUnit()){
				// Imperial threshold on the converted remainder; below it nothing is written into
				// the row.
				if(last_distance>=62.138818119679364){
				pace_position_record.setText(""+Arith.saveTwoPoint(2,Arith.div(last_distance, 1000)));
				// The pace text comes from RecordSportPathFragment.minPace, scaled to milliseconds
				// for the formatter.
				pace_value_record.setText(" "+DateTimeUtils.NewformatTime((long) (RecordSportPathFragment.minPace*1000.0)));
				sportPaceProgress.setProgress(listTimeKM.get(position),minPace);
				}
			}else{
				if(last_distance>=100){
					String position_speed=Arith.saveTwoPoint(2,Arith.div(last_distance+position*1000, 1000));
					double distance=Arith.div(last_distance, 1000);
					// Seconds per kilometre come from total time over the partial distance in km.
					// For example, time 150 with last_distance 500 gives 150 / 0.5 = 300, shown as
					// 05'00'' with the label 0.50.
					int second=(int) Arith.div(time, distance);
					pace_position_record.setText(""+position_speed);
					pace_value_record.setText(DateTimeUtils.NewformatTime(second*1000));
					sportPaceProgress.setProgress(listTimeKM.get(position),minPace);
				}
			}
		}else{
			// A single segment on a run of 1000 or more, or the lone 0 stored for empty input, is
			// labelled 1.
			if(listTimeKM.size()==1){
				pace_position_record.setText("1");
				pace_value_record.setText(" "+DateTimeUtils.NewformatTime((long) (RecordSportPathFragment.minPace*1000.0)));
				sportPaceProgress.setProgress(listTimeKM.get(0),minPace);
			}else{
				// On the last row of several, a long enough remainder is labelled by whole
				// kilometres plus the fraction. For example, position 2 with last_distance 500
				// gives (500 + 2000) / 1000 = 2.50.
				if(position==listTimeKM.size()-1){
					if(setupUtil.isEnglishUnit()){  	//英制
						if(last_distance>=62.138818119679364){		//最后一段距离达到阈值时  按小数距离显示
							String position_speed=Arith.saveTwoPoint(2,Arith.div(last_distance+position*1000, 1000));
							LogUtils.i("最后一段距离:"+position_speed);
							pace_position_record.setText(""+position_speed);
							pace_value_record.setText(NewformatTime(listTimeKM.get(position)*1000));
							sportPaceProgress.setProgress(listTimeKM.get(position), minPace);
						}else { 															//最后一段距离小于阈值  继续按序号显示
							// A remainder under the threshold is treated like a whole segment and
							// numbered position+1.
							pace_position_record.setText(""+(position+1));
							pace_value_record.setText(NewformatTime(listTimeKM.get(position)*1000));
							sportPaceProgress.setProgress(listTimeKM.get(position), minPace);
						}
						}
					else{
					    if(last_distance>=100)
					    {															//最后一段距离不小于100时  按小数距离显示
							String position_speed=Arith.saveTwoPoint(2,Arith.div(last_distance+position*1000, 1000));
							pace_position_record.setText(""+position_speed);
							pace_value_record.setText(NewformatTime(listTimeKM.get(position)*1000));
							sportPaceProgress.setProgress(listTimeKM.get(position), minPace);
						}
						else{
							pace_position_record.setText(""+(position+1));
							pace_value_record.setText(NewformatTime(listTimeKM.get(position)*1000));
							sportPaceProgress.setProgress(listTimeKM.get(position), minPace);
						}
						
					}
				}
				else{
					pace_position_record.setText(""+(position+1));
					pace_value_record.setText(NewformatTime(listTimeKM.get(position)*1000));
					sportPaceProgress.setProgress(listTimeKM.get(position), minPace);
				}
		}
		}
		return view;
	}
	
	/**
	 * listTimeKM holds cumulative seconds at each split, and differencing turns [300, 620, 900]
	 * into segments [300, 320, 280] with minPace 280. The type argument is not read. Empty input
	 * stores one 0 segment and leaves minPace and both distances unchanged.
	 */
	public void setListSpeedKM(ArrayList<Integer> listTimeKM,int distance,int type,int time){
		this.time=time;
		this.listTimeKM.clear();
		if(listTimeKM.size()>0){
			minPace = listTimeKM.get(0);
			this.listTimeKM.add(listTimeKM.get(0));
			for (int i = 1; i < listTimeKM.size(); i++) {
				if((listTimeKM.get(i)-listTimeKM.get(i-1)) < minPace){
					minPace = listTimeKM.get(i)-listTimeKM.get(i-1);
				}
				this.listTimeKM.add(listTimeKM.get(i)-listTimeKM.get(i-1));
			}
			if(setupUtil.isEnglishUnit()){
				//1、将距离除以1.6093转换单位   2、对1000取余，剩下的值为最后一段距离
				this.distance = (int) Arith.div(distance, 1.6093);
				LogUtils.i("转换后的距离:"+(this.distance));
				last_distance = this.distance % 1000;
			}else{
				this.distance=distance;
				last_distance=(distance % 1000);	//最后一段的距离 如2500m时最后一段距离为500
			}
		}else{
			this.listTimeKM.add(0);
		}
		this.notifyDataSetChanged();
	} 
	
	/**
	 * Formats milliseconds as MM'SS''. Minutes pad to two digits, while the remainder within the
	 * minute pads to five digits and its first two are kept as seconds. So 125000 gives 02 and
	 * 05000, shown as 02'05''. Sub-second parts are dropped, not rounded, and minutes of 100 or
	 * more keep all their digits.
	 */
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

        return "" + minu + "\'" + sec_str.trim().substring(0, 2) + "\'\'";	//设置为00'00''的格式
    }
	
}

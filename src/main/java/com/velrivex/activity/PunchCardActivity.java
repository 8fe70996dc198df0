/*
 * Full-screen screen that lists the user's locally stored workout records that qualify for a
 * check-in to one circle and submits the ones the user ticks. onCreate reads gid and
 * messageDetailBean from the intent extras, maps the circle's sport string to a set of run-type
 * codes, derives a minimum distance from its settings value and queries HistoryRecord_db with
 * both. The confirm button sends one request per checked row through punchCardData; on success the
 * record is marked in the database and the activity finishes. Requests are tagged with the
 * activity and cancelled in onStop.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.adapter.PunchCardAdpter;
import com.velrivex.bean.DetailSocialMessageDetailBean;
import com.custom.RankListView;
import com.db.HistoryRecord_db;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.model.HistoryItemEntity;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PunchCardActivity extends Activity implements View.OnClickListener {

	private LinearLayout nohistoryView;
	private TextView cancle;
	private RankListView listView;
	private PunchCardAdpter groupAdapter;
	private HistoryRecord_db history_db;
	/**
	 * Stays null when the user is not logged in; otherwise set from the sport string in onCreate.
	 */
	private String[] RUN_TYPE = null;
	private List<HistoryItemEntity> GroupsBeanList = new ArrayList<HistoryItemEntity>();
	private TextView punchcard_close;
	private TextView punchcard_close2;
	private LinearLayout punchcard_linear;
	private TextView punch_card_confirm;// 确定提交
	private String gid;
	private TextView punch_card_min_text1;
	private TextView punch_card_min_text2;
	private NetConnect mConnect;
	/**
	 * onCreate dereferences the extras bundle and this bean without checks, so the caller must
	 * supply both gid and messageDetailBean.
	 */
	private DetailSocialMessageDetailBean messageDetailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_punchcard);
		mConnect = new NetConnect(BaseApplication.getInstance());
		history_db = new HistoryRecord_db(this);
		Bundle bundle = getIntent().getExtras();
		gid = bundle.getString("gid");
		messageDetailBean = (DetailSocialMessageDetailBean) bundle.getSerializable("messageDetailBean");
		Log.i("iiiiimessage2222", messageDetailBean.toString());
		punch_card_confirm = (TextView) findViewById(R.id.punch_card_confirm);
		cancle = (TextView) findViewById(R.id.punch_card_cancel);
		cancle.setOnClickListener(this);
		nohistoryView = (LinearLayout) findViewById(R.id.nohistoryView);
		nohistoryView.setVisibility(View.GONE);
		punchcard_close = (TextView) findViewById(R.id.punchcard_close);
		punchcard_close.setOnClickListener(this);
		punchcard_close2 = (TextView) findViewById(R.id.punchcard_close2);
		punchcard_close2.setOnClickListener(this);
		punchcard_linear = (LinearLayout) findViewById(R.id.punchcard_linear);
		listView = (RankListView) findViewById(R.id.punchcard_social);
		punch_card_min_text1=(TextView) findViewById(R.id.punch_card_min_text1);
		punch_card_min_text2=(TextView) findViewById(R.id.punch_card_min_text2);
		if (Utility.isLogin) {
			// Each sport string is matched exactly; any value not listed in the chain ends up with
			// the single code "11".
			if(messageDetailBean.getSport().equals("2049")){
				RUN_TYPE= new String[] { "0", "11",};
			}else{
			if(messageDetailBean.getSport().equals("1")){
				RUN_TYPE= new String[] { "0" };
			}else if(messageDetailBean.getSport().equals("2")){
				RUN_TYPE= new String[] { "1"};
			}else if(messageDetailBean.getSport().equals("4")){
				RUN_TYPE = new String[]{"2"};
			} else if(messageDetailBean.getSport().equals("4096")){
				RUN_TYPE = new String[]{"12"};
			}else if(messageDetailBean.getSport().equals("1026")){
				RUN_TYPE = new String[]{"10", "1"};
			}else if(messageDetailBean.getSport().equals("4100")){
				RUN_TYPE = new String[]{"2", "12"};
			}else if(messageDetailBean.getSport().equals("2048")){
				RUN_TYPE= new String[] {"11"};
			} else if(messageDetailBean.getSport().equals("1024")){
				RUN_TYPE= new String[] {"10"};
			}else if(messageDetailBean.getSport().equals("131072")){
				RUN_TYPE= new String[] {"17"};
			}else if(messageDetailBean.getSport().equals("6149")){
				RUN_TYPE= new String[] { "0","2", "12","11"};
			}else if(messageDetailBean.getSport().equals("3073")){
				RUN_TYPE= new String[] { "0","10", "11"};
			}else if(messageDetailBean.getSport().equals("133121")){
				RUN_TYPE= new String[] { "0","17", "11"};
			}else if(messageDetailBean.getSport().equals("5124")){
				RUN_TYPE= new String[] { "2","10", "12"};
			}else if(messageDetailBean.getSport().equals("135172")){
				RUN_TYPE= new String[] { "2","17", "12"};
			}else if(messageDetailBean.getSport().equals("132096")){
				RUN_TYPE= new String[] { "10","17"};
			}else if(messageDetailBean.getSport().equals("7173")){
				RUN_TYPE= new String[] { "0","10","2","12","11"};
			} else if(messageDetailBean.getSport().equals("134145")){
				RUN_TYPE= new String[] { "0","10", "17","11"};
			} else if(messageDetailBean.getSport().equals("137221")){
				RUN_TYPE = new String[]{"0","11","2","12","17"};
			} else if(messageDetailBean.getSport().equals("136196")){
				RUN_TYPE= new String[] { "2","12","10","17"};
			}else if(messageDetailBean.getSport().equals("138245")){
				RUN_TYPE = new String[]{"0","11","2","12","10","17"};
			}else{
				RUN_TYPE= new String[] {"11"};
			}
			}
			// Integer.valueOf throws NumberFormatException if settings is not an integer string;
			// the division is integer division, so settings 55 gives "5km".
			punch_card_min_text1.setText(getResources().getString(R.string.min_punchcard_distance)+":"+Integer.valueOf(messageDetailBean.getSettings())/10+"km");
			punch_card_min_text2.setText(getResources().getString(R.string.min_punchcard_distance)+":"+Integer.valueOf(messageDetailBean.getSettings())/10+"km");
			// 取设置值的第7到13位作为打卡距离（单位0.1km）
			int rang= Integer.valueOf(messageDetailBean.getSettings())+2097152;
			// For sums with exactly 22 binary digits, that is settings from 0 to 2097151, the
			// string starts with the added 1 and substring(15, 22) takes the lowest seven bits;
			// settings 50 gives 2097202, bits 0110010, rangeValue 50, range 5.0, and a query
			// distance of 5.0*1000-6 = 4994, while the label above also shows 5km.
			String str =Integer.toBinaryString(rang);
			String rangeBits = str.substring(15, 22);
			int rangeValue = Integer.parseInt(rangeBits,2);
			float range = rangeValue / 10.0F;
		// The query gets the user's uid, the integer distance, the run-type codes and the circle
		// message's create time.
		GroupsBeanList.addAll(history_db.getPunchCardItemEntity(
					GetPerson.getInstance().getPerson(this).getUid(),
					(int)(range*1000-6), RUN_TYPE,messageDetailBean.getCreatetime()));
			groupAdapter = new PunchCardAdpter(PunchCardActivity.this,
					GroupsBeanList);
			Log.i("iiiiii_GroupsBeanList", GroupsBeanList.toString());
			// The adapter is attached only when rows exist; otherwise the list block is hidden and
			// the no-history view shown.
			if (GroupsBeanList.size() > 0) {
				listView.setAdapter(groupAdapter);
			} else {
				punchcard_linear.setVisibility(View.GONE);
				nohistoryView.setVisibility(View.VISIBLE);
			}
			listView.setItemsCanFocus(true);
			// The ticked rows are read back from the adapter's getIsSelected map in onClick, not
			// from the list view's checked items.
			listView.setChoiceMode(listView.CHOICE_MODE_MULTIPLE);// 设置checkbox多选
		}
		punch_card_confirm.setOnClickListener(this);
	}

	/**
	 * rid is sent as the range query parameter next to the circle gid.
	 */
	private void punchCardData(final String gid, final String rid) {
		StringRequest stringRequest = new StringRequest(NewUtitity.ILandaVio
				+ NewUtitity.PunchCard + gid + "&range=" + rid,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("iiiiiiPunchCardActivity", response);
						if (response.equals("") || response == null) {
							return;
						}
						try {
							JSONObject obj = new JSONObject(response);
							// Codes 1101, 1102 and 1103 each show a toast and stop; code 0 records
							// the check-in; any other code, or unparsable text, does nothing
							// visible.
							if (obj.getInt("code") == 1101) {
								Toast.makeText(
										PunchCardActivity.this,
										getResources().getString(
												R.string.social_already_punchcard),
										Toast.LENGTH_LONG).show();
								return;
							} else if (obj.getInt("code") == 1102) {
								Toast.makeText(PunchCardActivity.this,
										getResources().getString(R.string.illegal_social), Toast.LENGTH_LONG)
										.show();
								return;
							} else if (obj.getInt("code") == 0) {
								Toast.makeText(PunchCardActivity.this,
										getResources().getString(R.string.social_punchcard_succeed), Toast.LENGTH_LONG)
										.show();
								if (history_db == null) {
									history_db = new HistoryRecord_db(
											PunchCardActivity.this);
								}
								// The stored record for this gid, user and rid is updated so it is
								// marked as used for a check-in.
								history_db
										.update_getPunchCardItemEntity(
												gid,
												GetPerson
														.getInstance()
														.getPerson(
																PunchCardActivity.this)
														.getUid(), rid);
								// The first success finishes the activity; its onStop then cancels
								// any requests for other ticked rows that are still pending.
								PunchCardActivity.this.finish();
								return;
							}else if (obj.getInt("code") == 1103) {
								Toast.makeText(PunchCardActivity.this,
										getResources().getString(R.string.social_punchcard_no_id), Toast.LENGTH_LONG)
										.show();
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();

						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure shows the error text and also reveals the no-history
						// view.
						Toast.makeText(PunchCardActivity.this, error.toString(),
								Toast.LENGTH_LONG).show();
						nohistoryView.setVisibility(View.VISIBLE);
					}

				});
		stringRequest.setTag(this);
		VolleyHelper.getSingleton().addRequest(stringRequest);
	}

	@Override
	public void onStop() {
		super.onStop();
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}

	@Override
	public void onClick(View v) {

		if (cancle == v) {
			finish();
		} else if (punch_card_confirm == v) {
			// With no network the click does nothing and shows no message; otherwise index i is
			// used both for the list and for the adapter's selection map, sending one request per
			// ticked row.
			if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
				for (int i = 0; i < GroupsBeanList.size(); i++) {
					if (groupAdapter.getIsSelected().get(i)) {
						String rid = GroupsBeanList.get(i).getRid();
						punchCardData(gid, rid);
					}

				}
			}
		}
		else if(punchcard_close ==v){
			finish();
		}else if(punchcard_close2 ==v){
			finish();
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}

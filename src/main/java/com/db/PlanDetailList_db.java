/*
 * Stores the tasks of a training plan in the plan_detail_task table and maps each row to a
 * TraningTaskBean, where the bean's id is stored in pid. add inserts a task only when
 * find(TraningTaskBean) sees no row with the same pid, uid and t, so tasks inserted this way are
 * unique on those three values. Tasks can be read as a list per plan or singly by uid, pid and t.
 * They can be deleted per task, per plan or per user. update_state marks one task with state 1.
 * All methods share the db field and none of them close it.
 */
package com.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landavio.lib.db.TreadmillDatabaseHelper;
import com.dorlaria.bean.TraningTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 训练计划任务列表
 */
public class PlanDetailList_db {

	private Context context;
	private TreadmillDatabaseHelper helper;
	/**
	 * Shared handle that most methods fetch again; select reuses it whenever it is not null.
	 */
	private SQLiteDatabase db;
	private TraningTaskBean planDetailInfoBean;
	/**
	 * Only getTraningTaskBean uses this field.
	 */
	private Cursor cursor;

	public PlanDetailList_db(Context context) {
		this.context = context;
		helper = new TreadmillDatabaseHelper(context,
				"landavio_plan_detail_list", null, 0);
	}

	public void add(TraningTaskBean planDetailInfoBean) {
		// Duplicate guard keyed on pid, uid and t together.
		if (!find(planDetailInfoBean)) {
			db = helper.getWritableDatabase();
			// The bind values must follow the column list: getId fills pid and getT fills the t
			// column.
			db.execSQL(
					"insert into plan_detail_task(uid,pid,name,state,v,p,time,signature,t) values (?,?,?,?,?,?,?,?,?)",
					new Object[] {
							planDetailInfoBean.getUid(),
							planDetailInfoBean.getId(),
							planDetailInfoBean.getName(),
							planDetailInfoBean.getState(),
							planDetailInfoBean.getV(),
							planDetailInfoBean.getP(),
							planDetailInfoBean.getTime(),
							planDetailInfoBean.getSignature(),
							planDetailInfoBean.getT()

					});
		}
	}
	/*
        查询计划的任务列表
     */
	@SuppressLint("Range")
	public List<TraningTaskBean> select(String uid,String pid) {
		List<TraningTaskBean> trainingPlanDetailInfoBeanList = new ArrayList<>();
		TraningTaskBean planDetailInfoBean;
		// A null uid returns an empty list without querying.
		if (uid != null) {
			if (db == null) {
				db = helper.getWritableDatabase();
			}
			// There is no order by, so the tasks come back in SQLite's order.
			Cursor cursor = db.rawQuery("select * from plan_detail_task where uid = ? and pid = ?", new String[]{uid,pid});
			while (cursor.moveToNext()) {
				planDetailInfoBean = new TraningTaskBean();
				planDetailInfoBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				planDetailInfoBean.setId(cursor.getString(cursor.getColumnIndex("pid")));
				planDetailInfoBean.setName(cursor.getString(cursor.getColumnIndex("name")));
				planDetailInfoBean.setState(cursor.getString(cursor.getColumnIndex("state")));
				planDetailInfoBean.setV(cursor.getString(cursor.getColumnIndex("v")));
				planDetailInfoBean.setP(cursor.getString(cursor.getColumnIndex("p")));
				planDetailInfoBean.setTime(cursor.getString(cursor.getColumnIndex("time")));
				planDetailInfoBean.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
				planDetailInfoBean.setT(cursor.getString(cursor.getColumnIndex("t")));
				trainingPlanDetailInfoBeanList.add(planDetailInfoBean);
			}
			cursor.close();
		}
		return trainingPlanDetailInfoBeanList;
	}

	/*
        删除之前的表中数据
     */
	public void delete_info(String uid,String pid,String time) {
		db = helper.getWritableDatabase();
		// The time argument is compared with the t column, not the time column.
		db.execSQL("delete from  plan_detail_task where uid = ? and pid=? and t=?", new Object[] {uid,pid,time});
	}
	public void delete_info(String uid,String pid) {
		db = helper.getWritableDatabase();
		// Removes every task of the plan.
		db.execSQL("delete from  plan_detail_task where uid = ? and pid=? ", new Object[] {uid,pid});
	}

	/*
        根据计划id,判断计划是否存在
     */
	public boolean find(String uid,String pid) {
		db = helper.getWritableDatabase();
		// pid has no wildcard, so it matches only the whole id: "3" does not find pid "13" or "30".
		// A null uid is bound as the text "null".
		Cursor cursor = db.rawQuery("select * from plan_detail_task where uid =? and pid like ?", new String[]{uid+"", pid+"" });
		// Returns on the first row, so this only tests whether one exists.
		while (cursor.moveToNext()) {
			cursor.close();
			return true;

		}
		cursor.close();
		return false;
	}
	/*
        根据计划id、用户id和t查询任务
     */
	public boolean find(TraningTaskBean planDetailInfoBean) {
		db = helper.getWritableDatabase();
		// All three keys are converted to text with "" +, so a null value is bound as "null".
		Cursor cursor = db.rawQuery("select * from plan_detail_task where pid=? and uid=? and t=?", new String[] {planDetailInfoBean.getId()+"",planDetailInfoBean.getUid()+"",planDetailInfoBean.getT()+"" });
		while (cursor.moveToNext()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	/*
        删除表中数据
     */
	public void delete_all(String uid) {
		db = helper.getWritableDatabase();
		// Removes every task of every plan for the user.
		db.execSQL("delete from  plan_detail_task where uid = ?", new Object[] { uid });
	}

	/*
        本地保存的计划
     */
	@SuppressLint("Range")
	public TraningTaskBean getTraningTaskBean(String uid, String pid, String t) {
		final TraningTaskBean planDetailInfoBean = new TraningTaskBean();
		db = helper.getWritableDatabase();
		cursor = db.rawQuery("select * from plan_detail_task where  uid=? and pid=? and t=? ", new String[] { uid, pid,t });
		// Returns null when no task matches.
		if (cursor.getCount() != 0) {
			// Rows inserted through add are unique on these three values, so at most one row is
			// expected; if there were more, the last one would win.
			while (cursor.moveToNext()) {
				planDetailInfoBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				planDetailInfoBean.setId(cursor.getString(cursor.getColumnIndex("pid")));
				planDetailInfoBean.setName(cursor.getString(cursor.getColumnIndex("name")));
				planDetailInfoBean.setState(cursor.getString(cursor.getColumnIndex("state")));
				planDetailInfoBean.setV(cursor.getString(cursor.getColumnIndex("v")));
				planDetailInfoBean.setP(cursor.getString(cursor.getColumnIndex("p")));
				planDetailInfoBean.setTime(cursor.getString(cursor.getColumnIndex("time")));
				planDetailInfoBean.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
				planDetailInfoBean.setT(cursor.getString(cursor.getColumnIndex("t")));
	
				
			}
			cursor.close();
			return planDetailInfoBean;

		}
		cursor.close();
		return null;
	}

	
	/**
	 * Returns one pid for each task row, so a plan with several tasks repeats. For example, tasks
	 * t=1 and t=2 in plan "7" give ["7","7"].
	 */
	public ArrayList<String> getPidList(String uid){
		ArrayList<String> list = new ArrayList<>();
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from plan_detail_task where uid = ?", new String[]{uid});
		while(cursor.moveToNext()){
			list.add(cursor.getString(cursor.getColumnIndex("pid")));
		}
		cursor.close();
		return list;
	}

	public void update_state(String uid,String pid,String t){
		db=helper.getWritableDatabase();
		// Always writes 1; no method in this class sets state to any other value.
		db.execSQL("update plan_detail_task set state=1 where uid=? and pid=? and t=?",new Object[]{uid,pid,t});
		
	}


}

/*
 * Keeps training plans per user in the plan_info table and maps each row to a TraningListBean,
 * where the bean's id is stored in the pid column. add inserts a plan only when
 * find(TraningListBean) sees no row with the same pid and uid. Reads rebuild each bean column by
 * column. Plans can be deleted per plan or per user, and update_state changes the state column
 * that getPlanDetailInfoBean(String) filters on. All methods share the db field and nothing here
 * closes it. listToString and stringToListfloat convert float lists to comma-separated text and
 * back, without touching the database.
 */
package com.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landavio.lib.db.TreadmillDatabaseHelper;
import com.dorlaria.bean.TraningListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 添加、更新、删除计划信息
 */
public class PlanDetailInfo_db {

	private Context context;
	private TreadmillDatabaseHelper helper;
	/**
	 * Shared handle that most methods fetch again; select reuses it whenever it is not null.
	 */
	private SQLiteDatabase db;
	private TraningListBean planDetailInfoBean;
	/**
	 * Only the two getPlanDetailInfoBean overloads use this field.
	 */
	private Cursor cursor;

	public PlanDetailInfo_db(Context context) {
		this.context = context;
		// The helper is given the database name, while every query here targets the plan_info
		// table.
		helper = new TreadmillDatabaseHelper(context,
				"landavio_plan_detail_info", null, 0);
	}

	public void add(TraningListBean planDetailInfoBean) {
		// Duplicate guard keyed on pid and uid.
		if (!find(planDetailInfoBean)) {
			db = helper.getWritableDatabase();
			// The bind values must follow the column list: getId fills pid and getState fills
			// state.
			db.execSQL(
					"insert into plan_info(uid,pid,name,level,image,type,training,distance,endtime,count,state) values (?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] {   planDetailInfoBean.getUid(),
							planDetailInfoBean.getId(),
							planDetailInfoBean.getName(),
							planDetailInfoBean.getLevel(),
							planDetailInfoBean.getImage(),
							planDetailInfoBean.getType(),
							planDetailInfoBean.getTraining(),
							planDetailInfoBean.getDistance(),
							planDetailInfoBean.getEndtime(),
							planDetailInfoBean.getCount(),
							planDetailInfoBean.getState()
					});


		}
	}
	/**
	 * Joins the values with commas and puts none after the last: [1.5, 2.0] becomes "1.5,2.0", and
	 * an empty list gives "".
	 */
	public String listToString(List<Float> list){
		String str = "";
		for(int i=0;i<list.size();i++){
			// The last element is the only one added without a trailing comma.
			if(i == list.size()-1){
				str+= String.valueOf(list.get(i));
			}else{
				str+= String.valueOf(list.get(i))+",";
			}
		}

		return str;
	}
	/**
	 * Reverses listToString by splitting on commas: "1.5,2.0" becomes [1.5, 2.0]. Any piece that
	 * is not a number makes Float.valueOf throw NumberFormatException, and a null argument throws
	 * NullPointerException.
	 */
	public List<Float> stringToListfloat(String detail){
		List<Float> list = new ArrayList<>();
		String[] details = detail.split(",");
		for(int i=0;i<details.length;i++){
			list.add(Float.valueOf(details[i]));
		}
		return list;
	}

	/*
        查询出规定计划名称列表
     */
	@SuppressLint("Range")
	public List<TraningListBean> select(String uid, String pid) {
		List<TraningListBean> trainingPlanInfoBeanList = new ArrayList<>();
		TraningListBean planDetailInfoBean;
		// A null uid returns an empty list and no query runs.
		if (uid != null) {
			// Only null is checked here. Nothing in this class closes db, so a non-null handle is
			// reused.
			if (db == null) {
				db = helper.getWritableDatabase();
			}
			// There is no order by, so the rows come back in SQLite's order.
			Cursor cursor = db.rawQuery("select * from plan_info where uid = ? and pid = ?", new String[]{uid, pid});
			while (cursor.moveToNext()) {
				planDetailInfoBean = new TraningListBean();
				planDetailInfoBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				// The pid column goes back into the bean's id, which mirrors add.
				planDetailInfoBean.setId(cursor.getString(cursor.getColumnIndex("pid")));
				planDetailInfoBean.setName(cursor.getString(cursor.getColumnIndex("name")));
				planDetailInfoBean.setLevel(cursor.getString(cursor.getColumnIndex("level")));
				planDetailInfoBean.setImage(cursor.getString(cursor.getColumnIndex("image")));
				planDetailInfoBean.setType(cursor.getString(cursor.getColumnIndex("type")));
				planDetailInfoBean.setTraining(cursor.getString(cursor.getColumnIndex("training")));
				planDetailInfoBean.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
				planDetailInfoBean.setEndtime(cursor.getString(cursor.getColumnIndex("endtime")));
				planDetailInfoBean.setCount(cursor.getString(cursor.getColumnIndex("count")));
				planDetailInfoBean.setState(cursor.getString(cursor.getColumnIndex("state")));
				trainingPlanInfoBeanList.add(planDetailInfoBean);

			}
			cursor.close();
		}
		return trainingPlanInfoBeanList;
	}

	/*
        删除之前的表中数据
     */
	public void delete_info(String uid, String pid) {
		db = helper.getWritableDatabase();
		// Runs the same statement as delete_all(String, String).
		db.execSQL("delete from  plan_info where uid = ? and pid=?", new Object[] { uid, pid });
	}

	/*
        根据计划id,判断计划是否存在
     */
	public boolean find(int uid, int pid) {
		db = helper.getWritableDatabase();
		// Both ids are turned into text and pid has no wildcard, so it matches only the whole id:
		// pid 1 does not match stored "12" or "21".
		Cursor cursor = db.rawQuery("select * from plan_info where uid =? and pid like ?", new String[] {uid+"", pid+"" });
		// Returns on the first matching row, so this is an existence test.
		while (cursor.moveToNext()) {
			cursor.close();
			return true;

		}
		cursor.close();
		return false;
	}
	/*
        根据计划id和用户id查询计划
     */
	public boolean find(TraningListBean planDetailInfoBean) {
		db = helper.getWritableDatabase();
		// The "" + concatenation turns both ids into text, so a null id is bound as "null" rather
		// than failing.
		Cursor cursor = db.rawQuery("select * from plan_info where pid=? and uid=? ", new String[] {planDetailInfoBean.getId()+"",planDetailInfoBean.getUid()+"" });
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
		// Removes every plan row for the user.
		db.execSQL("delete from  plan_info where uid = ?", new Object[] { uid });
	}
	
	/*
        删除指定计划的数据
     */
	public void delete_all(String uid,String pid) {
		db = helper.getWritableDatabase();
		// Removes one plan of the user, using the same statement as delete_info.
		db.execSQL("delete from  plan_info where uid = ? and pid = ?", new Object[] { uid,pid });
	}

	/*
        本地保存的计划
     */
	@SuppressLint("Range")
	public TraningListBean getPlanDetailInfoBean(String uid, String pid) {
		final TraningListBean planDetailInfoBean = new TraningListBean();
		db = helper.getWritableDatabase();
		// Stores the cursor in the shared field.
		cursor = db.rawQuery("select * from plan_info where  uid=? and pid=? ", new String[] { uid, pid });
		// Returns null when no row matches.
		if (cursor.getCount() != 0) {
			// The same bean is filled for each row, so the last row returned wins.
			while (cursor.moveToNext()) {
				planDetailInfoBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				planDetailInfoBean.setId(cursor.getString(cursor.getColumnIndex("pid")));
				planDetailInfoBean.setName(cursor.getString(cursor.getColumnIndex("name")));
				planDetailInfoBean.setLevel(cursor.getString(cursor.getColumnIndex("level")));
				planDetailInfoBean.setImage(cursor.getString(cursor.getColumnIndex("image")));
				planDetailInfoBean.setType(cursor.getString(cursor.getColumnIndex("type")));
				planDetailInfoBean.setTraining(cursor.getString(cursor.getColumnIndex("training")));
				planDetailInfoBean.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
				planDetailInfoBean.setEndtime(cursor.getString(cursor.getColumnIndex("endtime")));
				planDetailInfoBean.setCount(cursor.getString(cursor.getColumnIndex("count")));
				planDetailInfoBean.setState(cursor.getString(cursor.getColumnIndex("state")));




				
			}
			cursor.close();
			return planDetailInfoBean;

		}
		cursor.close();
		return null;
	}
	@SuppressLint("Range")
	public TraningListBean getPlanDetailInfoBean(String uid) {
		final TraningListBean planDetailInfoBean = new TraningListBean();
		db = helper.getWritableDatabase();
		// Chooses rows whose state equals 0. If several plans qualify, the result is the last row
		// the cursor yields, and with no order by that row is not fixed.
		cursor = db.rawQuery("select * from plan_info where  uid=? and state=0 ", new String[] { uid });
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				planDetailInfoBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				planDetailInfoBean.setId(cursor.getString(cursor.getColumnIndex("pid")));
				planDetailInfoBean.setName(cursor.getString(cursor.getColumnIndex("name")));
				planDetailInfoBean.setLevel(cursor.getString(cursor.getColumnIndex("level")));
				planDetailInfoBean.setImage(cursor.getString(cursor.getColumnIndex("image")));
				planDetailInfoBean.setType(cursor.getString(cursor.getColumnIndex("type")));
				planDetailInfoBean.setTraining(cursor.getString(cursor.getColumnIndex("training")));
				planDetailInfoBean.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
				planDetailInfoBean.setEndtime(cursor.getString(cursor.getColumnIndex("endtime")));
				planDetailInfoBean.setCount(cursor.getString(cursor.getColumnIndex("count")));
				planDetailInfoBean.setState(cursor.getString(cursor.getColumnIndex("state")));




			}
			cursor.close();
			return planDetailInfoBean;

		}
		cursor.close();
		return null;
	}
	/**
	 * Returns the pid of each plan row for the user in query order, or an empty list when there
	 * are none.
	 */
	public ArrayList<String> getPidList(String uid){
		ArrayList<String> list = new ArrayList<>();
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from plan_info where uid = ?", new String[]{uid});
		while(cursor.moveToNext()){
			list.add(cursor.getString(cursor.getColumnIndex("pid")));
		}
		cursor.close();
		return list;
	}

	/**
	 * The first parameter is the new state, followed by the keys, matching the placeholder order
	 * in the SQL.
	 */
	public void update_state(String state,String uid,String pid){
		db=helper.getWritableDatabase();
		db.execSQL("update plan_info set state=? where uid=? and pid=? ",new Object[]{state,uid,pid});
		
	}


}

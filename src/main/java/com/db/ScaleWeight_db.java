/*
 * Keeps a user's weight-scale readings in the scale_db table and maps each row to a ScaleBean,
 * where the bean's id is the weightid column. add inserts a reading only when find(ScaleBean) sees
 * no row with the same weightid and uid. select lists readings in descending datetime order. no_up
 * lists the readings whose isupload is 0. updateWeightID gives the rows that match a uid and
 * datetime a new weightid and sets isupload to 1, so they no longer appear in later no_up results.
 * no_up closes db and sets it to null, and select relies on that null to fetch a new handle.
 */
package com.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landavio.lib.db.TreadmillDatabaseHelper;
import com.ixrivio.bean.ScaleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 添加、更新、删除体重秤数据
 */
public class ScaleWeight_db {

	private Context context;
	private TreadmillDatabaseHelper helper;
	/**
	 * Shared handle. no_up closes it and sets it to null, which is the case that the null check in
	 * select handles.
	 */
	private SQLiteDatabase db;
	/**
	 * Only getScaleBean uses this field.
	 */
	private Cursor cursor;

	public ScaleWeight_db(Context context) {
		this.context = context;
		helper = new TreadmillDatabaseHelper(context,
				"landavio_scale_weight_db", null, 0);
	}

	public void add(ScaleBean scaleBean) {
		// Duplicate guard keyed on weightid and uid.
		if (!find(scaleBean)) {
			db = helper.getWritableDatabase();
			// The bind values must follow the column list: getId fills weightid and getIsupload
			// fills isupload.
			db.execSQL(
					"insert into scale_db(uid,weight,datetime,weightid,device,state,setting,isupload,message) values (?,?,?,?,?,?,?,?,?)",
					new Object[] { scaleBean.getUid(),scaleBean.getWeight(),scaleBean.getDatetime()
							,scaleBean.getId(),scaleBean.getDevice(),scaleBean.getState(),scaleBean.getSetting(),scaleBean.getIsupload(),scaleBean.getMessage()});
		}
	}

	/*
        查询用户的体重记录列表
     */
	@SuppressLint("Range")
	public List<ScaleBean> select(String uid) {
		List<ScaleBean> scaleBeanList = new ArrayList<>();
		ScaleBean bean;
		// A null uid returns an empty list without querying.
		if (uid != null) {
			// A null check is enough here because no_up, the only method that closes db, also sets
			// it to null.
			if (db == null) {
				db = helper.getWritableDatabase();
			}
			// Readings come back in descending order of the values in the datetime column.
			Cursor cursor = db.rawQuery("select * from scale_db where uid = ?  order by datetime desc", new String[]{uid});
			while (cursor.moveToNext()) {
				bean = new ScaleBean();
				bean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				bean.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
				bean.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
				bean.setId(cursor.getString(cursor.getColumnIndex("weightid")));
				bean.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				bean.setState(cursor.getString(cursor.getColumnIndex("state")));
				bean.setSetting(cursor.getString(cursor.getColumnIndex("setting")));
				bean.setIsupload(cursor.getString(cursor.getColumnIndex("isupload")));
				bean.setMessage(cursor.getString(cursor.getColumnIndex("message")));
				scaleBeanList.add(bean);

			}
			cursor.close();
		}
		return scaleBeanList;
	}

	/*
        删除之前的表中数据
     */
	public void delete_info(String uid,String weightid) {
		db = helper.getWritableDatabase();
		// Removes the single reading that matches both the user and the weightid.
		db.execSQL("delete from  scale_db where uid = ? and weightid=? ", new Object[] { uid, weightid });
	}

	/*
        根据记录id,判断体重记录是否存在
     */
	public boolean find(String uid, String weightid) {
		db = helper.getWritableDatabase();
		// Uses exact equality, and any null argument becomes the text "null".
		Cursor cursor = db.rawQuery("select * from scale_db where uid =? and weightid =?", new String[] {uid+"", weightid+"" });
		while (cursor.moveToNext()) {
			cursor.close();
			return true;

		}
		cursor.close();
		return false;
	}
	/*
        根据记录id和用户id查询体重记录
     */
	public boolean find(ScaleBean scaleBean) {
		db = helper.getWritableDatabase();
		// Performs the same existence check as find(String, String), taking both keys from the
		// bean.
		Cursor cursor = db.rawQuery("select * from scale_db where weightid=? and uid=? ", new String[] {scaleBean.getId()+"",scaleBean.getUid()+"" });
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
		// Removes every reading for the user.
		db.execSQL("delete from  scale_db where uid = ?", new Object[] { uid });
	}

	/*
        本地保存的体重记录
     */
	@SuppressLint("Range")
	public ScaleBean getScaleBean(String uid, String weightid) {
		final ScaleBean scaleBean = new ScaleBean();
		db = helper.getWritableDatabase();
		cursor = db.rawQuery("select * from scale_db where  uid=? and weightid=? ", new String[] { uid, weightid });
		// Returns null when no reading matches.
		if (cursor.getCount() != 0) {
			// The same bean is refilled for each row, so the last row returned wins.
			while (cursor.moveToNext()) {
				scaleBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
				scaleBean.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
				scaleBean.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
				scaleBean.setId(cursor.getString(cursor.getColumnIndex("weightid")));
				scaleBean.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				scaleBean.setState(cursor.getString(cursor.getColumnIndex("state")));
				scaleBean.setSetting(cursor.getString(cursor.getColumnIndex("setting")));
				scaleBean.setIsupload(cursor.getString(cursor.getColumnIndex("isupload")));
				scaleBean.setMessage(cursor.getString(cursor.getColumnIndex("message")));
			}
			cursor.close();
			return scaleBean;

		}
		cursor.close();
		return null;
	}
	/**
	 * Returns the weightid of each of the user's readings in query order, or an empty list when
	 * there are none.
	 */
	public ArrayList<String> getPidList(String uid){
		ArrayList<String> list = new ArrayList<>();
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from scale_db where uid = ?", new String[]{uid});
		while(cursor.moveToNext()){
			list.add(cursor.getString(cursor.getColumnIndex("weightid")));
		}
		cursor.close();
		return list;
	}

	public List<ScaleBean> no_up(String uid){
		List<ScaleBean> scaleBeanList = new ArrayList<>();
		db = helper.getWritableDatabase();
		// Only readings with isupload 0 are returned, newest first by datetime.
		Cursor cursor = db.rawQuery("select * from scale_db where uid = ? and isupload=0 order by datetime desc", new String[]{uid});
		while(cursor.moveToNext()){
			ScaleBean bean = new ScaleBean();
			bean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
			bean.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
			bean.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
			bean.setId(cursor.getString(cursor.getColumnIndex("weightid")));
			bean.setDevice(cursor.getString(cursor.getColumnIndex("device")));
			bean.setState(cursor.getString(cursor.getColumnIndex("state")));
			bean.setSetting(cursor.getString(cursor.getColumnIndex("setting")));
			bean.setIsupload(cursor.getString(cursor.getColumnIndex("isupload")));
			bean.setMessage(cursor.getString(cursor.getColumnIndex("message")));
			scaleBeanList.add(bean);
		}
		cursor.close();
		// The handle is closed and set to null so that select and the other methods obtain a fresh
		// one from the helper.
		db.close();
		db = null;
		return scaleBeanList;
	}

	public void updateWeightID(String newID, String uid, String datetime){
		db=helper.getWritableDatabase();
		// Rows are matched by uid and datetime rather than by weightid, so every reading of that
		// user with the same datetime receives newID and isupload 1.
		db.execSQL("update scale_db set weightid=?, isupload=1 where uid=? and datetime=? ",new Object[]{newID,uid,datetime});
		
	}


}

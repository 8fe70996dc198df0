/*
 * Stores and reads rows of a "treadmil" table, keyed by model, in the SQLite database "lib_ble_db"
 * through LibSQLiteOpenHelper. Every method opens a writable database on first use and caches it
 * in db. Each then runs a query with model bound as a parameter. The lookups read only the first
 * matching row and return null when no row matches.
 */
package com.lib.bluetooth.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lib.bluetooth.bean.ThreadmilModel;

/**
 * 跑步机型号表操作工具类
 *
 */
public class Treadmil_db {
	/**
	 * Opened by whichever method runs first, then shared by all later calls on this instance.
	 */
	private SQLiteDatabase db;
	private LibSQLiteOpenHelper helper;
	
	public Treadmil_db(Context context) {
		// Building the helper does not open the database yet; version 1 is passed to it.
		helper = new LibSQLiteOpenHelper(context, "lib_ble_db", null, 1);
	}
	
	public void add(String model, String url, String image, String name, String manufacturer, String remark,String params) {
		if (db == null) {
			db = helper.getWritableDatabase();
		}
		// find runs first, so add inserts a row for an unknown model and updates the row for a
		// known one.
		if (!find(model)) {
			db.execSQL("insert into treadmil(model,url,image,name,manufacturer,remark,params) values (?,?,?,?,?,?,?)", 
					new Object[] {model, url, image,name,manufacturer,remark,params});
		} else {
			db.execSQL("update treadmil set url=?, image=?,name=?,manufacturer=?,remark=? where model=?", 
					new Object[] {url, image,name,manufacturer,remark, model});
		}
	}

	public boolean find(String model) {
		if (db == null) {
			db = helper.getWritableDatabase();
		}
		Cursor cur = db.rawQuery(
				"select * from treadmil where model = ?",
				new String[]{model});
		// Only whether a row exists matters, and the cursor is closed on both paths.
		if (cur.moveToNext()) {
			cur.close();
			return true;
		} else {
			cur.close();
			return false;
		}
	}
	
	public String queryFactory(String model){
		if (db == null) {
			db = helper.getWritableDatabase();
		}
		Cursor cur = db.rawQuery(
				"select * from treadmil where model = ?",
				new String[]{model});
		if (cur.moveToNext()) {
			// The column is found by name, so the column order of select * does not matter.
			String manufacturer = cur.getString(cur.getColumnIndex("manufacturer"));
			cur.close();
			return manufacturer;
		} else {
			cur.close();
			return null;
		}
	}
	public String queryName(String model){
		if (db == null) {
			db = helper.getWritableDatabase();
		}
		Cursor cur = db.rawQuery(
				"select * from treadmil where model = ?",
				new String[]{model});
		if (cur.moveToNext()) {
			String name = cur.getString(cur.getColumnIndex("name"));
			cur.close();
			return name;
		} else {
			cur.close();
			return null;
		}
	}
	public ThreadmilModel queryObj(String model){
		if (db == null) {
			db = helper.getWritableDatabase();
		}
		Cursor cur = db.rawQuery(
				"select * from treadmil where model = ?",
				new String[]{model});
		// Copies each named column of the first matching row into a new ThreadmilModel.
		if (cur.moveToNext()) {
			ThreadmilModel tm = new ThreadmilModel();
			tm.setModel(cur.getString(cur.getColumnIndex("model")));
			tm.setUrl(cur.getString(cur.getColumnIndex("url")));
			tm.setImage(cur.getString(cur.getColumnIndex("image")));
			tm.setName(cur.getString(cur.getColumnIndex("name")));
			tm.setManufacturer(cur.getString(cur.getColumnIndex("manufacturer")));
			tm.setRemark(cur.getString(cur.getColumnIndex("remark")));
			tm.setParams(cur.getString(cur.getColumnIndex("params")));
			cur.close();
			return tm;
		} else {
			cur.close();
			return null;
		}
	}
}

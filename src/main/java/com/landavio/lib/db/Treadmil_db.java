/*
 * Stores and looks up machine records by model string in the treadmil table of the lib_ble_db
 * database. On first use, each public method opens the writable database through
 * LibSQLiteOpenHelper and keeps the handle in db for later calls. add chooses between insert and
 * update by calling find first. The query methods read only the first row that matches the model.
 */
package com.landavio.lib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landavio.lib.bean.ThreadmilModel;

public class Treadmil_db {
	private LibSQLiteOpenHelper helper;
	/**
	 * Null until a method first opens it; no method here closes it.
	 */
	private SQLiteDatabase db;

	public Treadmil_db(Context context) {
		super();
		this.helper = new LibSQLiteOpenHelper(context, "lib_ble_db", null, 0);
	}
	/**
	 * 添加机器信息，型号已存在时更新
	 * @param model
	 * @param url
	 * @param image
	 * @param name
	 * @param manufacturer
	 * @param remark
	 * @param params
	 */
	public void add(String model,String url,String image,String name,String manufacturer,String remark,String params){
		if(null == db){
			db = helper.getWritableDatabase();
		}
		// The model column has no unique constraint, so this check is what stops add from
		// inserting a second row for a model already stored.
		boolean f = find(model);
		if(!f){
			db.execSQL("insert into treadmil(model,url,image,name,manufacturer,remark,params) values (?,?,?,?,?,?,?)",
					new Object[]{model,url,image,name,manufacturer,remark,params});
		}else{
			// The update path rewrites url, image, name, manufacturer and remark, but the stored
			// params value is left unchanged.
			db.execSQL("update treadmil set url=?, image=?,name=?,manufacturer=?,remark=? where model=?",
					new Object[]{url,image,name,manufacturer,remark,model});
		}
	}
	/**
	 * 判断model是否存在
	 * @param model
	 * @return true or false
	 */
	public  boolean find(String model){
		if(null == db){
			db = helper.getWritableDatabase();
		}
		Cursor c=db.rawQuery("select * from treadmil where model = ?", new String[]{model});
		// moveToNext returns true when at least one row matches; the cursor is closed on both
		// paths before returning.
		if(c.moveToNext()){
			c.close();
			return true;
		}
		c.close();
		return false;
	}
	/**
	 * 查询厂商
	 * @param model
	 * @return 
	 */
	public String queryFactory(String model){
		if(null == db){
			db = helper.getWritableDatabase();
		}
		Cursor c=db.rawQuery("select * from treadmil where model = ?", new String[]{model});
		// Stays null when no row has this model, and that null is what the caller receives.
		String f= null;
		if(c.moveToNext()){
			f=c.getString(c.getColumnIndex("manufacturer"));
			c.close();
			return f;
		}
		c.close();
		return f;
	}
	/**
	 * 查询机器型号名称
	 * @param model
	 * @return
	 */
	public String queryName(String model){
		if(null == db){
			db = helper.getWritableDatabase();
		}
		Cursor c=db.rawQuery("select * from treadmil where model = ?", new String[]{model});
		String f= null;
		if(c.moveToNext()){
			f=c.getString(c.getColumnIndex("name"));
			c.close();
			return f;
		}
		c.close();
		return f;
	}
	/**
	 * 查询model的全部信息
	 * @param model
	 * @return null or 信息
	 */
	public ThreadmilModel queryObj(String model){
		if(null == db){
			db = helper.getWritableDatabase();
		}
		Cursor c=db.rawQuery("select * from treadmil where model = ?", new String[]{model});
		// Copies all seven stored columns of the first matching row; the id column is not read.
		if(c.moveToNext()){
			ThreadmilModel t = new ThreadmilModel();
			t.setModel(c.getString(c.getColumnIndex("model")));
			t.setUrl(c.getString(c.getColumnIndex("url")));
			t.setImage(c.getString(c.getColumnIndex("image")));
			t.setName(c.getString(c.getColumnIndex("name")));
			t.setManufacturer(c.getString(c.getColumnIndex("manufacturer")));
			t.setRemark(c.getString(c.getColumnIndex("remark")));
			t.setParams(c.getString(c.getColumnIndex("params")));
			c.close();
			return t;
		}
		c.close();
		return null;
	}

}

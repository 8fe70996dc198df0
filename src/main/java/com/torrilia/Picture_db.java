package com.torrilia;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

//此类实现本地数据库创建与查询操作
public class Picture_db {
	private Context context;
	private PictureSQLiteOpenHelper helper;
	private MyImageBean myImageBean;
	private SQLiteDatabase db;
	public Picture_db(Context context){
		this.context =context;
		helper = new PictureSQLiteOpenHelper(context, "picture_db", null, 0);
		
	}
	
	//增加图片信息
	public void addPicture(MyImageBean myImageBean){
		// An image is not inserted again when find reports a stored row of the same name.
		if(!find(myImageBean.getImageName())){
			Log.i("Picture_db", "存进数据库了?");
			 db = helper.getWritableDatabase();
			db.execSQL("insert into picture(pname,picture) values (?,?)",new Object[]{myImageBean.getImageName(),myImageBean.getImage()});
			
		}
		
	}
	
	
	
	//根据图片名称查询图片信息
	public MyImageBean  selectPicture(String name){
		if (name != null) {
			this.myImageBean = null;
			if(db==null){
				db = helper.getWritableDatabase();
			}
			Cursor cursor = db.rawQuery(" select * from picture where pname = ?",new String[]{name});
			// If several rows share the name, the last row read is the one kept.
			while(cursor.moveToNext()){
				MyImageBean   myImageBean= new MyImageBean();
				myImageBean.setImageName(cursor.getString(cursor.getColumnIndex("pname")));
				myImageBean.setImage(cursor.getBlob(cursor.getColumnIndex("picture")));
				this.myImageBean = myImageBean;
			}
			cursor.close();
		}
		// When nothing matches, null is returned. When name is null, the bean from an earlier
		// lookup is returned, or null if there was none.
		return this.myImageBean;
	}
	
	//删除表中所有图片
	public void deleteAPicture(){
		 db = helper.getWritableDatabase();
		db.execSQL("delete from picture");
		
	}
	
	//查询数据库是否存在该图片
	public boolean find(String url){
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from picture where pname = ?",new String[]{url});
		if(cursor.moveToNext()){
			cursor.close();
			return true;
			
		}
		cursor.close();
		return false;
	}
}

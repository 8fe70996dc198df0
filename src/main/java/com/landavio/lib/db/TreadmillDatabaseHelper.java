/*
 * Defines the app's main SQLite schema at version 4 and migrates older databases to it. The schema
 * holds history tables plus treadmil, map, social, plan, image, message and scale tables. onCreate
 * builds the whole version-4 layout in one pass for a new database. onUpgrade walks an older
 * database forward in steps keyed on oldVersion, rebuilding changed tables by copying rows.
 * tableIsExist lets that upgrade cope with a database that lacks indoorMapData.
 */
package com.landavio.lib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TreadmillDatabaseHelper extends SQLiteOpenHelper {
	public TreadmillDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// The version argument is not used and 4 is always passed on: SQLiteOpenHelper calls
		// onCreate for a new database and onUpgrade when the file's stored version is below 4.
		super(context, name, factory, 4);
	}

	/**
	 * Runs only when the database file is new, so it must produce the complete version-4 schema by
	 * itself; existing files reach the same layout only through onUpgrade.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 运动记录表
		db.execSQL("create table history(id integer primary key autoincrement," +
				"rid integer not null," +
				"uid text not null," +
				"mid text not null," +
				"model text not null," +
				"runtime integer not null," +
				"calories integer not null," +
				"score text not null," +
				"datetime text not null," +
				"type text not null," +
				"serial text ," +
				"distance integer ," +
				"steps integer not null," +
				"sportdata text not null," +
				"is_upload integer not null," +
				"mapid integer not null," +
				"refid integer not null," +
				"mTitle text not null," +
				"gid text not null," +
				"state text not null," +
				"device text not null," +
				"freetime text not null," +
				"count text not null," +
				"timestamp text not null," +
				"datatype text not null," +
				"is_calculated text not null);");

		// 临时运动记录表
		db.execSQL("create table temphistory(id integer primary key autoincrement," +
				"rid integer not null," +
				"uid text not null," +
				"mid text not null," +
				"model text not null," +
				"runtime integer not null," +
				"calories integer not null," +
				"score text not null," +
				"datetime text not null," +
				"type text not null," +
				"serial text ," +
				"distance integer ," +
				"steps integer not null," +
				"sportdata text not null," +
				"is_upload integer not null," +
				"mapid integer not null," +
				"refid integer not null," +
                "mTitle text not null," +
				"gid text not null," +
				"state text not null," +
				"device text not null," +
				"freetime text not null," +
				"count text not null," +
				"timestamp text not null," +
				"datatype text not null," +
				"is_calculated text not null);");
		
		//跑步机表
		db.execSQL("create table treadmil(id integer primary key autoincrement,model text not null,url text not null,image text not null," +
				"name text not null,manufacturer text not null,params text not null,remark text not null);");
		//历史记录数据表
		db.execSQL("create table historySumData(id integer primary key autoincrement,distanceSum text not null,caloriesSum text not null," +
						"runtimeSum text not null,uid text not null);");
		//室内地图表
		db.execSQL("create table indoorMapData(id integer primary key autoincrement,uid text not null,mid text not null,mapName text not null," +
						"mapNameEn text not null,mapData text not null,distance integer not null,hot integer not null,type integer not null," +
						"mType integer not null,mapImg BLOB not null,mapImage text not null,member integer not null);");
		//社区条目表（首页，加入的社区，创建的社区）
		db.execSQL("create table socialData(id integer primary key autoincrement,uid text not null,gid text not null,name text not null," +
						"image text not null,city text not null,country text not null," +
						"province integer not null,type integer not null,member text not null" +
						");");
		// socialMyCreateData and socialMyJoindData repeat the socialData column layout exactly.
		db.execSQL("create table socialMyCreateData(id integer primary key autoincrement,uid text not null,gid text not null,name text not null," +
				"image text not null,city text not null,country text not null," +
				"province integer not null,type integer not null,member text not null" +
				");");
		db.execSQL("create table socialMyJoindData(id integer primary key autoincrement,uid text not null,gid text not null,name text not null," +
				"image text not null,city text not null,country text not null," +
				"province integer not null,type integer not null,member text not null" +
				");");
		// The _update variants add summary, distance and signature text columns to that same
		// layout.
		db.execSQL("create table socialData_update(id integer primary key autoincrement,uid text not null,gid text not null,name text not null," +
				"image text not null,city text not null,country text not null," +
				"province integer not null,type integer not null,member text not null," +
				"summary text not null,distance text not null,signature text not null" +
				");");
		db.execSQL("create table socialMyCreateData_update(id integer primary key autoincrement,uid text not null,gid text not null,name text not null," +
				"image text not null,city text not null,country text not null," +
				"province integer not null,type integer not null,member text not null," +
				"summary text not null,distance text not null,signature text not null" +
				");");
		//训练计划信息表
		db.execSQL("create table plan_info(id integer primary key autoincrement,uid text not null,pid text not null,name text not null," +
						"level text ,image text ,type text ," +
						"training text,distance text,endtime text," +
						"count text,state text);");
		//训练计划任务详细信息表
		db.execSQL("create table plan_detail_task(id integer primary key autoincrement,uid text not null,pid text not null,name text ," +
						"state text ,v text ," +
						"p text ,time text," +
						"signature text,t text);");
		//用户图片表
		db.execSQL("create table landavio_image_db(id integer primary key autoincrement,uid text not null,image_url text not null,image BLOB not null);");
		//私信会话表
		db.execSQL("create table personal_message_db(id integer primary key autoincrement,uid text not null,nickname text,image text ," +
				"content text ,state text ,createtime text ,flag text,messageId text not null,userId text,isHandlerMessage integer);");
		//体重秤记录表
		db.execSQL("create table scale_db(id integer primary key autoincrement,uid text not null,weight text,datetime text ,weightid text,device text," +
				"state text ,setting text ,isupload text ,message text);");
		//运动记录表
		db.execSQL("create table history_record_db(id integer primary key autoincrement," +
				"rid integer not null," +
				"uid text not null," +
				"mid text not null," +
				"model text not null," +
				"runtime integer not null," +
				"calories integer not null," +
				"score text not null," +
				"datetime text not null," +
				"type text not null," +
				"serial text ," +
				"distance integer ," +
				"steps integer not null," +
				"sportdata text not null," +
				"is_upload integer not null," +
				"mapid integer not null," +
				"refid integer not null," +
				"mTitle text not null," +
				"gid text not null," +
				"state text not null," +
				"device text not null," +
				"freetime text not null," +
				"count text not null," +
				"timestamp text not null," +
				"datatype text not null," +
				"is_calculated text not null," +
				"score1 text ," +
				"score2 text," +
				"score3 text ," +
				"score4 text, " +
				"ip text ," +
				"speed text, " +
				"incline text);");
	}

	/**
	 * Only delegates to the framework; no setup is done on each open.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	/**
	 * SQLite's ADD COLUMN cannot add a NOT NULL column without a default, so each table that gains
	 * columns is rebuilt instead. The steps are: rename the old table, create the new layout, copy
	 * rows with defaults for the new columns, then drop the renamed copy. The branches are not
	 * exclusive: oldVersion 1 runs both blocks, while oldVersion 2 or 3 runs only the
	 * indoorMapData block.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Rebuilds history and temphistory in the current layout, which has eight columns after
		// mTitle (gid through is_calculated); those columns are filled with defaults below.
		if(oldVersion == 1){
			// Renaming first frees the original names for the create statements below, while the
			// old rows stay readable for the copy.
			db.execSQL("ALTER TABLE history RENAME TO history_temp");
			db.execSQL("ALTER TABLE temphistory RENAME TO temphistory_temp");
			db.execSQL("create table history(id integer primary key autoincrement," +
					"rid integer not null," +
					"uid text not null," +
					"mid text not null," +
					"model text not null," +
					"runtime integer not null," +
					"calories integer not null," +
					"score text not null," +
					"datetime text not null," +
					"type text not null," +
					"serial text ," +
					"distance integer ," +
					"steps integer not null," +
					"sportdata text not null," +
					"is_upload integer not null," +
					"mapid integer not null," +
					"refid integer not null," +
					"mTitle text not null," +
					"gid text not null," +
					"state text not null," +
					"device text not null," +
					"freetime text not null," +
					"count text not null," +
					"timestamp text not null," +
					"datatype text not null," +
					"is_calculated text not null);");

			// 临时运动记录表
			db.execSQL("create table temphistory(id integer primary key autoincrement," +
					"rid integer not null," +
					"uid text not null," +
					"mid text not null," +
					"model text not null," +
					"runtime integer not null," +
					"calories integer not null," +
					"score text not null," +
					"datetime text not null," +
					"type text not null," +
					"serial text ," +
					"distance integer ," +
					"steps integer not null," +
					"sportdata text not null," +
					"is_upload integer not null," +
					"mapid integer not null," +
					"refid integer not null," +
					"mTitle text not null," +
					"gid text not null," +
					"state text not null," +
					"device text not null," +
					"freetime text not null," +
					"count text not null," +
					"timestamp text not null," +
					"datatype text not null," +
					"is_calculated text not null);");
			// Copies the 18 existing columns, id included so row ids are kept, and supplies the
			// text "0" for each of the eight later columns; the insert list and the select list
			// both have 26 entries and match by position.
			db.execSQL("insert into history(id, rid, uid, mid,model,runtime,calories,score,datetime,type," +
					"serial,distance,steps,sportdata,is_upload,mapid,refid,mTitle,gid,state,device,freetime,count,timestamp,datatype,is_calculated)" +
					" select id, rid, uid, mid,model,runtime,calories,score,datetime,type," +
					"serial,distance,steps,sportdata,is_upload,mapid,refid, mTitle," +
					"\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\" from history_temp");
			// The same copy for temphistory: 18 copied columns plus eight "0" values.
			db.execSQL("insert into temphistory(id, rid, uid, mid,model,runtime,calories,score,datetime," +
					"type,serial,distance,steps,sportdata,is_upload,mapid,refid,mTitle,gid,state,device,freetime,count,timestamp,datatype,is_calculated)" +
					" select id, rid, uid, mid,model,runtime,calories,score,datetime,type,serial," +
					"distance,steps,sportdata,is_upload,mapid,refid, mTitle ,\"0\",\"0\"," +
					"\"0\",\"0\",\"0\",\"0\",\"0\",\"0\"from temphistory_temp");
			// Dropping the renamed tables comes last so the old rows remain until both copies have
			// run. SQLiteOpenHelper runs onUpgrade inside a transaction, so a failing statement
			// rolls back the whole upgrade and leaves the stored version unchanged.
			db.execSQL("DROP TABLE history_temp");
			db.execSQL("DROP TABLE temphistory_temp");
		}
		// Brings indoorMapData to the layout that includes the member column.
		if(oldVersion <= 3){
			// Handles databases where indoorMapData is absent: renaming a missing table would
			// fail, so in that case the table is simply created empty.
			boolean isExist = tableIsExist(db, "indoorMapData");
			if(isExist){
				db.execSQL("ALTER TABLE indoorMapData RENAME TO indoorMapData_temp");
				db.execSQL("create table indoorMapData(id integer primary key autoincrement,uid text not null,mid text not null,mapName text not null," +
						"mapNameEn text not null,mapData text not null,distance integer not null,hot integer not null,type integer not null," +
						"mType integer not null,mapImg BLOB not null,mapImage text not null,member integer not null);");
				// member is set to "0" for every copied row, while the other twelve columns, the
				// mapImg blob included, are carried over unchanged.
				db.execSQL("insert into indoorMapData(id, uid, mid, mapName,mapNameEn,mapData,distance,hot,type," +
						"mType,mapImg,mapImage,member)" + 
						" select id, uid, mid, mapName,mapNameEn,mapData,distance,hot,type," +
						"mType,mapImg,mapImage,\"0\" from indoorMapData_temp");
				db.execSQL("DROP TABLE indoorMapData_temp");
			}else{
				db.execSQL("create table indoorMapData(id integer primary key autoincrement,uid text not null,mid text not null,mapName text not null," +
						"mapNameEn text not null,mapData text not null,distance integer not null,hot integer not null,type integer not null," +
						"mType integer not null,mapImg BLOB not null,mapImage text not null,member integer not null);");
			}
		}
	}
	
	/** 
     * 判断数据库中表是否存在 
     * @param db 
     * @param tabName 
     * @return 
     */ 
    private boolean tableIsExist(SQLiteDatabase db, String tabName){  
        boolean result = false;  
        // A null name returns false without querying.
        if(tabName == null){  
            return false;  
        }  
        Cursor cursor = null;  
        
        // sqlite_master lists every schema object, so filtering on type 'table' and the trimmed
        // name makes count(*) 1 when the table exists and 0 otherwise; for example,
        // "indoorMapData" in a file that has it gives 1 and so true.
        cursor = db.rawQuery(  
                "select count(*) as c from sqlite_master where type ='table' and name = ?",
                new String[]{tabName.trim()});  
        // count(*) always yields exactly one row, so the result depends only on the count read
        // from it.
        if(cursor.moveToNext()){  
            int count = cursor.getInt(0);  
            if(count > 0){  
                result = true;  
            }  
        }  
        cursor.close();
        return result;  
    } 
}

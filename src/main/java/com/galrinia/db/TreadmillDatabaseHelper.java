/*
 * Builds and migrates the app's local SQLite store for workout records, treadmill details, indoor
 * maps, social circles, training plans, cached images, messages and scale readings. The helper
 * always reports schema version 4. The framework therefore runs onCreate for a new database and
 * onUpgrade for one stored at an older version. onCreate writes the full current schema in one
 * pass. onUpgrade rebuilds only the tables whose columns changed: it renames the old table,
 * creates the new one, copies the rows across and drops the renamed copy. tableIsExist supports
 * the upgrade by querying sqlite_master, so a missing map table is created instead of renamed.
 */
package com.galrinia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Nothing happens at construction; the first getWritableDatabase or getReadableDatabase call on an
 * instance is what triggers onCreate or onUpgrade.
 */
public class TreadmillDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * The version argument is ignored and 4 is passed instead, so callers cannot change the schema
	 * version. A new schema change needs both this literal raised and a matching branch in
	 * onUpgrade.
	 */
	public TreadmillDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, 4);
	}

	/**
	 * Runs only when the database has no schema yet and creates every table in its version-4 form,
	 * so a new store never passes through onUpgrade. history, temphistory and history_record_db
	 * share the same 26 leading columns. history_record_db also has score1 to score4, ip, speed
	 * and incline, all nullable. The history and temphistory statements are repeated in the
	 * version-1 branch of onUpgrade, so a column change here must be made there too.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//运动记录表
		db.execSQL(
				"create table history"
						+ "(id integer primary key autoincrement,"
						+ "rid integer not null,"
						+ "uid text not null,"
						+ "mid text not null,"
						+ "model text not null,"
						+ "runtime integer not null,"
						+ "calories integer not null,"
						+ "score text not null,"
						+ "datetime text not null,"
						+ "type text not null,"
						+ "serial text ,"
						+ "distance integer ,"
						+ "steps integer not null,"
						+ "sportdata text not null,"
						+ "is_upload integer not null,"
						+ "mapid integer not null,"
						+ "refid integer not null,"
						+ "mTitle text not null,"
						+ "gid text not null,"
						+ "state text not null,"
						+ "device text not null,"
						+ "freetime text not null,"
						+ "count text not null,"
						+ "timestamp text not null,"
						+ "datatype text not null,"
						+ "is_calculated text not null);");

		//未上传获取失败的表
		db.execSQL(
				"create table temphistory"
						+ "(id integer primary key autoincrement,"
						+ "rid integer not null,"
						+ "uid text not null,"
						+ "mid text not null,"
						+ "model text not null,"
						+ "runtime integer not null,"
						+ "calories integer not null,"
						+ "score text not null,"
						+ "datetime text not null,"
						+ "type text not null,"
						+ "serial text ,"
						+ "distance integer ,"
						+ "steps integer not null,"
						+ "sportdata text not null,"
						+ "is_upload integer not null,"
						+ "mapid integer not null,"
						+ "refid integer not null,"
						+ "mTitle text not null,"
						+ "gid text not null,"
						+ "state text not null,"
						+ "device text not null,"
						+ "freetime text not null,"
						+ "count text not null,"
						+ "timestamp text not null,"
						+ "datatype text not null,"
						+ "is_calculated text not null);");

		//跑步机信息表
		db.execSQL("create table treadmil"
				+ "(id integer primary key autoincrement,"
				+ "model text not null,"
				+ "url text not null,"
				+ "image text not null,"
				+ "name text not null,"
				+ "manufacturer text not null,"
				+ "params text not null,"
				+ "remark text not null);");

		//累加记录
		db.execSQL("create table historySumData"
				+ "(id integer primary key autoincrement,"
				+ "distanceSum text not null,"
				+ "caloriesSum text not null,"
				+ "runtimeSum text not null,"
				+ "uid text not null);");

		//线上地图 保存地图数据
		db.execSQL("create table indoorMapData"
				+ "(id integer primary key autoincrement,"
				+ "uid text not null,"
				+ "mid text not null,"
				+ "mapName text not null,"
				+ "mapNameEn text not null,"
				+ "mapData text not null,"
				+ "distance integer not null,"
				+ "hot integer not null,"
				+ "type integer not null,"
				+ "mType integer not null,"
				+ "mapImg BLOB not null,"
				+ "mapImage text not null,"
				+ "member integer not null" //member:0 非会员地图  member:1 会员地图
				+ ");");

		//社交圈表
		db.execSQL(//创建我加入的社交圈信息的表
				"create table socialData"
						+ "(id integer primary key autoincrement,"
						+ "uid text not null,"
						+ "gid text not null,"
						+ "name text not null,"
						+ "image text not null,"
						+ "city text not null,"
						+ "country text not null,"
						+ "province integer not null,"
						+ "type integer not null,"
						+ "member text not null"
						+ ");"
		);
		// Same columns as socialData, so a row read from one fits the other without mapping.
		db.execSQL(//创建我创建的社交圈信息的表
				"create table socialMyCreateData"
						+ "(id integer primary key autoincrement,"
						+ "uid text not null,"
						+ "gid text not null,"
						+ "name text not null,"
						+ "image text not null,"
						+ "city text not null,"
						+ "country text not null,"
						+ "province integer not null,"
						+ "type integer not null,"
						+ "member text not null"
						+ ");"
		);
		db.execSQL(//创建我参与的首页数据显示的社交圈信息的表
				"create table socialMyJoindData"
						+ "(id integer primary key autoincrement,"
						+ "uid text not null,"
						+ "gid text not null,"
						+ "name text not null,"
						+ "image text not null,"
						+ "city text not null,"
						+ "country text not null,"
						+ "province integer not null,"
						+ "type integer not null,"
						+ "member text not null"
						+ ");"
		);

		// The _update variants add summary, distance and signature to the socialData columns, all
		// not null, so every insert must supply a value for each of them.
		db.execSQL(//创建我加入的社交圈修改后的信息的表
				"create table socialData_update"
						+ "(id integer primary key autoincrement,"
						+ "uid text not null,"
						+ "gid text not null,"
						+ "name text not null,"
						+ "image text not null,"
						+ "city text not null,"
						+ "country text not null,"
						+ "province integer not null,"
						+ "type integer not null,"
						+ "member text not null,"
						+ "summary text not null,"
						+ "distance text not null,"
						+ "signature text not null"
						+ ");"
		);
		db.execSQL(//创建我创建的社交圈修改后的信息的表
				"create table socialMyCreateData_update"
						+ "(id integer primary key autoincrement,"
						+ "uid text not null,"
						+ "gid text not null,"
						+ "name text not null,"
						+ "image text not null,"
						+ "city text not null,"
						+ "country text not null,"
						+ "province integer not null,"
						+ "type integer not null,"
						+ "member text not null,"
						+ "summary text not null,"
						+ "distance text not null,"
						+ "signature text not null"
						+ ");"
		);

		// Only uid, pid and name are required here; every other plan column is nullable text.
		db.execSQL("create table plan_info(id integer primary key autoincrement,"
				+ "uid text not null,"
				+ "pid text not null,"
				+ "name text not null,"
				+ "level text ,"
				+ "image text ,"
				+ "type text ,"
				+ "training text,"
				+ "distance text,"
				+ "endtime text,"
				+ "count text,"
				+ "state text);");
		// Task rows link to plan_info only through the shared uid and pid values; no foreign key
		// is declared.
		db.execSQL("create table plan_detail_task(id integer primary key autoincrement,"
				+ "uid text not null,"
				+ "pid text not null,"
				+ "name text ,"
				+ "state text ,"
				+ "v text ,"
				+ "p text ,"
				+ "time text,"
				+ "signature text,"
				+ "t text);");

		// Image bytes are stored per uid as a not-null BLOB next to image_url, so a row can only
		// be inserted once the bytes are in hand.
		db.execSQL("create table landavio_image_db(id integer primary key autoincrement,"
				+ "uid text not null,"
				+ "image_url text not null,"
				+ "image BLOB not null);");

		/**
		 * 消息列表添加一条消息，需要记录下此消息所属用户
		 */
		db.execSQL("create table personal_message_db(id integer primary key autoincrement,"
				+ "uid text not null,"
				+ "nickname text,"
				+ "image text ,"
				+ "content text ,"
				+ "state text ,"
				+ "createtime text ,"
				+ "flag text,"
				+ "messageId text not null,"
				+ "userId text,"
				+ "isHandlerMessage integer);");

		/**
		 * 体脂秤
		 */
		db.execSQL("create table scale_db(id integer primary key autoincrement,"
				+ "uid text not null,"
				+ "weight text,"
				+ "datetime text ,"
				+ "weightid text,"
				+ "device text,"
				+ "state text ,"
				+ "setting text ,"
				+ "isupload text ,"
				+ "message text);");
		/**
		 * 运动记录表
		 */
		db.execSQL("create table history_record_db(id integer primary key autoincrement,"
				+ "rid integer not null,"
				+ "uid text not null,"
				+ "mid text not null,"
				+ "model text not null,"
				+ "runtime integer not null,"
				+ "calories integer not null,"
				+ "score text not null,"
				+ "datetime text not null,"
				+ "type text not null,"
				+ "serial text ,"
				+ "distance integer ,"
				+ "steps integer not null,"
				+ "sportdata text not null,"
				+ "is_upload integer not null,"
				+ "mapid integer not null,"
				+ "refid integer not null,"
				+ "mTitle text not null,"
				+ "gid text not null,"
				+ "state text not null,"
				+ "device text not null,"
				+ "freetime text not null,"
				+ "count text not null,"
				+ "timestamp text not null,"
				+ "datatype text not null,"
				+ "is_calculated text not null," +
				"score1 text ,score2 text,score3 text ,score4 text, ip text ,speed text, incline text);");

	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	/**
	 * Called with the stored version when it is below 4. The two checks are separate ifs, not
	 * else-if. A version-1 database therefore gets both the history rebuild and the map rebuild,
	 * while versions 2 and 3 get only the map rebuild.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version-1 history tables lack the eight columns gid through is_calculated. Rebuilding
		// the table lets these columns be declared not null without a default.
		if (oldVersion == 1) {
			// Renaming first frees the original names for the new tables while keeping the old
			// rows readable for the copy below.
			db.execSQL("ALTER TABLE history RENAME TO history_temp");
			db.execSQL("ALTER TABLE temphistory RENAME TO temphistory_temp");

			//运动记录表
			db.execSQL(
					"create table history"
							+ "(id integer primary key autoincrement,"
							+ "rid integer not null,"
							+ "uid text not null,"
							+ "mid text not null,"
							+ "model text not null,"
							+ "runtime integer not null,"
							+ "calories integer not null,"
							+ "score text not null,"
							+ "datetime text not null,"
							+ "type text not null,"
							+ "serial text ,"
							+ "distance integer ,"
							+ "steps integer not null,"
							+ "sportdata text not null,"
							+ "is_upload integer not null,"
							+ "mapid integer not null,"
							+ "refid integer not null,"
							+ "mTitle text not null,"
							+ "gid text not null,"
							+ "state text not null,"
							+ "device text not null,"
							+ "freetime text not null,"
							+ "count text not null,"
							+ "timestamp text not null,"
							+ "datatype text not null,"
							+ "is_calculated text not null);");

			//未上传获取失败的表
			db.execSQL(
					"create table temphistory"
							+ "(id integer primary key autoincrement,"
							+ "rid integer not null,"
							+ "uid text not null,"
							+ "mid text not null,"
							+ "model text not null,"
							+ "runtime integer not null,"
							+ "calories integer not null,"
							+ "score text not null,"
							+ "datetime text not null,"
							+ "type text not null,"
							+ "serial text ,"
							+ "distance integer ,"
							+ "steps integer not null,"
							+ "sportdata text not null,"
							+ "is_upload integer not null,"
							+ "mapid integer not null,"
							+ "refid integer not null,"
							+ "mTitle text not null,"
							+ "gid text not null,"
							+ "state text not null,"
							+ "device text not null,"
							+ "freetime text not null,"
							+ "count text not null,"
							+ "timestamp text not null,"
							+ "datatype text not null,"
							+ "is_calculated text not null);");

			// Copies each old column by name, keeping id values unchanged, so later autoincrement
			// inserts continue above the highest copied id. Each of the eight new columns gets
			// "0". In SQLite, a double-quoted token that names no column is read as a string
			// literal, so each column receives the text 0 and meets its not-null rule.
			db.execSQL("insert into history(id, rid, uid, mid,model,runtime,calories,score,datetime,type,serial,distance,steps,sportdata,is_upload,mapid,refid,mTitle,gid,state,device,freetime,count,timestamp,datatype,is_calculated)" +
					" select id, rid, uid, mid,model,runtime,calories,score,datetime,type,serial,distance,steps,sportdata,is_upload,mapid,refid, mTitle,\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\" from history_temp");

			// Same column mapping as for history, applied to the failed-upload table.
			db.execSQL("insert into temphistory(id, rid, uid, mid,model,runtime,calories,score,datetime,type,serial,distance,steps,sportdata,is_upload,mapid,refid,mTitle,gid,state,device,freetime,count,timestamp,datatype,is_calculated)" +
					" select id, rid, uid, mid,model,runtime,calories,score,datetime,type,serial,distance,steps,sportdata,is_upload,mapid,refid, mTitle ,\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\"" +
					"from temphistory_temp");

			// Reached only after both copies succeed, because execSQL throws on failure.
			// SQLiteOpenHelper runs onUpgrade inside a transaction, so a failed copy also rolls
			// back the renames.
			db.execSQL("DROP TABLE history_temp");
			db.execSQL("DROP TABLE temphistory_temp");
		}

		// Handles stored versions 1 to 3, which lack the member column on indoorMapData.
		if(oldVersion <= 3 ) //老版本升级 地图文件添加member字段
		{
			// The table is checked first because renaming a missing table would throw. When it is
			// absent, it is simply created in its version-4 form.
			if(tableIsExist(db, "indoorMapData"))
			{
				db.execSQL("ALTER TABLE indoorMapData RENAME TO indoorMapData_temp");

				//线上地图 保存地图数据
				db.execSQL("create table indoorMapData"
						+ "(id integer primary key autoincrement,"
						+ "uid text not null,"
						+ "mid text not null,"
						+ "mapName text not null,"
						+ "mapNameEn text not null,"
						+ "mapData text not null,"
						+ "distance integer not null,"
						+ "hot integer not null,"
						+ "type integer not null,"
						+ "mType integer not null,"
						+ "mapImg BLOB not null,"
						+ "mapImage text not null,"
						+ "member integer not null" //member:0 非会员地图  member:1 会员地图
						+ ");");
				// Existing maps keep their ids and get member 0, using the same double-quoted
				// literal fill as the history copy.
				db.execSQL("insert into indoorMapData(id, uid, mid, mapName,mapNameEn,mapData,distance,hot,type,mType,mapImg,mapImage,member)" +
						" select id, uid, mid, mapName,mapNameEn,mapData,distance,hot,type,mType,mapImg,mapImage,\"0\" from indoorMapData_temp");

				db.execSQL("DROP TABLE indoorMapData_temp");
			}
			else
			{
				//线上地图 保存地图数据
				db.execSQL("create table indoorMapData"
						+ "(id integer primary key autoincrement,"
						+ "uid text not null,"
						+ "mid text not null,"
						+ "mapName text not null,"
						+ "mapNameEn text not null,"
						+ "mapData text not null,"
						+ "distance integer not null,"
						+ "hot integer not null,"
						+ "type integer not null,"
						+ "mType integer not null,"
						+ "mapImg BLOB not null,"
						+ "mapImage text not null,"
						+ "member integer not null" //member:0 非会员地图  member:1 会员地图
						+ ");");
			}
		}
	}

	/**
	 * 检查表是否存在
	 * @param db 数据库
	 * @param tableName 表名
	 */
	private boolean tableIsExist(SQLiteDatabase db,String tableName){
		// Returns false for a null name, and also when the query yields no row, so both cases read
		// as absent.
		boolean result = false;
		if(tableName == null){
			return false;
		}
		// Filtering on type = 'table' stops an index or view with the same name from being
		// counted. The name is bound as a parameter rather than concatenated into the SQL.
		String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
		// The name is trimmed, so surrounding spaces in the argument are ignored.
		Cursor cursor = db.rawQuery(sql, new String[]{tableName.trim()});
		try {
			if(cursor.moveToNext()){
				int count = cursor.getInt(0);
				if(count>0){
					result = true;
				}
			}
		} finally {
			// Closed in finally so the cursor is released even if reading the count throws.
			cursor.close();
		}
		return result;
	}

}

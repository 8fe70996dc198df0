/*
 * Stores and reads a user's exercise history records in a local SQLite table named history, where
 * every row is keyed by uid and rid. The class handles inserts with a duplicate check, list
 * queries by user, type or date range, sums of distance, runtime and calories, and best-record
 * lookups by distance, runtime, calories, steps or pace. It also updates the upload, group and
 * calculation flags. All methods share one SQLiteDatabase field taken from the helper, and several
 * of them close it after use, so the others either fetch a new handle on every call or reopen it
 * when it is closed. Each list method copies cursor columns by name into HistoryItemEntity
 * objects, and the type value "-1" stands for all types wherever it is tested.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.landavio.lib.db.TreadmillDatabaseHelper;
import com.model.HistoryItemEntity;
import com.utils.HistoryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods are not synchronized and they overwrite the shared db, cursor and itemEntity fields, so
 * two calls running at once on one instance can swap each other's handle or cursor.
 */
public class History_db {
	Context context;
	/**
	 * Each method gets its SQLiteDatabase from this helper, either on every call or only when the
	 * shared db is null or closed.
	 */
	private TreadmillDatabaseHelper helper;
	/**
	 * A single shared handle. It is reassigned by most methods and closed by no_up, maxid_minid,
	 * find(HistoryItemEntity), getLongestItemEntity, getCalorieItemEntity and
	 * getFastestItemEntity, so any method that reuses it first checks isOpen().
	 */
	private SQLiteDatabase db;
	/**
	 * Used only by the single-record lookups and getPunchCardItemEntity. Most list methods declare
	 * their own local Cursor with the same name, which hides this field.
	 */
	private Cursor cursor;	
	/**
	 * Each single-record lookup sets this field to a new entity before filling it, so an entity
	 * returned by an earlier call is not changed by a later one.
	 */
	private HistoryItemEntity itemEntity;

	public History_db(Context con) {
		this.context = con;
		// The constructor only builds the helper with a fixed database name and version and opens
		// no database. The first query or write gets the handle.
		helper = new TreadmillDatabaseHelper(con,"ttpaobu2_db",null, 0);
	}

	// 新增历史记录
	public void add(HistoryItemEntity historyVo) {
		// find(HistoryItemEntity) treats a row with the same rid and uid as a duplicate and closes
		// db before it returns, so the insert must fetch a new writable handle. When a match is
		// found the method returns without writing anything.
		if (!find(historyVo)) {
			db = helper.getWritableDatabase();
			// The 25 column names and the 25 values in the argument array are matched by position.
			// Adding, removing or reordering an entry on only one side shifts every later value
			// into the wrong column.
			db.execSQL("insert into history(rid,uid,mid,model,runtime,calories,score,datetime,type,serial,distance,steps,sportdata,is_upload,mapid,refid,mTitle,gid,state,device,freetime,count,timestamp,datatype,is_calculated) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { historyVo.getRid(),
								     historyVo.getUid(), 
								     historyVo.getMid(),
								     historyVo.getModel(),
								     historyVo.getRuntime(),
								     historyVo.getCalories(),
								     historyVo.getScore(), 
								     historyVo.getDatetime(),
								     historyVo.getType(),
								     historyVo.getSerial(),
								     historyVo.getDistance(),
								     historyVo.getSteps(),
								     historyVo.getSportData(),
								     historyVo.getIs_upload(),
								     historyVo.getMapid(),
								     historyVo.getRefid(),
								     historyVo.getmTitle(),
								     historyVo.getGid(),
								     historyVo.getState(),
								     historyVo.getDevice(),
								     historyVo.getFreetime(),
								     historyVo.getCount(),
								     historyVo.getTimestamp(),
								     historyVo.getDatatype(),
								     historyVo.getIs_calculated()						     
		});
		}
	}

	// 查询历史记录
	public List<HistoryItemEntity> select(String uid) {
		// The method returns an empty list, not null, when uid is null or when the user has no
		// rows.
		List<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
			if (uid != null) {
				// The handle is reopened only when another method has closed it or none exists
				// yet, so an open shared handle is reused.
				if (db == null || !db.isOpen()) {
					db = helper.getWritableDatabase();
				}
				// The sort is on the stored datetime value, newest first by SQLite ordering. For
				// text values that is a string comparison, so newest-first holds only when
				// datetime strings sort by time.
				Cursor cursor = db.rawQuery(
								" select * from history where uid = ? order by datetime desc",new String[]{uid});
				while (cursor.moveToNext()) {
					HistoryItemEntity itemEntity = new HistoryItemEntity();
					// Each column is looked up by name on every row. A column missing from the
					// table makes getColumnIndex return -1, and the getter then fails.
					itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
					itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
					itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
					itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
					itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
					itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
					itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
					itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
					itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
					itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
					itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
					itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
					itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
					itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
					// Only this method and no_up copy mapid and refid. The other list and lookup
					// methods leave these fields at the entity's defaults.
					itemEntity.setMapid(cursor.getInt(cursor.getColumnIndex("mapid")));
					itemEntity.setRefid(cursor.getInt(cursor.getColumnIndex("refid")));
					// The stored mTitle is copied here, whereas HistoryTypeList,
					// HistorySportTypeList, getFastItemEntityList, getFastItem and
					// get25FastItemEntityList build mTitle from datetime instead.
					itemEntity.setmTitle(cursor.getString(cursor.getColumnIndex("mTitle")));
					itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
					itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
					itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
					itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
					itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
					itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
					itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
					itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
					list.add(itemEntity);
				}
				cursor.close();
				return list;
			}
		return list;
	}
 
	/*
	 * 更新历史记录中的rid值
	 */
	public void update_info(String rid, String uid, String datetime) {
		db = helper.getWritableDatabase();
		// Matches on exact uid and datetime, so every row of that user with that datetime gets the
		// new rid. Setting is_upload to 0 removes the rows from no_up's result, and delete_all can
		// then delete them.
		db.execSQL(
				"update history set is_upload=0, rid=? where uid=? and datetime=?",
				new Object[] { rid, uid, datetime });
			}

	
	/*
	 * 查询出所有未上传的历史记录（历史记录上传失败而保持的未上传的历史记录）
	 */
	public List<HistoryItemEntity> no_up(String uid) {
		// Unlike select, this method does not test uid for null. A null value reaches rawQuery as
		// a bind argument.
		List<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		db = helper.getWritableDatabase();
		// is_upload=1 is the value that marks a record as not yet uploaded. update_info clears it
		// to 0, and delete_all spares rows that hold it.
		Cursor cursor = db.rawQuery(
						"select * from history where uid = ? and is_upload=1 order by datetime desc",
						new String[] { uid });
		while (cursor.moveToNext()) {
			HistoryItemEntity itemEntity = new HistoryItemEntity();
			itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
			itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
			itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
			itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
			itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
			itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
			itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
			itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
			itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
			itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
			itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
			itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
			itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
			itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
			itemEntity.setMapid(cursor.getInt(cursor.getColumnIndex("mapid")));
			itemEntity.setRefid(cursor.getInt(cursor.getColumnIndex("refid")));
			itemEntity.setmTitle(cursor.getString(cursor.getColumnIndex("mTitle")));
			itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
			itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
			itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
			itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
			itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
			itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
			itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
			itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
			list.add(itemEntity);
		}
		cursor.close();
		// The shared handle is closed here, so the next method that reuses db without fetching a
		// new one must pass its isOpen() check.
		db.close();
		return list;
	}
	
	// 删除单条记录
	public void delete_info(String uid, String rid) {
		db = helper.getWritableDatabase();
		// Deletes every row of the user that has this rid. No rows match when the rid is absent,
		// and the call is then a no-op.
		db
				.execSQL("delete from  history where uid = ? and rid=?",
						new Object[] { uid, rid });
	}
	
	//删除该用户is_upload不为1的记录，type为"-1"时不限运动类型
	public void delete_all(String uid,String type) {
		db = helper.getWritableDatabase();
		// A null type throws NullPointerException here, before any delete runs. Rows with
		// is_upload=1, which no_up returns as pending uploads, are kept in both branches.
		if (type.equals("-1")) {
			db
					.execSQL(
							"delete from  history where uid = ? and is_upload != 1 ",
							new Object[] { uid });
		}else{
			db
			.execSQL(
					"delete from  history where uid = ? and is_upload != 1 and type = ?",
					new Object[] { uid, type });
		}
	}
	
	/**
	 * @param start 
	 * @param end 
	 * @param uid
	 * 取一周的数据
	 ***/
	public List<HistoryItemEntity> select_week(String start,String end,String uid){
		// The start and end bounds are compared with datetime using SQLite's ordering. Both bounds
		// are exclusive, so a row whose datetime equals start or end is left out.
		List<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		if (db==null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		 // There is no ORDER BY, so rows come back in whatever order SQLite scans them.
		 Cursor cursor = db.rawQuery("select * from history where datetime > ?  and  datetime <?  and uid=?",new String[]{start,end,uid});
		 while (cursor.moveToNext()) {
				HistoryItemEntity itemEntity = new HistoryItemEntity();
				// The copy skips mapid, refid and mTitle, so these stay at the entity's defaults
				// in this result.
				itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
				itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
				itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
				list.add(itemEntity);
			}
		 cursor.close();
		 return list;
	}	
	
	/**
	 * @param type
	 * @param uid
	 * @return 根据type 查看历史记录
	 */
	public List<HistoryItemEntity> HistoryTypeList(String type, String uid,List<HistoryItemEntity> list) {
				// Rows are appended to the caller's list and that same list is returned, so
				// calling twice with one list gives every row twice. The list must not be null
				// when the query finds any row.
				if (db == null || !db.isOpen()) {
					db = helper.getWritableDatabase();
				}
				Cursor cursor = null;
				// type "-1" drops the type filter, and a null type throws NullPointerException
				// here.
				if (type.equals("-1")) {
					cursor = db.rawQuery("select * from history where uid = ? order by datetime desc",
							new String[] { uid });
				} else {
					cursor = db.rawQuery(
							"select * from history where type = ? and  uid=? order by datetime desc",
							new String[] { type, uid });
				}
				while (cursor.moveToNext()) {
					HistoryItemEntity itemEntity = new HistoryItemEntity();
					itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
					itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
					itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
					itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
					itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
					itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
					itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
					itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
					itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
					itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
					itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
					itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
					itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
					itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
					// mTitle comes from HistoryUtil.time_title applied to this row's datetime, not
					// from the stored mTitle column, so datetime has to be set on the entity
					// before this line.
					itemEntity.setmTitle(HistoryUtil.time_title(itemEntity.getDatetime()));
					itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
					itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
					itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
					itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
					itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
					itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
					itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
					itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
					list.add(itemEntity);
				}
				cursor.close();
				return list;
	}
	
	
	/**
	 * @param type 运动类型 
	 * @param uid 用户id
	 * @return 分类型运动
	 */
	public List<HistoryItemEntity> HistorySportTypeList(String type, String uid) {
		// Same queries and mapping as HistoryTypeList, except that the rows go into a new list
		// owned by the caller.
		List<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
			if (db == null || !db.isOpen()) {
				db = helper.getWritableDatabase();
			}
			Cursor cursor = null;
			// A type of "-1" returns every type for the user, and each branch sorts the rows
			// newest first by datetime.
			if (type.equals("-1")) {
				cursor = db.rawQuery("select * from history where uid = ? order by datetime desc",
						new String[] { uid });
			} else {
				cursor = db.rawQuery(
						"select * from history where type = ? and  uid=? order by datetime desc",
						new String[] { type, uid });
			}
			while (cursor.moveToNext()) {
				HistoryItemEntity itemEntity = new HistoryItemEntity();
				itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
				itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
				itemEntity.setmTitle(HistoryUtil.time_title(itemEntity.getDatetime()));
				itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
				itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
				list.add(itemEntity);
			}
			cursor.close();
			return list;
	}
	
	
	public String[]  maxid_minid(String uid) {
		 // Both slots stay null if the loop never runs. Because an aggregate without GROUP BY
		 // always returns exactly one row, the loop body runs once.
		 String[] Max_Min = new String[2];
			db = helper.getWritableDatabase();
			// max and min follow SQLite's ordering of the stored rid values. When the user has no
			// rows both aggregates are NULL, and cursor.getString returns null for them.
			Cursor cursor =db.rawQuery("select max(rid),min(rid)  from history where uid = ?", new String[]{uid});
			while (cursor.moveToNext()) {
				Max_Min[0] = cursor.getString(0);
				Max_Min[1] = cursor.getString(1);
			}
			// The database is closed before the cursor, and both values have already been copied
			// into the array.
			db.close();
			cursor.close();
			return Max_Min;
	}
	
	
	
	/**
	 * @param uid
	 * @return 返回rid 的ArrayList
	 */
	public ArrayList<String> user_rids(String uid) {		
		// Every rid of the user is collected in table scan order, and rows with a null rid add a
		// null entry.
		ArrayList<String> rids = new ArrayList<String>();
		db = helper.getWritableDatabase();
		// The query selects every column but reads only rid.
		Cursor cursor =db.rawQuery("select * from history where uid = ?", new String[]{uid});
		while (cursor.moveToNext()) {
			String ridstring = cursor.getString(cursor.getColumnIndex("rid"));
			rids.add(ridstring);
		}
		cursor.close();
		return rids;
	}
		
	
	/**
	 * @param uid
	 * @param mtitle
	 * @param SportType
	 * @return 某种运动类型的距离和时间
	 */
	public HistoryItemEntity distanceSum_timeSum(String uid,String mtitle,String SportType){
		HistoryItemEntity itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		Cursor cursor =null;
		// A null SportType or "-1" sums over all types. The sum runs only over rows whose datetime
		// contains mtitle anywhere as a substring, so mtitle "07" matches every datetime with the
		// characters 07 in it.
		if (SportType==null||SportType.equals("-1")) {
			// If mtitle is null, string concatenation turns the pattern into %null%.
			cursor = db.rawQuery("select sum(distance),sum(runtime)  from history where uid = ? and datetime like  ?", new String[]{uid,"%"+mtitle+"%"});
		}else {
			cursor = db.rawQuery("select sum(distance),sum(runtime)  from history where uid = ? and datetime like  ? and type  = ?", new String[]{uid,"%"+mtitle+"%",SportType});
		}
		// The aggregate query always returns exactly one row, so the loop body runs once and sets
		// both fields.
		while (cursor.moveToNext()) {			
			itemEntity.setDistance(cursor.getInt(0));
			itemEntity.setRuntime(cursor.getInt(1));
		}	
		cursor.close();
		return itemEntity;
	}
	
	/**
	 * @param uid
	 * @param mtitle
	 * @param SportTypes
	 * @return 某些运动类型的距离和时间
	 */
	public HistoryItemEntity distanceSum_timeSum(String uid,String mtitle,String[] SportTypes){
		HistoryItemEntity itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		Cursor cursor =null;
		int distance=0;
		int time=0;
		// A null array, or an array whose first element is "-1", sums over all types. An empty
		// non-null array throws ArrayIndexOutOfBoundsException when SportTypes[0] is read.
		if (SportTypes==null||SportTypes[0].equals("-1")) {
			cursor = db.rawQuery("select sum(distance),sum(runtime)  from history where uid = ? and datetime like  ?", new String[]{uid,"%"+mtitle+"%"});
			while (cursor.moveToNext()) {			
				itemEntity.setDistance(cursor.getInt(0));
				itemEntity.setRuntime(cursor.getInt(1));
			}	
		}else {
			// One aggregate query runs for each type and the results are added in Java. With types
			// {"1","2"} summing 3000/1200 and 2000/900 the result is distance 5000 and runtime
			// 2100. A type listed twice is counted twice.
			for (int i = 0; i < SportTypes.length; i++) {
				cursor = db.rawQuery("select sum(distance),sum(runtime)  from history where uid = ? and datetime like  ? and type  = ?", new String[]{uid,"%"+mtitle+"%",SportTypes[i]});
				while (cursor.moveToNext()) {			
					distance+=cursor.getInt(0);
					time+=cursor.getInt(1);
				}
				// Each per-type cursor is closed inside the loop. The close after the branches
				// then applies to the last cursor a second time, or to the all-types cursor when
				// that branch ran.
				cursor.close();
			}
			itemEntity.setDistance(distance);
			itemEntity.setRuntime(time);
		}		
		cursor.close();
		return itemEntity;
	}
	
	
	/**
	 * @param uid  所有运动的总距离、时间、热量
	 * @return HistoryItemEntity
	 */
	public HistoryItemEntity distance_runtime_calories_Sum(String uid){
		db = helper.getWritableDatabase();
		HistoryItemEntity itemEntity = new HistoryItemEntity();
		// The totals cover every row of the user, with no filter on type, state or upload flag.
		Cursor cursor = db.rawQuery("select sum(distance),sum(runtime),sum(calories)  from history where uid = ?", new String[]{uid});
		while (cursor.moveToNext()) {
			itemEntity.setDistance(cursor.getInt(0));
			itemEntity.setRuntime(cursor.getInt(1));
			itemEntity.setCalories(cursor.getInt(2));
		}
		cursor.close();
		return itemEntity;
	}

	public void tempDataLoad(HistoryItemEntity historyVo) {
		// find(int, String) tests for a record at the same minute prefix, and add then runs its
		// own rid-and-uid test. A record is inserted only when both tests find no existing row.
		db = helper.getWritableDatabase();
		if (!find(historyVo.getUid(),historyVo.getDatetime())) {
			add(historyVo);
		}
	}
	
	/**
	 * @param uid
	 * @param datetime
	 * @return 判断是否已经存在这条数据。
	 */
	public boolean find(int uid,String datetime) {
		// The flag starts true and is cleared only when the query finds no row.
		boolean flag = true;
		db = helper.getWritableDatabase();
		Cursor	cursor = db.rawQuery(
								"select * from history where uid =? and datetime like ?",
								new String[] {uid+""	, "%"+datetime.substring(0, (datetime.lastIndexOf(":")+1))+"%"});
			if (cursor.moveToNext()) {
				cursor.close();
			}else {
				flag = false;
				cursor.close();
			}
			return flag;
	}
	
	/**
	 * @param historyVo
	 * @return 判断这条数据是否已存在。
	 */
	public boolean find(HistoryItemEntity historyVo) {
		// Returns true when any row has the same rid and uid. The database is closed on both
		// paths, which is why add fetches a new handle after calling this.
		boolean flag = true;
		db = helper.getWritableDatabase();
		Cursor	cursor = db.rawQuery("select * from history where rid=? and uid=?",
										new String[] {historyVo.getRid()+"",historyVo.getUid()+""});
			if (cursor.moveToNext()) {
				cursor.close();
				db.close();
			}else {
				cursor.close();
				db.close();
				flag = false;
			}
			return flag;
	}	

	/**
	 * The farthest record of any of the types.
	 */
	public HistoryItemEntity getFarthesItemEntity(String[] types, String uid) {
		// Type order decides ties: a later type replaces the kept record only when its distance is
		// strictly greater.
		HistoryItemEntity farthest = null;
		for (String type : types) {
			// Each call returns null when the type has no qualifying row, and such types are
			// skipped. With farthest distances 3000 for "1" and 5000 for "2", the record from "2"
			// is returned.
			HistoryItemEntity item = getFarthesItemEntity(type, uid);
			if (item != null && (farthest == null || item.getDistance() > farthest.getDistance())) farthest = item;
		}
		return farthest;
	}

	/**
	 * The records of all the types that getFastItemEntityList(type, uid) gives.
	 */
	public ArrayList<HistoryItemEntity> getFastItemEntityList(String[] types, String uid) {
		// Results are concatenated in the order of types, so a type listed twice contributes its
		// rows twice.
		ArrayList<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		for (String type : types) list.addAll(getFastItemEntityList(type, uid));
		return list;
	}

	/**
	 * @param type 运动类型 
	 * @param uid 用户id
	 * @return 最远运动。
	 */
	public HistoryItemEntity getFarthesItemEntity(String type, String uid) {
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		// Rows are sorted by distance ascending, and a row is copied only when its distance is
		// strictly greater than the best so far. Rows with distance 0 or less are never copied,
		// and among equal distances the first one seen wins.
		int max_distance = 0;
		cursor = db.rawQuery("select * from history where type=? and uid=? order by distance asc",
		new String[] { type, uid });
		Log.i("iiiiiicursor", cursor.getCount()+"");
		// getCount() runs the query, so an empty result skips the loop entirely.
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				if(max_distance<cursor.getInt(cursor.getColumnIndex("distance"))) {
					max_distance=cursor.getInt(cursor.getColumnIndex("distance"));
					itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
					itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
					itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
					itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
					itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
					itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
					itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
					itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
					itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
					itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
					itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
					itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
					itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
					itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
					itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
					itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
					itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
					itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
					itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
					itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
					itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
					itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
				}	
			}
			cursor.close();
		}
		cursor.close();
		// The result is null when the kept entity's distance is 0.
		return (itemEntity.getDistance() != 0 ? itemEntity : null);
	}	
	
	/**
	 * @param type 运动类型 
	 * @param uid 用户id
	 * @return 最远运动。
	 */
	public HistoryItemEntity getFarthesItemEntity2(String type, String uid) {
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		cursor = db.rawQuery("select * from history where type=? and uid=? order by distance asc",
		new String[] { type, uid });
		// An empty result returns null at once, with no entity filled.
		if (cursor.getCount() != 0) {
			// Every row overwrites the entity, so with the ascending sort the last row, which has
			// the largest distance, is the one kept. The query sets no order among rows with equal
			// distances.
			while (cursor.moveToNext()) {
				itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
				itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
				itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
			}
			cursor.close();
		
			return itemEntity;
		}
		else {
			cursor.close();
			return null;
		}
		
	}
	
	/**
	 * @param type 运动类型 
	 * @param uid 用户id
	 * @return 最长运动。
	 */
	public HistoryItemEntity getLongestItemEntity(String type, String uid) {
		// Works the same way as getFarthesItemEntity2 but sorts on runtime, so the record with the
		// largest runtime is returned, or null when the user has no rows of this type.
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		cursor = db.rawQuery("select * from history where type=? and uid=? order by runtime asc",
				new String[] { type, uid });
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
				itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
				itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
			}
			cursor.close();
			// The shared handle is closed on both return paths, so the next method that reuses db
			// without fetching a new one must pass its isOpen() check.
			db.close();
			return itemEntity;
		}
		else {
			cursor.close();
			db.close();
			return null;
		}
		
	}	
	
	/**
	 * @param type 运动类型 
	 * @param uid 用户id
	 * @return 消耗最多热量。
	 */
	public HistoryItemEntity getCalorieItemEntity(String type, String uid) {
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		// With the ascending calories sort and a loop that overwrites every row, the row kept is
		// the one with the most calories.
		cursor = db.rawQuery("select * from history where type=? and uid=? order by calories asc",
				new String[] { type, uid });
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
				itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
				itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
			}
			cursor.close();
			db.close();
			return itemEntity;
		}
		else {
			cursor.close();
			db.close();
			return null;
		}
		
	}	
	
	/**
	 * @param type 运动类型 
	 * @param uid 用户id
	 * @return 最多步数。
	 */
	public HistoryItemEntity getStepItemEntity(String type, String uid) {
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		// Only rows with state=0 count here, unlike the distance, runtime and calories lookups,
		// which have no state filter.
		cursor = db.rawQuery("select * from history where type=? and uid=? and state=0 order by steps asc",
				new String[] { type, uid });
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
				itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
				itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
			}
			cursor.close();
		
			return itemEntity;
		}
		else {
			cursor.close();
			return null;
		}
		
	}		
	
	/**
	 * @param type 运动类型 
	 * @param uid 用户id
	 * @return 最快配速。
	 */
	public HistoryItemEntity getFastestItemEntity(String type, String uid) {
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		// The rows are sorted by distance per unit of runtime, and the loop keeps the last row,
		// which has the highest ratio. The ratio is computed as a real number, so 5000/1800 and
		// 5500/1900 sort apart. A runtime of 0 makes the ratio NULL,
		// and NULLs sort first in ascending order.
		cursor = db.rawQuery("select * from history where type=? and uid=? and state=0 order by distance*1.0/runtime asc",
				new String[] { type, uid });
		// When the type has rows but all of them have runtime 0, the last row after sorting still
		// fills the entity, so a non-null result does not by itself mean a real ratio was found.
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
				itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
				itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
			}
			cursor.close();
			// As in the runtime and calories lookups, db is closed before returning, unlike the
			// distance and steps lookups.
			db.close();
			return itemEntity;
		}
		else {
			cursor.close();
			db.close();
			return null;
		}
		
	}	
	
	/**
	 * @param rid
	 * @param uid
	 * @return 指定rid的历史记录
	 */
	public HistoryItemEntity getRidItemEntity(String rid, String uid){
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		// If several rows share this uid and rid, the one with the largest distance comes last in
		// ascending order and is returned.
		cursor = db.rawQuery("select * from history where uid=? and rid=? order by distance asc",
				new String[] { uid, rid });
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
				itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
				itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
			}
			cursor.close();
			return itemEntity;
		}
		else {	
			cursor.close();
			return null;
		}
		
	
	}
	
	
	/**
	 * @param uid
	 * @return 用户拥有的所有历史记录条数。
	 */
	public int count(String uid) {
		db = helper.getWritableDatabase();
		int count = 0;
		// count(*) always yields exactly one row, so the loop reads it once, and the result is 0
		// for a user with no rows.
		Cursor cursor = db.rawQuery("select count(*)  from history where uid = ?",new String[]{uid});
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}
	
	/**
	 * @param type
	 * @param uid
	 * @return 符合条件的历史记录的ArrayList
	 */
	public ArrayList<HistoryItemEntity> getFastItemEntityList(String type, String uid) {
		ArrayList<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		// Only rows with is_calculated=0 qualify, so rows that setCountItemEntityList marked are
		// left out until clearCountItem sets them back. The distance bound is strict, so distance
		// 4994 itself is excluded.
		Cursor cursor = db.rawQuery(
						"select * from history where type = ? and  uid=? and is_calculated=0 and state=0 and distance>4994",
						new String[] { type, uid });
		while (cursor.moveToNext()) {
			HistoryItemEntity itemEntity = new HistoryItemEntity();
			itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
			itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
			itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
			itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
			itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
			itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
			itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
			itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
			itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
			itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
			itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
			itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
			itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
			itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
			itemEntity.setmTitle(HistoryUtil.time_title(itemEntity.getDatetime()));
			itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
			itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
			itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
			itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
			itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
			itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
			itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
			itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
			list.add(itemEntity);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * @param uid 
	 * @param rids
	 * @return 指定rid的历史记录的ArrayList
	 */
	public ArrayList<HistoryItemEntity> getFastItem(String uid,String[] rids) {
		ArrayList<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		if (db==null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		// The result follows the order of rids, with no placeholder for a rid that matches no row.
		// Positions in the returned list therefore line up with rids only when every rid is found
		// or is "null".
		for (int i = 0; i < rids.length; i++) {
			Cursor cursor = db.rawQuery(
					"select * from history where uid=? and rid=?",
					new String[] { uid, rids[i] });
			// The literal string "null" adds a null entry to the list in that position. The query
			// for it has already run, so a stored row whose rid is that same text would also be
			// added after the null.
			if (rids[i].equals("null")) {
				list.add(null);
			}
			while (cursor.moveToNext()) {
				HistoryItemEntity itemEntity = new HistoryItemEntity();
				itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt	(cursor.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
				itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
				itemEntity.setmTitle(HistoryUtil.time_title(itemEntity.getDatetime()));
				itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
				itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
				list.add(itemEntity);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * @param itemList
	 * @param uid
	 * 将这些记录的is_calculated置为16
	 */
	public void setCountItemEntityList(ArrayList<HistoryItemEntity> itemList,String uid) {
		if (db==null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		// One UPDATE runs per item with no surrounding transaction, so an exception partway
		// through leaves the earlier items marked. An empty list changes nothing.
		for (int i = 0; i < itemList.size(); i++) {
			db.execSQL(
					"update history set is_calculated=? where uid=? and rid=? ",
					new Object[] { "16",uid,itemList.get(i).getRid() });
		}
	}

	/**
	 * @param uid
	 * 初始化累加器
	 */
	public void clearCountItem(String uid) {
		if (db==null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		// Only rows marked "16" go back to "0", so other is_calculated values are kept. After
		// this, the marked rows qualify again for getFastItemEntityList and
		// get25FastItemEntityList.
		db.execSQL(
				"update history set is_calculated=? where uid=? and is_calculated=? ",
				new Object[] { "0",uid,"16"});
	}
	/**
	 * @param uid
	 * @param distance
	 * @param type
	 * @param createtime
	 * @return 打卡的所有数据
	 */
	public List<HistoryItemEntity> getPunchCardItemEntity(String uid, int distance,String[] type,String createtime){
		List<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		db = helper.getWritableDatabase();
		// One query runs per type and the rows are appended in the order of type, each group
		// sorted by rid descending.
		for (int i = 0; i < type.length; i++) {
			// A row qualifies only with gid=0, is_upload=0 and state=0, a distance strictly above
			// the given value and a datetime strictly after createtime by SQLite ordering.
			cursor = db.rawQuery("select * from history where uid=?  and distance > ?  and type = ? and datetime > ? and gid=0 and is_upload=0 and state=0 order by rid desc",
				new String[] { uid,distance+"",type[i],createtime });
				while (cursor.moveToNext()) {
					HistoryItemEntity itemEntity = new HistoryItemEntity();
					itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
					itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
					itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
					itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
					itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
					itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
					itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
					itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
					itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
					itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
					itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
					itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
					itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
					itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));			
					itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
					itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
					itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
					itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
					itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
					itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
					itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
					itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
					list.add(itemEntity);
				}
				cursor.close();
		}
		return list;
	}
	
	public void update_getPunchCardItemEntity(String gid,String uid, String rid) {
		db = helper.getWritableDatabase();
		// A gid other than 0 takes the record out of later getPunchCardItemEntity results, since
		// that query requires gid=0.
		db.execSQL(
				"update history set gid=? where uid=? and rid=? ",
				new Object[] { gid,uid,rid });
	}
	
	public void updateSportData(String sportData,String uid, String rid) {
		db = helper.getWritableDatabase();
		// Replaces sportdata on every row of the user that has this rid and leaves the other
		// columns alone.
		db.execSQL(
		"update history set sportdata=? where uid=? and rid=? ",
		new Object[] { sportData,uid,rid });
	}

	/**
	 * @param type
	 * @param uid
	 * @return 符合条件的历史记录的ArrayList
	 */
	public ArrayList<HistoryItemEntity> get25FastItemEntityList(String type, String uid) {
		ArrayList<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		// Same filter and mapping as getFastItemEntityList except for the distance bound, and rows
		// marked "16" by setCountItemEntityList are excluded here too.
		Cursor cursor = db
				.rawQuery(
						"select * from history where type = ? and  uid=? and is_calculated=0 and state=0 and distance>24994",
						new String[] { type, uid });
		while (cursor.moveToNext()) {
			HistoryItemEntity itemEntity = new HistoryItemEntity();
			itemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
			itemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
			itemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
			itemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
			itemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
			itemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
			itemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
			itemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
			itemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
			itemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
			itemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
			itemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
			itemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
			itemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
			itemEntity.setmTitle(HistoryUtil.time_title(itemEntity.getDatetime()));
			itemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
			itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
			itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
			itemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
			itemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
			itemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
			itemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
			itemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
			list.add(itemEntity);
		}
		cursor.close();
		return list;
	}
	
	public long totalRuntime(String uid) {
		db = helper.getWritableDatabase();
		long count = 0;
		// Only rows with state=0 are summed. Over no rows the sum is NULL in SQLite, and the
		// single aggregate row is read with getInt and widened to long.
		Cursor cursor = db.rawQuery("select sum(runtime)  from history where uid = ? and state = 0",new String[]{uid});
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}
}

/*
 * Stores and queries workout history rows in one SQLite table, mapping each row to and from
 * HistoryItemEntity. New rows go in through add, which skips a row whose rid and uid are already
 * stored; updates change is_upload, is_calculated, gid or sportdata by uid and rid. Reads return
 * lists filtered by user, type, time or flags, totals computed with SQL sums, or a single best
 * record chosen by sorting and keeping the last row the cursor yields. The db handle, a cursor and
 * a result entity are instance fields shared between methods. Some methods fetch a handle on every
 * call, others only when the field is null or closed, and several close it, so that check is what
 * keeps later calls working. Flag columns link the methods: no_up lists is_upload=1 rows,
 * update_info sets is_upload to 0, and rows marked is_calculated 16 leave the distance-threshold
 * lists until clearCountItem resets them to 0.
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

public class HistoryRecord_db {
	/**
	 * Stored by the constructor; within this class it is only passed on to the helper.
	 */
	Context context;
	/**
	 * Shared handle reassigned by the methods as they run. no_up, maxid_minid,
	 * find(HistoryItemEntity), getLongestItemEntity, getCalorieItemEntity and getFastestItemEntity
	 * close it, so a later method that reuses the field must first check isOpen, and the others
	 * fetch a new one from the helper each time.
	 */
	private SQLiteDatabase db;
	/**
	 * Source of every database handle in this class; it is created once per instance and kept for
	 * the instance's lifetime.
	 */
	private TreadmillDatabaseHelper helper;
	/**
	 * Used by the single-record lookups and getPunchCardItemEntity. The list readers, sums and
	 * find declare a local Cursor with the same name, which hides this field inside them.
	 */
	private Cursor cursor;
	/**
	 * Result holder for the single-record lookups. Each of them assigns a new object before
	 * reading, so an entity returned by an earlier call is not overwritten by a later one.
	 */
	private HistoryItemEntity itemEntity; 

	public HistoryRecord_db(Context context) {
		this.context = context;
		// Only the helper is built here for the history_record_db database; db stays null until a
		// method asks the helper for a handle.
		helper = new TreadmillDatabaseHelper(context,
				"history_record_db", null, 0);
	}
	/**
	 * 插入数据
	 * 
	 * @param entity
	 */
	public void add(HistoryItemEntity entity) {
		// 重复过滤
		if(!find(entity)){
		// Reached only when find(entity) saw no row with the same rid and uid. That find call
		// closes db before returning, so a handle has to be fetched again here before the insert
		// runs.
		db = helper.getWritableDatabase();
		// Values are bound by position, so the Object array must follow the column list order
		// exactly; adding a column means adding a name, a placeholder and a getter at the same
		// position. This is the only insert in the class, and it writes every field, including
		// mapid, refid and mTitle.
		db.execSQL(
				"insert into history_record_db(rid,uid,mid,model,runtime,calories,score,datetime,type,serial,distance,steps,sportdata,is_upload,mapid,refid,mTitle,gid,state,device,freetime,count,timestamp,datatype,is_calculated,score1,score2,score3,score4,ip,speed,incline) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { entity.getRid(),entity.getUid(), entity.getMid(),
						entity.getModel(),entity.getRuntime(), entity.getCalories(), entity.getScore(),entity.getDatetime(), entity.getType(), entity.getSerial(), entity.getDistance(), entity.getSteps(), entity.getSportData(), entity.getIs_upload(), entity.getMapid(),entity.getRefid(), entity.getmTitle(),entity.getGid(), entity.getState(),entity.getDevice(), entity.getFreetime(), entity.getCount(), entity.getTimestamp(),entity.getDatatype(),entity.getIs_calculated(),entity.getScore1(), entity.getScore2(), entity.getScore3(), entity.getScore4(),entity.getIp(),entity.getSpeed(),entity.getIncline()});
		}
	}

	/**
	 * 查询用户的所有历史记录
	 * 
	 * @return 包含历史记录的List集合
	 */
	public List<HistoryItemEntity> select(String uid) {
		List<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		// A null uid returns the empty list before any database handle is fetched or any query is
		// built.
		if (uid == null)
			return list;
		// The existing handle is reused when set and open; a new one is fetched when the field is
		// null or closed.
		if (db == null || !db.isOpen())
			db = helper.getWritableDatabase();

		// 编写查询的sql语句
		String sql = " select * from history_record_db where uid = ?"+" order by datetime desc";

		// Rows are sorted descending on the datetime column as stored, and the caller receives
		// them in that order.
		Cursor cursor = db.rawQuery(sql, new String[] { uid });
		// Each row becomes a fresh entity. getColumnIndex looks names up in the select * result
		// and returns -1 for a name that is not there, so renaming a column means changing this
		// block and every other copy of it in the class, as well as the insert in add.
		while (cursor.moveToNext()) {
			HistoryItemEntity entity = new HistoryItemEntity();
			entity.setRid(cursor.getString(cursor
					.getColumnIndex("rid")));
			entity.setMid(cursor
					.getInt(cursor.getColumnIndex("mid")));
			entity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
			entity.setModel(cursor.getString(cursor
					.getColumnIndex("model")));
			entity.setRuntime(cursor.getInt(cursor
					.getColumnIndex("runtime")));
			entity.setCalories(cursor.getInt(cursor
					.getColumnIndex("calories")));
			entity.setScore(cursor.getString(cursor
					.getColumnIndex("score")));
			entity.setDatetime(cursor.getString(cursor
					.getColumnIndex("datetime")));
			entity.setType(cursor.getString(cursor.getColumnIndex("type")));
			entity.setSerial(cursor.getString(cursor
					.getColumnIndex("serial")));
			entity.setDistance(cursor.getInt(cursor
					.getColumnIndex("distance")));
			entity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
			entity.setSportData(cursor.getString(cursor
					.getColumnIndex("sportdata")));
			entity.setIs_upload(cursor.getInt(cursor
					.getColumnIndex("is_upload")));
			// select and no_up are the only readers that copy mapid, refid and the stored mTitle.
			// select_week leaves all three unset, and several list readers build mTitle from
			// datetime instead.
			entity.setMapid(cursor.getInt(cursor.getColumnIndex("mapid")));
			entity.setRefid(cursor.getInt(cursor.getColumnIndex("refid")));
			entity.setmTitle(cursor.getString(cursor
					.getColumnIndex("mTitle")));
			
			entity.setGid(cursor.getString(cursor
			 .getColumnIndex("gid")));
			entity.setState(cursor.getString(cursor.getColumnIndex("state")));
			entity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
			
			entity.setFreetime(cursor.getString(cursor
					.getColumnIndex("freetime")));
			entity.setCount(cursor.getString(cursor.getColumnIndex("count")));
			entity.setTimestamp(cursor.getString(cursor
					.getColumnIndex("timestamp")));
			entity.setDatatype(cursor.getString(cursor
					.getColumnIndex("datatype")));
			entity.setIs_calculated(cursor.getString(cursor
					.getColumnIndex("is_calculated")));
			entity.setScore1(cursor.getString(cursor.getColumnIndex("score1")));
			entity.setScore2(cursor.getString(cursor.getColumnIndex("score2")));
			entity.setScore3(cursor.getString(cursor.getColumnIndex("score3")));
			entity.setScore4(cursor.getString(cursor.getColumnIndex("score4")));
			entity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
			entity.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
			entity.setIncline(cursor.getString(cursor.getColumnIndex("incline")));
			list.add(entity);

		}
		// Only the cursor is closed; db stays open, so the next method that checks isOpen can
		// reuse it.
		cursor.close();
		return list;
	}

	/**
	 * 根据uid和时间将记录标记为已上传并更新rid
	 * 
	 * @param rid
	 * @param uid
	 * @param datetime
	 */
	public void update_info(String rid, String uid, String datetime) {
		db = helper.getWritableDatabase();
		// Matches on exact datetime equality, not the LIKE prefix used by find(int, String), and
		// gives every matching row of the uid the new rid. Setting is_upload to 0 takes those rows
		// out of no_up, which selects is_upload=1.
		db.execSQL(
				"update history_record_db set is_upload=0, rid=? where uid=? and datetime=?",
				new Object[] { rid, uid, datetime });
	}

	/**
	 * 获取未上传列表
	 */
	public List<HistoryItemEntity> no_up(String uid) {
		List<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		// Fetches a handle on every call and closes it again before returning.
		db = helper.getWritableDatabase();
		// 编写查询的sql语句
		String sql = "select * from history_record_db where uid = ? and is_upload=1"+" order by datetime desc";
		// is_upload=1 marks the rows this method returns. update_info moves rows to 0, and
		// delete_all leaves rows at 1 in place.
		Cursor cursor = db.rawQuery(sql, new String[] { uid });
		// Same column-to-setter mapping as select, including mapid, refid and the stored mTitle.
		while (cursor.moveToNext()) {
			HistoryItemEntity entity = new HistoryItemEntity();
			entity.setRid(cursor.getString(cursor
					.getColumnIndex("rid")));
			entity.setMid(cursor
					.getInt(cursor.getColumnIndex("mid")));
			entity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
			entity.setModel(cursor.getString(cursor
					.getColumnIndex("model")));
			entity.setRuntime(cursor.getInt(cursor
					.getColumnIndex("runtime")));
			entity.setCalories(cursor.getInt(cursor
					.getColumnIndex("calories")));
			entity.setScore(cursor.getString(cursor
					.getColumnIndex("score")));
			entity.setDatetime(cursor.getString(cursor
					.getColumnIndex("datetime")));
			entity.setType(cursor.getString(cursor.getColumnIndex("type")));
			entity.setSerial(cursor.getString(cursor
					.getColumnIndex("serial")));
			entity.setDistance(cursor.getInt(cursor
					.getColumnIndex("distance")));
			entity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
			entity.setSportData(cursor.getString(cursor
					.getColumnIndex("sportdata")));
			entity.setIs_upload(cursor.getInt(cursor
					.getColumnIndex("is_upload")));
			entity.setMapid(cursor.getInt(cursor
					.getColumnIndex("mapid")));
			entity.setRefid(cursor
					.getInt(cursor.getColumnIndex("refid")));
			entity.setmTitle(cursor.getString(cursor
					.getColumnIndex("mTitle")));
			entity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
			entity.setState(cursor.getString(cursor.getColumnIndex("state")));
			entity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
			
			entity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
			
			entity.setCount(cursor.getString(cursor.getColumnIndex("count")));
			
			entity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
			
			entity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
			
			entity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));
			
			entity.setScore1(cursor.getString(cursor.getColumnIndex("score1")));
			entity.setScore2(cursor.getString(cursor.getColumnIndex("score2")));
			entity.setScore3(cursor.getString(cursor.getColumnIndex("score3")));
			entity.setScore4(cursor.getString(cursor.getColumnIndex("score4")));
			
			entity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
			entity.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
			entity.setIncline(cursor.getString(cursor.getColumnIndex("incline")));
			list.add(entity);

		}
		cursor.close();
		// After this close the db field refers to a closed handle. Readers that test isOpen fetch
		// a new one, and the rest call the helper unconditionally.
		db.close();
		return list;
	}

	/**
	 * 根据ID删除
	 */
	public void delete_info(String uid, String rid) {
		db = helper.getWritableDatabase();
		// Deletes every row of the uid with that rid, whatever its is_upload value. This differs
		// from delete_all, which keeps is_upload=1 rows.
		db.execSQL("delete from  history_record_db where uid = ? and rid=?",
				new Object[] { uid, rid });
	}

	/**
	 * 删除所有同一种类目
	 */
	public void delete_all(String uid, String type) {
		db = helper.getWritableDatabase();

		// type must not be null, because equals is called on it; the string -1 selects every type
		// of the user.
		if (type.equals("-1")) {
			// Rows with is_upload=1, the ones no_up lists, survive in both branches. A row whose
			// is_upload is NULL also survives, because != against NULL is not true in SQL.
			db.execSQL(
					"delete from  history_record_db where uid = ? and is_upload != 1 ",
					new Object[] { uid });
		} else {
			db.execSQL(
					"delete from  history_record_db where uid = ? and is_upload != 1 and type = ?",
					new Object[] { uid, type });
		}
	}

	/**
	 * 根据时间条件查询记录
	 */
	public List<HistoryItemEntity> select_week(String startTime,
			String endTime, String uid) {

		List<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();

		// The handle is reused when the field is set and still open, and fetched from the helper
		// otherwise.
		if (db == null || !db.isOpen())
			db = helper.getWritableDatabase();

		// 条件查询
		Cursor cursor = db
				.rawQuery(
						"select * from history_record_db where datetime > ?  and  datetime <? "
								+ " and uid=?", new String[] { startTime,
								endTime, uid });
		// Both bounds are strict, so a row whose datetime equals startTime or endTime is left out.
		// No ORDER BY is given, so rows arrive in whatever order SQLite returns them.
		while (cursor.moveToNext()) {
			HistoryItemEntity entity = new HistoryItemEntity();
			entity.setRid(cursor.getString(cursor
					.getColumnIndex("rid")));
			entity.setMid(cursor
					.getInt(cursor.getColumnIndex("mid")));
			entity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
			entity.setModel(cursor.getString(cursor
					.getColumnIndex("model")));
			entity.setRuntime(cursor.getInt(cursor
					.getColumnIndex("runtime")));
			entity.setCalories(cursor.getInt(cursor
					.getColumnIndex("calories")));
			entity.setScore(cursor.getString(cursor
					.getColumnIndex("score")));
			entity.setDatetime(cursor.getString(cursor
					.getColumnIndex("datetime")));
			entity.setType(cursor.getString(cursor.getColumnIndex("type")));
			entity.setSerial(cursor.getString(cursor
					.getColumnIndex("serial")));
			entity.setDistance(cursor.getInt(cursor
					.getColumnIndex("distance")));
			entity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
			entity.setSportData(cursor.getString(cursor
					.getColumnIndex("sportdata")));
			entity.setIs_upload(cursor.getInt(cursor
					.getColumnIndex("is_upload")));
			// mapid, refid and mTitle are not read in this reader, so those fields are left unset
			// on each returned entity.
			entity.setGid(cursor.getString(cursor
					 .getColumnIndex("gid")));
			entity.setState(cursor.getString(cursor.getColumnIndex("state")));
			entity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
			
			entity.setFreetime(cursor.getString(cursor
					.getColumnIndex("freetime")));
			entity.setCount(cursor.getString(cursor.getColumnIndex("count")));
			entity.setTimestamp(cursor.getString(cursor
					.getColumnIndex("timestamp")));
			entity.setDatatype(cursor.getString(cursor
					.getColumnIndex("datatype")));
			entity.setIs_calculated(cursor.getString(cursor
					.getColumnIndex("is_calculated")));
			entity.setScore1(cursor.getString(cursor.getColumnIndex("score1")));
			entity.setScore2(cursor.getString(cursor.getColumnIndex("score2")));
			entity.setScore3(cursor.getString(cursor.getColumnIndex("score3")));
			entity.setScore4(cursor.getString(cursor.getColumnIndex("score4")));
			entity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
			entity.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
			entity.setIncline(cursor.getString(cursor.getColumnIndex("incline")));
			list.add(entity);

		}
		cursor.close();
		return list;
	}

	/**
	 * 根据类型查询列表并追加到传入的list(type为-1时查询所有)
	 */
	public List<HistoryItemEntity> HistoryTypeList(String type, String uid,
			List<HistoryItemEntity> list) {
		if (db == null || !db.isOpen())
			db = helper.getWritableDatabase();
		// The caller's list is appended to and returned as the result, so it must not be null and
		// entries already in it stay at the front.
		Cursor cursor = null;
		// type must not be null. For -1 the cursor is only opened here and its rows are read by
		// the loop after the if; the else branch reads, closes and returns on its own.
		if (type.equals("-1")) {

			cursor = db
					.rawQuery(
							"select * from history_record_db where uid = ?"
									+ " order by datetime desc",
							new String[] { uid });
		} else {

			// 条件查询
			cursor = db
					.rawQuery(
							"select * from history_record_db where type = ? and  uid=?"
									+ " order by datetime desc", new String[] {
									type, uid });
			while (cursor.moveToNext()) {
				HistoryItemEntity entity = new HistoryItemEntity();
				entity.setRid(cursor.getString(cursor
						.getColumnIndex("rid")));
				entity.setMid(cursor.getInt(cursor
						.getColumnIndex("mid")));
				entity.setUid(cursor.getInt(cursor
						.getColumnIndex("uid")));
				entity.setModel(cursor.getString(cursor
						.getColumnIndex("model")));
				entity.setRuntime(cursor.getInt(cursor
						.getColumnIndex("runtime")));
				entity.setCalories(cursor.getInt(cursor
						.getColumnIndex("calories")));
				entity.setScore(cursor.getString(cursor
						.getColumnIndex("score")));
				entity.setDatetime(cursor.getString(cursor
						.getColumnIndex("datetime")));
				entity.setType(cursor.getString(cursor
						.getColumnIndex("type")));
				entity.setSerial(cursor.getString(cursor
						.getColumnIndex("serial")));
				entity.setDistance(cursor.getInt(cursor
						.getColumnIndex("distance")));
				entity.setSteps(cursor
						.getInt(cursor.getColumnIndex("steps")));
				entity.setSportData(cursor.getString(cursor
						.getColumnIndex("sportdata")));
				entity.setIs_upload(cursor.getInt(cursor
						.getColumnIndex("is_upload")));
				// mTitle is derived from this row's datetime through HistoryUtil.time_title, not
				// read from the mTitle column. It has to come after setDatetime so that it sees
				// the current row's value.
				entity.setmTitle(HistoryUtil.time_title(entity.getDatetime()));
				entity.setGid(cursor.getString(cursor
						 .getColumnIndex("gid")));
				entity.setState(cursor.getString(cursor.getColumnIndex("state")));
				entity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				entity.setFreetime(cursor.getString(cursor
						.getColumnIndex("freetime")));
				entity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				entity.setTimestamp(cursor.getString(cursor
						.getColumnIndex("timestamp")));
				entity.setDatatype(cursor.getString(cursor
						.getColumnIndex("datatype")));
				entity.setIs_calculated(cursor.getString(cursor
						.getColumnIndex("is_calculated")));
				entity.setScore1(cursor.getString(cursor.getColumnIndex("score1")));
				entity.setScore2(cursor.getString(cursor.getColumnIndex("score2")));
				entity.setScore3(cursor.getString(cursor.getColumnIndex("score3")));
				entity.setScore4(cursor.getString(cursor.getColumnIndex("score4")));
				entity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
				entity.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
				entity.setIncline(cursor.getString(cursor.getColumnIndex("incline")));
				list.add(entity);

			}
			cursor.close();
			// Returning here keeps the else branch away from the loop below, which would otherwise
			// run again on this cursor after it has been closed.
			return list;
		}
		// Reached only for type -1, reading every row of the uid, newest datetime first, into the
		// caller's list.
		while (cursor.moveToNext()) {
			HistoryItemEntity entity = new HistoryItemEntity();
			entity.setRid(cursor.getString(cursor
					.getColumnIndex("rid")));
			entity.setMid(cursor.getInt(cursor
					.getColumnIndex("mid")));
			entity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
			entity.setModel(cursor.getString(cursor
					.getColumnIndex("model")));
			entity.setRuntime(cursor.getInt(cursor
					.getColumnIndex("runtime")));
			entity.setCalories(cursor.getInt(cursor
					.getColumnIndex("calories")));
			entity.setScore(cursor.getString(cursor
					.getColumnIndex("score")));
			entity.setDatetime(cursor.getString(cursor
					.getColumnIndex("datetime")));
			entity.setType(cursor.getString(cursor.getColumnIndex("type")));
			entity.setSerial(cursor.getString(cursor
					.getColumnIndex("serial")));
			entity.setDistance(cursor.getInt(cursor
					.getColumnIndex("distance")));
			entity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
			entity.setSportData(cursor.getString(cursor
					.getColumnIndex("sportdata")));
			entity.setIs_upload(cursor.getInt(cursor
					.getColumnIndex("is_upload")));
			entity.setmTitle(HistoryUtil.time_title(entity.getDatetime()));
			entity.setGid(cursor.getString(cursor
					 .getColumnIndex("gid")));
			entity.setState(cursor.getString(cursor.getColumnIndex("state")));
			entity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
			entity.setFreetime(cursor.getString(cursor
					.getColumnIndex("freetime")));
			entity.setCount(cursor.getString(cursor.getColumnIndex("count")));
			entity.setTimestamp(cursor.getString(cursor
					.getColumnIndex("timestamp")));
			entity.setDatatype(cursor.getString(cursor
					.getColumnIndex("datatype")));
			entity.setIs_calculated(cursor.getString(cursor
					.getColumnIndex("is_calculated")));
			entity.setScore1(cursor.getString(cursor.getColumnIndex("score1")));
			entity.setScore2(cursor.getString(cursor.getColumnIndex("score2")));
			entity.setScore3(cursor.getString(cursor.getColumnIndex("score3")));
			entity.setScore4(cursor.getString(cursor.getColumnIndex("score4")));
			entity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
			entity.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
			entity.setIncline(cursor.getString(cursor.getColumnIndex("incline")));
			list.add(entity);

		}
		cursor.close();
		return list;
	}

	/**
	 * 根据类型查询列表
	 * 
	 * @param type 类型(-1:所有)
	 * @param uid 用户ID
	 */
	public List<HistoryItemEntity> HistorySportTypeList(String type, String uid) {
		// Same selection and mapping as HistoryTypeList, but into a new list, with one loop shared
		// by both branches. type must not be null.
		List<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		if (db == null || !db.isOpen())
			db = helper.getWritableDatabase();
		Cursor cursor = null;
		if (type.equals("-1")) {
			cursor = db.rawQuery(
					"select * from history_record_db where uid = ?"
							+ " order by datetime desc",
					new String[] { uid });
		} else {

			// 条件查询
			cursor = db
					.rawQuery(
							"select * from history_record_db where type = ? and  uid=?"
									+ " order by datetime desc", new String[] {
									type, uid });
		}
		while (cursor.moveToNext()) {
			HistoryItemEntity entity = new HistoryItemEntity();
			entity.setRid(cursor.getString(cursor
					.getColumnIndex("rid")));
			entity.setMid(cursor.getInt(cursor
					.getColumnIndex("mid")));
			entity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
			entity.setModel(cursor.getString(cursor
					.getColumnIndex("model")));
			entity.setRuntime(cursor.getInt(cursor
					.getColumnIndex("runtime")));
			entity.setCalories(cursor.getInt(cursor
					.getColumnIndex("calories")));
			entity.setScore(cursor.getString(cursor
					.getColumnIndex("score")));
			entity.setDatetime(cursor.getString(cursor
					.getColumnIndex("datetime")));
			entity.setType(cursor.getString(cursor.getColumnIndex("type")));
			entity.setSerial(cursor.getString(cursor
					.getColumnIndex("serial")));
			entity.setDistance(cursor.getInt(cursor
					.getColumnIndex("distance")));
			entity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
			entity.setSportData(cursor.getString(cursor
					.getColumnIndex("sportdata")));
			entity.setIs_upload(cursor.getInt(cursor
					.getColumnIndex("is_upload")));
			// As in HistoryTypeList, the title comes from the row's datetime, so it depends on
			// setDatetime running first.
			entity.setmTitle(HistoryUtil.time_title(entity.getDatetime()));
			entity.setGid(cursor.getString(cursor
							 .getColumnIndex("gid")));
			entity.setState(cursor.getString(cursor.getColumnIndex("state")));
			entity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
			entity.setFreetime(cursor.getString(cursor
					.getColumnIndex("freetime")));
			entity.setCount(cursor.getString(cursor.getColumnIndex("count")));
			entity.setTimestamp(cursor.getString(cursor
					.getColumnIndex("timestamp")));
			entity.setDatatype(cursor.getString(cursor
					.getColumnIndex("datatype")));
			entity.setIs_calculated(cursor.getString(cursor
					.getColumnIndex("is_calculated")));
			entity.setScore1(cursor.getString(cursor.getColumnIndex("score1")));
			entity.setScore2(cursor.getString(cursor.getColumnIndex("score2")));
			entity.setScore3(cursor.getString(cursor.getColumnIndex("score3")));
			entity.setScore4(cursor.getString(cursor.getColumnIndex("score4")));
			entity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
			entity.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
			entity.setIncline(cursor.getString(cursor.getColumnIndex("incline")));
			list.add(entity);

		}
		cursor.close();
		return list;
	}

	/**
	 * 获取最大RID和最小RID
	 */

	public String[] maxid_minid(String uid) {
		String[] id_info = new String[2];
		db = helper.getWritableDatabase();

		// 编写查询的sql语句
		String sql = "select max(rid),min(rid)"
				+ "  from history_record_db where uid = ?";

		// The aggregate query yields one row even when the user has no records, in which case both
		// columns are NULL. Slot 0 receives max(rid) and slot 1 receives min(rid).
		Cursor cursor = db.rawQuery(sql, new String[] { uid });
		while (cursor.moveToNext()) {
			id_info[0] = cursor.getString(0);
			id_info[1] = cursor.getString(1);
		}
		// The shared handle is closed here, so the next method that checks isOpen fetches a new
		// one.
		db.close();
		cursor.close();
		return id_info;
	}

	/**
	 * 获取用户的所有rid，用ArrayList返回
	 */
	public ArrayList<String> user_rids(String uid) {
		ArrayList<String> list = new ArrayList<String>();
		db = helper.getWritableDatabase();

		// 编写查询的sql语句
		String sql = "select * from history_record_db where uid = ?";

		// select * runs, but only rid is read from each row, with no ORDER BY.
		Cursor cursor = db.rawQuery(sql, new String[] { uid });
		while (cursor.moveToNext()) {
			// add skips a rid already stored for the uid, so rows inserted through add give
			// distinct entries here.
			list.add(cursor.getString(cursor.getColumnIndex("rid")));
		}
		cursor.close();
		return list;
	}

	/**
	 * 获取所有某个type的总里程和总时间;uid,time;返回一个对象
	 */
	public HistoryItemEntity distanceSum_timeSum(String uid, String time,
			String type) {
		HistoryItemEntity entity = new HistoryItemEntity();
		db = helper.getWritableDatabase();

		Cursor cursor = null;
		// A null type or -1 sums every type. time is matched anywhere inside datetime through
		// %time%, so a short value such as 12 also matches datetimes that contain 12 in some other
		// position.
		if (type == null || type.equals("-1")) {

			// 编写查询的sql语句
			String sql = "select sum(distance),sum(runtime) "
					+ " from history_record_db where uid = ? and datetime like  ?";

			cursor = db.rawQuery(sql, new String[] { uid, "%" + time + "%" });
		} else {

			// 编写查询的sql语句
			String sql = "select sum(distance),sum(runtime) "
					+ " from history_record_db where uid = ? and datetime like  ? and type  = ?";

			cursor = db.rawQuery(sql, new String[] { uid, "%" + time + "%",
					type });

		}
		// A sum query returns exactly one row, so this loop runs once. The entity carries only
		// distance and runtime; its other fields are never set.
		while (cursor.moveToNext()) {
			entity.setDistance(cursor.getInt(0));
			entity.setRuntime(cursor.getInt(1));
		}
		cursor.close();
		return entity;
	}

	/**
	 * 获取所有某个type的总里程和总时间;uid,time;返回一个对象
	 */
	public HistoryItemEntity distanceSum_timeSum(String uid, String time,
			String[] types) {
		HistoryItemEntity entity = new HistoryItemEntity();
		db = helper.getWritableDatabase();

		Cursor cursor = null;
		// A null array, or one whose first entry is -1, sums every type and ignores any other
		// entries. A non-null array must have at least one element, because types[0] is read
		// before its length is checked.
		if (types == null || types[0].equals("-1")) {

			// 编写查询的sql语句
			String sql = "select sum(distance),sum(runtime) "
					+ " from history_record_db where uid = ? and datetime like  ?";

			cursor = db.rawQuery(sql, new String[] { uid, "%" + time + "%" });
			while (cursor.moveToNext()) {
				entity.setDistance(cursor.getInt(0));
				entity.setRuntime(cursor.getInt(1));
			}
		} else {
			int distance = 0;
			int runtime = 0;
			// Runs one sum query per type and adds the results in Java. For example, types 1 and 2
			// with sums 3000/900 and 2000/600 give distance 5000 and runtime 1500. A type listed
			// twice is counted twice.
			for (int i = 0; i < types.length; i++) {
				// 编写查询的sql语句
				String sql = "select sum(distance),sum(runtime) "
						+ " from history_record_db where uid = ? and datetime like  ? and type  = ?";

				cursor = db.rawQuery(sql, new String[] { uid, "%" + time + "%",
						types[i] });
				while (cursor.moveToNext()) {
					distance = distance + cursor.getInt(0);
					runtime = runtime + cursor.getInt(1);
				}
				// Each loop cursor is closed before the next query replaces it.
				cursor.close();

			}
			entity.setDistance(distance);
			entity.setRuntime(runtime);
		}
		// Closes the cursor opened in the first branch; in the summing branch the last loop cursor
		// has already been closed above.
		cursor.close();
		return entity;
	}

	/**
	 * 获取用户的总里程,总时间,总卡路里
	 */
	public HistoryItemEntity distance_runtime_calories_Sum(String uid) {
		db = helper.getWritableDatabase();

		HistoryItemEntity entity = new HistoryItemEntity();

		// 编写查询的sql语句
		String sql = "select sum(distance),sum(runtime),sum(calories) "
				+ "  from history_record_db where uid = ?";

		// Unlike totalRuntime, no state filter is applied, so every row of the uid counts toward
		// all three sums. The single result row is read once.
		Cursor cursor = db.rawQuery(sql, new String[] { uid });
		while (cursor.moveToNext()) {
			entity.setDistance(cursor.getInt(0));
			entity.setRuntime(cursor.getInt(1));
			entity.setCalories(cursor.getInt(2));
		}
		cursor.close();
		return entity;
	}

	/**
	 * 临时数据读取存储的功能
	 */
	public void tempDataLoad(HistoryItemEntity entityModel) {
		db = helper.getWritableDatabase();
		// A record is stored only if two checks pass. First, find(uid, datetime) sees no row of
		// that user sharing the datetime prefix; then add applies its own rid and uid check before
		// inserting.
		if (!find(entityModel.getUid(), entityModel.getDatetime()))
			add(entityModel);
	}

	// 查询是否已经存储
	public boolean find(int uid, String datetime) {
		// The pattern keeps datetime up to and including its last colon, so a time of 10:15:42 is
		// searched as %10:15:%, and any row of the uid with that prefix counts as a match. With no
		// colon, lastIndexOf gives -1, the cut falls at index 0 and only the two wildcards remain.
		// A null datetime throws.
		db = helper.getWritableDatabase();
		// 插入判断
		Cursor cursor = db
				.rawQuery(
						"select * from history_record_db where uid =? and datetime like ?",
						new String[] {
								uid + "",
								"%"
										+ datetime
												.substring(
														0,
														datetime.lastIndexOf(":") + 1)
										+ "%" });
		// Only whether a row exists matters. This overload closes the cursor but leaves db open,
		// unlike find(HistoryItemEntity).
		if (cursor.moveToNext()) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}
	
	// 查询是否已经存储
		public boolean find(HistoryItemEntity entityModel) {
			// rid and uid are turned into strings with + "", so a null rid is searched as the text
			// null.
			db = helper.getWritableDatabase();
			// 插入判断
			Cursor cursor = db
					.rawQuery(
							"select * from history_record_db where rid=? and uid=?",
							new String[] {
									entityModel.getRid() + "" ,entityModel.getUid()+""});
			// Both exits close the cursor and the shared db; this is why add fetches a new handle
			// after calling this method.
			if (cursor.moveToNext()) {
				cursor.close();
				db.close();
				return true;
			}

			cursor.close();
			db.close();
			return false;
		}


	// 查询完成里程最大的卡片
	public HistoryItemEntity getFarthesItemEntity(String type, String uid) {
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		// 条件查询
		cursor = db.rawQuery(
				"select * from history_record_db where type=? and uid=? order by distance asc",
				new String[] { type, uid });
		Log.i("iiiiiicursor", cursor.getCount() + "");
		int farthest = 0;
		// With no rows the loop is skipped. The entity then keeps the distance it started with,
		// and the check at the end decides the result.
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				// Rows arrive in ascending distance, and a row is copied only when its distance is
				// strictly above the best so far, starting from 0. For distances 0, 3000, 3000 and
				// 5000, the first 3000 row is copied, the second is skipped, and then the 5000 row
				// replaces it.
				if (farthest < cursor.getInt(cursor.getColumnIndex("distance"))) {
					farthest = cursor.getInt(cursor.getColumnIndex("distance"));

					itemEntity.setRid(cursor.getString(cursor
							.getColumnIndex("rid")));
					itemEntity.setMid(cursor.getInt(cursor
							.getColumnIndex("mid")));
					itemEntity.setUid(cursor.getInt(cursor
							.getColumnIndex("uid")));
					itemEntity.setModel(cursor.getString(cursor
							.getColumnIndex("model")));
					itemEntity.setRuntime(cursor.getInt(cursor
							.getColumnIndex("runtime")));
					itemEntity.setCalories(cursor.getInt(cursor
							.getColumnIndex("calories")));
					itemEntity.setScore(cursor.getString(cursor
							.getColumnIndex("score")));
					itemEntity.setDatetime(cursor.getString(cursor
							.getColumnIndex("datetime")));
					itemEntity.setType(cursor.getString(cursor
							.getColumnIndex("type")));
					itemEntity.setSerial(cursor.getString(cursor
							.getColumnIndex("serial")));
					itemEntity.setDistance(cursor.getInt(cursor
							.getColumnIndex("distance")));
					itemEntity.setSteps(cursor
							.getInt(cursor.getColumnIndex("steps")));
					itemEntity.setSportData(cursor.getString(cursor
							.getColumnIndex("sportdata")));
					itemEntity.setIs_upload(cursor.getInt(cursor
							.getColumnIndex("is_upload")));
					itemEntity.setGid(cursor.getString(cursor
							 .getColumnIndex("gid")));
					itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
					itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
					itemEntity.setFreetime(cursor.getString(cursor
							.getColumnIndex("freetime")));
					itemEntity.setCount(cursor
							.getString(cursor.getColumnIndex("count")));
					itemEntity.setTimestamp(cursor.getString(cursor
							.getColumnIndex("timestamp")));
					itemEntity.setDatatype(cursor.getString(cursor
							.getColumnIndex("datatype")));
					itemEntity.setIs_calculated(cursor.getString(cursor
							.getColumnIndex("is_calculated")));
					itemEntity.setScore1(cursor.getString(cursor
							.getColumnIndex("score1")));
					itemEntity.setScore2(cursor.getString(cursor
							.getColumnIndex("score2")));
					itemEntity.setScore3(cursor.getString(cursor
							.getColumnIndex("score3")));
					itemEntity.setScore4(cursor.getString(cursor
							.getColumnIndex("score4")));
					itemEntity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
					itemEntity.setSpeed(cursor.getString(cursor
							.getColumnIndex("speed")));
					itemEntity.setIncline(cursor.getString(cursor
							.getColumnIndex("incline")));
				}
			}
			cursor.close();
		}

		cursor.close();
		// Only a copied row can make the distance non-zero, so null is returned both for no rows
		// and for rows that all have distance 0.
		if (itemEntity.getDistance() != 0) {
			return itemEntity;
		}
		return null;
	}

	// 查询完成里程最大的卡片2
	public HistoryItemEntity getFarthesItemEntity2(String type, String uid) {
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		
		// 条件查询
		cursor = db.rawQuery(
				"select * from history_record_db where type=? and uid=? order by distance asc",
				new String[] { type, uid });
		if (cursor.getCount() != 0) {
			// Every row is copied in turn, so the last row in ascending distance wins. Among rows
			// tied for the top distance, whichever SQLite returns last is kept. Unlike
			// getFarthesItemEntity, a result whose distance is 0 is still returned.
			while (cursor.moveToNext()) {
				itemEntity.setRid(cursor.getString(cursor
						.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor
						.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor
						.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor
						.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor
						.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor
						.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor
						.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor
						.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor
						.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor
						.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor
						.getColumnIndex("distance")));
				itemEntity.setSteps(cursor
						.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor
						.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor
						.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor
						 .getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor
						.getColumnIndex("freetime")));
				itemEntity.setCount(cursor
						.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor
						.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor
						.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor
						.getColumnIndex("is_calculated")));
				itemEntity.setScore1(cursor.getString(cursor
						.getColumnIndex("score1")));
				itemEntity.setScore2(cursor.getString(cursor
						.getColumnIndex("score2")));
				itemEntity.setScore3(cursor.getString(cursor
						.getColumnIndex("score3")));
				itemEntity.setScore4(cursor.getString(cursor
						.getColumnIndex("score4")));
				itemEntity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
				itemEntity.setSpeed(cursor.getString(cursor
						.getColumnIndex("speed")));
				itemEntity.setIncline(cursor.getString(cursor
						.getColumnIndex("incline")));
			}
			cursor.close();
		} else {
			// With no rows the method returns null. The db handle is left open on both exits.
			cursor.close();
			return null;
		}

		return itemEntity;
	}

	// 查询完成时间最长的类目
	public HistoryItemEntity getLongestItemEntity(String type, String uid) {
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		
		// 条件查询
		cursor = db.rawQuery(
				"select * from history_record_db where type=? and uid=? order by runtime asc",
				new String[] { type, uid });
		// Uses the same last-row-wins pattern on ascending runtime, so the result is a row with
		// the largest runtime for that type and uid.
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {

				itemEntity.setRid(cursor.getString(cursor
						.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor
						.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor
						.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor
						.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor
						.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor
						.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor
						.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor
						.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor
						.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor
						.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor
						.getColumnIndex("distance")));
				itemEntity.setSteps(cursor
						.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor
						.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor
						.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor
						 .getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor
						.getColumnIndex("freetime")));
				itemEntity.setCount(cursor
						.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor
						.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor
						.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor
						.getColumnIndex("is_calculated")));
				itemEntity.setScore1(cursor.getString(cursor
						.getColumnIndex("score1")));
				itemEntity.setScore2(cursor.getString(cursor
						.getColumnIndex("score2")));
				itemEntity.setScore3(cursor.getString(cursor
						.getColumnIndex("score3")));
				itemEntity.setScore4(cursor.getString(cursor
						.getColumnIndex("score4")));
				itemEntity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
				itemEntity.setSpeed(cursor.getString(cursor
						.getColumnIndex("speed")));
				itemEntity.setIncline(cursor.getString(cursor
						.getColumnIndex("incline")));
			}
			cursor.close();
		} else {
			cursor.close();
			// This lookup closes the shared db on both exits, so the next method that checks
			// isOpen reopens it.
			db.close();
			return null;
		}

		db.close();
		return itemEntity;
	}

	// 查询消耗卡路里最大的卡片
		public HistoryItemEntity getCalorieItemEntity(String type, String uid) {
			itemEntity = new HistoryItemEntity();
			db = helper.getWritableDatabase();
			
			// 条件查询
			cursor = db.rawQuery(
					"select * from history_record_db where type=? and uid=? order by calories asc",
					new String[] { type, uid });
			// Last-row-wins on ascending calories, so the returned row has the highest calories
			// for that type and uid. Like getLongestItemEntity, it closes db on both exits.
			if (cursor.getCount() != 0) {
				while (cursor.moveToNext()) {

					itemEntity.setRid(cursor.getString(cursor
							.getColumnIndex("rid")));
					itemEntity.setMid(cursor.getInt(cursor
							.getColumnIndex("mid")));
					itemEntity.setUid(cursor.getInt(cursor
							.getColumnIndex("uid")));
					itemEntity.setModel(cursor.getString(cursor
							.getColumnIndex("model")));
					itemEntity.setRuntime(cursor.getInt(cursor
							.getColumnIndex("runtime")));
					itemEntity.setCalories(cursor.getInt(cursor
							.getColumnIndex("calories")));
					itemEntity.setScore(cursor.getString(cursor
							.getColumnIndex("score")));
					itemEntity.setDatetime(cursor.getString(cursor
							.getColumnIndex("datetime")));
					itemEntity.setType(cursor.getString(cursor
							.getColumnIndex("type")));
					itemEntity.setSerial(cursor.getString(cursor
							.getColumnIndex("serial")));
					itemEntity.setDistance(cursor.getInt(cursor
							.getColumnIndex("distance")));
					itemEntity.setSteps(cursor
							.getInt(cursor.getColumnIndex("steps")));
					itemEntity.setSportData(cursor.getString(cursor
							.getColumnIndex("sportdata")));
					itemEntity.setIs_upload(cursor.getInt(cursor
							.getColumnIndex("is_upload")));
					itemEntity.setGid(cursor.getString(cursor
							 .getColumnIndex("gid")));
					itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
					itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
					itemEntity.setFreetime(cursor.getString(cursor
							.getColumnIndex("freetime")));
					itemEntity.setCount(cursor
							.getString(cursor.getColumnIndex("count")));
					itemEntity.setTimestamp(cursor.getString(cursor
							.getColumnIndex("timestamp")));
					itemEntity.setDatatype(cursor.getString(cursor
							.getColumnIndex("datatype")));
					itemEntity.setIs_calculated(cursor.getString(cursor
							.getColumnIndex("is_calculated")));
					itemEntity.setScore1(cursor.getString(cursor
							.getColumnIndex("score1")));
					itemEntity.setScore2(cursor.getString(cursor
							.getColumnIndex("score2")));
					itemEntity.setScore3(cursor.getString(cursor
							.getColumnIndex("score3")));
					itemEntity.setScore4(cursor.getString(cursor
							.getColumnIndex("score4")));
					itemEntity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
					itemEntity.setSpeed(cursor.getString(cursor
							.getColumnIndex("speed")));
					itemEntity.setIncline(cursor.getString(cursor
							.getColumnIndex("incline")));
				}
				cursor.close();
			} else {
				cursor.close();
				db.close();
				return null;
			}

			db.close();
			return itemEntity;
		}
	// 查询消耗步数最大的卡片
	
	public HistoryItemEntity getStepItemEntity(String type, String uid) {
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		
		// 条件查询
		cursor = db.rawQuery(
				"select * from history_record_db where type=? and uid=? and state=0 order by steps asc",
				new String[] { type, uid });
		// Only state=0 rows are considered. The last row in ascending steps is kept, so the result
		// has the most steps, and null is returned when nothing matches.
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {

				itemEntity.setRid(cursor.getString(cursor
						.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor
						.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor
						.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor
						.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor
						.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor
						.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor
						.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor
						.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor
						.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor
						.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor
						.getColumnIndex("distance")));
				itemEntity.setSteps(cursor
						.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor
						.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor
						.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor
						 .getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor
						.getColumnIndex("freetime")));
				itemEntity.setCount(cursor
						.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor
						.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor
						.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor
						.getColumnIndex("is_calculated")));
				itemEntity.setScore1(cursor.getString(cursor
						.getColumnIndex("score1")));
				itemEntity.setScore2(cursor.getString(cursor
						.getColumnIndex("score2")));
				itemEntity.setScore3(cursor.getString(cursor
						.getColumnIndex("score3")));
				itemEntity.setScore4(cursor.getString(cursor
						.getColumnIndex("score4")));
				itemEntity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
				itemEntity.setSpeed(cursor.getString(cursor
						.getColumnIndex("speed")));
				itemEntity.setIncline(cursor.getString(cursor
						.getColumnIndex("incline")));
			}
			cursor.close();
		} else {
			cursor.close();
			return null;
		}

		return itemEntity;
	}

	// 查询配速最快的卡片
	public HistoryItemEntity getFastestItemEntity(String type, String uid) {
		// The sort key is distance/runtime, computed as a real number, so 5000/1500 and 5000/1600
		// sort apart. A runtime of 0 gives NULL, which sorts first in ascending order and so
		// never ends up as the kept last row.
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		
		// 条件查询
		cursor = db
				.rawQuery(
						"select * from history_record_db where type=? and uid=? and state=0 order by distance*1.0/runtime asc",
						new String[] { type, uid });
		// Only state=0 rows take part. The last row kept has the highest distance-to-runtime
		// ratio, and the shared handle is closed on both exits.
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {

				itemEntity.setRid(cursor.getString(cursor
						.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor
						.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor
						.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor
						.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor
						.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor
						.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor
						.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor
						.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor
						.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor
						.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor
						.getColumnIndex("distance")));
				itemEntity.setSteps(cursor
						.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor
						.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor
						.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor
						 .getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor
						.getColumnIndex("freetime")));
				itemEntity.setCount(cursor
						.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor
						.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor
						.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor
						.getColumnIndex("is_calculated")));
				itemEntity.setScore1(cursor.getString(cursor
						.getColumnIndex("score1")));
				itemEntity.setScore2(cursor.getString(cursor
						.getColumnIndex("score2")));
				itemEntity.setScore3(cursor.getString(cursor
						.getColumnIndex("score3")));
				itemEntity.setScore4(cursor.getString(cursor
						.getColumnIndex("score4")));
				itemEntity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
				itemEntity.setSpeed(cursor.getString(cursor
						.getColumnIndex("speed")));
				itemEntity.setIncline(cursor.getString(cursor
						.getColumnIndex("incline")));
			}
			cursor.close();
		} else {
			cursor.close();
			db.close();
			return null;
		}

		db.close();
		return itemEntity;
	}

	// 通过rid查卡片
	public HistoryItemEntity getRidItemEntity(String rid, String uid) {
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		
		cursor = db
				.rawQuery(
						"select * from history_record_db where uid=? and rid=? order by distance asc",
						new String[] { uid, rid });
		// uid and rid can match more than one row. All matches are copied in turn and the one last
		// in ascending distance is returned, or null when none match.
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				itemEntity.setRid(cursor.getString(cursor
						.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor
						.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor
						.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor
						.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor
						.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor
						.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor
						.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor
						.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor
						.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor
						.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor
						.getColumnIndex("distance")));
				itemEntity.setSteps(cursor
						.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor
						.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor
						.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor
						 .getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor
						.getColumnIndex("freetime")));
				itemEntity.setCount(cursor
						.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor
						.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor
						.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor
						.getColumnIndex("is_calculated")));
				itemEntity.setScore1(cursor.getString(cursor
						.getColumnIndex("score1")));
				itemEntity.setScore2(cursor.getString(cursor
						.getColumnIndex("score2")));
				itemEntity.setScore3(cursor.getString(cursor
						.getColumnIndex("score3")));
				itemEntity.setScore4(cursor.getString(cursor
						.getColumnIndex("score4")));
				itemEntity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
				itemEntity.setSpeed(cursor.getString(cursor
						.getColumnIndex("speed")));
				itemEntity.setIncline(cursor.getString(cursor
						.getColumnIndex("incline")));
			}
			cursor.close();
		} else {
			cursor.close();
			return null;
		}

		return itemEntity;
	}

	/**
	 * 获取用户的总次数
	 */
	public int count(String uid) {
		db = helper.getWritableDatabase();
		int count = 0;
		// 编写查询的sql语句
		String sql = "select count(*) " + "  from history_record_db where uid = ?";

		// count(*) always yields one row, so the result is 0 for a user with no records.
		Cursor cursor = db.rawQuery(sql, new String[] { uid });
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}

	/*
	 * 查询出5公里以上所有未结算的记录
	 */
	public ArrayList<HistoryItemEntity> getFastItemEntityList(String type,
			String uid) {
		ArrayList<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		if (db == null || !db.isOpen())
			db = helper.getWritableDatabase();

		// 条件查询
		Cursor cursor = db
				.rawQuery(
						"select * from history_record_db where type = ? and  uid=? and is_calculated=0 and state=0 and distance>4994",
						new String[] { type, uid });
		// A row qualifies when type and uid match, is_calculated is 0, state is 0 and distance is
		// strictly above 4994, so 4995 is included and 4994 is not. Rows set to 16 by
		// setCountItemEntityList drop out until clearCountItem resets them.
		while (cursor.moveToNext()) {
			HistoryItemEntity entity = new HistoryItemEntity();
			entity.setRid(cursor.getString(cursor
					.getColumnIndex("rid")));
			entity.setMid(cursor
					.getInt(cursor.getColumnIndex("mid")));
			entity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
			entity.setModel(cursor.getString(cursor
					.getColumnIndex("model")));
			entity.setRuntime(cursor.getInt(cursor
					.getColumnIndex("runtime")));
			entity.setCalories(cursor.getInt(cursor
					.getColumnIndex("calories")));
			entity.setScore(cursor.getString(cursor
					.getColumnIndex("score")));
			entity.setDatetime(cursor.getString(cursor
					.getColumnIndex("datetime")));
			entity.setType(cursor.getString(cursor.getColumnIndex("type")));
			entity.setSerial(cursor.getString(cursor
					.getColumnIndex("serial")));
			entity.setDistance(cursor.getInt(cursor
					.getColumnIndex("distance")));
			entity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
			entity.setSportData(cursor.getString(cursor
					.getColumnIndex("sportdata")));
			entity.setIs_upload(cursor.getInt(cursor
					.getColumnIndex("is_upload")));
			// The title is built from this row's datetime by HistoryUtil.time_title, as in
			// HistoryTypeList.
			entity.setmTitle(HistoryUtil.time_title(entity.getDatetime()));
			entity.setGid(cursor.getString(cursor
					 .getColumnIndex("gid")));
			entity.setState(cursor.getString(cursor.getColumnIndex("state")));
			entity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
			entity.setFreetime(cursor.getString(cursor
					.getColumnIndex("freetime")));
			entity.setCount(cursor.getString(cursor.getColumnIndex("count")));
			entity.setTimestamp(cursor.getString(cursor
					.getColumnIndex("timestamp")));
			entity.setDatatype(cursor.getString(cursor
					.getColumnIndex("datatype")));
			entity.setIs_calculated(cursor.getString(cursor
					.getColumnIndex("is_calculated")));
			entity.setScore1(cursor.getString(cursor.getColumnIndex("score1")));
			entity.setScore2(cursor.getString(cursor.getColumnIndex("score2")));
			entity.setScore3(cursor.getString(cursor.getColumnIndex("score3")));
			entity.setScore4(cursor.getString(cursor.getColumnIndex("score4")));
			entity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
			entity.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
			entity.setIncline(cursor.getString(cursor.getColumnIndex("incline")));
			list.add(entity);

		}
		cursor.close();
		return list;
	}

	/*
	 * 根据rids查出所有需要的fast
	 */
	public ArrayList<HistoryItemEntity> getFastItem(String uid, String[] rids) {
		// This reuses db when it is set and open. rids must not be null.
		ArrayList<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		if (db == null || !db.isOpen())
			db = helper.getWritableDatabase();

		// 条件查询
		for (int i = 0; i < rids.length; i++) {
			Cursor cursor = db
					.rawQuery(
							"select * from history_record_db where uid=? and rid=?",
							new String[] { uid, rids[i] });
			// The placeholder test compares against the text null, not a Java null. The query
			// still runs for that entry, and any row stored with rid null would follow the
			// placeholder.
			if (rids[i].equals("null")) {
				list.add(null); // 占位，保持与rids下标对应
			}
			// A rid with no stored row adds nothing and one with two rows adds two entries. Result
			// index i therefore matches rids[i] only while every other rid has exactly one row.
			while (cursor.moveToNext()) {
				HistoryItemEntity entity = new HistoryItemEntity();
				entity.setRid(cursor.getString(cursor
						.getColumnIndex("rid")));
				entity.setMid(cursor.getInt(cursor
						.getColumnIndex("mid")));
				entity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
				entity.setModel(cursor.getString(cursor
						.getColumnIndex("model")));
				entity.setRuntime(cursor.getInt(cursor
						.getColumnIndex("runtime")));
				entity.setCalories(cursor.getInt(cursor
						.getColumnIndex("calories")));
				entity.setScore(cursor.getString(cursor
						.getColumnIndex("score")));
				entity.setDatetime(cursor.getString(cursor
						.getColumnIndex("datetime")));
				entity.setType(cursor.getString(cursor.getColumnIndex("type")));
				entity.setSerial(cursor.getString(cursor
						.getColumnIndex("serial")));
				entity.setDistance(cursor.getInt(cursor
						.getColumnIndex("distance")));
				entity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
				entity.setSportData(cursor.getString(cursor
						.getColumnIndex("sportdata")));
				entity.setIs_upload(cursor.getInt(cursor
						.getColumnIndex("is_upload")));
				entity.setmTitle(HistoryUtil.time_title(entity.getDatetime()));

				entity.setGid(cursor
						 .getString(cursor.getColumnIndex("gid")));
				entity.setState(cursor.getString(cursor.getColumnIndex("state")));
				entity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				entity.setFreetime(cursor.getString(cursor
						.getColumnIndex("freetime")));
				entity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				entity.setTimestamp(cursor.getString(cursor
						.getColumnIndex("timestamp")));
				entity.setDatatype(cursor.getString(cursor
						.getColumnIndex("datatype")));
				entity.setIs_calculated(cursor.getString(cursor
						.getColumnIndex("is_calculated")));
				entity.setScore1(cursor.getString(cursor.getColumnIndex("score1")));
				entity.setScore2(cursor.getString(cursor.getColumnIndex("score2")));
				entity.setScore3(cursor.getString(cursor.getColumnIndex("score3")));
				entity.setScore4(cursor.getString(cursor.getColumnIndex("score4")));
				entity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
				entity.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
				entity.setIncline(cursor.getString(cursor
						.getColumnIndex("incline")));
				list.add(entity);

			}
			cursor.close();
		}

		return list;
	}

	/*
	 * 根据rids将所有需要计算的记录设置为16
	 */
	public void setCountItemEntityList(ArrayList<HistoryItemEntity> list,
			String uid) {
		// This reuses db when it is set and open. Each row is matched by uid and the rid of the list
		// entry.
		if (db == null || !db.isOpen())
			db = helper.getWritableDatabase();

		// The rid of each entry is read, so every list entry must be non-null; the value 16 is
		// bound as text.
		for (int i = 0; i < list.size(); i++) {
			// Marked rows no longer match the is_calculated=0 filter of getFastItemEntityList and
			// get25FastItemEntityList.
			db.execSQL(
					"update history_record_db set is_calculated=? where uid=? and rid=? ",
					new Object[] { "16", uid, list.get(i).getRid() });
		}

	}

	/*
	 * 将is_calculated为16的记录恢复为0
	 */
	public void clearCountItem(String uid) {
		if (db == null || !db.isOpen())
			db = helper.getWritableDatabase();
		// Only rows of this uid whose is_calculated is 16 return to 0, and other values are left
		// alone. This undoes setCountItemEntityList for all of the user's marked rows at once, not
		// per rid.
		db.execSQL(
				"update history_record_db set is_calculated=? where uid=? and is_calculated=? ",
				new Object[] { "0", uid, "16" });

	}

	/*
	 * 查出指定类型中里程超过一定要求的记录 参数一：uid 根据uid获取用户
	 */

	public List<HistoryItemEntity> getPunchCardItemEntity(String uid,
			int distance, String[] type, String datetime) {
		List<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		db = helper.getWritableDatabase();
		
		// 条件查询
		for (int i = 0; i < type.length; i++) {
			// Runs one query per entry of type. Results are appended in the order of the type
			// array and sorted by rid descending only within each type. Both the distance and
			// datetime bounds are strict, and gid=0, is_upload=0 and state=0 must all hold.
			cursor = db.rawQuery(
					"select * from history_record_db where uid=?"
							+ " and distance > ?" + " and type = ?"
							+ " and datetime > ?" + " and gid=0"
							+ " and is_upload=0" + " and state=0"
							+ " order by rid desc",
					new String[] { uid, distance + "", type[i], datetime });

			while (cursor.moveToNext()) {
				HistoryItemEntity entity = new HistoryItemEntity();
				entity.setRid(cursor.getString(cursor
						.getColumnIndex("rid")));
				entity.setMid(cursor.getInt(cursor
						.getColumnIndex("mid")));
				entity.setUid(cursor.getInt(cursor
						.getColumnIndex("uid")));
				entity.setModel(cursor.getString(cursor
						.getColumnIndex("model")));
				entity.setRuntime(cursor.getInt(cursor
						.getColumnIndex("runtime")));
				entity.setCalories(cursor.getInt(cursor
						.getColumnIndex("calories")));
				entity.setScore(cursor.getString(cursor
						.getColumnIndex("score")));
				entity.setDatetime(cursor.getString(cursor
						.getColumnIndex("datetime")));
				entity.setType(cursor.getString(cursor
						.getColumnIndex("type")));
				entity.setSerial(cursor.getString(cursor
						.getColumnIndex("serial")));
				entity.setDistance(cursor.getInt(cursor
						.getColumnIndex("distance")));
				entity.setSteps(cursor
						.getInt(cursor.getColumnIndex("steps")));
				entity.setSportData(cursor.getString(cursor
						.getColumnIndex("sportdata")));
				entity.setIs_upload(cursor.getInt(cursor
						.getColumnIndex("is_upload")));

				entity.setGid(cursor
						 .getString(cursor.getColumnIndex("gid")));
				entity.setState(cursor.getString(cursor.getColumnIndex("state")));
				entity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				entity.setFreetime(cursor.getString(cursor
						.getColumnIndex("freetime")));
				entity.setCount(cursor.getString(cursor.getColumnIndex("count")));
				entity.setTimestamp(cursor.getString(cursor
						.getColumnIndex("timestamp")));
				entity.setDatatype(cursor.getString(cursor
						.getColumnIndex("datatype")));
				entity.setIs_calculated(cursor.getString(cursor
						.getColumnIndex("is_calculated")));
				entity.setScore1(cursor.getString(cursor.getColumnIndex("score1")));
				entity.setScore2(cursor.getString(cursor.getColumnIndex("score2")));
				entity.setScore3(cursor.getString(cursor.getColumnIndex("score3")));
				entity.setScore4(cursor.getString(cursor.getColumnIndex("score4")));
				entity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
				entity.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
				entity.setIncline(cursor.getString(cursor
						.getColumnIndex("incline")));
				list.add(entity);

			}
			cursor.close();
		}

		return list;

	}

	/* 更新GID */
	public void update_getPunchCardItemEntity(String gid, String uid, String rid) {
		db = helper.getWritableDatabase();
		// Once gid is set to anything other than 0, the row stops matching getPunchCardItemEntity,
		// whose query requires gid=0.
		db.execSQL(
				"update history_record_db set gid=? where uid=? and rid=? ",
				new Object[] { gid, uid, rid });
	}

	/*
	 * 修改sportdata为最新数据
	 */
	public void updateSportData(String sportdata, String uid, String rid) {
		db = helper.getWritableDatabase();
		// Replaces the whole sportdata value on every row that matches uid and rid.
		db.execSQL(
				"update history_record_db set sportdata=? where uid=? and rid=? ",
				new Object[] { sportdata, uid, rid });
	}
	
	/*
	 * 查询出25公里以上所有未结算的记录
	 */
	public ArrayList<HistoryItemEntity> get25FastItemEntityList(String type,
			String uid) {
		ArrayList<HistoryItemEntity> list = new ArrayList<HistoryItemEntity>();
		if (db == null || !db.isOpen())
			db = helper.getWritableDatabase();

		// 条件查询
		Cursor cursor = db
				.rawQuery(
						"select * from history_record_db where type = ? and  uid=? and is_calculated=0 and state=0 and distance>24994",
						new String[] { type, uid });
		// Same filter and mapping as getFastItemEntityList with the distance bar at 24994, so a
		// row above 24994 that has not been marked appears in both lists.
		while (cursor.moveToNext()) {
			HistoryItemEntity entity = new HistoryItemEntity();
			entity.setRid(cursor.getString(cursor
					.getColumnIndex("rid")));
			entity.setMid(cursor
					.getInt(cursor.getColumnIndex("mid")));
			entity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
			entity.setModel(cursor.getString(cursor
					.getColumnIndex("model")));
			entity.setRuntime(cursor.getInt(cursor
					.getColumnIndex("runtime")));
			entity.setCalories(cursor.getInt(cursor
					.getColumnIndex("calories")));
			entity.setScore(cursor.getString(cursor
					.getColumnIndex("score")));
			entity.setDatetime(cursor.getString(cursor
					.getColumnIndex("datetime")));
			entity.setType(cursor.getString(cursor.getColumnIndex("type")));
			entity.setSerial(cursor.getString(cursor
					.getColumnIndex("serial")));
			entity.setDistance(cursor.getInt(cursor
					.getColumnIndex("distance")));
			entity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
			entity.setSportData(cursor.getString(cursor
					.getColumnIndex("sportdata")));
			entity.setIs_upload(cursor.getInt(cursor
					.getColumnIndex("is_upload")));
			entity.setmTitle(HistoryUtil.time_title(entity.getDatetime()));
			entity.setGid(cursor.getString(cursor
					 .getColumnIndex("gid")));
			entity.setState(cursor.getString(cursor.getColumnIndex("state")));
			entity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
			entity.setFreetime(cursor.getString(cursor
					.getColumnIndex("freetime")));
			entity.setCount(cursor.getString(cursor.getColumnIndex("count")));
			entity.setTimestamp(cursor.getString(cursor
					.getColumnIndex("timestamp")));
			entity.setDatatype(cursor.getString(cursor
					.getColumnIndex("datatype")));
			entity.setIs_calculated(cursor.getString(cursor
					.getColumnIndex("is_calculated")));
			entity.setScore1(cursor.getString(cursor.getColumnIndex("score1")));
			entity.setScore2(cursor.getString(cursor.getColumnIndex("score2")));
			entity.setScore3(cursor.getString(cursor.getColumnIndex("score3")));
			entity.setScore4(cursor.getString(cursor.getColumnIndex("score4")));
			entity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
			entity.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
			entity.setIncline(cursor.getString(cursor.getColumnIndex("incline")));
			list.add(entity);

		}
		cursor.close();
		return list;
	}
	
	/**
	 * 获取用户的总运动时长
	 */
	public long totalRuntime(String uid) {
		db = helper.getWritableDatabase();
		long totalRuntime = 0;
		// 编写查询的sql语句
		String sql = "select sum(runtime) " + 
				" from history_record_db where uid = ? and state = 0";
		// Only state=0 rows are summed, and the single result row makes this loop run once. The
		// sum is read with getInt and then widened, so the long carries an int-sized value.
		Cursor cursor= db.rawQuery(sql, new String[] { uid });
		while(cursor.moveToNext()){
			totalRuntime =(long) cursor.getInt(0);
		}
		cursor.close();
		return totalRuntime;
	}
	
	// 查询5km完成时间最短的卡片
		public HistoryItemEntity getFiveKmFastest(String type, String uid) {
			itemEntity = new HistoryItemEntity();
			db = helper.getWritableDatabase();
			
			// 条件查询
			cursor = db.rawQuery(
					"select * from history_record_db where type=? and uid=? and score1>0 order by score1 desc",
					new String[] { type, uid });
			// With score1 above 0 sorted descending and every row overwriting the entity, the last
			// row, with the smallest positive score1, is returned. For score1 values 1800, 1500
			// and 1650 the order is 1800, 1650, 1500, and the 1500 row wins.
			if (cursor.getCount() != 0) {
				while (cursor.moveToNext()) {

					itemEntity.setRid(cursor.getString(cursor
							.getColumnIndex("rid")));
					itemEntity.setMid(cursor.getInt(cursor
							.getColumnIndex("mid")));
					itemEntity.setUid(cursor.getInt(cursor
							.getColumnIndex("uid")));
					itemEntity.setModel(cursor.getString(cursor
							.getColumnIndex("model")));
					itemEntity.setRuntime(cursor.getInt(cursor
							.getColumnIndex("runtime")));
					itemEntity.setCalories(cursor.getInt(cursor
							.getColumnIndex("calories")));
					itemEntity.setScore(cursor.getString(cursor
							.getColumnIndex("score")));
					itemEntity.setDatetime(cursor.getString(cursor
							.getColumnIndex("datetime")));
					itemEntity.setType(cursor.getString(cursor
							.getColumnIndex("type")));
					itemEntity.setSerial(cursor.getString(cursor
							.getColumnIndex("serial")));
					itemEntity.setDistance(cursor.getInt(cursor
							.getColumnIndex("distance")));
					itemEntity.setSteps(cursor
							.getInt(cursor.getColumnIndex("steps")));
					itemEntity.setSportData(cursor.getString(cursor
							.getColumnIndex("sportdata")));
					itemEntity.setIs_upload(cursor.getInt(cursor
							.getColumnIndex("is_upload")));
					itemEntity.setGid(cursor.getString(cursor
							 .getColumnIndex("gid")));
					itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
					itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
					itemEntity.setFreetime(cursor.getString(cursor
							.getColumnIndex("freetime")));
					itemEntity.setCount(cursor
							.getString(cursor.getColumnIndex("count")));
					itemEntity.setTimestamp(cursor.getString(cursor
							.getColumnIndex("timestamp")));
					itemEntity.setDatatype(cursor.getString(cursor
							.getColumnIndex("datatype")));
					itemEntity.setIs_calculated(cursor.getString(cursor
							.getColumnIndex("is_calculated")));
					itemEntity.setScore1(cursor.getString(cursor
							.getColumnIndex("score1")));
					itemEntity.setScore2(cursor.getString(cursor
							.getColumnIndex("score2")));
					itemEntity.setScore3(cursor.getString(cursor
							.getColumnIndex("score3")));
					itemEntity.setScore4(cursor.getString(cursor
							.getColumnIndex("score4")));
					itemEntity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
					itemEntity.setSpeed(cursor.getString(cursor
							.getColumnIndex("speed")));
					itemEntity.setIncline(cursor.getString(cursor
							.getColumnIndex("incline")));
				}
				cursor.close();
			} else {
				cursor.close();
				return null;
			}
			cursor.close();
			// A matched row can still give null here when its distance is 0.
			if (itemEntity.getDistance() != 0) {
				return itemEntity;
			}
			return null;
		}
		
		// 查询10km完成时间最短的卡片
		public HistoryItemEntity getTenKmFastest(String type, String uid) {
			itemEntity = new HistoryItemEntity();
			db = helper.getWritableDatabase();
			
			// 条件查询
			cursor = db.rawQuery(
					"select * from history_record_db where type=? and uid=? and score2>0 order by score2 desc",
					new String[] { type, uid });
			// Same selection as getFiveKmFastest, applied to score2: the row with the smallest
			// positive score2 is kept, and null is returned for no rows or a distance of 0.
			if (cursor.getCount() != 0) {
				while (cursor.moveToNext()) {

					itemEntity.setRid(cursor.getString(cursor
							.getColumnIndex("rid")));
					itemEntity.setMid(cursor.getInt(cursor
							.getColumnIndex("mid")));
					itemEntity.setUid(cursor.getInt(cursor
							.getColumnIndex("uid")));
					itemEntity.setModel(cursor.getString(cursor
							.getColumnIndex("model")));
					itemEntity.setRuntime(cursor.getInt(cursor
							.getColumnIndex("runtime")));
					itemEntity.setCalories(cursor.getInt(cursor
							.getColumnIndex("calories")));
					itemEntity.setScore(cursor.getString(cursor
							.getColumnIndex("score")));
					itemEntity.setDatetime(cursor.getString(cursor
							.getColumnIndex("datetime")));
					itemEntity.setType(cursor.getString(cursor
							.getColumnIndex("type")));
					itemEntity.setSerial(cursor.getString(cursor
							.getColumnIndex("serial")));
					itemEntity.setDistance(cursor.getInt(cursor
							.getColumnIndex("distance")));
					itemEntity.setSteps(cursor
							.getInt(cursor.getColumnIndex("steps")));
					itemEntity.setSportData(cursor.getString(cursor
							.getColumnIndex("sportdata")));
					itemEntity.setIs_upload(cursor.getInt(cursor
							.getColumnIndex("is_upload")));
					itemEntity.setGid(cursor.getString(cursor
							 .getColumnIndex("gid")));
					itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
					itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
					itemEntity.setFreetime(cursor.getString(cursor
							.getColumnIndex("freetime")));
					itemEntity.setCount(cursor
							.getString(cursor.getColumnIndex("count")));
					itemEntity.setTimestamp(cursor.getString(cursor
							.getColumnIndex("timestamp")));
					itemEntity.setDatatype(cursor.getString(cursor
							.getColumnIndex("datatype")));
					itemEntity.setIs_calculated(cursor.getString(cursor
							.getColumnIndex("is_calculated")));
					itemEntity.setScore1(cursor.getString(cursor
							.getColumnIndex("score1")));
					itemEntity.setScore2(cursor.getString(cursor
							.getColumnIndex("score2")));
					itemEntity.setScore3(cursor.getString(cursor
							.getColumnIndex("score3")));
					itemEntity.setScore4(cursor.getString(cursor
							.getColumnIndex("score4")));
					itemEntity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
					itemEntity.setSpeed(cursor.getString(cursor
							.getColumnIndex("speed")));
					itemEntity.setIncline(cursor.getString(cursor
							.getColumnIndex("incline")));
				}
				cursor.close();
			} else {
				cursor.close();
				return null;
			}
			cursor.close();
			if (itemEntity.getDistance() != 0) {
				return itemEntity;
			}
			return null;
		}
	// 查询halfMarathon完成时间最短的卡片
	public HistoryItemEntity getHalfMarathonKmFastest(String type, String uid) {
		itemEntity = new HistoryItemEntity();
		db = helper.getWritableDatabase();
		
		// 条件查询
		cursor = db.rawQuery(
				"select * from history_record_db where type=? and uid=? and score3>0 order by score3 desc",
				new String[] { type, uid });
		// Same selection as getFiveKmFastest, applied to score3: the smallest positive score3
		// wins, and a distance of 0 still yields null.
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {

				itemEntity.setRid(cursor.getString(cursor
						.getColumnIndex("rid")));
				itemEntity.setMid(cursor.getInt(cursor
						.getColumnIndex("mid")));
				itemEntity.setUid(cursor.getInt(cursor
						.getColumnIndex("uid")));
				itemEntity.setModel(cursor.getString(cursor
						.getColumnIndex("model")));
				itemEntity.setRuntime(cursor.getInt(cursor
						.getColumnIndex("runtime")));
				itemEntity.setCalories(cursor.getInt(cursor
						.getColumnIndex("calories")));
				itemEntity.setScore(cursor.getString(cursor
						.getColumnIndex("score")));
				itemEntity.setDatetime(cursor.getString(cursor
						.getColumnIndex("datetime")));
				itemEntity.setType(cursor.getString(cursor
						.getColumnIndex("type")));
				itemEntity.setSerial(cursor.getString(cursor
						.getColumnIndex("serial")));
				itemEntity.setDistance(cursor.getInt(cursor
						.getColumnIndex("distance")));
				itemEntity.setSteps(cursor
						.getInt(cursor.getColumnIndex("steps")));
				itemEntity.setSportData(cursor.getString(cursor
						.getColumnIndex("sportdata")));
				itemEntity.setIs_upload(cursor.getInt(cursor
						.getColumnIndex("is_upload")));
				itemEntity.setGid(cursor.getString(cursor
						 .getColumnIndex("gid")));
				itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
				itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
				itemEntity.setFreetime(cursor.getString(cursor
						.getColumnIndex("freetime")));
				itemEntity.setCount(cursor
						.getString(cursor.getColumnIndex("count")));
				itemEntity.setTimestamp(cursor.getString(cursor
						.getColumnIndex("timestamp")));
				itemEntity.setDatatype(cursor.getString(cursor
						.getColumnIndex("datatype")));
				itemEntity.setIs_calculated(cursor.getString(cursor
						.getColumnIndex("is_calculated")));
				itemEntity.setScore1(cursor.getString(cursor
						.getColumnIndex("score1")));
				itemEntity.setScore2(cursor.getString(cursor
						.getColumnIndex("score2")));
				itemEntity.setScore3(cursor.getString(cursor
						.getColumnIndex("score3")));
				itemEntity.setScore4(cursor.getString(cursor
						.getColumnIndex("score4")));
				itemEntity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
				itemEntity.setSpeed(cursor.getString(cursor
						.getColumnIndex("speed")));
				itemEntity.setIncline(cursor.getString(cursor
						.getColumnIndex("incline")));
			}
			cursor.close();
		} else {
			cursor.close();
			return null;
		}
		cursor.close();
		if (itemEntity.getDistance() != 0) {
			return itemEntity;
		}
		return null;
	}
	
	// 查询fullMarathon完成时间最短的卡片
		public HistoryItemEntity getFullMarathonKmFastest(String type, String uid) {
			itemEntity = new HistoryItemEntity();
			db = helper.getWritableDatabase();
			
			// 条件查询
			cursor = db.rawQuery(
					"select * from history_record_db where type=? and uid=? and score4>0 order by score4 desc",
					new String[] { type, uid });
			// Same selection as getFiveKmFastest, applied to score4. The db handle stays open on
			// every exit, as in the other score lookups.
			if (cursor.getCount() != 0) {
				while (cursor.moveToNext()) {

					itemEntity.setRid(cursor.getString(cursor
							.getColumnIndex("rid")));
					itemEntity.setMid(cursor.getInt(cursor
							.getColumnIndex("mid")));
					itemEntity.setUid(cursor.getInt(cursor
							.getColumnIndex("uid")));
					itemEntity.setModel(cursor.getString(cursor
							.getColumnIndex("model")));
					itemEntity.setRuntime(cursor.getInt(cursor
							.getColumnIndex("runtime")));
					itemEntity.setCalories(cursor.getInt(cursor
							.getColumnIndex("calories")));
					itemEntity.setScore(cursor.getString(cursor
							.getColumnIndex("score")));
					itemEntity.setDatetime(cursor.getString(cursor
							.getColumnIndex("datetime")));
					itemEntity.setType(cursor.getString(cursor
							.getColumnIndex("type")));
					itemEntity.setSerial(cursor.getString(cursor
							.getColumnIndex("serial")));
					itemEntity.setDistance(cursor.getInt(cursor
							.getColumnIndex("distance")));
					itemEntity.setSteps(cursor
							.getInt(cursor.getColumnIndex("steps")));
					itemEntity.setSportData(cursor.getString(cursor
							.getColumnIndex("sportdata")));
					itemEntity.setIs_upload(cursor.getInt(cursor
							.getColumnIndex("is_upload")));
					itemEntity.setGid(cursor.getString(cursor
							 .getColumnIndex("gid")));
					itemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
					itemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
					itemEntity.setFreetime(cursor.getString(cursor
							.getColumnIndex("freetime")));
					itemEntity.setCount(cursor
							.getString(cursor.getColumnIndex("count")));
					itemEntity.setTimestamp(cursor.getString(cursor
							.getColumnIndex("timestamp")));
					itemEntity.setDatatype(cursor.getString(cursor
							.getColumnIndex("datatype")));
					itemEntity.setIs_calculated(cursor.getString(cursor
							.getColumnIndex("is_calculated")));
					itemEntity.setScore1(cursor.getString(cursor
							.getColumnIndex("score1")));
					itemEntity.setScore2(cursor.getString(cursor
							.getColumnIndex("score2")));
					itemEntity.setScore3(cursor.getString(cursor
							.getColumnIndex("score3")));
					itemEntity.setScore4(cursor.getString(cursor
							.getColumnIndex("score4")));
					itemEntity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
					itemEntity.setSpeed(cursor.getString(cursor
							.getColumnIndex("speed")));
					itemEntity.setIncline(cursor.getString(cursor
							.getColumnIndex("incline")));
				}
				cursor.close();
			} else {
				cursor.close();
				return null;
			}
			cursor.close();
			if (itemEntity.getDistance() != 0) {
				return itemEntity;
			}
			return null;
		}
}

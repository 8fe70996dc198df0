/*
 * Keeps a staging copy of workout history in table temphistory of database ttpaobu2_db. Through
 * add there is at most one row per uid: add asks find whether the uid has a row, then rewrites
 * every column of that row or inserts a new row from the HistoryItemEntity getters. no_up reads
 * back a row whose is_upload is 1, and update_info sets is_upload to 0 for a uid, which takes its
 * rows out of what no_up selects. Each method fetches the writable database into the shared db
 * field, and no_up closes it after reading.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landavio.lib.db.TreadmillDatabaseHelper;
import com.model.HistoryItemEntity;

public class HistoryTemp_db {
    /**
     * 创建历史记录 临时数据库
     */

    private TreadmillDatabaseHelper helper;
    /**
     * Shared by all methods; find assigns it, and add's update branch relies on that value.
     */
    private SQLiteDatabase db;
    Context context;
    public HistoryTemp_db(Context context) {
        this.context=context;
        helper = new TreadmillDatabaseHelper(context, "ttpaobu2_db", null, 0);
    }

    //添加信息
    public void add(HistoryItemEntity itemEntity) {
        // The update branch uses db as find just left it. The 26 bound values are the 25 columns
        // in order, followed by uid for the WHERE clause.
        if (find(itemEntity)){
            db.execSQL("update temphistory set rid = ?,uid = ?,mid = ?,model = ?,runtime = ?,calories = ?,score = ?,datetime = ?,type = ?,serial = ?,distance = ?,steps = ?,sportdata = ?,is_upload = ?,mapid = ?,refid = ?,mTitle=?,gid=?,state=?,device=?,freetime=?,count=?,timestamp=?,datatype=?,is_calculated=?  where uid=?",
                    new Object[]{itemEntity.getRid(),itemEntity.getUid(),itemEntity.getMid(),itemEntity.getModel(),itemEntity.getRuntime(),itemEntity.getCalories(),itemEntity.getScore(),itemEntity.getDatetime(),itemEntity.getType(),itemEntity.getSerial(),itemEntity.getDistance(),itemEntity.getSteps(),itemEntity.getSportData(),itemEntity.getIs_upload(),itemEntity.getMapid(),itemEntity.getRefid(),itemEntity.getmTitle(),itemEntity.getGid(),itemEntity.getState(),itemEntity.getDevice(),itemEntity.getFreetime(),itemEntity.getCount(),itemEntity.getTimestamp(),itemEntity.getDatatype(),itemEntity.getIs_calculated(),itemEntity.getUid()});
        }
        else{

            db = helper.getWritableDatabase();
            // Values bind by position, so they must stay in the same order as the 25 column names.
            // A new column has to be added to both lists here and to the update statement above.
            db.execSQL("insert into temphistory(rid,uid,mid,model,runtime,calories,score,datetime,type,serial,distance,steps,sportdata,is_upload,mapid,refid,mTitle,gid,state,device,freetime,count,timestamp,datatype,is_calculated) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{itemEntity.getRid(),itemEntity.getUid(),itemEntity.getMid(),itemEntity.getModel(),itemEntity.getRuntime(),itemEntity.getCalories(),itemEntity.getScore(),itemEntity.getDatetime(),itemEntity.getType(),itemEntity.getSerial(),itemEntity.getDistance(),itemEntity.getSteps(),itemEntity.getSportData(),itemEntity.getIs_upload(),itemEntity.getMapid(),itemEntity.getRefid(),itemEntity.getmTitle(),itemEntity.getGid(),itemEntity.getState(),itemEntity.getDevice(),itemEntity.getFreetime(),itemEntity.getCount(),itemEntity.getTimestamp(),itemEntity.getDatatype(),itemEntity.getIs_calculated()});
        }
    }


    public boolean find(HistoryItemEntity itemEntity) {
        db = helper.getWritableDatabase();
        // uid is joined to an empty string so the int from getUid becomes the String that rawQuery
        // binds; uid 42 binds as "42".
        Cursor cursor = db.rawQuery("select * from temphistory where  uid=?", new String[]{itemEntity.getUid() + ""});
        if (cursor.moveToNext()) {
           cursor.close();
           return true;
        } else {
            cursor.close();
            return false;
        }

    }

    //查询未上传的数据
    public HistoryItemEntity no_up(String uid){
        HistoryItemEntity historyItemEntity=null;
        db = helper.getWritableDatabase();
        // The loop builds a new entity for every row and replaces the previous one. Because rows
        // come newest datetime first, the entity returned is the last row read, which is the
        // oldest. When no row has is_upload 1, the result is null.
        Cursor cursor=db.rawQuery("select * from temphistory where uid = ? and is_upload=1 order by datetime desc",
                new String[]{uid});
        while (cursor.moveToNext()) {

            historyItemEntity=new HistoryItemEntity();
            // Columns are looked up by name, so their position in the table does not matter to
            // this mapping.
            historyItemEntity.setRid(cursor.getString(cursor.getColumnIndex("rid")));
            historyItemEntity.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
            historyItemEntity.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
            historyItemEntity.setModel(cursor.getString(cursor.getColumnIndex("model")));
            historyItemEntity.setRuntime(cursor.getInt(cursor.getColumnIndex("runtime")));
            historyItemEntity.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
            historyItemEntity.setScore(cursor.getString(cursor.getColumnIndex("score")));
            historyItemEntity.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
            historyItemEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
            historyItemEntity.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
            historyItemEntity.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
            historyItemEntity.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
            historyItemEntity.setSportData(cursor.getString(cursor.getColumnIndex("sportdata")));
            historyItemEntity.setIs_upload(cursor.getInt(cursor.getColumnIndex("is_upload")));
            historyItemEntity.setMapid(cursor.getInt(cursor.getColumnIndex("mapid")));
            historyItemEntity.setRefid(cursor.getInt(cursor.getColumnIndex("refid")));
            historyItemEntity.setGid(cursor.getString(cursor.getColumnIndex("gid")));
            historyItemEntity.setState(cursor.getString(cursor.getColumnIndex("state")));
            historyItemEntity.setDevice(cursor.getString(cursor.getColumnIndex("device")));
            historyItemEntity.setFreetime(cursor.getString(cursor.getColumnIndex("freetime")));
            historyItemEntity.setCount(cursor.getString(cursor.getColumnIndex("count")));
            historyItemEntity.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
            historyItemEntity.setDatatype(cursor.getString(cursor.getColumnIndex("datatype")));
            historyItemEntity.setIs_calculated(cursor.getString(cursor.getColumnIndex("is_calculated")));


        }
        cursor.close();
        // Closing here is harmless for this object's other methods, because each fetches the
        // database again with getWritableDatabase before using it.
        db.close();
        return historyItemEntity;
    }

    //修改信息
    public void update_info(String uid) {
        // Affects every temphistory row of the uid, not just one, and after it no_up returns null
        // for that uid until a row is stored again with is_upload 1.
        db = helper.getWritableDatabase();
        db.execSQL("update temphistory set is_upload=0  where uid=? ",
                new Object[]{uid});
    }


}

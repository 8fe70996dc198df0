/*
 * Keeps one row of running totals per uid in table historySumData of database ttpaobu2_db. add
 * first calls find to test whether the uid already has a row, then either updates that row or
 * inserts a new one. distanceSum_caloriesSum_runtimeSum reads the totals back for one uid. Each
 * method first fetches the writable database into the shared db field.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landavio.lib.db.TreadmillDatabaseHelper;
import com.model.HistoryItemEntity;

public class HistorySum_db {
    /**
     * 历史记录汇总 数据库
     */

    private TreadmillDatabaseHelper helper;
    /**
     * Reassigned from helper at the start of each method, so no method relies on another having
     * opened it.
     */
    private SQLiteDatabase db;
    public HistorySum_db(Context context) {
        helper = new TreadmillDatabaseHelper(context, "ttpaobu2_db", null, 0);
    }

    //添加信息
    public void add(String distanceSum,String caloriesSum,String runtimeSum,String uid) {
        // Going through find stops this method from giving a uid a second row; the values of an
        // existing row are replaced, not added to.
        if (find(uid)){
            this.update_info(distanceSum,caloriesSum,runtimeSum,uid);
        }
        else{
            db = helper.getWritableDatabase();
            db.execSQL("insert into historySumData(distanceSum,caloriesSum,runtimeSum,uid) values (?,?,?,?)",
                    new Object[]{distanceSum,caloriesSum,runtimeSum,uid});
        }
    }


    public void update_info(  String distanceSum,String caloriesSum,String runtimeSum,String uid) {
        db = helper.getWritableDatabase();
        db.execSQL("update historySumData set distanceSum = ? ,caloriesSum = ?,runtimeSum = ? where uid=?",
                new Object[]{distanceSum,caloriesSum,runtimeSum,uid});
    }

    public boolean find(String uid) {
        boolean state;
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from historySumData where uid =?", new String[]{uid});
        if (cursor.moveToNext()) {
            state = true;
        } else {
            state = false;
        }
        cursor.close();
        return  state;
    }

    /**
     * An aggregate query without GROUP BY yields exactly one row, so the loop runs once and the
     * result is non-null even for a uid with no rows. With one row per uid, each sum equals that
     * row's stored value: a distanceSum of "1200" gives 1200.
     */
    public HistoryItemEntity distanceSum_caloriesSum_runtimeSum(String uid){
        HistoryItemEntity historyItemEntity=null;
        db = helper.getWritableDatabase();
        Cursor cursor=db.rawQuery("select sum(distanceSum),sum(caloriesSum),sum(runtimeSum)  from historySumData where uid = ?",
                new String[]{uid});
        while (cursor.moveToNext()) {
            historyItemEntity=new HistoryItemEntity();
            historyItemEntity.setDistance(cursor.getInt(0));
            historyItemEntity.setCalories(cursor.getInt(1));
            historyItemEntity.setRuntime(cursor.getInt(2));
        }
        cursor.close();
        return historyItemEntity;
    }


}

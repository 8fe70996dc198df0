/*
 * Keeps a user's joined-group rows in the socialMyJoindData table of a separate SQLite database,
 * storing nine columns per CreateSocialGroupsBean. add() inserts only when find(bean) finds no row
 * with the same gid and uid, select() rebuilds a uid's beans, and delete_info() and delete_all()
 * remove by uid and gid or by uid alone. find(bean) closes the shared db field, so add() fetches a
 * new handle afterwards and select() reopens db only when it is closed.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velrivex.bean.CreateSocialGroupsBean;
import com.landavio.lib.db.TreadmillDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 社交圈添加，删除，查询
 */
public class Social_my_joind_db {
    private Context context;
    /**
     * Supplies the SQLiteDatabase handle for every method.
     */
    private TreadmillDatabaseHelper helper;
    private Cursor cursor;
    /**
     * Shared handle; it is closed after any find(bean) call until another method fetches a new
     * one.
     */
    private SQLiteDatabase db;
    private CreateSocialGroupsBean createSocialGroupsBean;


    public Social_my_joind_db(Context context) {
        super();
        this.context = context;
        // Picks this class's own database name, separate from the other social classes.
        helper = new TreadmillDatabaseHelper(context, "landavio_social_my_joind_db", null, 0);
    }

    //添加一条信息
    public void add(CreateSocialGroupsBean createSocialGroupsBean) {
        // A matching gid and uid makes add() a no-op; the check closes db, so the next line
        // fetches a new handle.
        if (!find(createSocialGroupsBean)) {
            db = helper.getWritableDatabase();
            // Nine columns, bound by position to the nine getters in the same order.
            db.execSQL("insert into socialMyJoindData(uid,gid,name,image,city,country,province,type,member) values (?,?,?,?,?,?,?,?,?)"
                    , new Object[]{createSocialGroupsBean.getUid(), createSocialGroupsBean.getGid()
                    , createSocialGroupsBean.getName(), createSocialGroupsBean.getImage(), createSocialGroupsBean.getCity()
                    , createSocialGroupsBean.getCountry(), createSocialGroupsBean.getProvince(), createSocialGroupsBean.getType()
                    , createSocialGroupsBean.getMember()});
        }
    }

    //获取信息
    public List<CreateSocialGroupsBean> select(String uid) {
        List<CreateSocialGroupsBean> list = new ArrayList<CreateSocialGroupsBean>();
        // When uid is null the method returns an empty list and runs no query.
        if (uid != null) {
            // find() closes the database, so reopen it when needed
            if (db == null || !db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // The local cursor is separate from the cursor field.
            Cursor cursor = db.rawQuery(" select * from socialMyJoindData where uid = ?", new String[]{uid});
            while (cursor.moveToNext()) {
                CreateSocialGroupsBean createSocialGroupsBean = new CreateSocialGroupsBean();
                // Each column of the current row is read as a string into a new bean; no rows
                // leave the list empty.
                createSocialGroupsBean.setGid(cursor.getString(cursor.getColumnIndex("gid")));
                createSocialGroupsBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                createSocialGroupsBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                createSocialGroupsBean.setImage(cursor.getString(cursor.getColumnIndex("image")));
                createSocialGroupsBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
                createSocialGroupsBean.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                createSocialGroupsBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
                createSocialGroupsBean.setType(cursor.getString(cursor.getColumnIndex("type")));
                createSocialGroupsBean.setMember(cursor.getString(cursor.getColumnIndex("member")));
                list.add(createSocialGroupsBean);
            }
            cursor.close();
        }
        return list;
    }

    //根据id删除数据
    public void delete_info(String uid, int id) {
        // The int id is bound as gid, so delete_info("8", 6) deletes only the row with uid 8 and
        // gid 6.
        db = helper.getWritableDatabase();
        // gid is compared exactly here, as in find(int, int).
        db.execSQL("delete from  socialMyJoindData where uid = ? and gid=?"
                , new Object[]{uid, id});
    }

    public boolean find(int uid, int gid) {
        db = helper.getWritableDatabase();
        // gid is compared exactly. The database
        // stays open afterwards.
        Cursor cursor1 = db.rawQuery("select * from socialMyJoindData where uid =? and gid like ?", new String[]{uid + "", gid + ""});
        // The loop exits on the first row found, so it is only an existence test.
        while (cursor1.moveToNext()) {
            cursor1.close();
            return true;
        }
        cursor1.close();
        return false;
    } //查询是否含有数据

    /**
     * The duplicate check add() relies on; a null getter is bound as the text "null" because of +
     * "".
     */
    public boolean find(CreateSocialGroupsBean createSocialGroupsBean) {
        db = helper.getWritableDatabase();
        Cursor cursor1 = db.rawQuery("select * from socialMyJoindData where gid=? and uid=?", new String[]{createSocialGroupsBean.getGid() + "", createSocialGroupsBean.getUid() + ""});
        while (cursor1.moveToNext()) {
            cursor1.close();
            // The database is closed as well as the cursor, on both return paths.
            db.close();
            return true;
        }
        cursor1.close();
        db.close();
        return false;
    } //查询是否含有数据

    //根据id删除所有数据
    public void delete_all(String uid) {
        // Deletes all joined rows of the uid, whatever their gid.
        db = helper.getWritableDatabase();
        db.execSQL("delete from  socialMyJoindData where uid = ?", new Object[]{uid});
    }
}

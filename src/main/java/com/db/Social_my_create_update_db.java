/*
 * Keeps a user's circle rows in the socialMyCreateData_update table of a separate SQLite database,
 * storing twelve columns through MyCircleResultBean. add() inserts only when find(bean) reports no
 * row with the same gid and uid, select() maps a uid's rows to beans, and the two delete methods
 * remove by uid and gid or by uid alone. getMyCircleResultBean() returns one circle for a uid and
 * gid, or null, and getCircleGidList() returns only the gids. All methods share the db field,
 * which find(bean) closes, so later methods fetch a handle again or, in select(), reopen it only
 * when it is closed.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velrivex.bean.MyCircleResultBean;
import com.landavio.lib.db.TreadmillDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 社交圈添加，删除，查询
 */
public class Social_my_create_update_db {
    private Context context;
    /**
     * Every method gets its database handle from this helper.
     */
    private TreadmillDatabaseHelper helper;
    /**
     * Used only by getMyCircleResultBean(); the other methods query through local cursors.
     */
    private Cursor cursor;
    /**
     * Shared handle; after find(bean) it refers to a closed database until a method fetches a new
     * one.
     */
    private SQLiteDatabase db;
    private MyCircleResultBean createSocialGroupsBean;


    public Social_my_create_update_db(Context context) {
        super();
        this.context = context;
        // Uses its own database name, distinct from the other social classes.
        helper = new TreadmillDatabaseHelper(context, "landavio_my_create_update_db", null, 0);
    }

    //添加一条信息
    public void add(MyCircleResultBean createSocialGroupsBean) {
        // Inserts only when no row with this gid and uid exists; the check closes db, so the next
        // line fetches a new handle.
        if (!find(createSocialGroupsBean)) {
            db = helper.getWritableDatabase();
            // Twelve column names bound by position to twelve getters; summary, distance and
            // signature come last in both lists.
            db.execSQL("insert into socialMyCreateData_update(uid,gid,name,image,city,country,province,type,member,summary,distance,signature) values (?,?,?,?,?,?,?,?,?,?,?,?)"
                    , new Object[]{createSocialGroupsBean.getUid(), createSocialGroupsBean.getGid()
                    , createSocialGroupsBean.getName(), createSocialGroupsBean.getImage(), createSocialGroupsBean.getCity()
                    , createSocialGroupsBean.getCountry(), createSocialGroupsBean.getProvince(), createSocialGroupsBean.getType()
                    , createSocialGroupsBean.getMember(), createSocialGroupsBean.getSummary(), createSocialGroupsBean.getDistance()
                    , createSocialGroupsBean.getSignature()}
            );
        }
    }

    //获取信息
    public List<MyCircleResultBean> select(String uid) {
        List<MyCircleResultBean> list = new ArrayList<MyCircleResultBean>();
        // A null uid returns the empty list with no query.
        if (uid != null) {
            // find() closes the database, so reopen it when needed
            if (db == null || !db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // This local cursor shadows the field that getMyCircleResultBean() uses.
            Cursor cursor = db.rawQuery("select * from socialMyCreateData_update where uid = ?", new String[]{uid});
            while (cursor.moveToNext()) {
                MyCircleResultBean createSocialGroupsBean = new MyCircleResultBean();
                // All twelve columns are read as strings into a new bean per row.
                createSocialGroupsBean.setGid(cursor.getString(cursor.getColumnIndex("gid")));
                createSocialGroupsBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                createSocialGroupsBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                createSocialGroupsBean.setImage(cursor.getString(cursor.getColumnIndex("image")));
                createSocialGroupsBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
                createSocialGroupsBean.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                createSocialGroupsBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
                createSocialGroupsBean.setType(cursor.getString(cursor.getColumnIndex("type")));
                createSocialGroupsBean.setMember(cursor.getString(cursor.getColumnIndex("member")));
                createSocialGroupsBean.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
                createSocialGroupsBean.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                createSocialGroupsBean.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
                list.add(createSocialGroupsBean);
            }
            cursor.close();
        }
        return list;
    }

    //根据id删除数据
    public void delete_info(String uid, int id) {
        // The int id is bound as gid, so delete_info("4", 11) removes only the row with uid 4 and
        // gid 11.
        db = helper.getWritableDatabase();
        db.execSQL("delete from  socialMyCreateData_update where uid = ? and gid=?"
                , new Object[]{uid, id});
    }

    public boolean find(int uid, int gid) {
        db = helper.getWritableDatabase();
        // gid must match exactly. This
        // overload leaves the database open.
        Cursor cursor1 = db.rawQuery("select * from socialMyCreateData_update where uid =? and gid like ?", new String[]{uid + "", gid + ""});
        // The first row closes the cursor and returns true, so the loop runs at most once.
        while (cursor1.moveToNext()) {
            cursor1.close();
            return true;
        }
        cursor1.close();
        return false;
    } //查询是否含有数据

    /**
     * Duplicate check behind add(); a null getter result is bound as the text "null" through + "".
     */
    public boolean find(MyCircleResultBean createSocialGroupsBean) {
        db = helper.getWritableDatabase();
        Cursor cursor1 = db.rawQuery("select * from socialMyCreateData_update where gid=? and uid=?", new String[]{createSocialGroupsBean.getGid() + "", createSocialGroupsBean.getUid() + ""});
        while (cursor1.moveToNext()) {
            cursor1.close();
            // Closes the database itself, on this path and on the false path below.
            db.close();
            return true;
        }
        cursor1.close();
        db.close();
        return false;
    } //查询是否含有数据

    //根据id删除所有数据
    public void delete_all(String uid) {
        // Removes every row of the uid, whatever its gid.
        db = helper.getWritableDatabase();
        db.execSQL("delete from  socialMyCreateData_update where uid = ?", new Object[]{uid});
    }

    /**
     * get the circle detail, or null if there is none
     */

    public MyCircleResultBean getMyCircleResultBean(String uid, String gid) {
        // Created before the query but returned only when at least one row matches.
        MyCircleResultBean myCircleResultBean = new MyCircleResultBean();
        db = helper.getWritableDatabase();
        // Both ids are compared exactly as strings here, as in find(int,
        // int).
        cursor = db.rawQuery("select * from socialMyCreateData_update where  uid=? and gid=? ", new String[]{uid, gid});
        // getCount() picks the branch, so no match gives null rather than an empty bean.
        if (cursor.getCount() != 0) {
            // With several rows for the same uid and gid, each row overwrites every field, so the
            // last row wins; rows named A then B return name B.
            while (cursor.moveToNext()) {
                myCircleResultBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                myCircleResultBean.setGid(cursor.getString(cursor.getColumnIndex("gid")));
                myCircleResultBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                myCircleResultBean.setImage(cursor.getString(cursor.getColumnIndex("image")));
                myCircleResultBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
                myCircleResultBean.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                myCircleResultBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
                myCircleResultBean.setType(cursor.getString(cursor.getColumnIndex("type")));
                myCircleResultBean.setMember(cursor.getString(cursor.getColumnIndex("member")));
                myCircleResultBean.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
                myCircleResultBean.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                myCircleResultBean.setSignature(cursor.getString(cursor.getColumnIndex("signature")));

            }
            // The cursor is closed before the filled bean is returned; db stays open.
            cursor.close();
            return myCircleResultBean;
        } else {
            cursor.close();
        }

        // Reached only from the empty branch, after its cursor is closed.
        return null;
    }

    /**
     * Collects the gid of each row for the uid in cursor order, keeps duplicates, and returns an
     * empty list when nothing matches.
     */
    public ArrayList<String> getCircleGidList(String uid) {
        ArrayList<String> list = new ArrayList<>();
        // Fetches a handle unconditionally, so this works even after find(bean) has closed db.
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from socialMyCreateData_update where uid = ?", new String[]{uid});
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndex("gid")));
        }
        cursor.close();
        return list;
    }

}

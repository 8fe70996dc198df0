/*
 * Stores the current user's friends in the landavio_myfriend_db table and maps each row to a
 * MyFriendBean, where the bean's myUid is the owner column uid and the bean's uid is the frienduid
 * column. add calls find(MyFriendBean) first, so this path inserts a given owner and friend pair
 * only once. Every method shares the db field and most of them fetch it again from the helper.
 * find(MyFriendBean) closes that shared handle, so select checks isOpen before reusing it and add
 * fetches it again after the check.
 */
package com.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landavio.lib.db.TreadmillDatabaseHelper;
import com.velmerio.bean.MyFriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 添加、查询、删除好友信息
 */
public class My_friend_db {

    private Context context;
    /**
     * Shared handle that nearly every method reassigns. find(MyFriendBean) closes it, so any code
     * that reuses it without calling the helper again must first check that it is still open.
     */
    private SQLiteDatabase db;

    private TreadmillDatabaseHelper helper;
    private MyFriendBean myFriendBean;
    /**
     * Only getMyFriendBean uses this field; the other queries use local cursors.
     */
    private Cursor cursor;

    public My_friend_db(Context context) {

        this.context = context;
        // The helper is given the database name, while the SQL below uses the table name
        // landavio_myfriend_db.
        helper = new TreadmillDatabaseHelper(context, "landavio_my_friend_db", null, 0);
    }

    /**
     * 好友不存在的时候插入数据
     */
    public void add(MyFriendBean myFriendBean) {
        // The insert is skipped when a row with the same owner and friend ids exists. That check
        // closes db, so the next line asks the helper for the database again.
        if (!find(myFriendBean)) {
            db = helper.getWritableDatabase();
            // The bind values must follow the column order: getMyUid goes into uid and getUid goes
            // into frienduid.
            db.execSQL("insert into landavio_myfriend_db(uid,image,frienduid,nickname,username,distance,times) values (?,?,?,?,?,?,?)",
                    new Object[]{myFriendBean.getMyUid(),myFriendBean.getImage(),myFriendBean.getUid(),myFriendBean.getNickname(),myFriendBean.getUsername(),myFriendBean.getDistance(),myFriendBean.getTimes()});

        }
    }

    /*
        查询当前用户的好友
     */
    @SuppressLint("Range")
    public List<MyFriendBean> select(String uid) {
        List<MyFriendBean> myFriendBeanList = new ArrayList<>();
        MyFriendBean myFriendBean;
        // A null uid returns an empty list without opening the database.
        if (uid != null) {
            // This check is needed because find(MyFriendBean) leaves db closed; rawQuery on a
            // closed handle would fail.
            if (db == null || !db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // The query has no order by, so the list follows whatever order SQLite returns.
            Cursor cursor = db.rawQuery("select * from landavio_myfriend_db where uid = ?", new String[]{uid});
            while (cursor.moveToNext()) {
                myFriendBean = new MyFriendBean();
                myFriendBean.setMyUid(cursor.getString(cursor.getColumnIndex("uid")));
                myFriendBean.setImage(cursor.getString(cursor.getColumnIndex("image")));
                // The frienduid column is read back into the bean's uid, which reverses the
                // mapping used in add.
                myFriendBean.setUid(cursor.getString(cursor.getColumnIndex("frienduid")));
                myFriendBean.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                myFriendBean.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                myFriendBean.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                myFriendBean.setTimes(cursor.getString(cursor.getColumnIndex("times")));

                myFriendBeanList.add(myFriendBean);
            }
            cursor.close();
        }
        return myFriendBeanList;
    }

    /*
        删除基友
     */
    public void delete_info(String uid,String frienduid) {
        db = helper.getWritableDatabase();
        // Removes only the row that matches both ids. If nothing matches, nothing changes.
        db.execSQL("delete from  landavio_myfriend_db where uid = ? and frienduid=?", new Object[]{uid,frienduid});
    }

    /*
        根据当前用户id,基友id查询
     */
    public boolean find(String uid, String frienduid) {
        db = helper.getWritableDatabase();
        // Because frienduid is a LIKE pattern, any % or _ inside it acts as a wildcard, and ASCII
        // letters are compared without regard to case.
        Cursor cursor = db.rawQuery("select * from landavio_myfriend_db where uid =? and frienduid like ?", new String[]{uid, frienduid});
        // The loop returns on the first row, so the method only tests whether any row exists.
        while (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /*
        查询基友是否已存在
     */
    public boolean find(MyFriendBean myFriendBean) {
        db = helper.getWritableDatabase();
        // The "" + concatenation turns the friend id into text, and a null id becomes "null".
        Cursor cursor = db.rawQuery("select * from landavio_myfriend_db where uid=? and frienduid=?", new String[]{myFriendBean.getMyUid(), "" + myFriendBean.getUid()});
        while (cursor.moveToNext()) {
            cursor.close();
            // The shared handle is closed on both return paths, so the next method that uses db
            // must reopen it.
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /*
        删除当前用户的所有基友
     */
    public void delete_all(String uid) {
        db = helper.getWritableDatabase();
        // Removes every friend row owned by uid.
        db.execSQL("delete from  landavio_myfriend_db where uid = ?", new Object[]{uid});
    }

    /*
        搜索用户数据库匹配的基友
     */
    @SuppressLint("Range")
    public MyFriendBean getMyFriendBean(String myuid, String frienduid) {
        final MyFriendBean myFriendBean = new MyFriendBean();
        db = helper.getWritableDatabase();
        cursor = db.rawQuery("select * from landavio_myfriend_db where  uid=? and frienduid=? ", new String[]{myuid, frienduid});
        // Returns null rather than an empty bean when no row matches.
        if (cursor.getCount() != 0) {
            // The same bean is overwritten for each row, so if there are duplicates the last row
            // returned wins.
            while (cursor.moveToNext()) {
                myFriendBean.setMyUid(cursor.getString(cursor.getColumnIndex("uid")));
                myFriendBean.setImage(cursor.getString(cursor.getColumnIndex("image")));
                myFriendBean.setUid(cursor.getString(cursor.getColumnIndex("frienduid")));
                myFriendBean.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                myFriendBean.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                myFriendBean.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                myFriendBean.setTimes(cursor.getString(cursor.getColumnIndex("times")));
            }
            cursor.close();
            return myFriendBean;

        }
        cursor.close();
        return null;
    }


}

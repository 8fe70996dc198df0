/*
 * Stores a user's messages in table personal_message_db of database landavio_message_my_db,
 * identified by the pair userId and messageId. add inserts a MyMessageBean only when
 * find(MyMessageBean) reports no row with that pair. select lists a user's messages, newest
 * createtime first; the other methods delete rows, test for them or update the isHandlerMessage
 * flag. find(MyMessageBean) closes the shared db after querying, so select reopens it when it is
 * closed, and the other methods fetch it afresh on each call.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landavio.lib.db.TreadmillDatabaseHelper;
import com.message.bean.MyMessageBean;

import java.util.ArrayList;
import java.util.List;

public class Message_my_db {
    /**
     * 我的消息 数据库
     */

    private TreadmillDatabaseHelper helper;
    private SQLiteDatabase db;
    private Cursor cursor;
    private MyMessageBean createSocialGroupsBean;
    private Context context;

    public Message_my_db(Context context){
        this.context=context;
        helper = new TreadmillDatabaseHelper(context, "landavio_message_my_db", null, 0);
    }

    //添加消息
    public void add(MyMessageBean mapDataBean) {
        // Duplicates are skipped, not updated: a second add with the same messageId and userId
        // keeps the row that was stored first.
        if (!find(mapDataBean)){
            db = helper.getWritableDatabase();
            // The values bind by position to the ten columns listed, so both lists must keep the
            // same order.
            db.execSQL("insert into personal_message_db(uid,nickname,image,content,state,createtime,flag,messageId,userId,isHandlerMessage) values (?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{mapDataBean.getUid(), mapDataBean.getNickname(), mapDataBean.getImage(), mapDataBean.getContent(),
                            mapDataBean.getState(), mapDataBean.getCreatetime(),mapDataBean.getFlag(), mapDataBean.getMessageId()
                            ,mapDataBean.getUserId(),mapDataBean.getIsHandlerMessage()});
        }
    }

    //查询
    public List<MyMessageBean> select(String userId){
        List<MyMessageBean> getMyMaps=new ArrayList<MyMessageBean>();
        // A null userId skips the query and returns an empty list.
        if(userId!=null) {
            // find(MyMessageBean) may have closed the cached database
            if(db==null || !db.isOpen()){
                db= helper.getWritableDatabase();
            }
            Cursor cursor=db.rawQuery(" select * from personal_message_db where userId = ? order by createtime desc", new String[]{userId});
            while (cursor.moveToNext()) {
                MyMessageBean getMyMap=new MyMessageBean();
                getMyMap.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                getMyMap.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                getMyMap.setImage(cursor.getString(cursor.getColumnIndex("image")));
                getMyMap.setContent(cursor.getString(cursor.getColumnIndex("content")));
                getMyMap.setState(cursor.getString(cursor.getColumnIndex("state")));
                getMyMap.setCreatetime(cursor.getString(cursor.getColumnIndex("createtime")));
                getMyMap.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
                getMyMap.setMessageId(cursor.getString(cursor.getColumnIndex("messageId")));
                getMyMap.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                // isHandlerMessage is read as an int; every other column is read as a String.
                getMyMap.setIsHandlerMessage(cursor.getInt(cursor.getColumnIndex("isHandlerMessage")));
                getMyMaps.add(getMyMap);
            }
            cursor.close();
        }
        return getMyMaps;
    }

    //删除指定信息
    public void delete_info(String userId,String messageId) {
        db = helper.getWritableDatabase();
        db.execSQL("delete from  personal_message_db where userId = ? and messageId=?",
                new Object[]{userId,messageId});
    }

    public boolean find(String userId,String messageId) {
        db = helper.getWritableDatabase();
        // messageId is wrapped in % wildcards, so any id that contains it matches: "12" also finds
        // "112" and "120". find(MyMessageBean) instead tests for an exact pair.
        Cursor cursor = db.rawQuery("select * from personal_message_db where userId =? and messageId like ?", new String[]{userId, "%"+messageId+"%"});
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }


    public boolean find(MyMessageBean mapDataBean) {
        db = helper.getWritableDatabase();
        Cursor cursor=db.rawQuery("select * from personal_message_db where messageId=? and userId=?", new String[]{mapDataBean.getMessageId(),mapDataBean.getUserId()});
        // The body returns on the first row, so the loop runs at most once. Both exits close the
        // cursor and the database.
        while (cursor.moveToNext()) {
            cursor.close();
            db.close();
            return  true;
        }
        cursor.close();
        db.close();
        return  false;
    }

    //删除所有消息
    public void delete_all(String userId) {
        db = helper.getWritableDatabase();
        db.execSQL("delete from  personal_message_db where userId = ?",
                new Object[]{userId});
    }

    //更新是否已处理过消息
    public void update_isHandlerMessage(int isHandlerMessage, String userId, String messageId){
        db = helper.getWritableDatabase();
        // Sets the flag only on the row for this user and message; select returns its new value
        // through setIsHandlerMessage.
        db.execSQL("update personal_message_db set isHandlerMessage=? where userId=? and messageId=? ",
                new Object[]{isHandlerMessage,userId,messageId});
    }
}

/*
 * Writes and reads image blobs in database landavio_image_db through a TreadmillDatabaseHelper.
 * add inserts without checking, so find is the way to test for an existing uid and url pair first.
 * selectImage matches the url exactly, while find matches it as a substring.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landavio.lib.db.TreadmillDatabaseHelper;

/**
 * Stores image bytes keyed by uid and url in table landavio_image_db.
 */
public class LandaVio_image_DB {
    /**
     * 创建图片 数据库
     */

    private TreadmillDatabaseHelper helper;
    /**
     * Set by add and find on every call; selectImage fetches it only when no earlier call has
     * assigned it.
     */
    private SQLiteDatabase db;
    private Cursor cursor;
    Context context;

    public LandaVio_image_DB(Context context){
        this.context=context;
        helper = new TreadmillDatabaseHelper(context, "landavio_image_db", null, 0);
    }

    /**
     * 插入图片url和二进制
     */
    public void add(String uid,String image_url,byte[] image) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into landavio_image_db(uid,image_url,image) values (?,?,?)",
                new Object[]{uid,image_url,image});
    }
    /**
     * 按照图片url 查询二进制
     */
    public byte[]  selectImage(String image_url){
        byte[] imageBytes=null;
        if(db==null){
            db= helper.getWritableDatabase();
        }
        Cursor cursor=db.rawQuery(" select * from landavio_image_db where image_url = ?", new String[]{image_url});
        // If several rows share the url, each one overwrites imageBytes, so the blob of the last
        // row read is returned. When nothing matches, the result is null.
        while (cursor.moveToNext()) {
            imageBytes=cursor.getBlob(cursor.getColumnIndex("image"));
        }
        cursor.close();
        return imageBytes;
    }


    public boolean find(int uid, String image_url) {
        db = helper.getWritableDatabase();
        // The url is wrapped in % wildcards, so any stored url that contains it counts: "a.png"
        // matches "img/a.png". The int uid is turned into a String by concatenation.
        Cursor cursor = db.rawQuery("select * from landavio_image_db where uid =? and image_url like ?", new String[]{uid + "", "%"+image_url+"%"});
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

}

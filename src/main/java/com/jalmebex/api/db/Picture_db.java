package com.jalmebex.api.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalmebex.api.httpapi.LoadImageAsync.MyImageBean;

/**
 * Caches image bytes by name in table picture, with columns pname and picture.
 */
public class Picture_db {
    private SQLiteDatabase db;
    private PictureSQLiteOpenHelper helper;
    private MyImageBean myImageBean;

    public Picture_db(Context context) {
        //创建数据库
        helper = new PictureSQLiteOpenHelper(context,
                "picture_db", null, 1);

    }


    /**
     * 添加图片
     *
     * @param myImageBean
     *            图片
     * @return void 返回类型
     *
     */
    public void addPicture(MyImageBean myImageBean) {
        //本地存在则不用存
        if (!find(myImageBean.getImageName())) {
            Log.i("xyz", "存进数据库了?");
            db = helper.getWritableDatabase();
            //插入一条数据
            db.execSQL("insert into picture(pname,picture)" + " values (?,?)",
                    new Object[]{myImageBean.getImageName(), myImageBean.getImage()});
        }
    }

    /**
     * 根据图片名称选择图片
     *
     * @param imageName
     *            图片名
     * @return MyImageBean 返回类型
     *
     */
    public MyImageBean selectPicture(String imageName) {
        // Returns the myImageBean field, so a null name returns whatever an earlier call found,
        // or null; a name with no match returns null.
        if (imageName != null) {
            myImageBean = null;
            if (db == null)
                db = helper.getWritableDatabase();
            //根据图片名查询图片
            Cursor cursor = db.rawQuery(
                    " select * from picture where pname = ?",
                    new String[]{imageName});

            // If several rows share the name, the last row read is the one kept.
            while (cursor.moveToNext()) {

                MyImageBean myImageBeans = new MyImageBean();

                myImageBeans.setImageName(cursor.getString(cursor
                        .getColumnIndex("pname")));
                myImageBeans.setImage(cursor.getBlob(cursor
                        .getColumnIndex("picture")));

                myImageBean = myImageBeans;

            }
            cursor.close();
        }
        return myImageBean;
    }

    /**
     * 删除全部数据
     *
     * @return void 返回类型
     *
     */
    public void deleteAPicture() {
        // Deletes every row, not just one picture.
        db = helper.getWritableDatabase();
        db.execSQL("delete from picture");
    }

    /**
     * 根据图片名称返回该图片的boolean值
     *
     * @param pname
     * @return boolean 返回类型
     *
     */
    public boolean find(String pname) {
        // Only a stored pname equal to the given name counts.
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "select * from picture where pname = ?",
                new String[]{pname});
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }


}

/*
 * Caches indoor map records per user in table indoorMapData of database landavio_db. add inserts
 * one row from an IndoorMapDataBean. The two select methods return every row for a uid, one of
 * them also filtered by type, and selectMid returns the map with a given mid. The readers reuse
 * the shared db field once it is set, while add, the deletes and find fetch it again on each call.
 * Each reader pairs columns with bean setters by name, so a renamed column must be changed in all
 * three.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landavio.lib.db.TreadmillDatabaseHelper;
import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Cached indoor maps per user in table indoorMapData of landavio_db.
 */
public class MapData_db {
    /**
     * 创建显示我的地图界面的 数据库
     */

    private TreadmillDatabaseHelper helper;
    private SQLiteDatabase db;
    private Cursor cursor;
    /**
     * Holds selectMid's result between calls. It is reset only when mid is non-null, so a call
     * with a null mid returns whatever the previous lookup found.
     */
    private IndoorMapDataBean indoorMapDataBean;
    Context context;

    public MapData_db(Context context){
        this.context=context;
        helper = new TreadmillDatabaseHelper(context, "landavio_db", null, 0);
    }

    //添加地图数据
    public void add(IndoorMapDataBean mapDataBean) {
            db = helper.getWritableDatabase();
            // getSumDistance is stored in column distance, getImageUrl in mapImage and
            // getDrawerType in mType. The readers map these columns back through setSumDistance,
            // setImageUrl and setDrawerType.
            db.execSQL("insert into indoorMapData(uid,mid,mapName,mapNameEn,mapData,distance,hot,type,mapImg,mapImage,mType,member) values (?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{mapDataBean.getUid(), mapDataBean.getMid(), mapDataBean.getMapName(), mapDataBean.getMapNameEn(),
                            mapDataBean.getMapData(), mapDataBean.getSumDistance(), mapDataBean.getHot(), mapDataBean.getType(), mapDataBean.getMapImg(),mapDataBean.getImageUrl(),mapDataBean.getDrawerType(),mapDataBean.getMember()});
    }

    //查询
    public List<IndoorMapDataBean> select(String uid){
        // A null uid skips the query, and the caller gets an empty list rather than null.
        List<IndoorMapDataBean> getMyMaps=new ArrayList<IndoorMapDataBean>();
        if(uid!=null) {
            if(db==null){
                db= helper.getWritableDatabase();
            }
            Cursor cursor=db.rawQuery(" select * from indoorMapData where uid = ?", new String[]{uid});
            while (cursor.moveToNext()) {
                IndoorMapDataBean getMyMap=new IndoorMapDataBean();
                getMyMap.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
                getMyMap.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                getMyMap.setMapName(cursor.getString(cursor.getColumnIndex("mapName")));
                getMyMap.setMapNameEn(cursor.getString(cursor.getColumnIndex("mapNameEn")));
                getMyMap.setMapData(cursor.getString(cursor.getColumnIndex("mapData")));
                getMyMap.setSumDistance(cursor.getInt(cursor.getColumnIndex("distance")));
                getMyMap.setImageUrl(cursor.getString(cursor.getColumnIndex("mapImage")));
                getMyMap.setHot(cursor.getInt(cursor.getColumnIndex("hot")));
                getMyMap.setType(cursor.getInt(cursor.getColumnIndex("type")));
                // mapImg comes back as a blob of bytes, while mapImage comes back as the url
                // string.
                getMyMap.setMapImg(cursor.getBlob(cursor.getColumnIndex("mapImg")));
                getMyMap.setDrawerType(cursor.getInt(cursor.getColumnIndex("mType")));
                getMyMap.setMember(cursor.getInt(cursor.getColumnIndex("member")));
                getMyMaps.add(getMyMap);
            }
            cursor.close();
        }
        return getMyMaps;
    }

    //查询
    public List<IndoorMapDataBean> select(String uid,String type){
        // Builds its rows the same way as select(String), keeping only those whose type column
        // matches the type argument, which is bound as a String.
        List<IndoorMapDataBean> getMyMaps=new ArrayList<IndoorMapDataBean>();
        if(uid!=null) {
            if(db==null){
                db= helper.getWritableDatabase();
            }
            Cursor cursor=db.rawQuery(" select * from indoorMapData where uid = ? and type = ?", new String[]{uid,type});
            while (cursor.moveToNext()) {
                IndoorMapDataBean getMyMap=new IndoorMapDataBean();
                getMyMap.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
                getMyMap.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                getMyMap.setMapName(cursor.getString(cursor.getColumnIndex("mapName")));
                getMyMap.setMapNameEn(cursor.getString(cursor.getColumnIndex("mapNameEn")));
                getMyMap.setMapData(cursor.getString(cursor.getColumnIndex("mapData")));
                getMyMap.setSumDistance(cursor.getInt(cursor.getColumnIndex("distance")));
                getMyMap.setImageUrl(cursor.getString(cursor.getColumnIndex("mapImage")));
                getMyMap.setHot(cursor.getInt(cursor.getColumnIndex("hot")));
                getMyMap.setType(cursor.getInt(cursor.getColumnIndex("type")));
                getMyMap.setMapImg(cursor.getBlob(cursor.getColumnIndex("mapImg")));
                getMyMap.setDrawerType(cursor.getInt(cursor.getColumnIndex("mType")));
                getMyMap.setMember(cursor.getInt(cursor.getColumnIndex("member")));
                getMyMaps.add(getMyMap);
            }
            cursor.close();
        }
        return getMyMaps;
    }
    //查询
    public  IndoorMapDataBean selectMid(String mid)
    {
        if(mid!=null)
        {
            indoorMapDataBean=null;
            if(db==null)
            {
                db= helper.getWritableDatabase();
            }

            Cursor cursor=db.rawQuery(" select * from indoorMapData where mid = ?", new String[]{mid});
            // If several rows share the mid, each one replaces the previous, so the last row read
            // is returned.
            while (cursor.moveToNext())
            {
                IndoorMapDataBean getMyMap=new IndoorMapDataBean();
                getMyMap.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
                getMyMap.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                getMyMap.setMapName(cursor.getString(cursor.getColumnIndex("mapName")));
                getMyMap.setMapNameEn(cursor.getString(cursor.getColumnIndex("mapNameEn")));
                getMyMap.setMapData(cursor.getString(cursor.getColumnIndex("mapData")));
                getMyMap.setSumDistance(cursor.getInt(cursor.getColumnIndex("distance")));
                getMyMap.setImageUrl(cursor.getString(cursor.getColumnIndex("mapImage")));
                getMyMap.setHot(cursor.getInt(cursor.getColumnIndex("hot")));
                getMyMap.setType(cursor.getInt(cursor.getColumnIndex("type")));
                getMyMap.setMapImg(cursor.getBlob(cursor.getColumnIndex("mapImg")));
                getMyMap.setDrawerType(cursor.getInt(cursor.getColumnIndex("mType")));
                // The result lives in a field; a lookup with no match returns null.
                indoorMapDataBean=getMyMap;
            }
            cursor.close();
        }
        return indoorMapDataBean;

    }
    //删除指定地图
    public void delete_info(String uid,int mid) {
        db = helper.getWritableDatabase();
        // Removes only this uid's map with that mid; rows of other uids with the same mid stay.
        db.execSQL("delete from  indoorMapData where uid = ? and mid=?",
                new Object[]{uid,mid});
    }


    //删除所有地图
    public void delete_all(String uid) {
        db = helper.getWritableDatabase();
        // Removes every cached map of the uid; a uid with no rows leaves the table unchanged.
        db.execSQL("delete from  indoorMapData where uid = ?",
                new Object[]{uid});
    }

    /**
     * Both ints are turned into Strings by joining them to an empty string before they are bound.
     */
    public boolean find(int uid,int mid) {
        db = helper.getWritableDatabase();
        // mid is matched as its whole text, so 12 does not match 112 or 120.
        Cursor cursor = db.rawQuery("select * from indoorMapData where uid =? and mid like ?", new String[]{uid + "", mid + ""});
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

}

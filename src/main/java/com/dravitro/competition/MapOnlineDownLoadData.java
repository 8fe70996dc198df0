/*
 * Starts each map-related network request as a background task, with one task class per kind of
 * request, all sharing the NetConnect built in the constructor. Each request method converts its
 * arguments into the parameters its task takes, builds a new task around the caller's Handler and
 * executes it at once. Five kinds of task can later be stopped through matching cancel methods.
 */
package com.dravitro.competition;

import android.content.Context;
import android.os.Handler;

import com.db.MapData_db;
import com.landavio.lib.utils.NetConnect;
import com.dravitro.competition.asynctask.AddMapData;
import com.dravitro.competition.asynctask.CollectMapData;
import com.dravitro.competition.asynctask.DelectMapId;
import com.dravitro.competition.asynctask.MidDownloadData;
import com.dravitro.competition.asynctask.MidDownloadSportData;
import com.dravitro.competition.asynctask.UidDownloadData;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络获取地图field数据
 */
public class MapOnlineDownLoadData {

    public static int MAPID_DOWNLOAD_DATA = 1;//通过地图ID获取字段数据
    public static int UID_DOWNLOAD_DATA = 2;//通过UID获取字段数据
    public static int DELETE_MAPDATA = 3;//删除地图数据
    public static int ADD_MAPDATA = 4;//添加地图数据
    public static int MAPID_DOWNLOAD_SPORTDATA = 6;//通过mid下载用户运动数据
    public static int RETURN_SYNCHRODATA = 5;

    private MapData_db data_db = null;

    /**
     * Created once in the constructor and handed to every task, so all requests from one instance
     * share this connection helper.
     */
    private NetConnect mConnect = null;

    private List<Handler> handlers = new ArrayList<Handler>();

    /**
     * Each field keeps only the task most recently started for its kind; a new request overwrites
     * it, so an earlier task of that kind can no longer be cancelled through this object.
     */
    private UidDownloadData uidDownloadData = null;
    private AddMapData addMapData = null;
    private MidDownloadSportData midDownloadSportData = null;
    private MidDownloadData midDownloadData = null;
    private DelectMapId delectMapId = null;
    private CollectMapData collectMapData = null;

    public MapOnlineDownLoadData(Context mContext) {
        mConnect = new NetConnect(mContext);
    }

    /**
     * 通过地图uid获取地图数据
     *
     * @param context
     * @param handler
     * @param uid
     * @param mid
     */
    public void uidDownloadMapData(Context context, Handler handler,
                                   int uid, int mid, int indoor) {
        // The three ints become decimal strings in the order uid, mid, indoor, e.g. 7, 12, 0 gives
        // {"7","12","0"}.
        String[] arrayString = {uid + "", mid + "", indoor + ""};
        // A new task is built on every call because an AsyncTask instance may be executed only
        // once.
        uidDownloadData = new UidDownloadData(context, handler, mConnect);
        uidDownloadData.execute(arrayString);

    }

    /**
     * 依据地图id下载用户对应运动数据
     *
     * @param handler
     * @param mid
     * @param start
     */
    public void midDownloadSportData(Handler handler, int mid, int start) {
        String[] arrayString = {mid + "", start + ""};
        midDownloadSportData = new MidDownloadSportData(handler, mConnect);
        midDownloadSportData.execute(arrayString);
    }

    /**
     * 依据地图id下载数据
     *
     * @param context
     * @param handler
     * @param mid
     */
    public void midDownloadData(Context context, Handler handler, int mid) {
        midDownloadData = new MidDownloadData(context, handler, mConnect);
        // Unlike the other requests, mid is passed to this task as a boxed Integer rather than as
        // a String.
        midDownloadData.execute(mid);
    }

    /**
     * 添加地图数据
     *
     * @param context
     * @param handler
     * @param uid
     * @param mid
     */
    public void addMapData(Context context, Handler handler, int uid, int mid) {
        // String.valueOf yields the same text as the uid + "" form used in the methods above.
        String[] arrayString = {String.valueOf(uid), String.valueOf(mid)};
        addMapData = new AddMapData(context, handler, mConnect);
        addMapData.execute(arrayString);
    }

    /**
     * 删除地图数据
     *
     * @param context
     * @param handler
     * @param uid
     * @param mid
     */
    public void deleteMapData(Context context, Handler handler, int uid,
                              int mid) {
        String[] arrayString = {String.valueOf(uid), String.valueOf(mid)};
        delectMapId = new DelectMapId(context, handler, mConnect);
        delectMapId.execute(arrayString);//执行
    }

    /**
     * 重新请求数据 请求数据更新地图数据库
     */
    public void synchrodata(Context context, Handler handler) {
        collectMapData = new CollectMapData(context, handler, mConnect);
        // Executed with no parameters; the task gets only the context, the handler and the shared
        // connection.
        collectMapData.execute();
    }

    public void cancelAdd() {
        // There is nothing to cancel if no add request has been started on this instance.
        if (addMapData == null) {
            return;
        }
        if (!addMapData.isCancelled()) {
            // Passing true allows the task's background thread to be interrupted, and the
            // isCancelled check keeps a second call from cancelling again. The other cancel
            // methods below follow the same pattern for their own task.
            addMapData.cancel(true);
        }
    }

    public void cancelSynchrodata() {
        if (collectMapData == null) {
            return;
        }
        if (!collectMapData.isCancelled()) {
            collectMapData.cancel(true);
        }
    }

    public void cancelDelete() {
        if (delectMapId == null) {
            return;
        }
        if (!delectMapId.isCancelled()) {
            delectMapId.cancel(true);
        }
    }

    public void cancelUidDownload() {
        if (uidDownloadData == null) {
            return;
        }
        if (!uidDownloadData.isCancelled()) {
            uidDownloadData.cancel(true);
        }
    }

    public void cancelMidDownloadSportData() {
        if (midDownloadSportData == null) {
            return;
        }
        if (!midDownloadSportData.isCancelled()) {
            midDownloadSportData.cancel(true);
        }
    }

}

/*
 * Holds the screen state for a device workout: mode, distances, speed, room details, rank,
 * data-slot indexes, program and launch intent, all kept in public fields with getters and
 * setters. Two network calls go through ApiHelper with the user's base parameters. uploadSportData
 * sends a JSON payload. loadRandomRanks parses ranked users and posts them to rankUsers for
 * observers. loadGraphIndexes fills ranks only once unless ranks is reset.
 */
package com.xm.landavio.sport.device.model;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.prefs.RequestParams;

import com.amap.api.services.core.LatLonPoint;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.sport.device.bean.FitRandomUserRank;
import com.xm.landavio.sport.device.bean.FitSportRankUser;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FitDeviceActivityModel extends AndroidViewModel {

    public int mode = 0;
    public float totalDistance = 0, currentDistance = 0, currentSpeed = 0;
    public float targetDistance = 0;
    public String roomCode = "", roomName = "", pageTitle = "";
    /**
     * rank starts at −10. ranks stays null until loadGraphIndexes or setRanks fills it.
     */
    public int rank = -10, ranks[];

    public boolean autoStart = true;

    /**
     * Observers receive each ranked-user list that loadRandomRanks posts.
     */
    public MutableLiveData<List<FitSportRankUser>> rankUsers = new MutableLiveData<>();
    public Intent launchIntent;
    public ProgramDetailBean program;

    public FitDeviceActivityModel(@NonNull Application application) {
        super(application);
    }

    public void setRoutePoints(List<LatLonPoint> integers) {

    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setPageTitle(String title) {
        this.pageTitle = title;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    /**
     * Adds type and data to the user's base parameters. Neither the success callback nor the error
     * callback changes any field of this model.
     */
    public void uploadSportData(String json, String dataType) {
        Map<String, String> params = RequestParams.getUserParams();
        params.put("type", dataType);
        params.put("data", json);
        ApiHelper.setUserPreference(params, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String msg) {
                UserDataBean bean = JsonUtil.fromJson(msg, UserDataBean.class);
            }

            @Override
            public void onError(String msg) {
            }
        }));
    }

    public int[] getRanks() {
        return ranks;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public ProgramDetailBean getProgram() {
        return program;
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    public float getTargetDistance() {
        return targetDistance;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public float getCurrentDistance() {
        return currentDistance;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Asks for ranked users of the given type. A reply that parses to null, or an error, leaves
     * rankUsers unchanged.
     */
    public void loadRandomRanks(String type) {
        Map<String, String> params = RequestParams.getUserParams();
        params.put("type", type);
        ApiHelper.getRandomUserRank(params, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String msg) {
                FitRandomUserRank userRank = JsonUtil.fromJson(msg, FitRandomUserRank.class);
                if (userRank != null) {
                    // postValue can be called from any thread and hands the list to observers on
                    // the main thread.
                    getRankUsers().postValue(userRank.getData());
                }
            }

            @Override
            public void onError(String msg) {

            }
        }));

    }

    public String getRoomName() {
        return roomName;
    }

    public int getRank() {
        return rank;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public MutableLiveData<List<FitSportRankUser>> getRankUsers() {
        return rankUsers;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    /**
     * The metrics of the data slots, from a comma-separated list of indexes, while none was chosen.
     */
    public void loadGraphIndexes(String indexes, String count) {
        // Only the first call takes effect while ranks is non-null, which keeps indexes already
        // chosen from being overwritten.
        if (ranks != null) {
            return;
        }
        String[] items = indexes.split(",");
        // The array size is the smaller of the item count and count. For example, "3, 1,5,2" with
        // count "3" gives [3, 1, 5]. An empty string still splits into one empty item, which fails
        // parseInt whenever count is at least 1.
        ranks = new int[Math.min(items.length, Integer.parseInt(count))];
        for (int i = 0; i < ranks.length; i++) {
            // trim allows spaces after commas. A non-numeric item throws NumberFormatException.
            ranks[i] = Integer.parseInt(items[i].trim());
        }
    }

    /**
     * Setting null here lets the next loadGraphIndexes call run again.
     */
    public void setRanks(int[] ranks) {
        this.ranks = ranks;
    }

    /**
     * Stores the argument in totalDistance; the currentDistance field is left unchanged.
     */
    public void setTotalDistance(float currentDistance) {
        this.totalDistance = currentDistance;
    }

    public void setProgram(ProgramDetailBean program) {
        this.program = program;
    }

    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }

    public void setTargetDistance(float targetDistance) {
        this.targetDistance = targetDistance;
    }

    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setCurrentDistance(float currentDistance) {
        this.currentDistance = currentDistance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}

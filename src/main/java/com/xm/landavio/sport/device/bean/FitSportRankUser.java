/*
 * Holds one entry in a distance ranking: a profile, the reported distance, runtime and speed, and
 * an estimated distance that drives the sort order. Sorting a list of these puts the largest
 * estimated distance first. For anyone but the user, the estimate is recomputed from realtime and
 * speed whenever it is read. The icon is cropped to a circle each time it is fetched.
 */
package com.xm.landavio.sport.device.bean;

import android.graphics.Bitmap;

import app.util.BitmapUtil;
import app.util2.MathUtils;

import com.landavio.R;

public class FitSportRankUser implements Comparable<FitSportRankUser> {
    private String image;
    private String nickname;
    private int uid;
    private int type;
    private float distance;
    private int runtime;
    private float speed;

    /**
     * Drawable resource id for the fallback avatar.
     */
    private int errorImage = R.mipmap.logo;
    private boolean isMyself;

    private Bitmap iconBitmap;
    private float realDistance = 0;

    /**
     * Scales the two-decimal estimate by 1000 so that compareTo's int truncation still separates
     * entries 0.001 apart; 1.23 becomes 1230.
     */
    public float getCompDistance() {
        return getRealDistance() * 1000;
    }

    private int realtime = 0;

    public float getDistance() {
        return distance;
    }

    /**
     * Each call crops the stored bitmap again and keeps the cropped copy, so repeated reads crop
     * an already cropped image. A null bitmap is returned unchanged.
     */
    public Bitmap getIconBitmap() {
        if (iconBitmap != null) {
            iconBitmap = BitmapUtil.toCircle(iconBitmap);
        }
        return iconBitmap;
    }

    public String getImage() {
        return image;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Reading this has a side effect: for other users it overwrites realDistance with realtime ×
     * (speed / 3.6) / 1000, but only while the stored value does not exceed distance. Once it
     * passes distance it stays frozen. For example, realtime 600 and speed 9 give 600 × 2.5 / 1000
     * = 1.5. For the user's own entry, whatever setRealDistance stored is used. Either value is
     * passed through MathUtils.round with 2.
     */
    public float getRealDistance() {
        if (!isMyself) {
            if (realDistance <= distance) {
                realDistance = (realtime * 1.0f) * (speed / 3.6f) / 1000;
            }
        }
        return MathUtils.round(realDistance, 2);
    }

    public int getRealtime() {
        return realtime;
    }

    public int getRuntime() {
        return runtime;
    }

    public float getSpeed() {
        return speed;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public boolean isMyself() {
        return isMyself;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRealDistance(float realDistance) {
        this.realDistance = realDistance;
    }

    public void setRealtime(int realtime) {
        this.realtime = realtime;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "FitSportRankUser{" +
                "image='" + image + '\'' +
                ", nickname='" + nickname + '\'' +
                ", uid=" + uid +
                ", type=" + type +
                ", distance=" + distance +
                ", runtime=" + runtime +
                ", speed=" + speed +
                '}';
    }

    @Override
    public int compareTo(FitSportRankUser rankUser) {
        // A positive result when the other entry is farther makes sorting descending. For example,
        // 2.5 against 1.75 gives 2500 − 1750 = 750. Gaps below one scaled unit truncate to 0 and
        // count as a tie.
        int mRealDistance = (int) (rankUser.getCompDistance() - getCompDistance());
        if (mRealDistance == 0) {
            return (int) (rankUser.getCompDistance() - getCompDistance());
        } else {
            return mRealDistance;
        }
    }
}

package com.xm.landavio.sport.device.bean;

import java.util.List;

/**
 * The reply of record/getRandomUserRank: the runners a device workout races against.
 */
public class FitRandomUserRank {
    private List<FitSportRankUser> data;

    public List<FitSportRankUser> getData() {
        return data;
    }

    public void setData(List<FitSportRankUser> data) {
        this.data = data;
    }
}

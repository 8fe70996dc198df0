package com.xm.landavio.common.bean.map;

import app.util2.MapUtil;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * A polyline made of consecutive MapLines. lines must be non-empty, or getLength() and
 * getMapPoint() throw.
 */
public class MapPath {
    private List<MapLine> lines;
    private float length;

    public MapPath(List<LatLonPoint> points) {
        this.lines = MapUtil.buildMapLines(points);
    }

    public float getLength() {
        return lines.get(lines.size() - 1).getTotalLength();
    }

    public MapLine getLine(int index) {
        return lines.get(index);
    }
    public float getLineLength(int index) {
        return lines.get(index).getTotalLength();
    }

    public int getLineSectionCount() {
        return lines.size();
    }

    public List<MapLine> getLines() {
        return lines;
    }

    /**
     * 获取路径上移动指定距离后所在的点
     */
    public MapPoint getMapPoint(float movelength) {
        // Lengths outside the path clamp to its first start or last end. Inside it, segment 0 is
        // tried with the full length first. A later segment whose cumulative range contains the
        // length replaces that result, using the distance past the previous segment's getLineLength.
        int lineSectionCount = getLineSectionCount();
        if (movelength >= getLength()) {
            return lines.get(lineSectionCount - 1).getEnd();
        }
        if (movelength <= 0) {
            return lines.get(0).getStart();
        }
        MapPoint result = null;

        for (int i = 0; i < lineSectionCount; i++) {
            if (i == 0) {

                result = lines.get(i).getPoint(movelength);
                result.setIndex(i);
            } else if (movelength >= getLineLength(i - 1) && movelength <= getLineLength(i)) {
                float lineMoveLength = movelength - getLineLength(i - 1);

                result = lines.get(i).getPoint(lineMoveLength);
                result.setIndex(i - 1);
            }
        }

        return result;

    }
}

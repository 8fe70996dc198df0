/*
 * Converts lists of SportData records to and from a compact bracketed text form. classToString
 * writes each record's present fields as a bracketed, comma-separated row in a fixed order, and
 * getSportDataType builds the matching letter key from one record. getSportData reverses this: it
 * strips the brackets, maps each letter in the key to a column position, and parses each row back
 * into a SportData. A field counts as absent when its getter returns -1 (or null for incline), and
 * absent fields are left out of both the row and the key.
 */
package com.jalmebex.api.fsrecord.datautil;

import com.jalmebex.api.fsrecord.bean.SportData;

import java.util.ArrayList;
import java.util.List;

public class SportDataManager {

    /**
     * Created lazily by sportDataManager and then shared; the class keeps no other state.
     */
    private static SportDataManager mInstance;


    public static SportDataManager sportDataManager() {
        if (mInstance == null) {
            mInstance = new SportDataManager();
        }
        return mInstance;
    }

    /**
     * Fields are written in the order speed, incline, step velocity, pulse, time, distance,
     * latitude, longitude, skipping absent ones, and each row is wrapped in brackets. For example,
     * two records with only speed and time present give "[[5.0,30],[6.0,40]]", where the exact
     * number text depends on SportData's getter types. An empty list gives "[]", and a record with
     * no fields present gives "[]" as its row.
     */
    public String classToString(List<SportData> dataList) {
        String rData = "";
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                String s1 = "";
                SportData data = dataList.get(i);
                if (data.getSpeed() != -1) {
                    if (!s1.equals("")) {
                        s1 = s1 + ",";
                    }
                    s1 = s1 + data.getSpeed();
                }
                if (data.getIncline() != null) {
                    if (!s1.equals("")) {
                        s1 = s1 + ",";
                    }
                    s1 = s1 + data.getIncline();
                }
                if (data.getStepVelocity() != -1) {
                    if (!s1.equals("")) {
                        s1 = s1 + ",";
                    }
                    s1 = s1 + data.getStepVelocity();
                }
                if (data.getPulse() != -1) {
                    if (!s1.equals("")) {
                        s1 = s1 + ",";
                    }
                    s1 = s1 + data.getPulse();
                }
                if (data.getTime() != -1) {
                    if (!s1.equals("")) {
                        s1 = s1 + ",";
                    }
                    s1 = s1 + data.getTime();
                }
                if (data.getDistance() != -1) {
                    if (!s1.equals("")) {
                        s1 = s1 + ",";
                    }
                    s1 = s1 + data.getDistance();
                }
                if (data.getLatitude() != -1) {
                    if (!s1.equals("")) {
                        s1 = s1 + ",";
                    }
                    s1 = s1 + data.getLatitude();
                }
                if (data.getLongitude() != -1) {
                    if (!s1.equals("")) {
                        s1 = s1 + ",";
                    }
                    s1 = s1 + data.getLongitude();
                }
                // Rows are joined with commas, and the whole list is wrapped in one more pair of
                // brackets.
                s1 = "[" + s1 + "]";
                if (rData != "")
                    rData = rData + "," + s1;
                else rData = s1;
            }
        }
        return "[" + rData + "]";
    }

    /**
     * Returns the key letters v, h, f, b, t, l, w, j in the same order classToString writes the
     * fields. Because the key is built from a single record, it matches every row only when all
     * records have the same fields present.
     */
    public String getSportDataType(SportData data) {
        String resultData = "";
        if (data.getSpeed() != -1) {
            if (!resultData.equals("")) {
                resultData = resultData + ",";
            }
            resultData = resultData + "v";
        }
        if (data.getIncline() != null) {
            if (!resultData.equals("")) {
                resultData = resultData + ",";
            }
            resultData = resultData + "h";
        }
        if (data.getStepVelocity() != -1) {
            if (!resultData.equals("")) {
                resultData = resultData + ",";
            }
            resultData = resultData + "f";
        }
        if (data.getPulse() != -1) {
            if (!resultData.equals("")) {
                resultData = resultData + ",";
            }
            resultData = resultData + "b";
        }
        if (data.getTime() != -1) {
            if (!resultData.equals("")) {
                resultData = resultData + ",";
            }
            resultData = resultData + "t";
        }
        if (data.getDistance() != -1) {
            if (!resultData.equals("")) {
                resultData = resultData + ",";
            }
            resultData = resultData + "l";
        }
        if (data.getLatitude() != -1) {
            if (!resultData.equals("")) {
                resultData = resultData + ",";
            }
            resultData = resultData + "w";
        }
        if (data.getLongitude() != -1) {
            if (!resultData.equals("")) {
                resultData = resultData + ",";
            }
            resultData = resultData + "j";
        }
        return resultData;
    }

    /**
     * Parses text produced by classToString. dataType is either "0", meaning fixed default
     * columns, or a key from getSportDataType. For example, "[[5.0,30],[6.0,40]]" with key "v,t"
     * gives two records holding speed and time. level must be a decimal integer string when
     * dataType is "0", or NumberFormatException escapes.
     */
    public List<SportData> getSportData(String strVar, String dataType, String level) {
        List<SportData> returnData = new ArrayList<SportData>();
        if (strVar.equals("[]")) {
            return returnData;
        }
        // Splitting on "],[" leaves the outer brackets on the first and last pieces, which the
        // next step removes.
        String[] dataArray = strVar.split("\\],\\[");
        // default column positions, overridden by the letters in dataType
        int speedIndex = 0;
        int inclineIndex = 1;
        int stepVelocityIndex = 2;
        int pulseIndex = 3;
        int timeIndex = 4;
        int distanceIndex = 5;
        // In the default layout, latitude shares column 5 with distance.
        int latituIndex = 5;
        int longiIndex = 6;
        if (dataArray.length > 0) {
            // The first piece loses one or two leading brackets, and the last piece loses its
            // final two characters. For example, a single row "[[5.0,30]]" becomes "5.0,30".
            dataArray[0] = dataArray[0].substring(1);
            if (dataArray[0].startsWith("[")) {
                dataArray[0] = dataArray[0].substring(1);
            }
            dataArray[dataArray.length - 1] = dataArray[dataArray.length - 1].substring(0, dataArray[dataArray.length - 1].length() - 2);
        }
        if (dataType.equals("0")) {
            // For level 10 or more, distance moves to column 7. For level 9 or less it stays at
            // column 5.
            if (Integer.valueOf(level) >= 10) {
                distanceIndex = 7;
            }
        } else {
            // Letters missing from the key leave that field unset, and unknown
            // letters are ignored.
            speedIndex = inclineIndex = stepVelocityIndex = pulseIndex = timeIndex = distanceIndex = latituIndex = longiIndex = Integer.MAX_VALUE;
            String[] arrStrings = dataType.split(",");
            for (int i = 0; i < arrStrings.length; i++) {
                if (arrStrings[i].equals("l")) {
                    distanceIndex = i;
                }
                if (arrStrings[i].equals("t")) {
                    timeIndex = i;
                }
                if (arrStrings[i].equals("b")) {
                    pulseIndex = i;
                }
                if (arrStrings[i].equals("v")) {
                    speedIndex = i;
                }
                if (arrStrings[i].equals("w")) {
                    latituIndex = i;
                }
                if (arrStrings[i].equals("j")) {
                    longiIndex = i;
                }
                if (arrStrings[i].equals("h")) {
                    inclineIndex = i;
                }
                if (arrStrings[i].equals("f")) {
                    stepVelocityIndex = i;
                }
            }
        }
        // Parsing uses fixed types: step velocity is a float, and pulse, time and distance are
        // integers. So a value like "30.5" in the time column throws.
        try {
            for (int j = 0; j < dataArray.length; j++) {
                // A column is read only when the row is long enough, so short rows leave the later
                // fields at SportData's defaults.
                SportData Tdata = new SportData();
                String[] dataString = dataArray[j].split(",");
                if (dataString.length > speedIndex) {
                    Tdata.setSpeed(Double.valueOf(dataString[speedIndex]));
                }
                if (dataString.length > inclineIndex) {
                    Tdata.setIncline(Double.valueOf(dataString[inclineIndex]));
                }
                if (dataString.length > stepVelocityIndex) {
                    Tdata.setStepVelocity(Float.valueOf(dataString[stepVelocityIndex]));
                }
                if (dataString.length > pulseIndex) {
                    Tdata.setPulse(Integer.valueOf(dataString[pulseIndex]));
                }
                if (dataString.length > timeIndex) {
                    Tdata.setTime(Integer.valueOf(dataString[timeIndex]));
                }
                if (dataString.length > distanceIndex) {
                    Tdata.setDistance(Integer.valueOf(dataString[distanceIndex]));
                }
                if (dataString.length > latituIndex) {
                    Tdata.setLatitude(Double.valueOf(dataString[latituIndex]));
                }
                if (dataString.length > longiIndex) {
                    Tdata.setLongitude(Double.valueOf(dataString[longiIndex]));
                }
                returnData.add(Tdata);
            }

        } catch (Exception e) {

        }
        return returnData;
    }
}

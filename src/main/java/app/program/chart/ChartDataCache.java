/*
 * Caches a training program's stages and turns them into line-chart data and per-stage list items,
 * keeping every result in shared static lists. accumulateTimes must run first: it stores a copy of
 * the stages whose times are running totals in programDetails, which buildSpeedEntries and
 * buildSlopeEntries read to make stepped series. splitSegments then cuts those two series at an x
 * value into up to four lines, and buildPatterns turns raw stages into ProgramPatternItem rows
 * with start seconds and display text. Each builder clears and refills its own shared list and
 * returns that same list, so a later call changes what earlier callers hold.
 */
package app.program.chart;

import android.content.Context;

import app.locale.LocaleHelper;
import app.prefs.PrefsHelper;

import com.landavio.R;
import com.github.mikephil.charting.data.Entry;
import com.xm.landavio.sport.device.bean.ProgramPatternItem;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ChartDataCache {

    /**
     * Stage copy with cumulative end times in T, set by accumulateTimes; it stays null until then,
     * and both entry builders need it set.
     */
    public static List<ProgramDetailBean.DataBeanX.DataBean> programDetails;
    public static List<ProgramPatternItem> programPatterns;
    /**
     * Stepped speed points from buildSpeedEntries; splitSegments reads this list and
     * buildSpeedEntries clears it, so build before splitting.
     */
    public static List<Entry> speedEntries = new ArrayList<>();
    public static List<Entry> slopeEntries = new ArrayList<>();
    /**
     * The four split halves are the same list objects put into segments on every call, so they are
     * cleared rather than replaced.
     */
    public static List<Entry> speedBelow = new ArrayList();
    public static List<Entry> speedAbove = new ArrayList();
    public static List<Entry> slopeBelow = new ArrayList();
    public static List<Entry> slopeAbove = new ArrayList();
    public static List<List<Entry>> segments = new ArrayList();

    public static void clearPatterns() {
        getPatterns().clear();
    }

    /**
     * Deep-copies a list by writing it through Java serialization and reading it back, so the list
     * and all its elements must be Serializable. Any failure prints the stack trace and returns a
     * new empty list instead of throwing. A null input is written and read back as null.
     */
    public static <E> List<E> copyList(List<E> original) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            new ObjectOutputStream(byteOut).writeObject(original);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            return (List<E>) new ObjectInputStream(byteIn).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Splits both series at x = threshold. Points at or below it go to the below list; at the
     * first point past it, a bridging point at (threshold, that point's y) is added to both halves
     * so the two lines meet. Example: speed (0,5),(30,5),(30,8),(90,8) with threshold 60 gives
     * below (0,5),(30,5),(30,8),(60,8) and above (60,8),(90,8). Only non-empty halves are added,
     * in the order speed below, speed above, slope below, slope above, so a segment's index shifts
     * when a half is empty.
     */
    public static List<List<Entry>> splitSegments(float threshold) {
        speedBelow.clear();
        speedAbove.clear();
        slopeBelow.clear();
        slopeAbove.clear();
        segments.clear();

        boolean firstOverSpeed = true;
        for (int i = 0; i < speedEntries.size(); i++) {
            if (speedEntries.get(i).getX() <= threshold * 1.0f) {
                speedBelow.add(speedEntries.get(i));
            } else {
                // Cleared after the bridge so only the first crossing adds one.
                if (firstOverSpeed) {
                    speedBelow.add(new Entry(threshold, speedEntries.get(i).getY()));
                    speedAbove.add(new Entry(threshold, speedEntries.get(i).getY()));
                    firstOverSpeed = false;
                }
                speedAbove.add(speedEntries.get(i));
            }
        }

        boolean firstOverSlope = true;
        for (int i = 0; i < slopeEntries.size(); i++) {
            if (slopeEntries.get(i).getX() <= threshold * 1.0f) {
                slopeBelow.add(slopeEntries.get(i));
            } else {
                if (firstOverSlope) {
                    slopeBelow.add(new Entry(threshold, slopeEntries.get(i).getY()));
                    slopeAbove.add(new Entry(threshold, slopeEntries.get(i).getY()));
                    firstOverSlope = false;
                }
                slopeAbove.add(slopeEntries.get(i));
            }
        }
        if (speedBelow.size() > 0) {
            segments.add(speedBelow);
        }
        if (speedAbove.size() > 0) {
            segments.add(speedAbove);
        }

        if (slopeBelow.size() > 0) {
            segments.add(slopeBelow);
        }

        if (slopeAbove.size() > 0) {
            segments.add(slopeAbove);
        }

        return segments;
    }

    /**
     * Replaces each stage's duration T with the running total of durations so far, working on a
     * serialized copy so the input list keeps its values. Example: T values 30, 60, 45 become 30,
     * 90, 135. Each replacement bean carries only T, V and P, and every T must parse as an int or
     * NumberFormatException is thrown. Null or empty input skips the loop and returns the copy as
     * it is.
     */
    public static List<ProgramDetailBean.DataBeanX.DataBean> accumulateTimes(List<ProgramDetailBean.DataBeanX.DataBean> elapsedTimes) {
        programDetails = copyList(elapsedTimes);
        if (elapsedTimes != null && elapsedTimes.size() > 0) {
            int sum = 0;
            for (int i = 0; i < elapsedTimes.size(); i++) {
                ProgramDetailBean.DataBeanX.DataBean db = new ProgramDetailBean.DataBeanX.DataBean();
                sum += Integer.parseInt(elapsedTimes.get(i).getT());
                db.setT(String.valueOf(sum));
                db.setV(elapsedTimes.get(i).getV());
                db.setP(elapsedTimes.get(i).getP());
                programDetails.set(i, db);
            }
        }
        return programDetails;
    }

    /**
     * Lazily creates the shared pattern list, so callers never get null from here.
     */
    public static List<ProgramPatternItem> getPatterns() {
        if (programPatterns == null) {
            programPatterns = new ArrayList<>();
        }
        return programPatterns;
    }

    /**
     * Rebuilds the shared pattern list from raw stages; a null list leaves it empty. Each item's
     * start second is the end second reported by the previous item, starting at 0, so the items
     * chain in time. Slope comes from P and speed from RP, the index is zero-based while the title
     * number is one-based, and only the final item is flagged as last.
     */
    public static List<ProgramPatternItem> buildPatterns(Context context, List<ProgramDetailBean.DataBeanX.DataBean> dataBeans) {
        clearPatterns();
        if (dataBeans != null) {
            int durationSum = 0;
            for (int i = 0; i < dataBeans.size(); i++) {
                ProgramDetailBean.DataBeanX.DataBean dataBean = dataBeans.get(i);

                ProgramPatternItem programPatternItem = new ProgramPatternItem(dataBean);
                programPatternItem.setStartSecond(durationSum);
                // Carries this item's end forward as the next item's start.
                durationSum = programPatternItem.getEndSecond();
                programPatternItem.setSlope(dataBean.getP());
                programPatternItem.setSpeed(dataBean.getRP());
                programPatternItem.setIndex(i);
                programPatternItem.setTitle(stageTitle(i + 1));
                programPatternItem.setValue(buildValueText(context, dataBean.getV(), dataBean.getP()));
                getPatterns().add(programPatternItem);
                if (i == dataBeans.size() - 1) {
                    programPatternItem.setIsLastOne(true);
                }
            }
        }
        return programPatterns;
    }

    /**
     * Builds the slope series as a step line from programDetails, with y taken from each stage's
     * P, using the same point pattern as buildSpeedEntries. Start points parse P as a float and
     * end points as an int, so P must be an integer string.
     */
    public static List<Entry> buildSlopeEntries() {
        slopeEntries.clear();
        for (int i = 0; i < programDetails.size(); i++) {
            int slope = Integer.parseInt(programDetails.get(i).getP());
            int x = Integer.parseInt(programDetails.get(i).getT());
            if (i == 0) {
                slopeEntries.add(new Entry(0.0f, Float.parseFloat(programDetails.get(i).getP())));
            }
            if (slopeEntries.size() > 0) {
                if (i > 0) {
                    slopeEntries.add(new Entry(Integer.parseInt(programDetails.get(i - 1).getT()), Float.parseFloat(programDetails.get(i).getP())));
                }
            }
            slopeEntries.add(new Entry(x, slope));
        }
        return slopeEntries;
    }

    /**
     * Builds a step-shaped speed series from programDetails: each stage adds a start point at the
     * previous stage's cumulative end (0 for the first) and an end point at its own, both at its
     * speed V. Example: cumulative T 30 and 90 with speeds 5 and 8 give
     * (0,5),(30,5),(30,8),(90,8), a flat line per stage with a vertical jump at each boundary.
     */
    public static List<Entry> buildSpeedEntries() {
        speedEntries.clear();
        for (int i = 0; i < programDetails.size(); i++) {
            float speed = Float.parseFloat(programDetails.get(i).getV());
            int x = Integer.parseInt(programDetails.get(i).getT());
            // The first stage has no earlier end, so it starts at x = 0.
            if (i == 0) {
                speedEntries.add(new Entry(0.0f, Float.parseFloat(programDetails.get(i).getV())));
            }
            if (speedEntries.size() > 0) {
                if (i > 0) {
                    speedEntries.add(new Entry(Integer.parseInt(programDetails.get(i - 1).getT()), Float.parseFloat(programDetails.get(i).getV())));
                }
            }
            speedEntries.add(new Entry(x, speed));
        }
        return speedEntries;
    }

    /**
     * Uses the localized stage name only when the stored "lang" preference is "en"; any other
     * value gives a fixed label with the number placed between two escaped text parts.
     */
    public static String stageTitle(int stageNumber) {
        return PrefsHelper.getString2("lang").equals("en") ?
                LocaleHelper.getStageName(stageNumber) :
                "\u7b2c " + stageNumber + " \u9636\u6bb5: ";
    }

    /**
     * Joins the speed label, speed, speed unit, slope label, slope and a trailing symbol with
     * spaces; the unit variant is chosen by whether the "metric_mile" preference equals "2".
     */
    public static String buildValueText(Context context, String speed, String slope) {
        return context.getString(R.string.speed) + " " + speed + " " +
                PrefsHelper.getSpeedUnit(PrefsHelper.getString2("metric_mile").equals("2")) +
                " " + context.getString(R.string.k_simplebevel) + " " + slope + "\u00b0";
    }
}

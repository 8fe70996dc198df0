/*
 * Enumerates the week, month, year and all ranges, each carrying an integer code.
 */
package landavio.xm.landavio.bean.record;

public enum LineType {
    WEEK(1), MONTH(2), YEAR(3), ALL(4);
    public final int lineType;

    LineType(int type) {
        this.lineType = type;
    }
}

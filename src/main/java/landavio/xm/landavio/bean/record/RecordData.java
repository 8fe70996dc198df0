/*
 * Bundles a list of record items with an integer m, exposed through plain getters and setters.
 */
package landavio.xm.landavio.bean.record;

import java.util.List;

public class RecordData {

    public int m;
    public List<RecordDataItem> list;


    public List<RecordDataItem> getList() {
        return list;
    }

    public int getM() {
        return m;
    }

    public void setList(List<RecordDataItem> list) {
        this.list = list;
    }

    public void setM(int m) {
        this.m = m;
    }

}

/*
 * Places a GraphItem on a page by recording a page index, an item index and a fromIndex. It
 * imports GraphItem from com.xm.landavio.sport.device.bean, not the landavio.xm.landavio.bean
 * class of the same name.
 */
package landavio.xm.landavio.bean;

import com.xm.landavio.sport.device.bean.GraphItem;

public class IndoorDataPage {

    public int  pageIndex;
    public GraphItem item;
    public int  itemIndex;
    public int  fromIndex;

    public int getFromIndex() {
        return fromIndex;
    }

    public GraphItem getItem() {
        return item;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    public void setItem(GraphItem item) {
        this.item = item;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public IndoorDataPage(int pageIndex, GraphItem item) {
        this.pageIndex = pageIndex;
        this.item = item;

    }

    /**
     * Leaves item null and every index 0. The two-argument constructor sets only pageIndex and
     * item, so itemIndex and fromIndex need their setters.
     */
    public IndoorDataPage() {
    }


}

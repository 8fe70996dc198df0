/*
 * Holds one article category string, set by the constructor and read with getCategory; the field
 * is also public and writable.
 */
package landavio.xm.landavio.bean;

public class ArticleCategoryBean {

    public String category;

    public ArticleCategoryBean(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}

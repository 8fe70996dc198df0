/*
 * Holds one mode entry with public fields id, title, tag, image, type, dtype and is_done. These
 * can be set directly or through the full constructor; getters exist for the first five.
 */
package com.xm.landavio.sport.indoor.bean;

/**
 * One mode of maproute/getModelIndex: type 0 free, 1 scenery, 2 courses, 3 programs, 5 map routes.
 */
public class AllProgramBean {
    public int id;
    public String title;
    public String tag;
    public String image;
    public int type;
    public String dtype;
    public int is_done;

    /**
     * Leaves every field at its default: 0 for the ints and null for the strings.
     */
    public AllProgramBean() {
    }

    public AllProgramBean(int id, String title, String tag, String image, int type, String dtype, int is_done) {
        this.id = id;
        this.title = title;
        this.tag = tag;
        this.image = image;
        this.type = type;
        this.dtype = dtype;
        this.is_done = is_done;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }
}

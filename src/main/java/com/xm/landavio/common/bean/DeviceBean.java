/*
 * Holds a server reply as an int code plus one DataBean describing a machine. The outer class only
 * exposes code and data for reading; nothing in it sets them. DataBean pairs server-side name,
 * brand and image with local fields that the app fills itself.
 */
package com.xm.landavio.common.bean;

/**
 * A machine model as the server knows it (device/getDeviceInfo): its name, brand and image.
 */
public class DeviceBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static, so instances can be created and filled without any outer DeviceBean.
     */
    public static class DataBean {
        private String name;
        private String brand;
        private String image;
        private int model;
        // set when the device is shown without the server's data
        private int localImage;
        private String localModel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setModel(int model) {
            this.model = model;
        }

        /**
         * Returns 0 until setLocalImage is called, since an int field defaults to 0.
         */
        public int getLocalImage() {
            return localImage;
        }

        public void setLocalImage(int localImage) {
            this.localImage = localImage;
        }

        public void setLocalModel(String localModel) {
            this.localModel = localModel;
        }
    }
}

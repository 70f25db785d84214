/*
 * Holds an offer answer: a status string and, for each offered app, its name, icon and package
 * name, all as strings with getters only.
 */
package com.app.jilo.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Apps offered for install (type 1 before the first start, type 2 before a withdrawal).
 */
public class OfferItem {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String icon;
        /**
         * package is a Java keyword, so the field takes another name and the annotation maps the
         * JSON key "package" onto it. Changing the annotation's text breaks that mapping.
         */
        @SerializedName("package")
        private String packageX;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPackageX() {
            return packageX;
        }
    }
}

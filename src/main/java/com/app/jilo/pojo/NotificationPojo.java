/*
 * Holds notification entries, each a text and a creation date. Both are kept as the strings
 * received, and nothing here parses or sorts the dates.
 */
package com.app.jilo.pojo;

import java.util.List;

/**
 * Notifications of the signed-in user, newest first.
 */
public class NotificationPojo {
    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    public static class DataMyNetworkGson {
        private String text;
        private String createdDate;

        public String getText() {
            return text;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}

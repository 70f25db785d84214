/*
 * Holds the status video categories, each an id and a display name kept as strings. There are
 * getters only and no setters.
 */
package com.app.jilo.pojo;

import java.util.List;

/**
 * Status video categories.
 */
public class StatusCategoryPojo {
    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    public static class DataMyNetworkGson {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

/*
 * Holds the video categories, each an id and a name. Unlike StatusCategoryPojo, the name sits
 * under catName rather than name.
 */
package com.app.jilo.pojo;

import java.util.List;

/**
 * Video categories, as read from assets/category.json.
 */
public class VideoCategoryPojo {
    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    public static class DataMyNetworkGson {
        private String id;
        private String catName;

        public String getId() {
            return id;
        }

        public String getCatName() {
            return catName;
        }
    }
}

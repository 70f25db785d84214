/*
 * Holds one page of category videos. Each item carries id, title, media and thumbnail strings,
 * text counts for likes, shares and views, and an int liked mark. Only the liked mark has a
 * setter, so a like can be recorded on the listed item. SearchPojo items extend this item type and
 * read the same keys.
 */
package com.app.jilo.pojo;

import java.util.List;

/**
 * One page of videos of a category: {"status","msg","data":[video]}. Counts are text.
 */
public class VIdeoListPojo {
    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    public static class DataMyNetworkGson {
        private String id;
        private String title;
        private String media;
        private String thumb;
        /**
         * The key is like here but likes in StatusVideo items, so the two item classes are not
         * interchangeable.
         */
        private String like;
        private String share;
        private String views;
        /**
         * Zero unless set. The like count is a string, so showing "12" rising to 13 needs a parse
         * first.
         */
        private int youLiked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMedia() {
            return media;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLike() {
            return like;
        }

        public String getShare() {
            return share;
        }

        public String getViews() {
            return views;
        }

        public int getYouLiked() {
            return youLiked;
        }

        public void setYouLiked(int youLiked) {
            this.youLiked = youLiked;
        }
    }
}

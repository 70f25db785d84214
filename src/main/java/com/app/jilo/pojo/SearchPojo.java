package com.app.jilo.pojo;

import java.util.List;

/**
 * One page of video search results. An item has the same keys as a VIdeoListPojo item, so
 * its JSON opens in the video player.
 */
public class SearchPojo {
    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    public static class DataMyNetworkGson extends VIdeoListPojo.DataMyNetworkGson {
    }
}

package com.app.jilo.pojo;

import java.util.List;

/**
 * One page of status video search results, with the keys of a StatusVideo item.
 */
public class SearchStatusVideoPojo {
    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    public static class DataMyNetworkGson extends StatusVideo.DataMyNetworkGson {
    }
}

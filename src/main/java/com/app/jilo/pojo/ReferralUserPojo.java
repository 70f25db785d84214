package com.app.jilo.pojo;

import java.util.List;

/**
 * One page of the users who joined at one referral level.
 */
public class ReferralUserPojo {
    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    public static class DataMyNetworkGson {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}

/*
 * Holds withdraw requests, each with amount, creation date, status, method and detail, all as
 * strings with getters only.
 */
package com.app.jilo.pojo;

import java.util.List;

/**
 * Withdraw requests (list type 2). status is "0" pending, "1" paid, "2" refused; method is
 * "1" Paytm, "2" PayPal, "3" Bitcoin.
 */
public class WithDrawPojo {
    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    public static class DataMyNetworkGson {
        private String amount;
        private String createdDate;
        /**
         * Status and method are code strings, so checks must compare text such as "1", not the
         * number 1.
         */
        private String status;
        private String method;
        private String detail;

        public String getAmount() {
            return amount;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getStatus() {
            return status;
        }

        public String getMethod() {
            return method;
        }

        public String getDetail() {
            return detail;
        }
    }
}

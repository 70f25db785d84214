/*
 * Holds wallet transactions, each with a title, an amount and a creation date, all kept as
 * strings. A caller needs to parse them before summing amounts or ordering by date.
 */
package com.app.jilo.pojo;

import java.util.List;

/**
 * Wallet transactions (list type 1).
 */
public class TransactionPojo {
    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    public static class DataMyNetworkGson {
        private String title;
        private String amount;
        private String createdDate;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}

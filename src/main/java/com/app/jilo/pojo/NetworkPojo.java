/*
 * Read-only holder for the referral network answer: a status string and a data object with one
 * entry per level plus two totals. It has getters and no setters.
 */
package com.app.jilo.pojo;

import java.util.List;

/**
 * Referral levels of the signed-in user: per level the members and what they earned, plus
 * the totals.
 */
public class NetworkPojo {
    private String status;
    private DataMyNetworkGson data;

    public String getStatus() {
        return status;
    }

    public DataMyNetworkGson getData() {
        return data;
    }

    public static class DataMyNetworkGson {
        /**
         * Stays null unless something fills it, so code that loops over the levels must check it
         * first.
         */
        private List<TeamMyNetworkGson> team;
        /**
         * The totals are doubles, while each level's earning and total are strings, so a team
         * count of 3 reads back as 3.0 when turned into text.
         */
        private double totalEarn;
        private double totalTeam;

        public static class TeamMyNetworkGson {
            private String earning;
            private String total;

            public String getEarning() {
                return earning;
            }

            public String getTotal() {
                return total;
            }
        }

        public List<TeamMyNetworkGson> getTeam() {
            return team;
        }

        public double getTotalEarn() {
            return totalEarn;
        }

        public double getTotalTeam() {
            return totalTeam;
        }
    }
}

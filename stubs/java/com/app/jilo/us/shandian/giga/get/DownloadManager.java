// Replacement written for this app from its callers: keeps the download missions, newest first,
// so getMission(0) is the one just started.
package com.app.jilo.us.shandian.giga.get;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private final List<DownloadMission> missions = new ArrayList<>();

    /**
     * Starts downloading url to location/name. With keepExisting a non-empty file already there
     * counts as done. threads is accepted for the callers' form; this replacement downloads over
     * one connection. Returns the new mission's index, always 0.
     */
    public synchronized int startMission(String url, String location, String name, boolean keepExisting, int threads) {
        DownloadMission mission = new DownloadMission(url, location, name);
        missions.add(0, mission);
        mission.start(keepExisting);
        return 0;
    }

    public synchronized DownloadMission getMission(int index) {
        return missions.get(index);
    }
}

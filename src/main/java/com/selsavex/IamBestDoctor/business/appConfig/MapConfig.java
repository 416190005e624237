package com.selsavex.IamBestDoctor.business.appConfig;

/**
 * Holds the map place-search key (ak) as a fixed constant.
 */
public class MapConfig {

    private static final String AK = "YOUR_MAP_AK";

    public static String getAk() {
        return AK;
    }

}

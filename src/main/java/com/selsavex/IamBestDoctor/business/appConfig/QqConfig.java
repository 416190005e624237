/*
 * Holds the QQ app id and key as private constants, readable only through static getters.
 */
package com.selsavex.IamBestDoctor.business.appConfig;

public class QqConfig {

    private static final String APP_ID = "YOUR_QQ_APP_ID";

    private static final String APP_KEY = "YOUR_QQ_APP_KEY";

    public static String getAppId() {
        return APP_ID;
    }

    public static String getAppKey() {
        return APP_KEY;
    }

}

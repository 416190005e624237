/*
 * Helper for push message handling that tests whether a string is blank.
 */
package com.selsavex.IamBestDoctor.business.Utils;

/**
 * 极光推送的辅助方法：处理推送消息时判断附加字段是否为空。
 */
public class JPush_ExampleUtil {

    /**
     * null、空串或只含空白时为 true。
     */
    public static boolean isEmpty(String s) {
        // Example: "  " trims to length 0 and counts as empty.
        return s == null || s.trim().length() == 0;
    }
}

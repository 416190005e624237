package com.selsavex.IamBestDoctor.business.Utils;

/**
 * 手机号码格式校验：大陆手机号为 11 位，以 1 开头，第二位为 3 到 9。
 */
public class AuthPhoneNumUtil {

    /**
     * @param phoneNum 已去掉空格的号码，不为 null
     * @return 是 11 位大陆手机号时为 true
     */
    public static boolean checkPhoneNum(String phoneNum) {
        return phoneNum.matches("^1[3-9]\\d{9}$");
    }
}

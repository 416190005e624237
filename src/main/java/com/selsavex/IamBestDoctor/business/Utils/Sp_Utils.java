/*
 * Stores values in one private SharedPreferences file. Each value is Java-serialized and the bytes
 * are Base64-encoded into a string, and readObj reverses both steps. The first-start flag is a
 * plain entry whose key comes from getFitstTime; only whether it is present matters.
 */
package com.selsavex.IamBestDoctor.business.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取工具：对象序列化后以 Base64 字符串保存。
 * 首次启动记录存在 getFitstTime() 这个键下：L_SplashActivity 读到 null 时进引导页
 * L_LaunchActivity，否则进登录页；引导页写入该记录。
 */
public class Sp_Utils {

    /**
     * All keys share this one preferences file.
     */
    private static final String SP_NAME = "NiceDoctor";

    /**
     * 记录是否已启动过的键
     */
    private static final String FIRST_TIME = "first_time";

    public static String getFitstTime() {
        // Returns the key name, not a stored value.
        return FIRST_TIME;
    }

    /**
     * 保存一个可序列化的对象（如 Boolean、String）
     */
    public static void saveObj(Context context, String key, Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // obj must be Serializable, or writeObject throws and nothing is saved.
            oos.writeObject(obj);
            oos.close();
            String value = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            // commit writes synchronously before returning, so a read right after sees the new
            // value.
            getSp(context).edit().putString(key, value).commit();
        } catch (Exception e) {
            // Any failure is printed and the call returns without saving.
            e.printStackTrace();
        }
    }

    /**
     * 读取 saveObj 保存的对象，没有保存过时为 null
     */
    public static Object readObj(Context context, String key) {
        String value = getSp(context).getString(key, null);
        // A key that was never saved gives null at once, with no decoding.
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            // Returns the object as stored; the caller casts it to the type it saved.
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            // Corrupt or unreadable data gives null, the same result as a missing key.
            return null;
        }
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}

/*
 * Wraps SharedPreferences in two ways. get, put and clear use the fixed share_data file and pick
 * the typed getter or setter from the value's runtime class; the other methods take a file name.
 * saveObjectData and getObjectData store whole objects as Base64 text of their Java serialization.
 * Every write goes through commit, which writes synchronously.
 */
package com.fenrerix.spicycommunity.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 工具：get/put/clear 用默认文件，其余按文件名
 */
public class SharePreferUtil {

    /**
     * get/put/clear 使用的文件名
     */
    private static final String FILE_NAME = "share_data";

    public static SharedPreferences getMySharedPreference(Context context, String fileName) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getMyEditor(Context context, String fileName) {
        return getMySharedPreference(context, fileName).edit();
    }

    /**
     * 按值的类型保存，支持 String、Integer、Boolean、Float、Long，其余按 toString 保存
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getMyEditor(context, FILE_NAME);
        // The type chosen here must match the default passed to get later: put(key, 5) followed by
        // get(key, "5") asks getString for an int entry, which throws ClassCastException.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other value, including null or a Double, is stored as text; null becomes "null".
            editor.putString(key, String.valueOf(object));
        }
        editor.commit();
    }

    /**
     * 按默认值的类型读取，没有保存过时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getMySharedPreference(context, FILE_NAME);
        // The default's runtime class picks the getter, so a Long default for a key stored as an
        // Integer throws ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default reads a String with a null fallback; any other unmatched default, such as
        // a Double, is passed on as its toString text.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * 清除默认文件
     */
    public static void clear(Context context) {
        clearShared(context, FILE_NAME);
    }

    public static void clearShared(Context context, String fileName) {
        // Removes every key in the file, not only the keys written by put.
        getMyEditor(context, fileName).clear().commit();
    }

    /**
     * 对象序列化后以 Base64 保存，对象须可序列化
     *
     * @return 是否保存成功
     */
    public static boolean saveObjectData(Context context, Object object, String key, String fileName) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // A non-Serializable object throws here, and the catch turns that into false.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return getMyEditor(context, fileName)
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
                    .commit();
        } catch (Exception e) {
            LogUtil.eLog("保存对象失败 " + e);
            return false;
        }
    }

    /**
     * @return 保存的对象，没有或读取失败时为 null
     */
    public static Object getObjectData(Context context, String key, String fileName) {
        // A missing key returns null before any decoding.
        String data = getMySharedPreference(context, fileName).getString(key, null);
        if (data == null) {
            return null;
        }
        try {
            // Corrupt text, or a class that no longer matches, ends in the catch, so null means
            // either no data or unreadable data.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            LogUtil.eLog("读取对象失败 " + e);
            return null;
        }
    }
}

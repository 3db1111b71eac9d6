/*
 * Stores app settings and user data in two SharedPreferences files chosen by a boolean flag: true
 * selects the per-user file and false the general one, as PreferencesHelper maps them. Primitive
 * values are stored directly. Entity objects are Java-serialized, Base64-encoded and stored as
 * strings, then decoded the same way on read. Public setters and getters fix each value's key,
 * file and default, while the private helpers do the encoding. In the public object getters, a
 * read that fails to decode or cast returns null.
 */
package com.pelvinia.liuda.datacenter.storage;

import android.util.Base64;

import com.pelvinia.liuda.model.ConfigEntity;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.utils.TimeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class PreferenceStore {

    /**
     * Double-checked locking; volatile makes the finished instance visible to other threads.
     */
    private volatile static PreferenceStore instance;

    /*
     * 获取实例
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }

        return instance;
    }


    /**
     * Passes 0, which reaches readObjectIfFresh as 0 * 60 = 0, so the age check is skipped and the
     * stored value is read however old it is.
     */
    private Object getObject(String key, boolean isUserInfo) {
        return this.getObjectWithExpiry(key, isUserInfo, Integer.valueOf(0));
    }

    /**
     * Multiplies by 60 before passing the value on; readObjectIfFresh then multiplies by 60 * 60
     * again, so an argument of 2 becomes 120 here and 432,000 in the comparison.
     */
    private Object getObjectWithExpiry(String key, boolean isUserInfo, Integer expiryMinutes) {
        return this.readObjectIfFresh(key, isUserInfo, Integer.valueOf(expiryMinutes.intValue() * 60));
    }

    /**
     * **************************************下面是基本数据存储方法**************************************
     **/

    private boolean putInt(String key, int value, boolean isUserInfo) {
        // commit writes synchronously and returns whether the write succeeded; the public setters
        // discard this result.
        return PreferencesHelper.getEditor(isUserInfo).putInt(key, value).commit();
    }

    private boolean putObject(String key, Object object, boolean isUserInfo) {
        boolean success;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // Throws NotSerializableException if the object or anything it holds is not
            // Serializable; the catch below turns that into false, and nothing is stored.
            objectOutputStream.writeObject(object);
            // Base64.DEFAULT output can contain line breaks; the decode in readObjectIfFresh uses
            // the same flag and accepts them.
            String object2String = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            success = PreferencesHelper.getEditor(isUserInfo).putString(key, object2String).commit();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    private boolean putString(String key, String value, boolean isUserInfo) {
        return PreferencesHelper.getEditor(isUserInfo).putString(key, value).commit();
    }

    private boolean putBoolean(String key, boolean value, boolean isUserInfo) {
        return PreferencesHelper.getEditor(isUserInfo).putBoolean(key, value).commit();
    }

    private int getInt(String key, int defaultValue, boolean isUserInfo) {
        return PreferencesHelper.getPrefs(isUserInfo).getInt(key, defaultValue);
    }

    private Object readObjectIfFresh(String key, boolean isUserInfo, Integer expiryMinutes) {
        Object object = null;
        try {
            // Only a positive value turns on the age check; zero or a negative value reads the
            // stored value without it.
            if (expiryMinutes.intValue() > 0) {
                Long expirySeconds = Long.valueOf((long) (expiryMinutes.intValue() * 60 * 60));
                Long currentTimeMillis = TimeUtils.getCurrentTimeMillis();
                // The saved time comes from a companion key made by appending timestampsec to the
                // key, and defaults to 0 when that key is absent.
                Long timeUnit = PreferencesHelper.getPrefs(isUserInfo).getLong(key + "timestampsec", 0L);
                Long delta = Long.valueOf(currentTimeMillis.longValue() - timeUnit.longValue());
                // A value judged too old yields null, and the stored string is left in place.
                if (delta.longValue() > expirySeconds.longValue()) {
                    return object;
                }
            }
            String object2String = PreferencesHelper.getPrefs(isUserInfo).getString(key, null);
            if (object2String != null) {
                byte[] redStr = Base64.decode(object2String, Base64.DEFAULT);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr);
                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                object = objectInputStream.readObject();
            }
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    private String getString(String key, String defaultValue, boolean isUserInfo) {
        return PreferencesHelper.getPrefs(isUserInfo).getString(key, defaultValue);
    }

    private boolean getBoolean(String key, boolean defaultValue, boolean isUserInfo) {
        return PreferencesHelper.getPrefs(isUserInfo).getBoolean(key, defaultValue);
    }

    /**************************************下面是具体数据的存取方法**************************************/

    /**
     * 设置用户等级
     *
     * @param userLevel
     */
    public void setUserLevel(int userLevel) {
        putInt("user_level", userLevel, true);
    }

    public void setConfig(ConfigEntity config) {
        putObject("config", config, false);
    }

    public void setSession(SessionEntity sessionId) {
        putObject("SessionId", sessionId, true);
    }


    public void setUserInfo(UserinfoEntity userInfo) {
        putObject("user_info", userInfo, true);
    }

    public void setVersion(String version) {
        putString("version", version, true);
    }

    public void setFirstLaunch(boolean isFirstLaunch) {
        putBoolean("first", isFirstLaunch, false);
    }


    /**************************************下面是外部存取方法**************************************/
    //获取用户等级，从1开始
    public int getUserLevel() {
        // Returns 1 when no level has been saved.
        return getInt("user_level", 1, true);
    }


    /**
     * 删除数据
     */
    public void remove(String key) {
        // Removes the key from both files, since it may be in either; an exception from the first
        // file skips the second.
        try {
            PreferencesHelper.getEditor(false).remove(key).commit();
            PreferencesHelper.getEditor(true).remove(key).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public UserinfoEntity getUserInfo() {
        UserinfoEntity userInfo = null;
        try {
            // A stored object of another class fails the cast, and the catch turns that into null,
            // as for a missing key.
            userInfo = (UserinfoEntity) getObject("user_info", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }


    public ConfigEntity getConfig() {
        ConfigEntity userInfo = null;
        try {
            userInfo = (ConfigEntity) getObject("config", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    public boolean isFirstLaunch() {
        return getBoolean("first", false, false);
    }

    public String getVersion() {
        // Returns an empty string, not null, when no version is stored.
        return getString("version", "", true);
    }

    public SessionEntity getSession() {
        SessionEntity sessionId=null;
        try {
            sessionId = (SessionEntity) getObject("SessionId", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sessionId;
    }
}

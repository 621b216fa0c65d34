/*
 * Application class that keeps a static reference to itself, sets up Universal Image Loader at
 * startup and wraps several SharedPreferences files. Most user values live in the private temp
 * file under short keys, and each getter opens the file again, falling back to -1 when a key is
 * absent. Tick and quit times, the device token and news each use their own file. Writes use
 * commit, which saves to disk before returning, so a caller waits for each write.
 */
package com.zj.zjyg.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.common.FileUtils;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class ZJApplication extends Application {

    /**
     * Boolean key shared by saveUserInfo, isLoggedIn and setLoggedIn.
     */
    private static final String KEY_IS_LOGIN = "IS_LOGIN";
    public static final String PREF_FLAG_NOT_LOGGING_BETTER = "notLgettingbetter";
    /**
     * Both the fallback for absent string values and the value resetValues writes, so after a
     * reset the getters return the same as when nothing was ever saved.
     */
    public static final String DEFAULT_VALUE = "-1";

    public static final String PREF_KEY_SC = "sc";

    /**
     * Name of the file holding the user values; every method here opens it with MODE_PRIVATE.
     */
    private static final java.lang.String PREFS_NAME_TEMP = "temp";
    private static final java.lang.String PREF_KEY_FIRST = "a";
    private static final java.lang.String PREF_KEY_SECOND = "b";
    private static final java.lang.String PREF_KEY_THIRD = "c";
    private static final java.lang.String PREF_KEY_FOURTH = "d";

    private static final java.lang.String PREFS_NAME_NEWS = "news";
    private static final String PREF_KEY_NEWS = "news";
    private static ZJApplication instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initImageLoader, which reaches the application through getInstance
        // rather than through its context argument.
        this.instance = this;
        initImageLoader(getApplicationContext());
    }

    private static void initImageLoader(Context context) {
       // The image cache directory is images under the root that FileUtils reports; the parent and
       // the directory are created if missing.
       File file1 = new File(FileUtils.getRootDirectory(getInstance()) + "/images");
        try {
            if(!file1.exists()){
                Log.i("jdoe", "file1 = " + file1.getParentFile());
                if(!file1.getParentFile().exists()){
                    FileUtils.createDirectory(file1.getParentFile().getPath());
                }
                FileUtils.createDirectory(file1.getPath());
            }
        }catch (Exception e){
            // Any failure while creating the directories falls back to an app cache directory
            // named zjbl/images from StorageUtils.
            file1 = StorageUtils.getOwnCacheDirectory(getInstance(), "zjbl/images");
        }
        Log.i("jdoe","file1 = " + file1.getAbsoluteFile());
        DiskCache diskCache = null;
        try {
            // 50 * 1024 * 1024 is 52,428,800 bytes, with at most 100 files named by each URL's
            // hash code. If the cache cannot be opened, the IOException is logged and diskCache
            // stays null for the builder.
            diskCache = new LruDiskCache(file1, null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            Log.w("jdoe", "disk cache in " + file1 + " unavailable", e);
        }
        // Thread priority 3, one cached size per image in memory, LIFO so the newest queued
        // request loads first, and debug logging.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCache(diskCache)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // ImageLoader is a process-wide singleton, so this setup applies to every later
        // ImageLoader.getInstance() call.
        ImageLoader.getInstance().init(configuration);
    }

    public void saveUserInfo(int id,String a, String b,boolean isLogin,String unionid,String phone){
        SharedPreferences pre = getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE);
        // All puts go to one editor, and each commit saves everything put so far, so id, which has
        // no commit of its own, is saved by the first commit; the third key is not written here.
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt("id", id);
        editor.putString(PREF_KEY_FIRST, a).commit();
        editor.putString(PREF_KEY_SECOND, b).commit();
        editor.putBoolean(KEY_IS_LOGIN, isLogin).commit();
        editor.putString(PREF_KEY_FOURTH, unionid).commit();
        editor.putString("phone", phone).commit();
    }

    public int getUserId(){
        SharedPreferences pre = getSharedPreferences(PREFS_NAME_TEMP,Context.MODE_PRIVATE);
        // Returns 0 when no id has been saved.
        int id = pre.getInt("id", 0);
        return id;
    }

    public boolean isLoggedIn(){
        SharedPreferences pre = getSharedPreferences(PREFS_NAME_TEMP,Context.MODE_PRIVATE);
        // False until a login flag has been saved.
        return pre.getBoolean(KEY_IS_LOGIN, false);
    }

    public void setLoggedIn(boolean isLoggedIn){
        SharedPreferences pre = getSharedPreferences(PREFS_NAME_TEMP,Context.MODE_PRIVATE);
        pre.edit().putBoolean(KEY_IS_LOGIN,isLoggedIn).commit();
    }

    public void setFirstAndSecondValues(String a, String b){
        SharedPreferences pre = getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(PREF_KEY_FIRST, a).commit();
        editor.putString(PREF_KEY_SECOND, b).commit();
    }

    public void setSecondValue(String b){
        SharedPreferences pre = getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE);
        pre.edit().putString(PREF_KEY_SECOND, b).commit();
    }

    public void resetValues(){
        SharedPreferences pre = getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // Sets the four letter keys back to -1; id, the login flag, phone and password keep their
        // values.
        editor.putString(PREF_KEY_FIRST, DEFAULT_VALUE).commit();
        editor.putString(PREF_KEY_SECOND, DEFAULT_VALUE).commit();
        editor.putString(PREF_KEY_THIRD, DEFAULT_VALUE).commit();
        editor.putString(PREF_KEY_FOURTH, DEFAULT_VALUE).commit();
    }

    public void resetFourthValue(){
        SharedPreferences pre = getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE);
        // Only the fourth key goes back to -1.
        pre.edit().putString(PREF_KEY_FOURTH, DEFAULT_VALUE).commit();
    }

    public String getFirstValue(){
        SharedPreferences pre = getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE);
        return pre.getString(PREF_KEY_FIRST, DEFAULT_VALUE);
    }

    public void setFirstValue(String a){
        SharedPreferences pre = getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE);
        pre.edit().putString(PREF_KEY_FIRST, a).commit();
    }

    public String getSecondValue() {
        SharedPreferences pre = getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE);
        return pre.getString(PREF_KEY_SECOND, DEFAULT_VALUE);
    }

    public String getNews(){
        // Reads the separate news file, not temp, and returns -1 if the key is absent.
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME_NEWS,Context.MODE_PRIVATE);
        return preferences.getString(PREF_KEY_NEWS,DEFAULT_VALUE);
    }

    public String getPhone(){
        SharedPreferences pref = getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE);
        return pref.getString("phone", DEFAULT_VALUE);
    }

    public String getThirdValue(){
        SharedPreferences pref = getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE);
        return pref.getString(PREF_KEY_THIRD, DEFAULT_VALUE);
    }

    public String getFourthValue(){
        SharedPreferences pref = getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE);
        return pref.getString(PREF_KEY_FOURTH, DEFAULT_VALUE);
    }

    public void setTickTime(long ticktime) {
        SharedPreferences sf = getSharedPreferences("ticktime", Context.MODE_PRIVATE);
        // Two commits store the given tick time and the current wall-clock time as quitetime,
        // which getQuitTime reads back.
        sf.edit().putLong("ticktime", ticktime).commit();
        sf.edit().putLong("quitetime", System.currentTimeMillis()).commit();
    }

    public long getTickTime() {
        SharedPreferences sf = getSharedPreferences("ticktime", Context.MODE_PRIVATE);
        // Returns 0 if no tick time has been stored.
        return sf.getLong("ticktime", 0);
    }

    public void setDeviceToken(String token) {
        SharedPreferences sf = getSharedPreferences("device_token", Context.MODE_PRIVATE);
        sf.edit().putString("device_token", token).commit();
    }

    public String getDeviceToken() {
        SharedPreferences sf = getSharedPreferences("device_token", Context.MODE_PRIVATE);
        // The device token lives in its own file, and the literal -1 default matches
        // DEFAULT_VALUE.
        return sf.getString("device_token","-1");
    }

    public long getQuitTime() {
        SharedPreferences sf = getSharedPreferences("ticktime", Context.MODE_PRIVATE);
        return sf.getLong("quitetime", 0);
    }

    /**
     * Returns the instance set in onCreate, or null if called before it.
     */
    public static synchronized ZJApplication getInstance(){
        return instance;
    }

    public String getPassword(){
        // Unlike the other string getters, this one defaults to null, not -1.
        return getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE).getString("password", null);
    }
    public void setPassword(String str){
        getSharedPreferences(PREFS_NAME_TEMP, Context.MODE_PRIVATE).edit().putString("password",str).commit();
    }
}

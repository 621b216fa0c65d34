/*
 * Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateListener): the outcome of an
 * update check; status 0 an update, 1 none, 2 an update while not on Wi-Fi, 3 timed out.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

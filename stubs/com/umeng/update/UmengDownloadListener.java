/*
 * Stand-in for the Umeng update SDK (com.umeng.update.UmengDownloadListener): the course of an
 * update download; the end result is 0 failed, 1 done (with the file's path).
 */
package com.umeng.update;

public interface UmengDownloadListener {

    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String file);
}

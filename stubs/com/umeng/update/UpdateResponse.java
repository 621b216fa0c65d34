/*
 * Stand-in for the Umeng update SDK (com.umeng.update.UpdateResponse): an update on offer.
 */
package com.umeng.update;

import java.io.Serializable;

public class UpdateResponse implements Serializable {

    public boolean hasUpdate;
    public String version;
    public String updateLog;
    /** MD5 of the new apk; names its file once downloaded. */
    public String new_md5;
    /** URL of the new apk, read by a download (file: or http:). */
    public String path;
}

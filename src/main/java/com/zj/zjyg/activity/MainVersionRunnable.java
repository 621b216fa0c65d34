/*
 * When run, posts a LaunchImageRequest through the main activity's request manager. The given
 * version is passed both as the "version" parameter string and as a separate argument.
 */
package com.zj.zjyg.activity;

import java.util.Map;

import app.common.ParamMap;
import app.launch.LaunchImageRequest;

class MainVersionRunnable implements Runnable {
    final MainActivity mainActivity;
    final long version;

    MainVersionRunnable(MainActivity mainActivity, long version) {
        this.mainActivity = mainActivity;
        this.version = version;
    }

    @Override
    public void run() {
        Map<String, String> map = new ParamMap<>();
        map.put("version", String.valueOf(version));
        mainActivity.requestManager.post(new LaunchImageRequest(map, version));
    }
}

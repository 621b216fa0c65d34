/*
 * Runs the splash screen. onCreate shows a saved loading_img from internal files when one
 * resolves, loading it through the background executor, and otherwise uses the bundled welcome
 * background. It then requests a location and schedules WelcomeNavigateRunnable two seconds later
 * with the current and last-stored version codes. Tapping the image goes to
 * WelcomeAdClickListener, and onDestroy clears the background before the activity is destroyed.
 */
package com.zj.zjyg.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;

import app.common.DensityUtil;
import util.FileHelper;
import app.common.TaskExecutor;
import app.ui.shop.LocationHelper;

import java.io.File;

public class WelcomeActivity extends BaseActivity {

    private static final int MSG_NEXT = 1;

    private static final String TAG = WelcomeActivity.class.getSimpleName();

    ImageView splashImage;

    SharedPreferences prefs;
    private LocationHelper updater;
    double latitude;
    double longitude;
    String locationText;
    String cityName;
    String cityCode;
    String loadingImgPath;
    Bitmap splashBitmap;
    Handler handler3;
    Runnable delayedJump;
    /**
     * Created during field initialisation with this activity, and run off the main thread by
     * loadSplashImage.
     */
    private Runnable loadImageTask = new BitmapLoadRunnable(this);

    boolean finished = false;

    Handler imageHandler = new WelcomeHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);
        prefs = getSharedPreferences("zjyg_sharePreference", MODE_PRIVATE);
        splashImage = (ImageView) findViewById(R.id.image);
        loadingImgPath = FileHelper.resolveExistingFile(getFilesDir() + File.separator + "loading_img");
        Log.i("appdev", "mFilePath = " + loadingImgPath);
        // An empty path means no saved loading_img file exists, so the bundled background is used.
        if (TextUtils.isEmpty(loadingImgPath)) {
            splashImage.setBackgroundResource(R.mipmap.bg_welcome);
        } else {
            loadSplashImage();
        }
        int curVerionCode = DensityUtil.getVersionCode(WelcomeActivity.this);
        // Falls back to 0 when no version code has been saved yet.
        int lastVersionCode = prefs.getInt("version_code", 0);
        updater = new LocationHelper(this, new WelcomeLocationListener(this));
        updater.requestLocation();
        handler3 = new Handler();
        delayedJump = new WelcomeNavigateRunnable(this, curVerionCode, lastVersionCode);
        // The two-second delay is fixed and does not wait for the location or the image.
        handler3.postDelayed(delayedJump, 2 * 1000);

        splashImage.setOnClickListener(new WelcomeAdClickListener(this));
    }


    private void loadSplashImage() {
        // Hands the bitmap work to the shared executor so the main thread keeps drawing the
        // splash.
        TaskExecutor.getInstance().execute(loadImageTask);
    }

    @Override
    protected void onDestroy() {
        // Clearing the background drops the view's reference to the splash drawable before
        // destruction.
        splashImage.setBackgroundResource(0);
        System.gc();
        super.onDestroy();
    }
}

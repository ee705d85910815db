/*
 * Shows a splash ad, then either starts MainActivity or just finishes. onCreate reads intent
 * extras that control the logo, a custom skip label and the follow-up MainActivity launch,
 * requests permissions, and fetches the ad whatever the permission result. Ad listener callbacks
 * drive the exit. A dismissed ad goes through onSplashDone, which leaves only while the activity
 * is resumed. A failed load leaves after the wait has been padded out to timeoutMs. The resumed
 * flag links onResume, onPause and onSplashDone so that returning from a clicked ad's landing page
 * also ends the splash.
 */
package com.dorroro.ad.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ElteTec.babycare.MainActivity;
import com.aloha.business.config.RemoteConfig;
import com.aloha.business.permission.PermissionRequester;
import com.hg.dressup.babycare.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashActivity extends Activity implements SplashADListener {

    private ViewGroup splashContainer;
    private TextView skipView;
    private SplashAD splashAd;
    public boolean resumed = false;

    private PermissionRequester permissionHelper;

    private String getSplashPosition() {
        String gdtSplashPos = RemoteConfig.getInstance().get("gdt_spl_pos");
        String msg = " fetchSplashAD. gdtSplashPos=" + gdtSplashPos;
        return gdtSplashPos;
    }

    private boolean needMainActivity = true;
    private boolean fetchOnly = false;
    private boolean retried = false;

    /**
     * Both extras are false here. The logo is hidden and the splash only finishes, which returns
     * the user to the activity underneath instead of starting MainActivity.
     */
    public static void launch(Activity activity) {
        Intent i = new Intent(activity, SplashActivity.class);
        i.putExtra("need_logo", false);
        i.putExtra("need_start_demo_list", false);
        try {
            activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = (ViewGroup) this.findViewById(R.id.splash_container);
        // The skip label appears only when custom_skip_btn is true. Otherwise skipView stays null,
        // which onADTick checks before using it.
        if (getIntent().getBooleanExtra("custom_skip_btn", false)) {
            skipView = (TextView) findViewById(R.id.skip_view);
            skipView.setVisibility(View.VISIBLE);
        }
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        // If the extra is absent, needMainActivity defaults to true, so a plain launch continues
        // to MainActivity.
        needMainActivity = getIntent().getBooleanExtra("need_start_demo_list", true);
        if (!needLogo) {
            View logoView = this.findViewById(R.id.app_logo);
            logoView.setVisibility(View.GONE);
        }

        permissionHelper = new PermissionRequester(this, new PermissionRequester.Callback() {
            @Override
            public void onResult(boolean success) {
                // Both outcomes fetch the ad, so a refused permission does not hold up the splash.
                if (success) {
                    fetchAd(SplashActivity.this, splashContainer, skipView, getSplashPosition(), SplashActivity.this, 0);
                } else {
                    fetchAd(SplashActivity.this, splashContainer, skipView, getSplashPosition(), SplashActivity.this, 0);
                }
            }
        });
        permissionHelper.request();
    }

    private long fetchStartTime = 0;
    private int timeoutMs = 4000;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Inside this method the timeoutMs parameter shadows the field. The SDK gets the argument,
     * which is 0 from onCreate, while onNoAD uses the 4000 ms field.
     */
    private void fetchAd(Activity activity, ViewGroup splashContainer, View skipView, String posId, SplashADListener listener, int timeoutMs) {
        // The start time is recorded before the request so that onNoAD can measure how long the
        // splash has already shown.
        fetchStartTime = System.currentTimeMillis();
        splashAd = new SplashAD(activity, posId, listener, timeoutMs);
        if (fetchOnly) {
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(splashContainer);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so the requester built in onCreate receives it.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: an ad click opens the landing page and onPause sets resumed to false. The ad is
        // then dismissed, and onSplashDone, finding resumed false, sets it to true. When the user
        // returns, this check sees true and onSplashDone leaves. On an ordinary first resume the
        // flag is false, so only resumed is set.
        if (resumed) {
            onSplashDone();
        }
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转，当开屏广告为普链类广告时，点击会打开一个广告落地页，此时开发者还不能打开自己的App主页。当从广告落地页返回以后，
     * 才可以跳转到开发者自己的App主页；当开屏广告是App类广告时只会下载App。
     */
    private void onSplashDone() {
        if (resumed) {
            if (needMainActivity) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } else {
            resumed = true;
        }
    }

    @Override
    public void onADClicked() {
        String msg = "SplashADClicked clickUrl: "
                + (splashAd.getExt() != null ? splashAd.getExt().get("clickUrl") : "");
    }

    @Override
    public void onADDismissed() {
        onSplashDone();
    }

    @Override
    public void onNoAD(AdError error) {
        String tip = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg());


        // While fetching only and not yet retried, a failed load is ignored and the splash stays.
        if (fetchOnly && !retried) {
            return;
        }
        // Keep the splash on screen for at least timeoutMs before moving on
        long diff = System.currentTimeMillis() - fetchStartTime;
        // Example: a failure after 1500 ms gives a delay of 4000 − 1500 = 2500 ms. A failure after
        // 5000 ms gives 0.
        long delay = (diff > timeoutMs) ? 0 : (timeoutMs - diff);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (needMainActivity) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                finish();
            }
        }, delay);
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        String msg = "SplashADTick " + millisUntilFinished + "ms";
        if (skipView != null) {
            // Seconds are rounded to the nearest whole number, so 2600 ms shows as 3.
            skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        String msg = "SplashADFetch expireTimestamp:" + expireTimestamp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending onNoAD runnable so it cannot start MainActivity or call finish after
        // the activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home keys are swallowed while the splash is showing
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

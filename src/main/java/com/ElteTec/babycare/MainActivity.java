/*
 * Hosts the game on Android: onCreate makes the window fullscreen, wraps the libGDX view in a
 * FrameLayout and hands itself to BabyCareGame as its PlatformCallbacks. A banner ad is loaded
 * only when remote config supplies both an app id and a banner position. The activity listens on
 * the default EventBus for the PrivacyChangedEvent that BabyCareGame.notifySceneChanged posts, and
 * shows two top-right overlay labels only while that event says visible. Interstitial readiness is
 * read from and written to the SDK's shared static state, which BabyCareGame.render polls every
 * frame.
 */
package com.ElteTec.babycare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aloha.base.util.DisplayUtils;
import com.aloha.business.ads.BannerAd;
import com.aloha.business.config.RemoteConfig;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dorroro.privacy.PrivacyChangedEvent;
import com.dorroro.privacy.WebviewActivity;
import com.dorroro.privacy.WebviewParams;
import com.elvaro.plugin.YovoSDK;

import app.ads.AdResultHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AndroidApplication implements PlatformCallbacks {

    private BannerAd bannerAd;
    private AdResultHandler resultHandler;
    private YovoSDK sdk;

    /**
     * Points at the live activity from onCreate until onDestroy, which sets it back to null.
     */
    public static Activity instance;
    private TextView privacyLink;
    private TextView serviceLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        // Registered here and unregistered in onDestroy, so privacy events reach the activity only
        // while it exists.
        EventBus.getDefault().register(this);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


 		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
	FrameLayout layout = new FrameLayout(this);
 		// The game receives this activity as its PlatformCallbacks, and scene code reaches it
 		// through BabyCareGame.getPlatform.
 		layout.addView(initializeForView(new BabyCareGame(this), config));
		
        setContentView(layout);
		
        String appId = RemoteConfig.getInstance().get("gdt_ap_k");
        String bannerPos = RemoteConfig.getInstance().get("gdt_ban_pos");
        String msg = " initBanner appid=" + appId + " bannerPos=" + bannerPos;

        // Both values must be non-empty; if either is missing no banner is created and bannerAd
        // stays null, which onDestroy checks for.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(bannerPos)) {
            bannerAd = new BannerAd(this, null);
            bannerAd.load(appId, bannerPos);
        }
    }


    /**
     * Builds each label once and attaches it only when it has no parent, so repeated calls, such
     * as each return to MENU, reuse the same two views instead of stacking copies.
     */
    private void showOverlayLabels() {
        if (privacyLink == null) {
            privacyLink = new TextView(this);
            privacyLink.setText("\u9690\u79c1\u534f\u8bae");
            privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            privacyLink.setTextColor(Color.parseColor("#FF444444"));
            TextPaint paint = privacyLink.getPaint();
            paint.setUnderlineText(true);
            // Tapping the link opens the privacy page bundled in the app's assets in a web view
            // activity.
            privacyLink.setOnClickListener(v -> {
                WebviewParams wp = new WebviewParams();
                wp.url = "file:///android_asset/privacy.html";
                WebviewActivity.start(MainActivity.this, wp);
            });
        }

        if (privacyLink.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Both labels sit top-right with a 16dp right margin; the second is placed 40dp from
            // the top so it falls below the first at 12dp.
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            lp.rightMargin = DisplayUtils.dpToPx(this, 16f);
            lp.topMargin = DisplayUtils.dpToPx(this, 12f);
            addContentView(privacyLink, lp);

        }

        privacyLink.setVisibility(View.VISIBLE);
        if (serviceLabel == null) {
            serviceLabel = new TextView(this);
            serviceLabel.setText("\u5ba2\u670dQQ:10000000000");
            serviceLabel.setTextColor(Color.parseColor("#FF444444"));
        }
        if (serviceLabel.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            lp.rightMargin = DisplayUtils.dpToPx(this, 16f);
            lp.topMargin = DisplayUtils.dpToPx(this, 40f);
            addContentView(serviceLabel, lp);
        }
        serviceLabel.setVisibility(View.VISIBLE);

    }


    /**
     * Uses INVISIBLE rather than removing the views, so showOverlayLabels only has to switch
     * visibility back on.
     */
    private void hideOverlayLabels() {

        if (privacyLink != null && privacyLink.getParent() != null) {
            privacyLink.setVisibility(View.INVISIBLE);
        }
        if (serviceLabel != null && serviceLabel.getPaint() != null) {
            serviceLabel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void openStore() {
        try {
            // Tries the store app's market URI first; any exception, including the one thrown when
            // no app resolves it, falls through to the store's web page.
            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + getPackageName()));
            if (rateAppIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(rateAppIntent);
            } else {
                // No store app: the catch opens the store's web page instead.
                throw new ActivityNotFoundException();
            }
        } catch (Exception e) {
            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            // If nothing can handle the web page either, the call does nothing.
            if (rateAppIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(rateAppIntent);
            }
        }
    }

    @Override
    public boolean isInterstitialReady() {
        // True only while the SDK's shared interstitial state is IS_DONE; BabyCareGame.render
        // polls this every frame while a scene is pending.
        return YovoSDK.getInterState() == YovoSDK.IS_DONE;
    }

    @Override
    public void showInterstitial() {
        // With an SDK the state is set to IS_WAITED before the ad is requested. Without one it
        // becomes IS_DONE at once, so the pending scene loads on the next rendered frame.
        if (sdk != null) {
            YovoSDK.setInterState(YovoSDK.IS_WAITED);
            sdk.fShowInter();
        } else {
            YovoSDK.setInterState(YovoSDK.IS_DONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultHandler != null) {
            resultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further privacy events from reaching this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        instance = null;
        if (sdk != null) {
            sdk.fFinish();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (resultHandler != null) {
            try {
                // Release failures are swallowed so that the null assignment below still runs.
                resultHandler.release();
            } catch (Exception e) {
                // Ignore exception
            }
            resultHandler = null;
        }
    }

    /**
     * Runs on the main thread. Showing is delayed 300 ms; a hide that arrives inside that window
     * cancels the delayed show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrivacyChangedEvent event) {
        if (event.visible) {
            getHandler().postDelayed(showLabels, 300);
        } else {
            getHandler().removeCallbacks(showLabels);
            hideOverlayLabels();
        }
    }

    /**
     * A single shared Runnable is needed so that removeCallbacks in onEvent cancels exactly the
     * show that postDelayed queued.
     */
    private final Runnable showLabels = new Runnable() {
        @Override
        public void run() {
            showOverlayLabels();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (sdk != null) {
            // Forwards the pause to the SDK as true; onResume sends false.
            sdk.fOnPause(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (sdk != null) {
            sdk.fOnPause(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

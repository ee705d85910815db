/*
 * Base class for the full-screen interstitial screens. onCreate makes the window untitled and full
 * screen, then calls the onReady hook. Subclasses fill the ad field and call openStore when the
 * screen is tapped. onDestroy counts down the ad's priority to decide when the cached interstitial
 * is dropped and another is preloaded. scaleWidth and scaleHeight turn fractions of the display
 * size into pixels for subclass layouts.
 */
package rennoTec;

import static com.elvaro.plugin.DataY.DISPLAY_HEIGHT;
import static com.elvaro.plugin.DataY.DISPLAY_WIDTH;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.ads2.AdPreloader;
import app.ads2.AdState;
import app.ads3.AdCache;

import com.elvaro.plugin.DataY;
import com.elvaro.plugin.YovoSDK;

public class InterBaseActivity extends Activity {

    /**
     * Null until a subclass assigns it. openStore reads it without a check, so it must be set
     * before that call. onDestroy skips the priority step when it is null.
     */
    protected AdState ad;

    protected int scaleWidth(float value) {
        // The fraction is truncated toward zero, so at a width of 1080, 0.15f gives 162.
        return (int) (DISPLAY_WIDTH * value);
    }

    protected int scaleHeight(float value) {
        // The fraction is truncated the same way as in scaleWidth: 0.08f of a 1080 height gives
        // 86.
        return (int) (DISPLAY_HEIGHT * value);
    }

    protected void onAdDismissed() {

    }

    protected void openStore() {
        // The hook runs first, even when neither store intent resolves and nothing opens.
        onAdDismissed();
        try {
            // The web URL is tried when no app takes the market link or the attempt throws.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ad.getLink()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                throw new ActivityNotFoundException();
            }
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ad.getLink()));
            // If the web link does not resolve either, the method returns without opening
            // anything.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    protected void onReady() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this line comes ahead of
        // super.onCreate and the subclass setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        onReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            // Each destroyed screen uses up one unit of priority. With priority 2, the first close
            // leaves 1. The second leaves 0, which drops the cached ad and starts a new preload.
            ad.setPriority(ad.getPriority() - 1);
            if (ad.getPriority() <= 0) {
                AdCache.clearAd(DataY.AdsType.INTER);
                AdPreloader.preload(DataY.AdsType.INTER);
            }
        }
        YovoSDK.setInterState(YovoSDK.IS_DONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        YovoSDK.setInterState(YovoSDK.IS_DONE);
    }
}

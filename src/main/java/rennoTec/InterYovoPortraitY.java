/*
 * Lays out the cached interstitial ad for portrait. A full-width banner sits at the top, with the
 * icon, stars, subtitle and name stacked below it, each positioned from the one before. A blue bar
 * with the download image sits on the bottom edge. A touch in the top-left close corner only
 * closes the screen; a touch anywhere else opens the store listing and then closes.
 */
package rennoTec;

import static com.elvaro.plugin.DataY.DISPLAY_HEIGHT;
import static com.elvaro.plugin.DataY.DISPLAY_WIDTH;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads3.AdCache;
import ui.AdImageView;

import com.hg.dressup.babycare.R;
import com.elvaro.plugin.DataY;

public class InterYovoPortraitY extends InterBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad is assigned only after super.onCreate, so the onReady hook runs while this field
        // is still null.
        ad = AdCache.getAd(DataY.AdsType.INTER);
        if (ad == null || ad.getBanner() == null || ad.getIcon() == null || ad.getName() == null || ad.getSubtitle() == null) {
            finish();
            return;
        }

        FrameLayout content = new FrameLayout(this) {
            @Override
            public boolean performClick() {
                return super.performClick();
            }
        };
        content.setBackgroundColor(Color.WHITE);
        setContentView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        AdImageView banner = new AdImageView(this, ad.getBanner());
        // The banner spans the full width: a 1200x628 banner on a 1080-wide screen scales by 0.9
        // to 1080x565.
        float scaleFactor = ((float) DISPLAY_WIDTH) / banner.getImageWidth();
        banner.setImageHeight((int) (banner.getImageHeight() * scaleFactor));
        banner.setImageWidth((int) (banner.getImageWidth() * scaleFactor));
        content.addView(banner, banner.getImageWidth(), banner.getImageHeight());
        banner.setCenterX(DISPLAY_WIDTH / 2);

        AdImageView close = new AdImageView(this, R.drawable.but_close, 64, 64);
        // Unlike the landscape screen, the close image and its inset are sized from the height:
        // 115 px square and a 9 px inset at a 1920 height.
        scaleFactor = ((float) scaleHeight(0.06f)) / close.getImageWidth();
        close.setImageHeight((int) (close.getImageHeight() * scaleFactor));
        close.setImageWidth((int) (close.getImageWidth() * scaleFactor));
        content.addView(close, close.getImageWidth(), close.getImageHeight());
        close.setX(scaleHeight(0.005f));
        close.setY(scaleHeight(0.005f));

        AdImageView icon = new AdImageView(this, ad.getIcon());
        icon.setImageHeight(scaleHeight(0.15f));
        icon.setImageWidth(scaleHeight(0.15f));
        content.addView(icon, icon.getImageWidth(), icon.getImageHeight());
        icon.setCenterX(DISPLAY_WIDTH / 2);
        // Stacking starts from the banner's scaled height, so with the 565 px banner the icon's
        // top is 565 + 57 = 622.
        icon.setTopY(banner.getImageHeight() + scaleHeight(0.03f));

        AdImageView stars = new AdImageView(this, R.drawable.inter_stars, 181, 33);
        scaleFactor = ((float) scaleHeight(0.05f)) / stars.getImageHeight();
        stars.setImageHeight((int) (stars.getImageHeight() * scaleFactor));
        stars.setImageWidth((int) (stars.getImageWidth() * scaleFactor));
        content.addView(stars, stars.getImageWidth(), stars.getImageHeight());
        stars.setCenterX(DISPLAY_WIDTH / 2);
        // Icon bottom plus 2% of the height: 622 + 288 + 38 = 948 in the example.
        stars.setTopY(icon.getImageHeight() + icon.getTopY() + scaleHeight(0.02f));

        TextView textSubtitle = new TextView(this);
        textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(0.045f));
        textSubtitle.setTypeface(Typeface.DEFAULT_BOLD);
        textSubtitle.setGravity(Gravity.CENTER_HORIZONTAL);
        textSubtitle.setTextColor(Color.rgb(100, 100, 100));
        textSubtitle.setText(ad.getSubtitle());
        textSubtitle.setPaintFlags(textSubtitle.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        // Added without layout params, so it takes FrameLayout's defaults of full width and
        // height, and the X stays 0. CENTER_HORIZONTAL then centers the text across the screen.
        content.addView(textSubtitle);
        textSubtitle.setY(stars.getTopY() + stars.getImageHeight() + scaleHeight(0.03f));

        TextView textTitle = new TextView(this);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(0.03f));
        textTitle.setTypeface(Typeface.DEFAULT_BOLD);
        textTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        textTitle.setText(ad.getName());
        textTitle.setTextColor(Color.rgb(100, 100, 100));
        content.addView(textTitle);
        // Measured from the stars' bottom, not from the subtitle: 948 + 96 + 288 = 1332 in the
        // example.
        textTitle.setY(stars.getTopY() + stars.getImageHeight() + scaleHeight(0.15f));

        Bitmap btnBgBmp = Bitmap.createBitmap(DISPLAY_WIDTH, scaleHeight(0.11f), Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(btnBgBmp);

        temp.drawColor(Color.rgb(70, 170, 250));

        AdImageView btnBg = new AdImageView(this, btnBgBmp);
        content.addView(btnBg, btnBg.getImageWidth(), btnBg.getImageHeight());
        btnBg.setCenterX(DISPLAY_WIDTH / 2);
        // Anchored to the bottom edge: an 11% bar, 211 px at 1920, starts at 1709.
        btnBg.setTopY(DISPLAY_HEIGHT - btnBg.getImageHeight());

        AdImageView storeButton = new AdImageView(this, R.drawable.inter_download, 364, 96);
        scaleFactor = ((float) scaleHeight(0.08f)) / storeButton.getImageHeight();
        storeButton.setImageHeight((int) (storeButton.getImageHeight() * scaleFactor));
        storeButton.setImageWidth((int) (storeButton.getImageWidth() * scaleFactor));
        content.addView(storeButton, storeButton.getImageWidth(), storeButton.getImageHeight());
        storeButton.setCenterX(scaleWidth(0.7f));
        // 1814 at a 1920 height is the middle of the bar from 1709 to 1920. The 0.7 width puts the
        // button's center at 756 of 1080.
        storeButton.setOffsetY(scaleHeight(0.945f));

        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // a touch in the top-left close area only dismisses, anywhere else opens the store first
                    if (motionEvent.getX() < scaleHeight(0.07f) && motionEvent.getY() < scaleHeight(0.07f)) {
                        finish();
                        view.performClick();
                    } else {
                        openStore();
                        finish();
                        view.performClick();
                    }
                }

                // Every event is consumed, so only the ACTION_DOWN of a gesture acts.
                return true;
            }
        });
    }
}

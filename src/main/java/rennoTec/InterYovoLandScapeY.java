/*
 * Lays out the cached interstitial ad for landscape. The scaled banner fills a right-hand panel
 * that starts at 60% of the screen height along X. The icon, subtitle, stars and name are stacked
 * in the column left of that panel. A blue bar with the download image covers the bottom fifth. A
 * touch in the top-left close corner only closes the screen; a touch anywhere else opens the store
 * listing and then closes.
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

public class InterYovoLandScapeY extends InterBaseActivity {

    /**
     * Width of the right panel. The product is computed in int math first, so at 1920x1080 it is
     * 1920 - 648 = 1272.
     */
    private float contentWidth = DISPLAY_WIDTH - (DISPLAY_HEIGHT * 6 / 10);
    private Side side = Side.LEFT;

    public InterYovoLandScapeY() {
        scaleWidth(0.03f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base class reads this field in openStore and onDestroy. An ad lacking any of the
        // four parts checked here closes the screen at once.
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

        FrameLayout bannerPanel = new FrameLayout(this);
        // The banner panel has the same width as contentWidth and 80% of the screen height. Its X
        // is set right after, and later views read bannerPanel.getX() as the width of the left
        // column. That means this setX must stay ahead of them.
        bannerPanel.setLayoutParams(new FrameLayout.LayoutParams(DISPLAY_WIDTH - (DISPLAY_HEIGHT * 6/10), DISPLAY_HEIGHT * 8/10 ));
        content.addView(bannerPanel);
        bannerPanel.setX(DISPLAY_HEIGHT * 6/10);

        //right side start

        AdImageView banner = new AdImageView(this, ad.getBanner());
        // Scales the banner to 80% of the screen height, the same height as the panel; the width
        // uses the same factor.
        float scaleFactor = (DISPLAY_HEIGHT * 0.8f) / banner.getImageHeight();
        banner.setImageHeight((int) (banner.getImageHeight() * scaleFactor));
        banner.setImageWidth((int) (banner.getImageWidth() * scaleFactor));
        bannerPanel.addView(banner, banner.getImageWidth(), banner.getImageHeight());
        // A banner wider than the panel gets a negative offset of half the overflow: a 1536-wide
        // banner in a 1272 panel gives -132.
        if(banner.getImageWidth() > contentWidth){
            banner.setOffsetX((contentWidth - banner.getImageWidth())/2);
        }


        AdImageView close = new AdImageView(this, R.drawable.but_close, 64, 64);
        // The 64x64 close image is scaled to 6% of the width, 115 px at 1920, in both directions.
        // Its 9 px inset on both axes is also taken from the width.
        scaleFactor = scaleWidth(0.06f) / (float) close.getImageWidth();
        close.setImageHeight((int) (close.getImageHeight() * scaleFactor));
        close.setImageWidth((int) (close.getImageWidth() * scaleFactor));
        content.addView(close, close.getImageWidth(), close.getImageHeight());
        close.setX(scaleWidth(0.005f));
        close.setY(scaleWidth(0.005f));

        AdImageView icon = new AdImageView(this, ad.getIcon());

        icon.setImageHeight(scaleWidth(0.15f));
        icon.setImageWidth(scaleWidth(0.15f));
        content.addView(icon, icon.getImageWidth(), icon.getImageHeight());
        // Half the panel's X, 324 at 1920x1080, is passed to setCenterX for every item in the left
        // column.
        icon.setCenterX(bannerPanel.getX()/2);
        icon.setTopY(scaleHeight(0.08f));

        TextView textSubtitle = new TextView(this);
        textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(0.05f));
        textSubtitle.setTypeface(Typeface.DEFAULT_BOLD);
        textSubtitle.setGravity(Gravity.CENTER_HORIZONTAL);
        textSubtitle.setTextColor(Color.rgb(100, 100, 100));
        textSubtitle.setText(ad.getSubtitle());
        textSubtitle.setPaintFlags(textSubtitle.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        content.addView(textSubtitle);
        // The text box is 90% of the left column wide, and its 5% X leaves equal margins, so the
        // centered text stays inside the column.
        textSubtitle.setLayoutParams(new FrameLayout.LayoutParams((int)(bannerPanel.getX() * 0.9f), DISPLAY_HEIGHT/3));
        textSubtitle.setX(bannerPanel.getX() * 0.05f);
        // Places the subtitle below the 288 px icon, plus a gap of 4% of the height.
        textSubtitle.setY(icon.getTopY() + scaleWidth(0.15f) + scaleHeight(0.04f));

        AdImageView stars = new AdImageView(this, R.drawable.inter_stars, 181, 33);
        scaleFactor = ((float) scaleHeight(0.07f)) / stars.getImageHeight();
        stars.setImageHeight((int) (stars.getImageHeight() * scaleFactor));
        stars.setImageWidth((int) (stars.getImageWidth() * scaleFactor));
        content.addView(stars, stars.getImageWidth(), stars.getImageHeight());
        stars.setCenterX(bannerPanel.getX()/2);
        // The stars sit 9% of the height below the top of the subtitle.
        stars.setTopY(textSubtitle.getY() + scaleHeight(0.09f));

        TextView textTitle = new TextView(this);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(0.033f));
        textTitle.setTypeface(Typeface.DEFAULT_BOLD);
        textTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        textTitle.setText(ad.getName());
        textTitle.setTextColor(Color.rgb(100, 100, 100));
        content.addView(textTitle);
        textTitle.setLayoutParams(new FrameLayout.LayoutParams((int)(bannerPanel.getX() * 0.9f), DISPLAY_HEIGHT/3));
        textTitle.setX(bannerPanel.getX() * 0.05f);
        // Places the name 12% of the height below the stars' top, 129 px at 1080.
        textTitle.setY(stars.getTopY() + scaleHeight(0.12f));

        // A full-width bitmap 20% of the height tall, filled once with solid blue. With its top at
        // 80%, it starts exactly where the banner panel ends.
        Bitmap btnBgBmp = Bitmap.createBitmap(DISPLAY_WIDTH, scaleHeight(0.2f), Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(btnBgBmp);

        temp.drawColor(Color.rgb(70, 170, 250));

        AdImageView btnBg = new AdImageView(this, btnBgBmp);
        content.addView(btnBg, btnBg.getImageWidth(), btnBg.getImageHeight());
        btnBg.setCenterX(DISPLAY_WIDTH / 2);
        btnBg.setTopY(scaleHeight(0.8f));

        AdImageView storeButton = new AdImageView(this, R.drawable.inter_download, 364, 96);
        scaleFactor = ((float) scaleHeight(0.115f)) / storeButton.getImageHeight();
        storeButton.setImageHeight((int) (storeButton.getImageHeight() * scaleFactor));
        storeButton.setImageWidth((int) (storeButton.getImageWidth() * scaleFactor));
        content.addView(storeButton, storeButton.getImageWidth(), storeButton.getImageHeight());
        storeButton.setCenterX(scaleWidth(0.7f));
        // At a 1080 height this gives 972, the middle of the bar, which runs from 864 to 1080.
        storeButton.setOffsetY(scaleHeight(0.9f));

        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // a touch in the top-left close area only dismisses, anywhere else opens the store first
                    if (motionEvent.getX() < scaleWidth(0.07f) && motionEvent.getY() < scaleWidth(0.07f)) {
                        finish();
                        view.performClick();
                    } else {
                        openStore();
                        finish();
                        view.performClick();
                    }
                }

                // Every event is consumed, so only the ACTION_DOWN of a gesture acts and the rest
                // of it does nothing.
                return true;
            }
        });
    }

    private enum Side {
        LEFT, RIGHT, STOP;
    }
}

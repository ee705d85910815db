package ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws one image stretched to an image width and height that the caller sets, and places itself
 * in its parent by its centre x, top y or offsets.
 */
public class AdImageView extends View {
    private final Drawable image;
    private int imageWidth;
    private int imageHeight;

    public AdImageView(Context context, Bitmap bitmap) {
        super(context);
        image = new BitmapDrawable(context.getResources(), bitmap);
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }

    /** A drawable resource shown at the given size. */
    public AdImageView(Context context, int resId, int width, int height) {
        super(context);
        image = context.getResources().getDrawable(resId, context.getTheme());
        imageWidth = width;
        imageHeight = height;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int width) {
        imageWidth = width;
        requestLayout();
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int height) {
        imageHeight = height;
        requestLayout();
    }

    public void setCenterX(float x) {
        setX(x - imageWidth / 2f);
    }

    public void setTopY(float y) {
        setY(y);
    }

    public float getTopY() {
        return getY();
    }

    /** Places the left edge at x; a negative x lets the parent crop the image's left side. */
    public void setOffsetX(float x) {
        setX(x);
    }

    /** Places the vertical centre at y. */
    public void setOffsetY(float y) {
        setY(y - imageHeight / 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(imageWidth, imageHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        image.setBounds(0, 0, imageWidth, imageHeight);
        image.draw(canvas);
    }
}

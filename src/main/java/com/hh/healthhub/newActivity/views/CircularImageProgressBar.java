/*
 * Shows a profile image in a child ProfileImageView and draws a ring around it, whose colored arc
 * grows clockwise from the top as progress goes from 0 to 100. Images come from an http(s) URL
 * through ImageLoader2, from a local path through BitmapLoadTask, or directly as a Bitmap or
 * Drawable. The URL and path loaders use imageWidth and imageHeight, so set those before loading.
 * onMeasure keeps the view square so the ring stays circular.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import unnamed.BitmapLoadTask;
import unnamed.ProfileImageView;
import unnamed.ImageLoader2;
import unnamed.AppUtils;
import unnamed.UriUtils;

public class CircularImageProgressBar extends LinearLayout
{
    private int normalColor;
    private int progressColor;
    private int strokeWidth;
    private int imageHeight;
    private int imageWidth;
    private Paint paint = new Paint();
    private ProfileImageView imageView;
    /**
     * Percent of the ring to color, 0 to 100; it starts at 0.
     */
    private float progress;
    /**
     * Picks progressColor rather than normalColor for the progress arc.
     */
    private boolean inProgress;
    private RectF arcRect = new RectF();
    private Context context;

    public CircularImageProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.inProgress = false;
        this.context = context;
        initDefaults();
    }

    private void initDefaults()
    {
        this.normalColor = getResources().getColor(R.color.progile_icon_progress_normal);
        this.progressColor = getResources().getColor(R.color.progile_icon_progress_progress);
        this.strokeWidth = Math.round(getResources().getDimension(R.dimen.circular_progress_width));
        this.inProgress = false;
        this.progress = 0.0F;
    }

    /**
     * Any text that does not start with http, compared case-insensitively so https also passes,
     * hides the image view; null and empty text hide it too. On success the bitmap is scaled to
     * imageWidth by imageHeight and rounded, and on failure the placeholder is shown if one was
     * given.
     */
    protected void loadImage(String UrlString, Drawable placeholder) {

        if (UrlString != null && !UrlString.isEmpty()) {

            if (UrlString.toLowerCase().startsWith("http")) {
                ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // DO NOTHING...
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if(placeholder != null){

                            CircularImageProgressBar.this.imageView.setVisibility(View.VISIBLE);
                            // This call resolves to the Drawable overload.
                            setImageBitmap(placeholder);

                        }

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        CircularImageProgressBar.this.imageView.setVisibility(View.VISIBLE);

                        // With no size set, the view is made visible but this listener sets no
                        // image.
                        if (getImageWidth() > 0 && getImageHeight() > 0) {
                            CircularImageProgressBar.this.imageView.setImageDrawable(AppUtils.toRoundedDrawable(context, Bitmap.createScaledBitmap(loadedImage,
                                    imageWidth, imageHeight, false)));
                            CircularImageProgressBar.this.imageView.requestLayout();
                            CircularImageProgressBar.this.imageView.invalidate();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {


                    }
                };

                ImageLoader2.displayImage(UrlString, imageView, 2, imageLoadingListener, null);
            }
            else
                imageView.setVisibility(View.GONE);

        }
        else
            imageView.setVisibility(View.GONE);

    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float centerX = getWidth() / 2.0F;
        float centerY = getHeight() / 2.0F;
        // The radius is 0.85 * 1.1 = 0.935 of half the width, which puts it slightly inside the
        // edge.
        float arcRadius = (float)((float)(0.85D * centerX) * 1.1D);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setAntiAlias(true);
        this.paint.setColor(normalColor);
        // The rect is inset by half the stroke so the stroke stays inside arcRadius; with width
        // 100 and stroke 4, arcRadius is 46.75 and the rect spans 5.25 to 94.75 horizontally.
        // strokeWidth / 2 is integer division, so an odd stroke of 5 insets by 2.
        arcRect.set(centerX - arcRadius + strokeWidth / 2, centerY - arcRadius + strokeWidth / 2, centerX + arcRadius - strokeWidth / 2, centerY + arcRadius - strokeWidth / 2);
        this.paint.setColor(normalColor);
        this.paint.setStyle(Paint.Style.STROKE);
        // Full background ring in normalColor.
        canvas.drawArc(arcRect, 270.0F, 360.0F, false, this.paint);
        if (this.inProgress)
            this.paint.setColor(progressColor);
        else
            this.paint.setColor(normalColor);
        // Starts at the top (-90 degrees) and sweeps clockwise by the progress share; progress 25
        // sweeps 90 degrees.
        canvas.drawArc(arcRect, -90.0F, 360.0F * this.progress / 100.0F, false, this.paint);
    }

    /**
     * After LinearLayout measures, the smaller content dimension is used for both axes and the
     * padding is added back, so 120 by 80 with no padding becomes 80 by 80.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int contentWidth = measuredWidth- getPaddingLeft()- getPaddingRight();
        int contentHeight = measuredHeight- getPaddingTop()- getPaddingBottom();
        // Keep the view square, using the smaller content dimension
        if (contentWidth > contentHeight)
            contentWidth = contentHeight;
        setMeasuredDimension(getPaddingLeft() + contentWidth + getPaddingRight(), contentWidth + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Loads a URL without a placeholder, so a failed load leaves the current image in place.
     */
    public void setBitmap(String UrlString)
    {
        loadImage(UrlString, null);

    }


    public void setImageBitmap(Bitmap bitmap)
    {
        if (this.imageView != null)
            this.imageView.setBitmapImage(bitmap);
        invalidate();
    }

    public void setImageHeight(int height)
    {
        this.imageHeight = height;
    }

    public void setImageWidth(int width)
    {
        this.imageWidth = width;
    }

    public void setNormalColor(int color)
    {
        this.normalColor = color;
        invalidate();
    }

    /**
     * Does not invalidate, so the new width appears at the next draw.
     */
    public void setStrokWidth(int width)
    {
        this.strokeWidth = width;
    }

    /**
     * Needs both the image view and a path. UriUtils turns the path into a Uri, and the task is
     * given the size set beforehand.
     */
    public void setImageBitmap(String path)
    {
        if((this.imageView!=null)&&(path!=null))
        {
            BitmapLoadTask bitmapLoadTask= new BitmapLoadTask(this.context,this.imageView, UriUtils.toUri(path));
            bitmapLoadTask.setWidth(this.imageWidth);
            bitmapLoadTask.setHeight(this.imageHeight);
            bitmapLoadTask.execute(new Void[0]);
        }
    }

    public void setImageBitmap(Drawable drawable)
    {
        if (this.imageView != null)
            this.imageView.setImageDrawable(drawable);
        invalidate();
    }
}

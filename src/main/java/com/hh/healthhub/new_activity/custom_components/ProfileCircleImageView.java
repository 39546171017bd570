package com.hh.healthhub.new_activity.custom_components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;
import unnamed.ProfileImageTask;
import unnamed.StringHelper;

/**
 * Image view that draws its bitmap cropped to a circle, with an optional ring in borderColor
 * around it.
 */
public class ProfileCircleImageView extends AppCompatImageView {

	public final ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

	public final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	
	public final int defaultInset = 2;

	public final RectF innerBounds = new RectF();
	public final RectF viewBounds = new RectF();
	

	public final Matrix shaderMatrix = new Matrix();
	public final Paint imagePaint = new Paint();
	public final Paint borderPaint = new Paint();

	public Bitmap sourceBitmap;

	public BitmapShader bitmapShader;

	public int bitmapWidth, bitmapHeight;

	public float imageRadius, borderRadius, borderWidth;


	public int borderColor;

	public boolean sizeReady, pendingSetup;


	/**
	 * Create a new circle image view.
	 *
	 * @param context
	 *            The view's parent context.
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the view.
	 */
	public ProfileCircleImageView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	/**
	 * Create a new circle image view.
	 * 
	 * @param context
	 *            The view's context.
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the view.
	 * @param defStyle
	 *            The default style to apply to this view. If 0, no style will
	 *            be applied (beyond what is included in the theme). This may
	 *            either be an attribute resource, whose value will be retrieved
	 *            from the current theme, or an explicit style resource.
	 */
	public ProfileCircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaults();
	}

	/**
	 * A ColorDrawable, or any drawable without an intrinsic size, gets a 2x2 bitmap. Running out of
	 * memory returns null, and updateShader then draws nothing new.
	 */
	public final Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		try {
			Bitmap bitmap;
			// Fields are not yet initialised when the super constructor sets the image.
			Bitmap.Config config = bitmapConfig != null ? bitmapConfig : Bitmap.Config.ARGB_8888;

			if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
					|| drawable.getIntrinsicHeight() <= 0) {
				bitmap = Bitmap.createBitmap(2, 2, config);
			} else {
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
						config);
			}

			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (OutOfMemoryError e) {
			return  null;
		}
	}

	/**
	 * The super constructor can call setImage* before this class's fields are ready. sizeReady is
	 * still false then, so updateShader only sets pendingSetup, and the deferred setup runs here.
	 */
	public final void initDefaults() {
		super.setScaleType(scaleType);
		borderColor = ContextCompat.getColor(getContext(),R.color.white);

		borderWidth = getResources().getDimension(R.dimen.size_1);

		sizeReady = true;

		if (pendingSetup) {
			updateShader();
			pendingSetup = false;
		}
	}

	public void loadImage(String upi, Context context) {
		ProfileImageTask task = new ProfileImageTask(context, this, StringHelper.identity(upi));
		// Before layout the view is 0 by 0, and those zeros are what gets passed on.
		task.setWidth(getWidth());
		task.setHeight(getHeight());
		task.execute();
	}

	public final void updateShader() {
		if (!sizeReady) {
			pendingSetup = true;
			return;
		}

		if (sourceBitmap == null) {
			return;
		}

		bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		imagePaint.setAntiAlias(true);
		imagePaint.setShader(bitmapShader);

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		bitmapHeight = sourceBitmap.getHeight();
		bitmapWidth = sourceBitmap.getWidth();

		viewBounds.set(0, 0, getWidth(), getHeight());
		// The stroke is centred on its radius, so half the border width is taken off each side.
		// Example: a 100x100 view with a 2 px border gives borderRadius 49, inner bounds 96 wide
		// and imageRadius 48.
		borderRadius = Math.min((viewBounds.height() - borderWidth) / 2, (viewBounds.width() - borderWidth) / 2);
		innerBounds.set(borderWidth, borderWidth, viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);
		imageRadius = Math.min(innerBounds.height() / 2, innerBounds.width() / 2);

		updateMatrix();
		invalidate();
	}

	public final void updateMatrix() {
		float scale, dx, dy;
		shaderMatrix.set(null);

		// Centre-crop that compares aspect ratios without dividing. Example: a 200x100 bitmap in a
		// 96x96 area scales by 0.96 to 192x96, so dx is -48 and each side loses 48 px.
		if (bitmapWidth * innerBounds.height() > innerBounds.width() * bitmapHeight) {
			scale = innerBounds.height() / (float) bitmapHeight;
			dx = (innerBounds.width() - bitmapWidth * scale) * 0.5f;
			dy = 0;
		} else {
			scale = innerBounds.width() / (float) bitmapWidth;
			dx = 0;
			dy = (innerBounds.height() - bitmapHeight * scale) * 0.5f;
		}

		shaderMatrix.setScale(scale, scale);
		// Offsetting by borderWidth places the image inside the ring, not under it.
		shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

		bitmapShader.setLocalMatrix(shaderMatrix);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// super.onDraw is never called, so these circles replace the normal image drawing.
		if (getDrawable() == null) {
			return;
		}

		canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, imageRadius, imagePaint);
		if (borderWidth != 0) {
			canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, borderRadius, borderPaint);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// All radii and bounds depend on the view size, so they are recomputed on every resize.
		updateShader();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		sourceBitmap = bm;
		updateShader();
	}

	
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		sourceBitmap = drawableToBitmap(drawable);
		updateShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// The drawable is read back after super resolves the resource, so the bitmap matches what
		// the view holds.
		sourceBitmap = drawableToBitmap(getDrawable());
		updateShader();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		sourceBitmap = drawableToBitmap(getDrawable());
		updateShader();
	}

}

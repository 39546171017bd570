package com.hh.healthhub.newActivity.customComponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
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

import unnamed.StyleableIds;

/**
 * An ImageView that draws its bitmap clipped to a circle, with an optional
 * border and an optional overlay icon drawn at the right edge.
 */
public class CircleImageView extends ImageView {

	/**
	 * Both rects are in view pixels; imageRect is viewRect inset by borderWidth on every side.
	 */
	public final RectF imageRect = new RectF();
	public final RectF viewRect = new RectF();
	
	public BitmapShader shader;
	
	public Bitmap bitmap;
	
	public final Matrix shaderMatrix = new Matrix();
	
	public final Paint imagePaint = new Paint();
	
	public final Paint borderPaint = new Paint();
	
	public int bitmapHeight;
	
	public int bitmapWidth;
	
	public int borderColor = Color.BLACK;
	
	public int borderWidth = 0;
	
	public float circleRadius;
	
	public float borderRadius;
	
	public Drawable overlayDrawable = null;
	
	public ColorFilter colorFilter;
	
	/**
	 * ready turns true only in initView; until then updateShader just sets setupPending.
	 */
	public boolean ready;
	
	public boolean setupPending;

	public final static ScaleType defaultScaleType = ScaleType.CENTER_CROP;

	public final static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	public CircleImageView(Context context) {
		super(context);
		initView();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableIds.CircleImageView, defStyle, 0);

		// Attribute indices follow the order of StyleableIds.CircleImageView: 0 is the colour, 1
		// the width, 2 the overlay.
		borderWidth = typedArray.getDimensionPixelSize(1, 0);
		borderColor = typedArray.getColor(0, Color.BLACK);
		
		overlayDrawable = typedArray.getDrawable(2);

		typedArray.recycle();

		// Runs after the attributes are read, so a setup deferred from the superclass constructor
		// uses the real border values.
		initView();
	}

	/**
	 * Return the current scale type in use by this ImageView.
	 */
	@Override
	public ScaleType getScaleType() {
		// Always CENTER_CROP, because the shader matrix does its own centre crop whatever the
		// superclass holds.
		return defaultScaleType;
	}

	/**
	 * Only CENTER_CROP is supported; any other scale type throws.
	 * 
	 * @param scaleType
	 *            The desired scaling mode.
	 */
	@Override
	public void setScaleType(ScaleType scaleType) {
		// Passing CENTER_CROP is a no-op here; initView applies it through super.
		if (scaleType != defaultScaleType) {
			throw new IllegalArgumentException(String.format(
					"ScaleType %s not supported.", scaleType));
		}
	}

	@Override
	public void setAdjustViewBounds(boolean adjustViewBounds) {
		// Only true is rejected; false is accepted silently.
		if (adjustViewBounds) {
			throw new IllegalArgumentException(
					"adjustViewBounds not supported.");
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// super.onDraw is never called, so the image appears only through imagePaint's shader.
		if (getDrawable() == null)
			return;
		
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius,
				imagePaint);
		if (borderWidth != 0)
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius,
					borderPaint);	
		
		// The overlay is drawn at its own size against the right edge, its top half its own height
		// below the vertical centre.
		if(overlayDrawable instanceof BitmapDrawable){
			Bitmap overlayBitmap = ((BitmapDrawable)overlayDrawable).getBitmap();
			canvas.drawBitmap(overlayBitmap, getWidth() - overlayBitmap.getWidth(), 
					(getHeight()/2)+(overlayBitmap.getHeight()/2), null);
		} else if(overlayDrawable != null){
			int overlayWidth = overlayDrawable.getIntrinsicWidth();
			int overlayHeight = overlayDrawable.getIntrinsicHeight();
			int overlayLeft = getWidth() - overlayWidth;
			int overlayTop = (getHeight()/2)+(overlayHeight/2);
			overlayDrawable.setBounds(overlayLeft, overlayTop,
					overlayLeft + overlayWidth, overlayTop + overlayHeight);
			overlayDrawable.draw(canvas);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Radii and the shader matrix depend on the view size, so they are rebuilt on every
		// resize.
		updateShader();
	}

	public final void initView() {
		super.setScaleType(defaultScaleType);
		ready = true;

		if (setupPending) {
			updateShader();
			setupPending = false;
		}
	}

	// Rebuilds the shader, paints and radii from the current bitmap and view size.
	public final void updateShader() {
		if (!ready) {
			setupPending = true;
			return;
		}

		// Without a bitmap, the shader, paints and radii keep their previous values.
		if (bitmap == null) {
			return;
		}

		// CLAMP repeats the edge pixels if the scaled bitmap falls short of the circle.
		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		imagePaint.setAntiAlias(true);
		imagePaint.setShader(shader);

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		bitmapHeight = bitmap.getHeight();
		bitmapWidth = bitmap.getWidth();

		viewRect.set(0, 0, getWidth(), getHeight());
		// A stroke is centred on its path, so taking half the width off keeps it inside the view.
		// For a 100x80 view with border 4: min(38, 48) = 38, and the stroke spans 36 to 40.
		borderRadius = Math.min((viewRect.height() - borderWidth) / 2,
				(viewRect.width() - borderWidth) / 2);
		imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth,
				viewRect.height() - borderWidth);
		
		// For that view, imageRect is 92x72 and the radius 36, which meets the inner edge of the
		// stroke.
		circleRadius = Math.min(imageRect.height()/2, imageRect.width()/2);

		updateShaderMatrix();
		invalidate();
	}

	// Scales the bitmap to fill the image rect (center crop) and offsets it by the border.
	public final void updateShaderMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;

		// Resets to identity so earlier scales do not accumulate.
		shaderMatrix.set(null);

		// Compares aspect ratios by cross-multiplying. For a 200x100 bitmap in 92x72: 14400 >
		// 9200, so scale = 0.72, the width becomes 144 and dx = -26 crops the sides.
		if (bitmapWidth * imageRect.height() > imageRect.width()
				* bitmapHeight) {
			scale = imageRect.height() / (float) bitmapHeight;
			dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
		} else {
			scale = imageRect.width() / (float) bitmapWidth;
			dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
		}

		shaderMatrix.setScale(scale, scale);
		// Offsets are made whole pixels, then shifted by borderWidth so the image starts at
		// imageRect's origin.
		shaderMatrix.postTranslate(
				(int) (dx + 0.5f) + borderWidth,
				(int) (dy + 0.5f) + borderWidth);

		// shader is non-null here because this is reached only from updateShader after it is
		// built.
		shader.setLocalMatrix(shaderMatrix);
	}

	/**
	 * Returns the border color.
	 */
	public int getBorderColor() {
		return borderColor;
	}

	/**
	 * Set the view's border color.
	 * 
	 * @param borderColor
	 *            The new color.
	 */
	public void setBorderColor(int borderColor) {
		if (borderColor == this.borderColor) {
			return;
		}

		this.borderColor = borderColor;
		// Colour alone changes no geometry, so a redraw is enough; a width change needs
		// updateShader.
		borderPaint.setColor(borderColor);
		invalidate();
	}

	/**
	 * Returns the border width in pixels.
	 */
	public int getBorderWidth() {
		return borderWidth;
	}

	/**
	 * Set the width in pixels of the border around this view. A width of 0
	 * means no border. Default is 0.
	 * 
	 * @param borderWidth
	 *            The new border width in pixels.
	 */
	public void setBorderWidth(int borderWidth) {
		if (borderWidth == this.borderWidth) {
			return;
		}

		this.borderWidth = borderWidth;
		updateShader();
	}

	/**
	 * Apply an arbitrary colorFilter to the image.
	 * 
	 * @param cf
	 *            the colorFilter to apply (may be null)
	 */
	@Override
	public void setColorFilter(ColorFilter cf) {
		// Compared by reference, so a different but equal filter is still applied.
		if (cf == this.colorFilter) {
			return;
		}

		this.colorFilter = cf;
		imagePaint.setColorFilter(this.colorFilter);
		invalidate();
	}

	/**
	 * Set a Bitmap as this ImageView's content.
	 * 
	 * @param bm
	 *            The bitmap.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		// super runs first so the drawable is stored; bitmap then mirrors it for the shader.
		super.setImageBitmap(bm);
		bitmap = bm;
		updateShader();
	}

	/**
	 * Set a Drawable as the content of this ImageView.
	 * 
	 * @param drawable
	 *            The drawable.
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		bitmap = drawableToBitmap(drawable);
		updateShader();
	}

	/**
	 * Set the content of this ImageView to the specified resource.
	 * 
	 * @param resId
	 *            The resource identifier of the drawable.
	 */
	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		bitmap = drawableToBitmap(getDrawable());
		updateShader();
	}

	/**
	 * Set the content of this ImageView to the specified Uri.
	 * 
	 * @param uri
	 *            The Uri of an image.
	 */
	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		bitmap = drawableToBitmap(getDrawable());
		updateShader();
	}

	public final Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			// The drawable's own bitmap is used directly.
			return ((BitmapDrawable) drawable).getBitmap();
		}

		try {
			Bitmap bitmap;

			if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
					|| drawable.getIntrinsicHeight() <= 0) {
				// ColorDrawable, like any drawable without an intrinsic size, gets a 2x2 bitmap
				// drawn from it as a stand-in.
				bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
			} else {
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight(), bitmapConfig);
			}

			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			
			return bitmap;
			
		} catch (OutOfMemoryError e) {
			// On out-of-memory, bitmap becomes null and updateShader does nothing.
			return null;
		}
	}
}

/*
 * A horizontal row of tab views that draws a coloured indicator under the selected tab and a
 * border line across its full width. SlidingTabLayout supplies the selected position and a 0–1
 * offset through setIndicatorPositionAndOffset. onDraw then interpolates the indicator's edges and
 * colour between that tab and the next. Colours come from a custom TabColorizer when one is set,
 * and otherwise from the built-in SimpleTabColorizer.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class SlidingTabStrip extends LinearLayout {
  public final int bottomBorderThickness;
  public final Paint bottomBorderPaint;

  public final int selectedIndicatorThickness;
  public final Paint selectedIndicatorPaint;

  public final SimpleTabColorizer defaultTabColorizer;
  public SlidingTabLayout.TabColorizer customTabColorizer;

  public int selectedPosition;
  public float positionOffset;

  public SlidingTabStrip(Context context) {
    this(context, null);
  }

  public SlidingTabStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
    // LinearLayout skips onDraw by default, so drawing is switched on for the indicator and
    // border.
    setWillNotDraw(false);

    final float density = getResources().getDisplayMetrics().density;

    TypedValue outValue = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
    final int themeForegroundColor = outValue.data;

    // The border colour is the theme's foreground colour with its alpha replaced by 38 out of 255.
    final int defaultBottomBorderColor = SlidingTabStrip.withAlpha(themeForegroundColor, (byte)38);

    defaultTabColorizer = new SimpleTabColorizer();
    defaultTabColorizer.setIndicatorColors(0xFF33B5E5);

    bottomBorderThickness = (int) (0f * density);
    bottomBorderPaint = new Paint();
    bottomBorderPaint.setColor(defaultBottomBorderColor);

    selectedIndicatorThickness = (int) (3f * density);
    selectedIndicatorPaint = new Paint();
  }

  public static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
    public int[] indicatorColors;

    @Override
    public final int getIndicatorColor(int position) {
      // Cycles through the colour array by position; with two colours, tab 3 uses index 3 % 2 = 1.
      return indicatorColors[position % indicatorColors.length];
    }

    public void setIndicatorColors(int... colors) {
      indicatorColors = colors;
    }
  }
  
  /**
   * Keeps the RGB channels of color and replaces only its alpha.
   */
  public static int withAlpha(int color, byte alpha) {
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    
    return Color.argb(alpha, red, green, blue);
  }

  public void setIndicatorPositionAndOffset(int position, float positionOffset) {
    this.selectedPosition = position;
    this.positionOffset = positionOffset;
    invalidate();
  }

  public void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
    this.customTabColorizer = customTabColorizer;
    invalidate();
  }

  public void setSelectedIndicatorColors(int... colors) {
    // Any custom colorizer is cleared so that these colours take effect.
    customTabColorizer = null;
    defaultTabColorizer.setIndicatorColors(colors);
    invalidate();
  }

  /**
   * Mixes each RGB channel by weight: a ratio of 1 gives color1 and 0 gives color2, and the result
   * is always fully opaque.
   */
  public static int blendColors(int color1, int color2, float ratio) {
    final float inverseRatio = 1f - ratio;
    float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
    float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
    float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
    return Color.rgb((int) r, (int) g, (int) b);
  }

  @Override
  public void onDraw(Canvas canvas) {
    final int height = getHeight();
    final int childCount = getChildCount();
    final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null ? customTabColorizer
        : defaultTabColorizer;

    if (childCount > 0) {
    	View selectedTitle = getChildAt(selectedPosition);
    	int left = selectedTitle.getLeft();
    	int right = selectedTitle.getRight();
    	int color = tabColorizer.getIndicatorColor(selectedPosition);

    	// Partway through a swipe, the edges and colour move toward the next tab. Example: with
    	// offset 0.25, current left 0 and next left 100, left becomes 0.25*100 + 0.75*0 = 25, and
    	// the colour is 25% next and 75% current.
    	if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
    		int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
    		if (color != nextColor) {
    			color = blendColors(nextColor, color, positionOffset);
    		}

    		// Draw the selection partway between the tabs
    		View nextTitle = getChildAt(selectedPosition + 1);
    		left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
    		right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);
    	}

      selectedIndicatorPaint.setColor(color);

      // The indicator fills the bottom selectedIndicatorThickness pixels (3 dp) of the strip,
      // between the computed edges.
      canvas.drawRect(left, height - selectedIndicatorThickness, right,
          height, selectedIndicatorPaint);
    }

    // Draw the bottom border line
    canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
        bottomBorderPaint);
  }

}

package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;

/**
 * Draws one filled circle per entered character, evenly spaced, in the normal or the error color.
 */
public class PinCircleView extends View {
  //paint object to be used while drawing in onDraw method
  public Paint paint;
  //radius of each circle
  public int pinSize;
  //color to be used to draw circle in case of error
  public int errorColor;
  //color to be used to draw circle in default(normal) case
  public int normalColor;

  //number of circle to be drawn
  public int pinCount;
  //pin entered by the user
  public String pinValue = "";

  public PinCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public PinCircleView(Context context) {
    super(context);
    initPaint();
  }

  /**
   * initialize all params to be used while drawing.
   */
  public final void initPaint() {
    // Here pinSize is the circle radius in pixels. setPinSize sets pinCount instead.
    pinSize = getResources().getDimensionPixelOffset(R.dimen.size_7);
    this.paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);

    errorColor = ContextCompat.getColor(getContext(), R.color.red);
    normalColor = ContextCompat.getColor(getContext(), R.color.login_button_color);
    //default color is normal
    paint.setColor(normalColor);
  }

  @Override public void onDraw(Canvas canvas) {
    // set background color as white
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

    //as padding can be set on view - do not consider it while calculating to draw
    int width = getWidth() - getPaddingRight() - getPaddingLeft();
    //calculate y in between height of the view
    int y = getHeight() / 2;

    // The usable width is split into 2n - 1 equal slots that alternate between circle and gap. For
    // example, width 700 and pinCount 4 give 7 slots of 100 px, with circles starting at offsets
    // 0, 200, 400 and 600.
    int startPoint = width / (pinCount * 2 - 1);

    final int length = pinValue.length();
    final float[] charWidthArray = new float[length];
    // Only the first character's width is used, to shift every circle left by half of it.
    paint.getTextWidths(pinValue, 0, length, charWidthArray);

    //save the start value.
    int start = getPaddingLeft();

    //loop through to draw all circles based on pinCount
    for (int i = 0; i <= pinCount; i++) {
      //if the pinValue is smaller than pinCount, draw only pin length specified circles.
      if (pinValue.length() > i) {
        // Centres the circle in its slot, so with 100 px slots the centre sits 50 px after start
        // minus the shift.
        canvas.drawCircle(start + startPoint / 2 - charWidthArray[0] / 2.0f, y, pinSize, paint);
      }
      //add double the startPoint to calculate start of next item
      start += startPoint * 2;
    }
  }

  /**
   * called to change the color of pin to error.
   *
   * @param pinValue pin entered by the user
   */
  public void setError(String pinValue) {
    // The color applies to every circle on the next draw.
    paint.setColor(errorColor);
    this.pinValue = pinValue;
    invalidate();
  }

  /**
   * called to change the color of pin to normal.
   *
   * @param pinValue pin entered by the user
   */
  public void setNormal(String pinValue) {
    paint.setColor(normalColor);
    this.pinValue = pinValue;
    invalidate();
  }

  /**
   * method to initiate pinCount from the object referencing this view
   *
   * @param pinSize number of circles to be drawn.
   */
  public void setPinSize(int pinSize) {
    // Sets the number of circles, not their radius. No redraw is requested.
    this.pinCount = pinSize;
  }
}

/*
 * Draws one small circle per page of an attached ViewGroup, laid out in a row or a column, then a
 * larger filled circle on top that marks the selected item. The page count comes from whatever
 * container setViewGroup supplied: a ViewPager adapter, a CarouselAdapterView, an
 * OffersRecyclerView's cyclic wrapper (its real item count), a RecyclerView adapter, or else the
 * plain child count. Colors, radius, spacing, orientation and snapping come from style attributes
 * with resource defaults, and setters change them and then redraw or re-layout. Only the current
 * item survives a save and restore of instance state.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.dashboard.offerview.CarouselAdapterView;
import com.hh.healthhub.dynamic.ui.dashboard.offerview.OffersRecyclerView;

import unnamed.CyclicWrapper;
import unnamed.StyleableIds;

public class CirclePageIndicator extends View
{
    /**
     * Paints for the unselected dots, their outline ring and the selected dot; the flag value 1
     * turns on anti-aliasing, and the constructor sets each style and color.
     */
    private final Paint pagePaint = new Paint(1);
    private final Paint strokePaint = new Paint(1);
    private final Paint fillPaint = new Paint(1);
    private boolean centered;
    /**
     * Selected index as given to setCurrentItem; onDraw pulls it back to the last page when it is
     * past the page count.
     */
    private int currentItem;
    private int orientation;
    private float radius;
    private boolean snap;
    /**
     * Distance between dot centers in multiples of radius, so centers sit spacing * radius pixels
     * apart, e.g. the default 4 with a 4 px radius gives 16 px.
     */
    private int spacing;
    /**
     * Extra pixels added to radius for the selected dot only.
     */
    private int selectedPadding;
    /**
     * Position of the selected dot when snap is on; setCurrentItem and state restore keep it equal
     * to currentItem.
     */
    private int targetItem;
    /**
     * Fraction of one step added to the selected dot's position when snap is off.
     */
    private float pageOffset;
    /**
     * Compared with gravityCenter, gravityStart and gravityEnd in onDraw; any other value adds no
     * gravity shift.
     */
    private int gravity;
    private int gravityCenter = 0;
    private int gravityStart = 1;
    private int gravityEnd = 2;

    /**
     * Container whose pages are counted; onDraw's last branch calls getChildCount on it, so
     * setViewGroup has to run before the view first draws.
     */
    private ViewGroup viewGroup;

    public CirclePageIndicator(Context context)
    {
        this(context, null);
    }

    /**
     * Sizes the long axis. Unless the spec is EXACTLY or no container is set, it wants both
     * paddings plus a 2 * radius diameter per child, a radius-wide gap between neighbours and one
     * extra pixel, capped by the spec size under AT_MOST; 3 children, radius 4 and no padding give
     * 24 + 8 + 1 = 33 px. It counts container children, not adapter items.
     */
    private int measureWidth(int measureSpec)
    {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY)
        {
            ViewGroup group = viewGroup;
            if (group != null)
            {
                int childCount = group.getChildCount();
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                float desired = paddingLeft + paddingRight + childCount * 2 * radius + (childCount - 1) * radius + 1.0F;
                if (mode == MeasureSpec.AT_MOST)
                    size = Math.min((int)desired, size);
                else
                    size = (int)desired;
            }
        }
        return size;
    }

    /**
     * Sizes the short axis to one diameter plus top and bottom padding plus one pixel, e.g. radius
     * 4 with 2 px padding on each side gives 8 + 4 + 1 = 13, capped under AT_MOST and replaced by
     * the spec size under EXACTLY.
     */
    private int measureHeight(int measureSpec)
    {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY)
            return size;
        float desired = radius * 2.0F + getPaddingTop() + getPaddingBottom() + 1.0F;
        if (mode == MeasureSpec.AT_MOST)
            return Math.min((int)desired, size);
        return (int)desired;
    }

    public int getFillColor()
    {
        return this.fillPaint.getColor();
    }

    public int getGravity()
    {
        return this.gravity;
    }

    public int getOrientation()
    {
        return this.orientation;
    }

    public int getPageColor()
    {
        return this.pagePaint.getColor();
    }

    public float getRadius()
    {
        return this.radius;
    }

    public int getStrokeColor()
    {
        return this.strokePaint.getColor();
    }

    public float getStrokeWidth()
    {
        return this.strokePaint.getStrokeWidth();
    }

    /**
     * Counts pages by container type, stops when there are none, finds where the strip starts on
     * the long axis, draws every page dot and finally the selected dot so it sits on top.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int i = 0;
        int count = 0;
        ViewGroup view = viewGroup;
        if (view instanceof ViewPager) {
            count = ((ViewPager) viewGroup).getAdapter().getCount();
        } else if (view instanceof CarouselAdapterView) {
            count = ((CarouselAdapterView) viewGroup).getItemCount();
        } else if (view instanceof RecyclerView) {
            if (view instanceof OffersRecyclerView) {
                OffersRecyclerView carouselView = (OffersRecyclerView) view;
                if (carouselView != null) {
                    CyclicWrapper<RecyclerView.ViewHolder> cyclicWrapper = carouselView.getCyclicWraper();
                    if (cyclicWrapper != null) {
                        count = cyclicWrapper.getRealItemCount();
                    } else {
                        count = 0;
                    }
                }
            } else {
                count = ((RecyclerView) view).getAdapter().getItemCount();
            }
        } else {
            count = viewGroup.getChildCount();
        }


        // Nothing is drawn with zero pages, which includes an OffersRecyclerView whose cyclic
        // wrapper is null.
        if (count == 0)
            return;
        int lastItem;
        // An out-of-range selection is pulled back to the last page; setCurrentItem invalidates,
        // so the clamped dot appears on the next pass, not this one.
        if (currentItem >= count)
        {
            lastItem = count - 1;
            setCurrentItem(lastItem);
            return;
        }
        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;
        // Orientation 0 lays the dots along the width; any other value (setOrientation allows only
        // 1) lays them down the height and swaps which paddings count.
        if (orientation == 0)
        {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        }

        else
        {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }
        float longOffset;
        float circleRadius = radius;
        // Both offsets start one radius inside the padding, so the first circle's edge touches it.
        float shortOffset = shortPaddingBefore + circleRadius;
        longOffset = longPaddingBefore + circleRadius;
        // The shift is half the free length minus half of spacing * radius * count: width 200, no
        // padding, radius 4, spacing 4 and 5 pages give 100 - 40 = 60, so centers land at 64, 80,
        // 96, 112 and 128. centered and gravity center each add this shift, so the two add up when
        // both apply.
        if (centered)
            longOffset += (longSize - longPaddingBefore - longPaddingAfter) / 2.0F - radius * spacing * count / 2.0F;
        // Gravity start indents by the activity_horizontal_margin dimension, and gravity end puts
        // the strip's far end that margin short of the end padding. Any other value, such as the
        // default -1, adds nothing.
        if (getGravity() == gravityCenter)
            longOffset += (longSize - longPaddingBefore - longPaddingAfter) / 2.0F - radius * spacing * count / 2.0F;
        else if (getGravity() == gravityStart)
            longOffset += getResources().getDimension(R.dimen.activity_horizontal_margin);
        else if (getGravity() == gravityEnd)
            longOffset += (longSize - longPaddingBefore - longPaddingAfter - radius * spacing * count) - getResources().getDimension(R.dimen.activity_horizontal_margin);

        // Shrinking the fill by half the stroke width keeps it inside the ring, whose stroke is
        // centered on radius; radius 8 with a 2 px stroke fills to 7 and strokes from 7 to 9.
        float pageRadius = radius;
        if (strokePaint.getStrokeWidth() > 0.0F)
            pageRadius -= strokePaint.getStrokeWidth() / 2.0F;
        // The loop ends only through the return after the selected dot, once i reaches count.
        while (true)
        {
            float centerX;
            float centerY;
            if (i >= count)
            {
                // All page circles are drawn; finish with the selected one
                float selectedItem;
                float selectedOffset;
                // With snap on, the selected dot jumps between whole positions at targetItem. With
                // snap off it sits at currentItem plus pageOffset of a step, e.g. item 1, offset
                // 0.5 and a 16 px step put it 24 px past the strip start.
                if (this.snap)
                    selectedItem = this.targetItem;
                else
                    selectedItem = this.currentItem;
                selectedOffset = selectedItem * (spacing * radius);
                if (!this.snap)
                    selectedOffset += this.pageOffset * (spacing * radius);
                if (this.orientation == 0)
                {
                    centerX = longOffset + selectedOffset;
                    centerY = shortOffset;
                }
                else
                {
                    centerX = shortOffset;
                    centerY = longOffset + selectedOffset;
                }
                // The selected dot is selectedPadding pixels larger than the page dots, so it
                // covers their outline.
                canvas.drawCircle(centerX, centerY, radius + selectedPadding, this.fillPaint);
                return;
            }
            // The center of page i is i steps of spacing * radius from the strip start.
            float dotOffset = spacing * radius * i + longOffset;
            float dotX;
            float dotY;
            if (this.orientation == 0)
            {
                dotX = dotOffset;
                dotY = shortOffset;
            }
            else
            {
                dotX = shortOffset;
                dotY = dotOffset;
            }
            // A fully transparent page color skips the fill and leaves only the ring.
            if ((this.pagePaint.getAlpha() > 0))
                canvas.drawCircle(dotX, dotY, pageRadius, this.pagePaint);
            // The ring is drawn only when a positive stroke width has made pageRadius smaller.
            if (pageRadius != radius)
                canvas.drawCircle(dotX, dotY, radius, this.strokePaint);
            ++i;
        }
    }

    /**
     * Vertical orientation swaps roles: measureHeight sizes the width spec and measureWidth sizes
     * the height spec, so the long measured axis follows the dots.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (this.orientation == 0) {

            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));

        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // The cast expects the state built by onSaveInstanceState below. Current and target
        // positions both get the saved item, and then a layout pass is requested.
        SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.targetItem = this.currentItem = savedState.currentItem;
        requestLayout();
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        // Only currentItem is saved; targetItem is rebuilt from it on restore.
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.currentItem = this.currentItem;
        return savedState;
    }

    public void setCentered(boolean centered)
    {
        this.centered = centered;
        invalidate();
    }

    public void setCurrentItem(int item)
    {
        this.currentItem = item;
        this.targetItem = item;
        invalidate();
    }

    public void setFillColor(int fillColor)
    {
        this.fillPaint.setColor(fillColor);
        invalidate();
    }

    /**
     * Unlike the other setters it neither invalidates nor requests layout, so the new gravity
     * appears at the next redraw.
     */
    public void setGravity(int gravity)
    {
        this.gravity = gravity;
    }

    /**
     * Only 0 (horizontal) and 1 (vertical) are accepted, and anything else throws. requestLayout
     * is needed because onMeasure swaps axes by orientation.
     */
    public void setOrientation(int orientation)
    {
        if ((orientation == 0) || (orientation == 1))
        {
            this.orientation = orientation;
            requestLayout();
            return;
        }
        throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
    }

    public void setPageColor(int pageColor)
    {
        this.pagePaint.setColor(pageColor);
        invalidate();
    }

    /**
     * Only invalidates, so the measured size computed from the old radius stays until a layout
     * pass is requested some other way.
     */
    public void setRadius(float radius)
    {
        this.radius = radius;
        invalidate();
    }

    public void setSnap(boolean snap)
    {
        this.snap = snap;
        invalidate();
    }

    public void setStrokeColor(int strokeColor)
    {
        this.strokePaint.setColor(strokeColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth)
    {
        this.strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Stores the container without redrawing; the page count is read again on every draw.
     */
    public void setViewGroup(ViewGroup group)
    {
        viewGroup = group;
    }

    /**
     * Uses the vpiCirclePageIndicatorStyle theme attribute as the default style.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // In the layout editor the fields keep their zero defaults and no resources are read.
        if(isInEditMode())
           return;

        Resources resources = getResources();
        int defaultPageColor = resources.getColor(R.color.default_circle_indicator_page_color);
        int defaultFillColor = resources.getColor(R.color.default_circle_indicator_fill_color);
        int defaultOrientation = resources.getInteger(R.integer.default_circle_indicator_orientation);
        int defaultStrokeColor = resources.getColor(R.color.default_circle_indicator_stroke_color);
        float defaultStrokeWidth = resources.getDimension(R.dimen.default_circle_indicator_stroke_width);
        float defaultRadius = resources.getDimension(R.dimen.default_circle_indicator_radius);
        boolean defaultCentered = resources.getBoolean(R.bool.default_circle_indicator_centered);
        boolean defaultSnap = resources.getBoolean(R.bool.default_circle_indicator_snap);
        // Each numeric index picks an entry of StyleableIds.CirclePageIndicator. Values missing
        // from XML and style fall back to the resource defaults above, while spacing and selected
        // padding fall back to the plain integers 4 and 2.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.CirclePageIndicator, defStyle, 0);
        this.centered = attributes.getBoolean(2, defaultCentered);
        // The default of -1 matches no gravity constant, so without this attribute onDraw adds no
        // gravity shift.
        gravity = attributes.getInt(4, -1);
        this.orientation = attributes.getInt(0, defaultOrientation);
        this.pagePaint.setStyle(Paint.Style.FILL);
        this.pagePaint.setColor(attributes.getColor(5, defaultPageColor));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(attributes.getColor(10, defaultStrokeColor));
        this.strokePaint.setStrokeWidth(attributes.getDimension(11, defaultStrokeWidth));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(attributes.getColor(3, defaultFillColor));
        this.radius = attributes.getDimension(6, defaultRadius);
        this.spacing = attributes.getInt(7, 4);
        this.selectedPadding = attributes.getInt(8, 2);
        this.snap = attributes.getBoolean(9, defaultSnap);
        Drawable background = attributes.getDrawable(1);
        if(background != null)
              setBackgroundDrawable(background);
        // The TypedArray is recycled only after its last read.
        attributes.recycle();
        ViewConfiguration.get(context);
    }

    /**
     * Carries currentItem across instance-state saves, on top of the View's own saved state.
     */
    private static class SavedState extends BaseSavedState
    {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
        {
            @Override
            public CirclePageIndicator.SavedState createFromParcel(Parcel parcel)
            {
                return new SavedState(parcel);
            }

            @Override
            public CirclePageIndicator.SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
        int currentItem;

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            // currentItem is written after the superclass state and must be read back in the same
            // order in the Parcel constructor.
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.currentItem);
        }

        public SavedState(Parcel parcel)
        {
            super(parcel);
            this.currentItem = parcel.readInt();
        }

        public SavedState(Parcelable superState)
        {
            super(superState);
        }
    }
}

/*
 * Draws a placeholder block whose look comes from a drawable resource chosen by a SkeletonShape,
 * with its sizing held in a nested Model. The constructor reads the width, shape and description
 * from XML into the model. applyShape then picks the drawable, sets it as the background and keeps
 * a copy for measuring. onMeasure clamps the incoming specs to the model width or the drawable's
 * intrinsic size, and setSkeletonWidth writes pixel sizes into the layout params.
 */
package com.galsavik.ds.loader.skeleton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BadgeAttrs;
import unnamed.DrawableIds2;
import kotlin.NoWhenBranchMatchedException;
import unnamed.SkeletonShape;
import androidx.core.content.ContextCompat;

public final class Skeleton extends View {

    /**
     * Read only for its intrinsic size while measuring; stays null until applyShape has loaded a
     * resource.
     */
    @Nullable
    public Drawable shapeDrawable;
    @NotNull
    public final Model model = new Model();
    public int shapeResId = DrawableIds2.rectangle;
    @NotNull
    public TypedArray styledAttributes;

    public Skeleton(
            @NotNull Context context,
            @Nullable AttributeSet attrs
    ) {
        this(context, attrs, 0);
    }

    public Skeleton(
            @NotNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        styledAttributes =
                context.obtainStyledAttributes(attrs, BadgeAttrs.Skeleton);
        // Installing wrap-content params here gives setSkeletonWidth params to edit even on a view
        // created in code.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // Walks indices from 0 up to the array length and compares each index with the Skeleton
        // styleable constants. Width is read in pixels with 0 as the default, and the shape int is
        // mapped through SkeletonShape.Companion.fromInt.
        int attrCount = styledAttributes.length();
        //Retrieve the attributes
        for (int attr = 0; attr < attrCount; attr++) {
            if (attr == BadgeAttrs.Skeleton_width) {
                model.setWidth(
                        styledAttributes.getDimensionPixelSize(
                                attr,
                                0
                        )
                );
            } else if (attr == BadgeAttrs.Skeleton_skeletonShape) {
                SkeletonShape currentShape =
                        SkeletonShape.Companion.fromInt(styledAttributes.getInt(attr, 0));
                model.setShape(currentShape);
            } else if (attr == BadgeAttrs.Skeleton_android_contentDescription) {
                model.setContentDescription(styledAttributes.getString(attr));
            }
        }
        styledAttributes.recycle();
        // Runs after parsing so that the drawable and the default description match the shape and
        // text read from XML.
        applyShape();
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@Nullable AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Exposes a click action labelled with the model's description, which applyShape fills
        // with a default when it is empty; a null info skips the action.
        AccessibilityNodeInfo.AccessibilityAction action = new AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                model.getContentDescription()
        );
        if (info != null) {
            info.addAction(action);
        }
    }

    @Override
    @NotNull
    public CharSequence getAccessibilityClassName() {
        return Skeleton.class.getName();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Has the system enforced the layout_height attribute on the widget. If so, let's
        // modify the height spec to the height of the Drawable.
        if (heightSpecSize > shapeDrawable.getIntrinsicHeight()) {
            // Keeps the parent's mode but lowers the size to the drawable's height, so an AT_MOST
            // 500 spec with a 48 px drawable becomes AT_MOST 48. The branches for a positive model
            // width may replace this height again.
            int specMode = MeasureSpec.getMode(heightMeasureSpec);
            Drawable drawable = shapeDrawable;
            if (drawable != null) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        drawable.getIntrinsicHeight(),
                        specMode
                );
            }
        }

        // Check the actual width
        if (model.getWidth() == 0) {
            // With no explicit width, a positive intrinsic width caps a larger spec; a drawable
            // without intrinsic width reports -1 and leaves the spec alone.
            Drawable drawable = shapeDrawable;
            if (drawable != null) {
                if (drawable.getIntrinsicWidth() > 0) {
                    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
                    if (widthSpecSize > drawable.getIntrinsicWidth()) {
                        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

                        widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                                drawable.getIntrinsicWidth(),
                                widthSpecMode
                        );
                    }
                }
            }
        } else if (model.getWidth() > 0) {
            // An explicit width only shrinks the spec: width 200 under a 300 spec gives 200 with
            // the same mode, while a 150 spec stays 150.
            if (MeasureSpec.getSize(widthMeasureSpec) > model.getWidth()) {
                int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(model.getWidth(), widthSpecMode);
            }

            // Circle and square take their height from the model width so they measure square, for
            // example 200 by 200.
            if (model.getShape() == SkeletonShape.Circle || model.getShape() == SkeletonShape.Square) {
                int widthSpecMode = MeasureSpec.getMode(heightMeasureSpec);
                heightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(model.getWidth(), widthSpecMode);
            }

            // A non-negative layout height is a fixed pixel size; MATCH_PARENT and WRAP_CONTENT
            // are negative and keep the earlier height spec.
            if (model.getShape() == SkeletonShape.Rectangle && getLayoutParams().height >= 0) {
                int widthSpecMode = MeasureSpec.getMode(heightMeasureSpec);
                heightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(getLayoutParams().height, widthSpecMode);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void applyShape() {
        // Maps each shape to its drawable resource; any shape value not listed here throws.
        switch (model.getShape()) {
            case Rectangle:
                shapeResId = DrawableIds2.rectangle;
                break;
            case Circle:
                shapeResId = DrawableIds2.circle;
                break;
            case Square:
                shapeResId = DrawableIds2.square;
                break;
            case Heading:
                shapeResId = DrawableIds2.heading;
                break;
            case Paragraph:
                shapeResId = DrawableIds2.paragraph;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The same resource is drawn as the background and also loaded into shapeDrawable, which
        // serves measurement only.
        setBackgroundResource(shapeResId);
        shapeDrawable = ContextCompat.getDrawable(getContext(), shapeResId);
        CharSequence description = model.getContentDescription();
        // Sets the fallback only when there is no description, so text from XML or from an earlier
        // setContentDescription call is kept.
        if (description == null || description.length() == 0) {
            model.setContentDescription("A custom skeleton view with no accessibility function");
        }
    }

    @NotNull
    public final SkeletonShape getShape() {
        return model.getShape();
    }

    public final void setShape(@NotNull SkeletonShape value) {
        model.setShape(value);
        applyShape();
        Drawable drawable = shapeDrawable;
        if (drawable != null) {
            // Measures at the drawable's intrinsic size in UNSPECIFIED mode; Math.max turns the -1
            // of a drawable without intrinsic size into 0.
            this.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(drawable.getIntrinsicWidth(), 0), MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(Math.max(drawable.getIntrinsicHeight(), 0), MeasureSpec.UNSPECIFIED)
            );
        }
    }

    /**
     * Takes the width in dp and stores it as pixels with the fraction dropped, so 100 dp at
     * density 2.0 gives 200 px.
     */
    public final void setSkeletonWidth(int width) {
        model.setWidth(
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        (float) width,
                        getContext().getResources().getDisplayMetrics()
                )
        );
        ViewGroup.LayoutParams params = getLayoutParams();
        if (model.getShape() == SkeletonShape.Circle || model.getShape() == SkeletonShape.Square) {
            params.height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (float) width,
                    getContext().getResources().getDisplayMetrics()
            );
        } else if (model.getShape() == SkeletonShape.Rectangle) {
            // Rectangles get a 16:9 height from the same dp width: 100 dp becomes 56.25 dp, which
            // at density 2.0 is 112.5 px and truncates to 112.
            params.height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (width * 9 / 16.0f),
                    getContext().getResources().getDisplayMetrics()
            );
        } else {
            // Every other shape takes the drawable's intrinsic height, already in pixels; the
            // height is left unchanged if no drawable was loaded.
            Drawable drawable = shapeDrawable;
            if (drawable != null) {
                params.height = drawable.getIntrinsicHeight();
            }
        }
        params.width = model.getWidth();
        setLayoutParams(params);
    }

    @NotNull
    public final Model getModel() {
        return model;
    }

    /**
     * Writes only to the model, whose description labels the accessibility click action. Because
     * it takes a String, it overloads View's CharSequence setter rather than overriding it.
     */
    public final void setContentDescription(@NotNull String description) {
        model.setContentDescription(description);
    }

    /**
     * Holds the per-view settings: the width in pixels, where 0 means sizing from the drawable,
     * the shape and the description. The defaults are width 0, Rectangle and no description.
     */
    public static final class Model {
        public int width;
        @NotNull
        public SkeletonShape shape;
        @Nullable
        public String contentDescription;

        public Model(int width, @NotNull SkeletonShape shape, @Nullable String contentDescription) {
            this.width = width;
            this.shape = shape;
            this.contentDescription = contentDescription;
        }

        public Model() {
            this(0, SkeletonShape.Rectangle, null);
        }

        @Nullable
        public final String getContentDescription() {
            return contentDescription;
        }

        @NotNull
        public final SkeletonShape getShape() {
            return shape;
        }

        public final int getWidth() {
            return width;
        }

        public final void setContentDescription(@Nullable String contentDescription) {
            this.contentDescription = contentDescription;
        }

        public final void setShape(@NotNull SkeletonShape shape) {
            this.shape = shape;
        }

        public final void setWidth(int width) {
            this.width = width;
        }

        /**
         * Models are equal when width, shape and description all match, and two null descriptions
         * count as equal.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Model)) {
                return false;
            }
            Model other = (Model) o;
            if (width != other.width) {
                return false;
            }
            if (shape != other.shape) {
                return false;
            }
            return Objects.equals(contentDescription, other.contentDescription);
        }

        @Override
        public int hashCode() {
            // Combines the fields with multiplier 31 in the order equals checks them; a null
            // description adds 0, so equal models hash alike.
            int result = (width * 31 + shape.hashCode()) * 31;
            String description = this.contentDescription;
            return result + (description == null ? 0 : description.hashCode());
        }

        @Override
        @NotNull
        public String toString() {
            return "Model(width=" + width + ", shape=" + shape + ", contentDescription=" + contentDescription + ")";
        }
    }
}

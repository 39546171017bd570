/*
 * Republishes the app's attribute arrays from com.hh.healthhub.R under names without the Hh prefix
 * the resources carry, so Styleable.FlowLayout is the same array as R.styleable.HhFlowLayout.
 */
package unnamed;

import com.hh.healthhub.R;

/**
 * Attribute sets of the app's expandable sections, flow layout, PIN entry and form views (values/miss3_attrs.xml).
 */
public final class Styleable {
    public static final int[] ExpandableLayout = R.styleable.HhExpandableLayout;
    public static final int[] FlowLayout = R.styleable.HhFlowLayout;
    /**
     * The attribute array for FlowLayout's child layout params, separate from the view's own
     * array.
     */
    public static final int[] FlowLayout_LayoutParams = R.styleable.HhFlowLayout_LayoutParams;
    public static final int[] PinEntryView = R.styleable.HhPinEntryView;
    public static final int[] ExpandableEditText = R.styleable.HhExpandableEditText;
    public static final int[] GenderView = R.styleable.HhGenderView;
    public static final int[] TestListDisplayExpandableView = R.styleable.HhTestListDisplayExpandableView;
    public static final int[] CustomRadioButton = R.styleable.HhCustomRadioButton;
    public static final int[] RoundedCorner = R.styleable.HhRoundedCorner;

    private Styleable() {
    }
}

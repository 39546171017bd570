package unnamed;

import com.hh.healthhub.R;

/**
 * Attribute sets of the circular image, expandable text, sliding drawer and edit box views (values/miss3_attrs.xml).
 */
public final class StyleableAttrs {
    public static final int[] CircleImageView = R.styleable.HhCircleImageView;
    public static final int[] PLExpandableTextView = R.styleable.HhPLExpandableTextView;
    public static final int[] CustomSlidingDrawer = R.styleable.HhCustomSlidingDrawer;
    public static final int[] CustomEditText = R.styleable.HhCustomEditText;

    private StyleableAttrs() {
    }
}

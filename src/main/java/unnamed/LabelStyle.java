/*
 * Immutable style value for a chart label: a title, a list of style items, optional leading and
 * trailing paints with their widths, spacing, four offsets, and integer alignment, style and
 * weight codes. equals and hashCode both cover all fourteen fields, comparing floats with
 * Float.compare and hashing them with floatToIntBits, and handing the integer codes to the
 * Alignment, LineCap and LineWeight helpers. Two instances built from the same arguments therefore
 * compare equal and hash alike.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LabelStyle extends StyleNode {

	@NotNull
	public final String title;

	@NotNull
	public final List<StyleItem> items;

	public final int alignment;

	@Nullable
	public final ChartPaint leadingIcon;

	public final float leadingWidth;

	@Nullable
	public final ChartPaint trailingIcon;

	public final float trailingWidth;

	public final float spacing;

	public final int style;

	public final int weight;

	public final float titleOffset;

	public final float bottomOffset;

	public final float startOffset;

	public final float endOffset;

	public LabelStyle(String title, List<? extends StyleItem> items, int alignment,
			ChartPaint leadingIcon, float leadingWidth,
			ChartPaint trailingIcon, float trailingWidth, float spacing,
			int style, int weight, float titleOffset, float bottomOffset,
			float startOffset, float endOffset) {
		// The parent receives null; every value this class exposes lives in its own fields.
		super(null);
		this.title = title;
		// The caller's list reference is stored through an unchecked cast, so later changes to
		// that list show through items and change equals and hashCode results.
		this.items = (List<StyleItem>) items;
		this.alignment = alignment;
		this.leadingIcon = leadingIcon;
		this.leadingWidth = leadingWidth;
		this.trailingIcon = trailingIcon;
		this.trailingWidth = trailingWidth;
		this.spacing = spacing;
		this.style = style;
		this.weight = weight;
		this.titleOffset = titleOffset;
		this.bottomOffset = bottomOffset;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}

	@Override
	public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		}
		// Requires exactly the same runtime class on both sides, so a subclass instance never
		// equals a plain LabelStyle, which keeps the check symmetric.
		if (other != null && ObjectEquality.areEqual(ClassRefs.of(LabelStyle.class), ClassRefs.of(other.getClass()))) {
			LabelStyle labelStyle = (LabelStyle) other;
			if (!ObjectEquality.areEqual(title, labelStyle.title))
				return false;
			if (!ObjectEquality.areEqual(leadingIcon, labelStyle.leadingIcon))
				return false;
			// Float fields compare with Float.compare, so NaN equals NaN and 0.0 differs from
			// -0.0, matching hashCode.
			if (Float.compare(leadingWidth, labelStyle.leadingWidth) != 0)
				return false;
			if (!ObjectEquality.areEqual(trailingIcon, labelStyle.trailingIcon))
				return false;
			if (Float.compare(trailingWidth, labelStyle.trailingWidth) != 0)
				return false;
			if (Float.compare(spacing, labelStyle.spacing) != 0)
				return false;
			// style, weight and alignment go through their helper types rather than ==, and
			// hashCode uses the matching valueHash helpers so equal objects hash alike.
			if (!LineCap.isSameCap(style, labelStyle.style))
				return false;
			if (!LineWeight.isSameWeight(weight, labelStyle.weight))
				return false;
			if (Float.compare(titleOffset, labelStyle.titleOffset) != 0)
				return false;
			if (Float.compare(bottomOffset, labelStyle.bottomOffset) != 0)
				return false;
			if (Float.compare(startOffset, labelStyle.startOffset) != 0)
				return false;
			if (Float.compare(endOffset, labelStyle.endOffset) != 0)
				return false;
			if (!Alignment.isSameAlignment(alignment, labelStyle.alignment))
				return false;
			if (!ObjectEquality.areEqual(items, labelStyle.items))
				return false;
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// title and items are dereferenced without null checks, so both must be non-null as
		// annotated; an absent paint contributes 0.
		int result = (this.title.hashCode() * 31 + this.items.hashCode()) * 31;
		ChartPaint icon = this.leadingIcon;
		result = ((result + (icon != null ? icon.hashCode() : 0)) * 31
				+ Float.floatToIntBits(this.leadingWidth)) * 31;
		icon = this.trailingIcon;
		return (((((((((result + (icon != null ? icon.hashCode() : 0)) * 31
				+ Float.floatToIntBits(trailingWidth)) * 31
				+ Float.floatToIntBits(spacing)) * 31
				+ LineCap.valueHash(this.style)) * 31
				+ LineWeight.valueHash(this.weight)) * 31
				+ Float.floatToIntBits(titleOffset)) * 31
				+ Float.floatToIntBits(bottomOffset)) * 31
				+ Float.floatToIntBits(this.startOffset)) * 31
				+ Float.floatToIntBits(this.endOffset)) * 31
				+ Alignment.valueHash(this.alignment);
	}

	/**
	 * Overload taking an unused marker argument.
	 */
	public LabelStyle(String title, List items, int alignment,
			ChartPaint leadingIcon, float leadingWidth,
			ChartPaint trailingIcon, float trailingWidth, float spacing,
			int style, int weight, float titleOffset, float bottomOffset,
			float startOffset, float endOffset, ConstructorMarker marker) {
		// Forwards every value unchanged to the main constructor, passing the raw List through the
		// same unchecked cast.
		this(title, items, alignment, leadingIcon, leadingWidth, trailingIcon, trailingWidth, spacing,
				style, weight, titleOffset, bottomOffset, startOffset, endOffset);
	}

	public final float getBottomOffset() {
		return this.bottomOffset;
	}

	@Nullable
	public final ChartPaint getLeadingIcon() {
		return this.leadingIcon;
	}

	public final float getLeadingWidth() {
		return this.leadingWidth;
	}

	@NotNull
	public final String getTitle() {
		return this.title;
	}

	@NotNull
	public final List<StyleItem> getItems() {
		return this.items;
	}

	public final int getAlignment() {
		return this.alignment;
	}

	@Nullable
	public final ChartPaint getTrailingIcon() {
		return this.trailingIcon;
	}

	public final float getTrailingWidth() {
		return this.trailingWidth;
	}

	public final int getStyle() {
		return this.style;
	}

	public final int getWeight() {
		return this.weight;
	}

	public final float getTitleOffset() {
		return this.titleOffset;
	}

	public final float getSpacing() {
		return this.spacing;
	}

	public final float getStartOffset() {
		return this.startOffset;
	}

	public final float getEndOffset() {
		return this.endOffset;
	}
}

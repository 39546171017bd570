package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.StyleableIds;

/**
 * Lays children left to right and wraps them onto a new line when the next one would pass the
 * right padding edge.
 */
public class FlowLayout extends ViewGroup {

	public static class LayoutParams extends ViewGroup.LayoutParams {
		/** Current position of the child, set during onMeasure(). */
		public int	positionY;
		public int	positionX;

		/** Whether the next child has to start on a new line. */
		public boolean	newLine;

		/** Custom horizontal spacing after this child; -1 if no custom spacing was specified. */
		public int	customSpacing;

		/**
		 * Creates a new set of layout parameters with the specified values.
		 * 
		 * @param width
		 *        Layout width.
		 * @param height
		 *        Layout height.
		 */
		public LayoutParams(int width, int height) {
			super( width, height );
			customSpacing = -1;
		}

		/**
		 * Creates a new set of layout parameters with values from the supplied attributes set.
		 * 
		 * @param c
		 *        Current context.
		 * @param attrs
		 *        The attributes to load.
		 * @see StyleableIds#FlowLayout_LayoutParams
		 */
		public LayoutParams(Context c, AttributeSet attrs) {
			super( c, attrs );
			// Parse custom attributes
			TypedArray a = c.obtainStyledAttributes( attrs, StyleableIds.FlowLayout_LayoutParams );
			try {
				// Attribute index 1 is the custom spacing and index 0 is newLine; -1 means use the
				// layout's horizontalSpacing.
				customSpacing = a.getDimensionPixelSize( 1, -1 );
				newLine = a.getBoolean( 0, false );
			}
			finally {
				a.recycle();
			}
		}
	}

	public int	horizontalSpacing;

	public int	verticalSpacing;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams( getContext(), attrs );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Only width and height are copied; custom spacing and newLine keep their defaults.
		return new LayoutParams( p.width, p.height );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Guarantees the LayoutParams casts in onMeasure and onLayout succeed.
		return p instanceof LayoutParams;
	}

	public FlowLayout(Context context, AttributeSet attrs) {

		super( context, attrs );
		// Get horizontal and vertical spacings
		final TypedArray a = context.obtainStyledAttributes( attrs, StyleableIds.FlowLayout );
		try {
			// Attribute index 0 is horizontal spacing and index 3 is vertical spacing; both
			// default to 0.
			horizontalSpacing = a.getDimensionPixelSize( 0, 0 );
			verticalSpacing = a.getDimensionPixelSize( 3, 0 );
		}
		finally {
			a.recycle();
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		View c;
		LayoutParams lp;
		final int count = getChildCount();

		for (int i = 0; i < count; i++) {
			c = getChildAt( i );
			lp = (LayoutParams) c.getLayoutParams();
			int x = lp.positionX;
			int y = lp.positionY;
			// Positions come from the last onMeasure pass and are relative to this view, so l, t,
			// r and b are not used.
			c.layout( x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight() );
		}
	}


	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize( widthMeasureSpec ) - getPaddingRight();
		// With an UNSPECIFIED width nothing wraps, and every child stays on one line.
		final boolean applyWidthConstraint = MeasureSpec.getMode( widthMeasureSpec ) != MeasureSpec.UNSPECIFIED;
		int spacing = 0;
		int len=0;

		int posX = getPaddingLeft();
		int posY = getPaddingTop();

		int maxChildHeightForCurrentLine = 0;
		int maxChildWidthForChildren = 0;

		boolean hasExceededWidth = false;

		View currentChild;
		LayoutParams currentChildLayoutParams;
		int childWidth = 0;
		int childHeight = 0;
		boolean isNewLine = false;

		final int childCount = getChildCount();
		for (len = 0; len < childCount; len++) {
			currentChild = getChildAt( len );
			measureChild( currentChild, widthMeasureSpec, heightMeasureSpec );
			currentChildLayoutParams = (LayoutParams) currentChild.getLayoutParams();
			// Get spacing
			spacing = horizontalSpacing;
			if (currentChildLayoutParams.customSpacing >= 0) {
				spacing = currentChildLayoutParams.customSpacing;
			}
			hasExceededWidth = false;
			childWidth = currentChild.getMeasuredWidth();
			if (applyWidthConstraint // Check if we are constrained by a width
					&& (isNewLine || // Check if new line is requested
					childWidth + posX > maxWidth)) // Check if we run out of bounds
			{
				// The trailing spacing is removed from the line width; with spacing 8 and two 100
				// px children posX is 216, so the line is 208 wide.
				maxChildWidthForChildren = Math.max( maxChildWidthForChildren, posX - spacing );

				posX = getPaddingLeft();
				// Moves down by the tallest child on the finished line plus verticalSpacing.
				posY += maxChildHeightForCurrentLine + verticalSpacing;

				maxChildHeightForCurrentLine = 0;
				hasExceededWidth = true;
			}

			childHeight = currentChild.getMeasuredHeight();

			maxChildHeightForCurrentLine = Math.max( maxChildHeightForCurrentLine, childHeight );

			currentChildLayoutParams.positionX = posX;
			currentChildLayoutParams.positionY = posY;

			// The spacing is the gap after this child, so each child can set its own trailing gap.
			posX += childWidth + spacing;
			isNewLine = currentChildLayoutParams.newLine;
		}

		maxWidth = Math.max( maxChildWidthForChildren, posX - spacing );
		maxWidth += getPaddingRight();

		int height = posY + maxChildHeightForCurrentLine + getPaddingBottom();

		// resolveSize clamps the wanted size to the parent's EXACTLY or AT_MOST limits.
		setMeasuredDimension( resolveSize( maxWidth, widthMeasureSpec ), resolveSize( height, heightMeasureSpec ) );
	}
}

/*
 * Shows a UPI payment entry as two inflated layouts, an expanded one and a collapsed one, and
 * keeps only one of them visible at a time. setup() inflates the shared binding, installs a layout
 * transition and starts collapsed. After that, toggleExpanded() and resetToCollapsed() swap the
 * containers' visibility while the expanded flag records which one is shown. The setters write the
 * same heading and UPI text into both layouts, so switching between them never shows different
 * text. A tap on the UPI text is reported through the UpiPaymentListener, which must be set before
 * setUpi() for those taps to be wired.
 */
package com.hh.healthhub.myconsult.ui.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.hh.healthhub.R;

import unnamed.UpiDropdownBinding;
import unnamed.UpiPaymentListener;
import androidx.databinding.DataBindingUtil;

public class ConsultPaymentUPIView extends LinearLayout {
	public UpiDropdownBinding binding;
	public LayoutInflater inflater;
	/**
	 * Starts false to match the collapsed state set in setup(). resetToCollapsed() sets this
	 * flag back to false, so the next toggle expands the view.
	 */
	public boolean expanded = false;
	public UpiPaymentListener listener;

	/**
	 * Each constructor calls setup(), so the view is inflated and collapsed whether it is created
	 * from code or from XML.
	 */
	public ConsultPaymentUPIView(Context context) {
		super(context);
		setup(context);
	}

	public ConsultPaymentUPIView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public ConsultPaymentUPIView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup(context);
	}

	/**
	 * These handlers are attached only if a listener existed when setUpi() ran; both UPI handlers
	 * report the same onUpiSelected() event.
	 */
	private void onUpiClick(View v) {
		listener.onUpiSelected();
	}
	private void onUpiRefundClick(View v) {
		listener.onUpiSelected();
	}

	/**
	 * Both header taps just flip the state; only the visible layout's header can be tapped, so a
	 * tap in the expanded layout collapses the view and a tap in the collapsed one expands it.
	 */
	private void onExpandClick(View v) {
		toggleExpanded();
	}

	private void onCollapseClick(View v) {
		toggleExpanded();
	}

	private void setup(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attachToRoot false so the layout gets params from this view, then added
		// explicitly as its single child.
		binding = DataBindingUtil.inflate(inflater, R.layout.upi_payment_drop_down_item, this, false);
		addView(binding.getRoot());
		// The LayoutTransition animates the VISIBLE/GONE swaps done by toggleExpanded() and
		// resetToCollapsed().
		final LayoutTransition transition = new LayoutTransition();
		setLayoutTransition(transition);
		// Collapsing before the header listeners are wired makes the visible layout match expanded
		// == false from the first frame.
		resetToCollapsed();
		binding.expandedView.header.setOnClickListener(this::onExpandClick);
		binding.collapsedView.header.setOnClickListener(this::onCollapseClick);
	}

	public void resetToCollapsed() {
		expanded = false;
		binding.expandedView.container.setVisibility(GONE);
		binding.collapsedView.container.setVisibility(VISIBLE);
	}

	public void toggleExpanded() {
		// The flag flips first and the visibility follows it: from the collapsed start, one call
		// shows the expanded container and a second call returns to collapsed.
		expanded = !expanded;
		if (expanded) {
			binding.expandedView.container.setVisibility(VISIBLE);
			binding.collapsedView.container.setVisibility(GONE);
			// Raises the expanded top view above its siblings in z-order so it draws over any
			// child that overlaps it.
			binding.expandedView.topView.bringToFront();
		} else {
			binding.expandedView.container.setVisibility(GONE);
			binding.collapsedView.container.setVisibility(VISIBLE);
		}
	}

	public void setHeadingText(String headingText) {
		binding.expandedView.headingText.setVisibility(VISIBLE);
		binding.expandedView.headingText.setText(headingText);
		binding.collapsedView.headingText.setVisibility(VISIBLE);
		binding.collapsedView.headingText.setText(headingText);
	}

	/**
	 * This overload passes BufferType.SPANNABLE to both layouts so spans such as colours or styles
	 * are kept.
	 */
	public void setHeadingText(SpannableStringBuilder headingText) {
		binding.expandedView.headingText.setVisibility(VISIBLE);
		binding.expandedView.headingText.setText(headingText, TextView.BufferType.SPANNABLE);
		binding.collapsedView.headingText.setVisibility(VISIBLE);
		binding.collapsedView.headingText.setText(headingText, TextView.BufferType.SPANNABLE);
	}

	/**
	 * Only the expanded heading takes this colour; the collapsed heading is left unchanged.
	 */
	public void setHeadingTextColor(@ColorInt int color) {
		binding.expandedView.headingText.setTextColor(color);
	}

	public void setListener(UpiPaymentListener listener) {
		this.listener = listener;
	}

	public void setUpi(String upi) {
		binding.expandedView.upiText.setVisibility(VISIBLE);
		binding.expandedView.upiText.setText(upi);
		// Marking the TextView selected lets it scroll as a marquee if its layout asks for marquee
		// ellipsizing.
		binding.expandedView.upiText.setSelected(true);
		binding.collapsedView.upiText.setVisibility(VISIBLE);
		binding.collapsedView.upiText.setText(upi);
		binding.collapsedView.upiText.setSelected(true);
		// The listener is checked once, here: a listener set after this call leaves the UPI text
		// without click handlers until setUpi() runs again.
		if (listener != null) {
			binding.expandedView.upiText.setOnClickListener(this::onUpiClick);
			binding.collapsedView.upiText.setOnClickListener(this::onUpiRefundClick);
		}
	}

	/**
	 * Refund text exists only in the expanded layout, so it is hidden whenever the view is
	 * collapsed.
	 */
	public void setUpiRefundText(String refundText) {
		binding.expandedView.refundText.setVisibility(VISIBLE);
		binding.expandedView.refundText.setText(refundText);
	}
}

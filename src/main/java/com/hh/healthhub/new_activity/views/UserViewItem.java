/*
 * Compact, tappable chip for one user that switches between two states. Collapsed, it shows only a
 * circular icon with initials or a picture; expanded, it shows a rounded colored background, the
 * display name, a divider and a remove button. All child views are built once in initView, which
 * needs the user and context that the two-argument user constructor sets first. Tapping the chip
 * toggles its state, and tapping the remove button passes the chip to the DeleteListener set
 * through setDeleteListener.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.data.dto.UserDto;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import unnamed.AppUtils2;
import unnamed.ColorConstants2;
import unnamed.DeleteListener;
import unnamed.DensityUtils;
import unnamed.ImageLoaderHelper;
import unnamed.LayoutUtils2;
import unnamed.RoundedBackgroundDrawable2;
import unnamed.ViewStyles;

public class UserViewItem extends LinearLayout implements View.OnClickListener {

	public UserDto userDto;
	public LinearLayout removeButton;
	/**
	 * True between expand and collapse; onClick reads it to choose which one to call.
	 */
	public boolean expanded;
	public LinearLayout circleLayout, detailsLayout;
	public TextView nameView;
	public View divider;
	public DeleteListener deleteListener;
	public Context context;
	public ImageView removeIcon;

	public UserViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserViewItem(Context context, UserDto userDto) {
		super(context);

		this.userDto = userDto;
		this.context = context;

		initView();
	}

	/**
	 * Looks up photoUrl as a drawable name in the app package and shows that image in place of the
	 * initials.
	 */
	private void showDrawable(ImageView imageView, String photoUrl, TextView iconNameView){
		imageView.setImageResource(getResources().getIdentifier(photoUrl, "drawable", "com.hh.healthhub"));
		iconNameView.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
	}

	public void initView() {
		setGravity(Gravity.CENTER);

		// Reads the context field rather than getContext(), so the constructor must set it before
		// calling this.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		circleLayout = (LinearLayout) inflater.inflate(
				R.layout.circle_with_text_view, null);

		TextView iconNameView = circleLayout
				.findViewById(R.id.contact_icon_name);
		CircleImageView iconImageView = circleLayout.findViewById(R.id.contact_icon_image);
		iconImageView.setBorderWidth(3);
		iconImageView.setBorderColor(getResources().getColor(R.color.added_record_circle_color));

		iconNameView.setText(AppUtils2.getInitials(userDto.getName()));
		iconNameView.setBackgroundResource(R.drawable.added_record_circle);
		iconNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		loadIcon(userDto.getAddress(), iconImageView, iconNameView);
		LayoutUtils2.addChild(this, circleLayout, 45, 45, 0);

		detailsLayout = new LinearLayout(getContext());
		detailsLayout.setOrientation(VERTICAL);
		nameView = new UbuntuRegularTextView(getContext());
		nameView.setText(userDto.getDisplayName());
		nameView.setGravity(Gravity.CENTER);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		nameView.setTextColor(getResources().getColor(R.color.white));
		LayoutUtils2.addChild(detailsLayout, nameView);
		// Hidden until expand; the chip starts collapsed, with only the circle visible.
		detailsLayout.setVisibility(View.GONE);
		LayoutUtils2.addChild(this, detailsLayout, -999, 45, 0);

		divider = new View(getContext());
		divider.setBackgroundColor(ColorConstants2.DIVIDER_COLOR);
		divider.setVisibility(View.GONE);
		LayoutUtils2.setMargins(divider, 10, 3, 0, 3);
		LayoutUtils2.addChild(this, divider, 1, 45, 0);

		removeButton = new LinearLayout(getContext());
		removeButton.setGravity(Gravity.CENTER);
		removeIcon = new ImageView(this.getContext());
		// Lets the cross icon take the pressed state of its container, so it changes state when
		// the remove button is pressed.
		removeIcon.setDuplicateParentStateEnabled(true);
		removeIcon.setImageResource(R.drawable.cross_icon);
		LayoutUtils2.addChild(removeButton, removeIcon, -999, -999, 0);
		removeButton.setVisibility(View.GONE);
		// The remove button shares this object as its click listener, and onClick tells the two
		// apart by comparing the clicked view.
		removeButton.setOnClickListener(this);
		LayoutUtils2.addChild(this, removeButton, 40, 40, 0);

		setMinimumWidth(DensityUtils.dpToPx(40));
		setOnClickListener(this);
	}

	public void loadIcon(final String photoUrl, final ImageView imageView, final TextView iconNameView) {
		// Null and empty addresses, and any address that starts with neither http nor doc, fall
		// through to showing the initials.
		if (photoUrl != null && !photoUrl.isEmpty()) {
			// Ignores case, unlike the "doc" test below, which needs a lowercase prefix.
			if (photoUrl.toLowerCase().startsWith("http")) {
				imageView.setBackgroundResource(R.drawable.circle_border);
				ImageLoaderHelper.loadImage(photoUrl, imageView, 2, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						AppUtils2.toggleViews(false, imageView, iconNameView);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						AppUtils2.toggleViews(false, imageView, iconNameView);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// Passes whether a bitmap actually arrived, whereas the start and failure
						// callbacks pass false.
						AppUtils2.toggleViews(loadedImage != null, imageView, iconNameView);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
			} else if (photoUrl.startsWith("doc")) {
				// Posted to the view's message queue, so the drawable is set after the current
				// call returns rather than during initView.
				post(() -> showDrawable(imageView, photoUrl, iconNameView));
			} else {
				iconNameView.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
			}
		} else {
			iconNameView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
		}
	}

	public void expand() {
		setBackground(new RoundedBackgroundDrawable2(getResources().getColor(R.color.record_circle_color), DensityUtils.dpToPx(25)));
		expanded = true;
		circleLayout.setVisibility(View.GONE);
		detailsLayout.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);
		removeButton.setVisibility(View.VISIBLE);

		LayoutUtils2.setPadding(this, 20, 2, 0, 2);
	}

	public void collapse() {
		expanded = false;
		setBackground(null);
		circleLayout.setVisibility(View.VISIBLE);
		detailsLayout.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		removeButton.setVisibility(View.GONE);

		// Undoes the padding added by expand.
		ViewStyles.setPaddingAll(this, 0);
	}

	public void setDeleteListener(DeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public void onClick(View v) {
		// A tap on the cross deletes and does not toggle; any other tap toggles. setDeleteListener
		// must be called before the chip is expanded, because the remove button only becomes
		// visible then and this handler calls the listener directly.
		if (v == removeButton)
			deleteListener.onDelete(this);

		else if (expanded)
			collapse();
		else
			expand();

	}

	public UserDto getUser() {
		return userDto;
	}

}

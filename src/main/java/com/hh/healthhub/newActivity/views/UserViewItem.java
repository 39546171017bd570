/*
 * A tappable chip for one user. Collapsed, it shows only a round avatar: a loaded image, or the
 * user's initials. A click expands it into a rounded pill that shows the display name, a divider
 * and a delete cross, and a second click collapses it again. The `selected` flag is changed only
 * by expand and collapse, and onClick reads it to decide which of the two to run. A tap on the
 * cross goes to the DeleteListener instead of toggling the chip.
 */
package com.hh.healthhub.newActivity.views;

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

import unnamed.DeleteListener;
import unnamed.LayoutParamsUtils;
import unnamed.RoundedBackgroundDrawable;
import unnamed.PaddingUtils;
import unnamed.AppUtils;
import unnamed.ColorPalette;
import unnamed.DimenUtils;
import unnamed.ImageLoader2;

/**
 * The same instance listens for clicks on itself and on deleteButton, and onClick tells them apart
 * by view identity.
 */
public class UserViewItem extends LinearLayout implements View.OnClickListener {

    public UserDto user;

    public LinearLayout circleLayout;
    public LinearLayout detailsLayout;
    public TextView nameText;
    public View divider;
    public LinearLayout deleteButton;
    public ImageView crossIcon;
    public DeleteListener deleteListener;
    public Context context;

    /**
     * True only between expand() and the next collapse().
     */
    public boolean selected;

    /**
     * user and context are assigned before setupViews because setupViews reads both of them.
     */
    public UserViewItem(Context context, UserDto user) {
        super(context);
        this.user = user;
        this.context = context;
        setupViews();
    }

    public void setupViews() {
        setGravity(Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent drops the layout_ attributes of the XML root, so
        // addSizedChild below supplies the size instead.
        circleLayout = (LinearLayout) inflater.inflate(R.layout.circle_with_text_view,
                null);
        final TextView placeHolder = (TextView) circleLayout.findViewById(R.id.contact_icon_name);
        final CircleImageView image = (CircleImageView) circleLayout.findViewById(R.id.contact_icon_image);
        image.setBorderWidth(3);
        image.setBorderColor(getResources().getColor(R.color.added_record_circle_color));
        // The initials placeholder is filled in up front, so it is ready whenever loadAvatar falls
        // back to it.
        placeHolder.setText(AppUtils.getInitials(user.getName()));
        placeHolder.setBackgroundDrawable(getResources().getDrawable(R.drawable.added_record_circle));
        placeHolder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        loadAvatar(user.getProfileImage(), image, placeHolder);
        // The avatar gets a fixed 45 by 45 size, the same height given to detailsLayout.
        LayoutParamsUtils.addSizedChild(this, circleLayout, 45, 45, 0);

        detailsLayout = new LinearLayout(getContext());
        detailsLayout.setOrientation(LinearLayout.VERTICAL);

        nameText = new UbuntuRegularTextView(getContext());
        nameText.setText(user.getDisplayName());
        nameText.setGravity(Gravity.CENTER);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameText.setTextColor(getResources().getColor(R.color.white));
        LayoutParamsUtils.addChild(detailsLayout, nameText);
        // The name block stays hidden until expand().
        detailsLayout.setVisibility(View.GONE);
        LayoutParamsUtils.addSizedChild(this, detailsLayout, -999,
                45, 0);

        divider = new View(getContext());
        divider.setBackgroundColor(ColorPalette.DIVIDER_COLOR);
        divider.setVisibility(View.GONE);
        LayoutParamsUtils.addSizedChild(this, divider, 1, -999, 0);
        LayoutParamsUtils.setMargins(divider, 10, 3, 0, 3);

        deleteButton = new LinearLayout(getContext());
        deleteButton.setGravity(Gravity.CENTER);
        crossIcon = new ImageView(getContext());
        // The cross copies the pressed state of deleteButton, so it shows press feedback when the
        // button is touched.
        crossIcon.setDuplicateParentStateEnabled(true);
        crossIcon.setImageResource(R.drawable.cross_icon);
        LayoutParamsUtils.addSizedChild(deleteButton, crossIcon,
                -999, -999,
                0);
        deleteButton.setVisibility(View.GONE);
        // Clicks on the cross area come back to this view's onClick, where the view ==
        // deleteButton branch catches them.
        deleteButton.setOnClickListener(this);
        LayoutParamsUtils.addSizedChild(this, deleteButton, 40, 40, 0);

        setMinimumWidth(DimenUtils.dpToPx(40));
        setOnClickListener(this);
    }

    public void loadAvatar(String userImageString,
                           final ImageView image,
                           final TextView placeHolder) {
        if (userImageString == null || userImageString.isEmpty()) {
            placeHolder.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            return;
        }

        // Lower-casing is applied only to this test, so the "doc" test below is case-sensitive.
        if (userImageString.toLowerCase().startsWith("http")) {
            image.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_border));
            ImageLoader2.displayImage(userImageString, image, 2,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            // Both the start and failure callbacks pass false to
                            // toggleImageVisibility. Only a completed load with a non-null bitmap
                            // passes true.
                            AppUtils.toggleImageVisibility(false, image, placeHolder);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            AppUtils.toggleImageVisibility(false, image, placeHolder);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            if (bitmap != null) {
                                AppUtils.toggleImageVisibility(true, image, placeHolder);
                            } else {
                                AppUtils.toggleImageVisibility(false, image, placeHolder);
                            }
                        }

                        // On cancellation nothing is changed, so the state set by onLoadingStarted
                        // stays.
                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
        } else if (userImageString.startsWith("doc")) {
            // getIdentifier looks up the string as a drawable name in the com.hh.healthhub package
            // and returns 0 when no such resource exists.
            post(new Runnable() {
                @Override
                public void run() {
                    image.setImageResource(getResources().getIdentifier(
                            userImageString, "drawable", "com.hh.healthhub"));
                    placeHolder.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                }
            });
        } else {
            placeHolder.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the chip into a pill with a 25dp corner radius and swaps the avatar for the name,
     * divider and cross. collapse() undoes each of these steps.
     */
    public void expand() {
        setBackgroundDrawable(new RoundedBackgroundDrawable(
                getResources().getColor(R.color.record_circle_color),
                DimenUtils.dpToPx(25)));
        selected = true;
        circleLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        PaddingUtils.setPadding(this, 20, 2, 0, 2);
    }

    public void collapse() {
        selected = false;
        // Removing the background and resetting the padding to 0 returns the chip to its bare
        // avatar look.
        setBackgroundDrawable(null);
        circleLayout.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        PaddingUtils.setUniformPadding(this, 0);
    }

    public UserDto getUser() {
        return user;
    }

    @Override
    public void onClick(View view) {
        // setDeleteListener must have been called before the cross can be tapped, because the
        // listener is used here without a null check.
        if (view == deleteButton) {
            deleteListener.onDelete(this);
        } else if (selected) {
            collapse();
        } else {
            expand();
        }
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Builds no children and leaves user unset; only the (Context, UserDto) constructor runs
     * setupViews.
     */
    public UserViewItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

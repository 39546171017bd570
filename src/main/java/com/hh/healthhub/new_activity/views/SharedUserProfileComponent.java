/*
 * Shows a profile card: inflating the card layout fills this frame, then initViews finds the child
 * views, tints them and puts a solid placeholder bitmap in the avatar. Callers fill the card with
 * bindUser or setRestrictedData, and can read the avatar bitmap, initials and name back out. It
 * also acts as an upload callback, reloading the avatar from the session's picture path when an
 * upload completes. Clicks on the action button area are passed to the registered listener
 * together with listenerTag.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.AppUtils;
import unnamed.HealthHubRepository;
import unnamed.Logger;
import unnamed.ProfileActionListener;
import unnamed.ProfileDto;
import unnamed.UploadCallback;
import unnamed.UserInfo;
import unnamed.UserSession;

public class SharedUserProfileComponent extends FrameLayout implements UploadCallback, View.OnClickListener {

    public CircleImageView avatarImage;
    public UbuntuRegularTextView initialNameTextView;
    public CriticalIndicatorTextView nameTextView;
    public TextView userIdTextView;
    public View profileSeparator;
    public ImageView actionImage;
    public ImageView coverImage;
    public LinearLayout actionButtonLayout;
    public ProfileActionListener listener;
    /**
     * Passed back unchanged on each action click, so one listener can tell several cards apart.
     */
    public String listenerTag;

    public SharedUserProfileComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharedUserProfileComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because initViews finds every child by id in this layout and
        // would get null without it.
        LayoutInflater.from(context).inflate(R.layout.share_user_profile_card, this);
        initViews();
    }


    public final void initViews() {
        // Padding is given in raw pixels, so it is not scaled by screen density.
        setPadding(10, 10, 10, 10);
        View parent_layout =
                findViewById(R.id.userDetailRlt);
        parent_layout.setBackgroundColor(getResources().getColor(R.color.app_bg));
        initialNameTextView = (UbuntuRegularTextView) findViewById(R.id.user_initial_name_text_view);
        nameTextView = (CriticalIndicatorTextView) findViewById(R.id.userNameTv);
        userIdTextView = (TextView) findViewById(R.id.userIdTv);
        actionButtonLayout = (LinearLayout) findViewById(R.id.action_button_llt);
        avatarImage = (CircleImageView) findViewById(R.id.avatarImage);
        avatarImage.setBorderColor(getResources().getColor(R.color.shared_user_profile_circle_border_color));
        // Until a real picture is loaded, the avatar shows a square solid bitmap whose side is the
        // toolbar circle dimension cut to whole pixels.
        avatarImage.setImageBitmap(AppUtils.createSolidBitmap((int) getContext().getResources().getDimension(R.dimen.user_profile_tool_bar_circle_image_width_height),
                getResources().getColor(R.color.progile_icon_progress_normal)));
        coverImage = (ImageView) findViewById(R.id.cover_img);
        // The action image is looked up inside the action button layout, so that layout must be
        // found first; a click anywhere in the layout goes to onClick.
        actionImage = (ImageView) actionButtonLayout.findViewById(R.id.action_img);
        actionButtonLayout.setOnClickListener(this);

        profileSeparator = findViewById(R.id.profile_line_seprator);
        profileSeparator.setBackgroundColor(getResources().getColor(R.color.shared_user_profile_medical_history));
        nameTextView.setTextColor(getResources().getColor(R.color.shared_user_profile_medical_history));
        userIdTextView.setTextColor(getResources().getColor(R.color.shared_user_profile_medical_history));

    }

    public final void loadAvatarFromFile() {
        // decodeFile returns null when the file is missing or cannot be decoded, and in that case
        // the current avatar is kept.
        Bitmap bitmap = BitmapFactory.decodeFile(UserSession.profilePicturePath);
        if (bitmap != null) {
            avatarImage.setImageBitmap(bitmap);
        }
    }

    public void setRestrictedData(UserInfo userInfo) {
        try {
            // The helper runs with no URL before userInfo is checked, so a null userInfo still
            // leaves the avatar and initials as that helper sets them for a missing picture.
            AppUtils.loadImageOrHide(null, avatarImage, initialNameTextView);
            if (userInfo != null) {
                initialNameTextView.setText(AppUtils.getInitials(userInfo.getName().trim()));
                nameTextView.setText(AppUtils.capitalizeWords(userInfo.getName()));
                AppUtils.loadImageOrHide(userInfo.getProfilePicUrl(), avatarImage, initialNameTextView);

            }
        } catch (Exception e) {
            // Any failure, such as a null name, is only logged, so the card may be left partly
            // filled.
            Logger.logException(e);

        }
    }

    /**
     * Unlike setRestrictedData, this also shows the display id and the critical marker, and it has
     * no exception guard. vvip is unboxed, so it must not be null; when it is true the critical
     * marker is left as it was.
     */
    public void bindUser(ProfileDto profile, Boolean vvip) {
        if (profile != null) {
            initialNameTextView.setText(AppUtils.getInitials(profile.getName().trim()));
            nameTextView.setText(AppUtils.capitalizeWords(profile.getName()).trim());
            if (!vvip) {
                updateCriticalState(profile);
            }
            // For a display id of 42 the text reads "ID: 42".
            userIdTextView.setText("ID: " + profile.getDisplayId());
            if (profile.getProfilePicUrl() != null) {
                AppUtils.loadImageOrHide(profile.getProfilePicUrl(), avatarImage, initialNameTextView);
            } else {
                AppUtils.loadImageOrHide(null, avatarImage, initialNameTextView);
            }
        }
    }

    public final void updateCriticalState(ProfileDto drpProfileData) {
        if (drpProfileData != null && HealthHubRepository.getCurrentInstance().getPreferenceBoolean(drpProfileData.getProfileId())) {
            if (drpProfileData.hasTag("@user_vip") && drpProfileData.hasTag("@vip_user_medical_info")) {
                nameTextView.setIsCritical(true);
            } else {
                nameTextView.setIsCritical(drpProfileData.hasTag("@user_vip") && !drpProfileData.hasTag("@vip_user_medical_info") ? false : true);
            }
        } else {
            nameTextView.setIsCritical(false);
        }

    }


    public Bitmap getAvatar() {
        Bitmap bitmap = null;
        // Only a visible avatar is read; when it is hidden, or its drawable holds no bitmap, the
        // result is null.
        if (avatarImage.getVisibility() == View.VISIBLE) {
            Drawable drawable = avatarImage.getDrawable();
            Logger.debug("----" + "drawable----" + drawable.getMinimumHeight() + "---" + drawable.getMinimumHeight());
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    bitmap = bitmapDrawable.getBitmap();
                    Logger.debug("----" + "Bitmap----" + bitmap.getHeight() + "---" + bitmap.getWidth());
                    return bitmap;
                }
            }
        }
        return bitmap;
    }

    public String getInitialText() {
        return initialNameTextView.getText().toString();
    }

    public String getName() {
        return nameTextView.getText().toString();
    }

    /**
     * Shows or hides the id line and the separator together; visibilityType is one of the View
     * visibility constants.
     */
    public void setVisibilityOfRestrictedView(int visibilityType) {
        try {
            userIdTextView.setVisibility(visibilityType);
            profileSeparator.setVisibility(visibilityType);
        } catch (Exception ex) {
            Logger.logException(ex);

        }
    }

    @Override
    public void onUploadComplete(Integer integer) {
        // The upload's integer result is ignored; the avatar is reloaded only when the session's
        // picture path is set and that file exists.
        String profilePicturePath = UserSession.profilePicturePath;
        if (profilePicturePath != null && AppUtils.fileExists(profilePicturePath)) {
            loadAvatarFromFile();
        }
    }

    /**
     * Progress, result and start events leave the card unchanged.
     */
    @Override
    public void onUploadProgress(Integer... values) {

    }

    @Override
    public void onUploadResult(Object o) {

    }

    @Override
    public void onUploadStarted() {

    }

    @Override
    public void onClick(View view) {
        // With no registered listener, clicks do nothing.
        if (listener != null)
            listener.onActionClick(this, listenerTag);
    }

}

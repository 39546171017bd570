/*
 * Displays a user card inflated from a layout resource, with initials, name, an ID line, an avatar
 * and an action button. The constructor chain inflates the layout into this FrameLayout, then
 * initViews looks up and styles the children; every later method relies on those lookups. Data
 * arrives through bindUser, bindProfile or setRestrictedData. Each fills the initials and name and
 * hands the avatar to AppUtils.loadAvatar. Of the listener methods implemented here, only
 * onPhotoChanged has a body, and it reloads the avatar from a shared file path.
 */
package com.hh.healthhub.newActivity.views;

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

import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.LocalDatabase;
import unnamed.ProfileActionListener;
import unnamed.RestrictedUserData;
import unnamed.StringUtils2;
import unnamed.UserInfo;
import unnamed.UserProfileData;
import unnamed.UserProfileListener;

public class SharedUserProfileComponent extends FrameLayout implements UserProfileListener, View.OnClickListener {

    public UbuntuRegularTextView initialNameText;
    public CriticalIndicatorTextView nameText;
    public TextView userIdText;
    public ImageView coverImage;
    public ImageView actionImage;
    public CircleImageView avatarImage;
    public LinearLayout actionButtonLayout;
    public ProfileActionListener actionListener;
    public String userId;
    public View separatorLine;
    public Context context;

    public SharedUserProfileComponent(Context context) {
        this(context, null);
    }

    public SharedUserProfileComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharedUserProfileComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflation must come before initViews, because its findViewById calls need the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.share_user_profile_card, this);
        this.context=context;

        initViews();
    }

    public final void initViews() {
        setPadding(10,10,10,10);
        findViewById(R.id.userDetailRlt).setBackgroundColor(getResources().getColor(R.color.app_bg));
        initialNameText = findViewById(R.id.user_initial_name_text_view);

        nameText = findViewById(R.id.userNameTv);
        userIdText = findViewById(R.id.userIdTv);

        actionButtonLayout = findViewById(R.id.action_button_llt);

        avatarImage = findViewById(R.id.avatarImage);
        avatarImage.setBorderColor(getResources().getColor(R.color.shared_user_profile_circle_border_color));

        // Until a binder or onPhotoChanged runs, the avatar shows a generated placeholder bitmap.
        // It is sized to the toolbar circle dimension and uses the progress_normal color.
        avatarImage.setImageBitmap(AppUtils.createPlaceholderBitmap((int) getContext().getResources()
                .getDimension(R.dimen.user_profile_tool_bar_circle_image_width_height),
                getResources().getColor(R.color.progile_icon_progress_normal)));

        coverImage = findViewById(R.id.cover_img);
        actionImage = actionButtonLayout.findViewById(R.id.action_img);
        actionButtonLayout.setOnClickListener(this);
        separatorLine=findViewById(R.id.profile_line_seprator);
        separatorLine.setBackgroundColor(getResources().getColor(R.color.shared_user_profile_medical_history));
        nameText.setTextColor(getResources().getColor(R.color.shared_user_profile_medical_history));
        userIdText.setTextColor(getResources().getColor(R.color.shared_user_profile_medical_history));
    }

    @Override
    public void onCountUpdated(Integer... counts) {

    }

    @Override
    public void onDataLoaded(Object result) {

    }

    /**
     * Reads only the shared avatar path and ignores the count argument. Nothing changes when the
     * path is null or the file is missing.
     */
    @Override
    public void onPhotoChanged(Integer count) {
        String filePath = AppPaths.avatarPath;

        if (filePath != null && AppUtils.fileExists(filePath)) {
            loadAvatarFromFile();
        }
    }

    public final void loadAvatarFromFile() {
        // If the file cannot be decoded, decodeFile returns null and the current image is kept.
        Bitmap bitmap = BitmapFactory.decodeFile(AppPaths.avatarPath);
        if (bitmap != null) {
            avatarImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Null data leaves the card unchanged. The ID line and separator are hidden for this kind of
     * user. An empty avatar URL is replaced by null, so the loader sees a single form for a
     * missing photo.
     */
    public void bindUser(UserProfileData data) {
        if (data != null) {
            initialNameText.setText(AppUtils.getInitials(data.getName().trim()));
            nameText.setText(AppUtils.formatName(data.getName()).trim());
            separatorLine.setVisibility(View.GONE);
            userIdText.setVisibility(View.GONE);
            if (StringUtils2.isNotEmpty(data.getAvatarUrl())) {
                AppUtils.loadAvatar(data.getAvatarUrl(), avatarImage, initialNameText);
            } else {
                AppUtils.loadAvatar(null, avatarImage, initialNameText);
            }
        }
    }

    /**
     * When skipCriticalUpdate is true, the name keeps its current critical marking. The ID line
     * reads, for example, "ID: 42" for an id of 42, and unlike in bindUser it is not hidden here.
     */
    public void bindProfile(UserInfo userProfile, Boolean skipCriticalUpdate) {
        if (userProfile != null) {
            initialNameText.setText(AppUtils.getInitials(userProfile.getName().trim()));
            nameText.setText(AppUtils.formatName(userProfile.getName()).trim());
            if (!skipCriticalUpdate) {
                updateCriticalStatus(userProfile);
            }
            userIdText.setText("ID: " + userProfile.getId());
            if (userProfile.getPhotoUrl() != null) {
                AppUtils.loadAvatar(userProfile.getPhotoUrl(), avatarImage, initialNameText);
            } else {
                AppUtils.loadAvatar(null, avatarImage, initialNameText);
            }
        }
    }

    public final void updateCriticalStatus(UserInfo profile) {
        if (profile != null && LocalDatabase.getInstance().isCriticalUser(
                profile.getUserId())) {
            if (profile.hasTag("@user_vip")
                    && profile.hasTag("@vip_user_medical_info")) {
                nameText.setIsCritical(true);
            } else if (profile.hasTag("@user_vip")
                    && !profile.hasTag("@vip_user_medical_info")) {
                nameText.setIsCritical(false);
            } else {
                nameText.setIsCritical(true);
            }
        } else {
            nameText.setIsCritical(false);
        }

    }

    /**
     * Returns the bitmap shown in the avatar view. It returns null when that view is not VISIBLE,
     * or when its drawable is not a BitmapDrawable holding a bitmap.
     */
    public Bitmap getAvatar() {
        if (avatarImage.getVisibility() == VISIBLE) {
            Drawable drawable = avatarImage.getDrawable();
            AppLogger.logDebug("----drawable----" + drawable.getMinimumHeight() + "---" + drawable.getMinimumHeight());
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    AppLogger.logDebug("----Bitmap----" + bitmap.getHeight() + "---" + bitmap.getWidth());
                    return bitmap;
                }
            }
        }
        return null;
    }

    public String getInitialText() {
        return initialNameText.getText().toString();
    }

    public String getName() {
        return nameText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is dropped. Otherwise the userId field is passed as it stands
        // at that moment.
        if (actionListener != null) {
            actionListener.onActionClick(this, userId);
        }
    }

    public void setActionListener(ProfileActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setRestrictedData(RestrictedUserData restrictedUserData) {
        // Any exception while binding, such as one from a null name, is logged rather than thrown.
        // Here the formatted name is not trimmed, and the photo URL goes to loadAvatar unchanged
        // even when empty.
        try {
            if (restrictedUserData != null) {
                initialNameText.setText(AppUtils.getInitials(restrictedUserData.getName().trim()));
                nameText.setText(AppUtils.formatName(restrictedUserData.getName()));
                AppUtils.loadAvatar(restrictedUserData.getPhotoUrl(), avatarImage, initialNameText);
            }
        } catch (Exception ex) {
            AppLogger.logError(ex);
        }
    }

    public void setVisibilityOfRestrictedView(int visibility){
        try {
            // Shows or hides the ID line and the separator together. Pass a View visibility
            // constant such as VISIBLE or GONE.
            userIdText.setVisibility(visibility);
            separatorLine.setVisibility(visibility);
        } catch (Exception ex) {
            AppLogger.logError(ex);
        }
    }

}

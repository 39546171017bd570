/*
 * List row that inflates a contact layout into itself and fills it from a UserDto through
 * setValues: the name, a line joining mobile number and email, and an icon showing either initials
 * or a picture. setValues stores the user first, because isImageUrl and updateIconVisibility read
 * the stored user's address; loadIcon then decides which icon to show. An address starting with
 * http is downloaded through ImageLoaderHelper, one starting with "doc" is looked up as a bundled
 * drawable, and anything else keeps the initials.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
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
import unnamed.ImageLoaderHelper;
import unnamed.StringUtils;

public class UserListViewItem extends LinearLayout {

    public UserDto userDto;

    public TextView contactNumberView;
    public TextView nameView;
    public TextView iconNameView;
    public CircleImageView iconImageView;

    public Context context;
    /**
     * Obtained in both constructors and used by initViews to inflate the row.
     */
    public LayoutInflater inflater;

    public UserListViewItem(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initViews();
    }

    public UserListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initViews();
    }

    public void initViews() {
        // Inflated with no parent and then added as a single child, so this LinearLayout wraps the
        // whole inflated layout.
        View view = inflater.inflate(R.layout.contact_list_item, null);

        nameView = view.findViewById(R.id.contact_name);
        nameView = view.findViewById(R.id.contact_name);
        contactNumberView = view.findViewById(R.id.contact_number);
        iconNameView = view.findViewById(R.id.contact_icon_name);
        iconImageView = view.findViewById(R.id.contact_icon_image);

        addView(view);
    }

    public final boolean isImageUrl(){
        // Tests the stored user's address, not the photoUrl argument of loadIcon. The prefix test
        // ignores case, so an address beginning "HTTPS" also matches.
        return StringUtils.hasText(userDto.getAddress())
                && userDto.getAddress().toLowerCase().startsWith("http");
    }

    public final void loadIcon(final String photoUrl, final ImageView imageView, final TextView iconNameView) {

        // Sets the starting visibility from the address before any download begins.
        updateIconVisibility();

        if (isImageUrl()) {
            imageView.setBackgroundResource(R.drawable.circle_border);
            ImageLoaderHelper.loadImage(photoUrl, imageView, 2, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // While the download runs, the initials show in place of the picture;
                    // onLoadingComplete switches back through updateIconVisibility.
                    iconImageView.setVisibility(View.GONE);
                    iconNameView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    updateIconVisibility();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        } else {
            // This branch is also reached with a null or empty address, hence the null check. The
            // value is used as a drawable resource name in the app package, and getIdentifier
            // returns 0 when no such drawable exists.
            if (photoUrl != null && photoUrl.startsWith("doc")) {

                iconImageView.setImageResource(getResources().getIdentifier(photoUrl, "drawable", "com.hh.healthhub"));
                iconImageView.setVisibility(View.VISIBLE);
                iconNameView.setVisibility(View.GONE);

            }
        }
    }

    public final void updateIconVisibility() {
        if (isImageUrl()) {
            iconNameView.setVisibility(View.GONE);
            iconImageView.setVisibility(View.VISIBLE);
        } else {
            iconNameView.setVisibility(View.VISIBLE);
            iconImageView.setVisibility(View.GONE);
        }

    }

    public void setValues(UserDto userDto) {
        setUser(userDto);
        nameView.setText(userDto.getName());
        String contactNumber = userDto.getMobile();

        // A mobile of "123" becomes the prefix "123 ", placed before the email; an empty or
        // missing mobile leaves just the email.
        String prefix = StringUtils.hasText(contactNumber) ? contactNumber + " " : "";
        contactNumber = prefix;

        contactNumberView.setText(contactNumber + userDto.getEmail());
        iconNameView.setText(AppUtils2.getInitials(userDto.getName().trim()));
        AppUtils2.toggleViews(false, iconImageView, iconNameView);
        loadIcon(userDto.getAddress(), iconImageView, iconNameView);
    }

    public void setUser(UserDto userDto) {
        this.userDto = userDto;
    }

    public UserDto getUserDto() {
        return userDto;
    }
}

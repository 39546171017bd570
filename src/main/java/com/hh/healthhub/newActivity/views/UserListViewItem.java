/*
 * A list row that shows a user's name, number, and either an avatar image or the name's initials.
 * setValues stores the user and fills the text. loadIcon then chooses between a remote image, a
 * bundled drawable named by the URL, or the initials. hasRemoteImage reads the stored user, so
 * setUser or setValues must run before loadIcon or updateIconVisibility.
 */
package com.hh.healthhub.newActivity.views;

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

import unnamed.AppUtils;
import unnamed.ImageLoader2;
import unnamed.StringUtils2;

public class UserListViewItem extends LinearLayout
{
    public UserDto userDto;
    public TextView iconNameView;
    public CircleImageView iconImage;
    public TextView nameView;
    public TextView numberView;
    public Context context;
    public LayoutInflater inflater;

    public UserListViewItem(Context context)
    {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initViews();
    }

    public final boolean hasRemoteImage(){
        return StringUtils2.isNotEmpty(userDto.getImageUrl()) && userDto.getImageUrl().toLowerCase().startsWith("http");
    }
    public void initViews()
    {
        // Inflated without a parent and then added as this layout's only child.
        View view = inflater.inflate(R.layout.contact_list_item, null);
        nameView = (TextView) view.findViewById(R.id.contact_name);
        nameView = (TextView) view.findViewById(R.id.contact_name);
        numberView = (TextView) view.findViewById(R.id.contact_number);
        iconNameView = (TextView) view.findViewById(R.id.contact_icon_name);
        iconImage = (CircleImageView) view.findViewById(R.id.contact_icon_image);
        addView(view);
    }

    /**
     * For a remote image, the image is shown first, then onLoadingStarted swaps to the initials
     * until onLoadingComplete swaps back. A failed or cancelled load leaves the initials visible.
     * The remote check uses the stored user's URL, not the imageUrl argument.
     */
    public final void loadIcon(String imageUrl, final ImageView iconImage, final TextView iconName)
    {
        //reset to show default
        updateIconVisibility();
        if (hasRemoteImage())
        {
            iconImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_border));
            ImageLoader2.loadImage(imageUrl, iconImage, 2, new ImageLoadingListener()
            {
                @Override public void onLoadingStarted(String s, View view)
                {
                    // Uses the field rather than the iconImage parameter; setValues passes the
                    // same view for both.
                    UserListViewItem.this.iconImage.setVisibility(GONE);
                    iconName.setVisibility(VISIBLE);
                }

                @Override public void onLoadingFailed(String s, View view, FailReason failReason)
                {

                }

                @Override public void onLoadingComplete(String s, View view, Bitmap bitmap)
                {
                    updateIconVisibility();
                }

                @Override public void onLoadingCancelled(String s, View view)
                {

                }
            });
        }
        else if ((imageUrl != null) && imageUrl.startsWith("doc"))
        {
            // A non-remote URL that begins with doc is used as a drawable resource name in the app
            // package. getIdentifier returns 0 when no drawable with that name exists.
            this.iconImage.setImageResource(getResources().getIdentifier(imageUrl, "drawable", "com.hh.healthhub"));
            this.iconImage.setVisibility(View.VISIBLE);
            iconName.setVisibility(GONE);
        }
    }

    /**
     * Visibility depends only on the stored user: a remote URL shows the image, and anything else
     * shows the initials.
     */
    public final void updateIconVisibility(){
        if(hasRemoteImage()) {
            iconNameView.setVisibility(GONE);
            iconImage.setVisibility(VISIBLE);
        }else{
            iconNameView.setVisibility(VISIBLE);
            iconImage.setVisibility(GONE);
        }
    }

    public UserDto getUserDto()
    {
        return userDto;
    }

    public void setUser(UserDto userDto)
    {
        this.userDto = userDto;
    }

    public void setValues(UserDto userDto)
    {
        setUser(userDto);
        this.nameView.setText(userDto.getName());
        String practiceId = userDto.getPracticeId();

        // With practice id P12 and number 987, the line reads "P12 987"; an empty id gives just
        // "987".
        String prefix = StringUtils2.isNotEmpty(practiceId) ? practiceId +" " : "";
        this.numberView.setText(prefix + userDto.getNumber());

        // The name must be non-null, since it is trimmed before the initials are taken.
        this.iconNameView.setText(AppUtils.getInitials(userDto.getName().trim()));
        AppUtils.setIconVisibility(false, iconImage, iconNameView);
        // Runs after setUser, so hasRemoteImage sees this user's URL.
        loadIcon(userDto.getImageUrl(), iconImage, iconNameView);
    }

    public UserListViewItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initViews();
    }
}

/*
 * Builds a side-menu profile header from a CollectionItemData: the three-argument constructor
 * sizes the view, puts a full-size background ImageView under an inflated layout, wires the button
 * clicks, and fills the title and description from UserSession. It then styles the views through
 * applyProfileData twice. The first pass uses the map stored in the config's item map under the
 * config's own key. The second uses the extras of the config's first item, so its settings land on
 * top. Clicks go to the listener given to setOnHamburgerProfileClickListener, and the two XML
 * constructors leave every child view field null.
 */
package com.hh.healthhub.dynamic.ui.sidemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.CircleImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.HealthHubAnalytics;
import unnamed.AppUtils2;
import unnamed.UserSession;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.Analytics;
import unnamed.ImageLoaderHelper;
import unnamed.CollectionItemData;
import unnamed.DashboardModuleItem;
import unnamed.DeepLinkRouter;
import unnamed.AppUtils;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;

public class SideNavigationProfileView extends RelativeLayout {

  /**
   * Set only through setOnHamburgerProfileClickListener; the avatar handler checks it for null,
   * but the three button handlers call it directly, so it must be set before those buttons can be
   * clicked.
   */
  public SideNavigation.ItemClickListener hamburgerProfileClickListener;

  public TextView titleView;
  public TextView descriptionView;
  public CircleImageView avatarView;
  public TextView healthCardButton;
  public TextView medicalButton;
  /**
   * Created by getBackgroundImageView and added as the first child, so it is drawn behind the
   * inflated layout; bgColor and bgImage styling both target it.
   */
  public ImageView backgroundImageView;
  /**
   * Filled by loadProfileMap and stays null when profileConfig is null.
   */
  public Map<String, Object> profileMap;
  /**
   * Used by applyLayoutSize when the config gives no width or height.
   */
  public int profileWidth = LayoutParams.MATCH_PARENT;
  public int profileHeight = LayoutParams.WRAP_CONTENT;
  /**
   * Extras of profileItem, applied after profileMap so they take precedence.
   */
  public Map<String, Object> profileExtras;

  public CollectionItemData profileConfig;
  /**
   * First entry of profileConfig.getItems(); the edit button forwards it as is, so it is null when
   * getItems() returned null.
   */
  public DashboardModuleItem profileItem;

  /**
   * Neither XML constructor inflates the layout or looks up children, so every view field stays
   * null.
   */
  public SideNavigationProfileView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SideNavigationProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * collectionItemData must be non-null: applyLayoutSize checks for null, but loadFirstProfileItem
   * calls getItems() on it directly.
   */
  public SideNavigationProfileView(Context context, CollectionItemData collectionItemData) {
    super(context);
    this.profileConfig = collectionItemData;

    this.applyLayoutSize();

    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // With no parent passed, the root's XML layout attributes are dropped, and addView gives it
    // RelativeLayout's default params.
    View view = layoutInflater.inflate(R.layout.side_menu_profile_on_more_tab, null, false);
    // Added before the inflated view so it stays underneath it in drawing order.
    this.addView(getBackgroundImageView());
    this.addView(view);

    // Works on this view because the inflated tree was added as a child above.
    titleView = findViewById(R.id.btnTitle);
    descriptionView = findViewById(R.id.btnDescription);
    avatarView = findViewById(R.id.doctorIV);
    avatarView.setOnClickListener(this::onAvatarClicked);

    healthCardButton = findViewById(R.id.btnHealthCard);
    medicalButton = findViewById(R.id.btnMedical);
    ImageView btnQRCode = findViewById(R.id.btnQRCode);
    ImageView btnEdit = findViewById(R.id.btnEdit);

    healthCardButton.setText(LocalizedStrings.getInstance().getString("HEALTH_CARD"));
    medicalButton.setText(LocalizedStrings.getInstance().getString("MEDICAL_HISTORY"));

    healthCardButton.setOnClickListener(this::onHealthCardClicked);
    medicalButton.setOnClickListener(this::onMedicalClicked);
    btnQRCode.setOnClickListener(v -> {});
    btnEdit.setOnClickListener(this::onEditClicked);

    // Both need the views looked up above, so they must stay after the findViewById calls.
    this.loadAvatar();
    this.updateTitleAndDescription();

    // Order matters: profileItem must be loaded before loadExtras reads it, and profileMap is
    // applied before the extras so the extras override it.
    this.loadFirstProfileItem();
    this.loadProfileMap();
    this.loadExtras(profileItem);
    this.applyProfileData(profileMap);
    this.applyExtras(profileExtras);
  }

  /**
   * Only when a listener is set does it log the two analytics events and open the profile item;
   * without a listener, nothing is logged.
   */
  private void onAvatarClicked(View view) {
    if (hamburgerProfileClickListener != null) {
      AnalyticsEvents.logEvent(AnalyticsConstants.PROFILE_PHOTO_CLICK, null, 0L);
      HealthHubAnalytics.getInstance().recordNamedEvent("Home Profile Photo Clicked");
      hamburgerProfileClickListener.onItemClicked(DeepLinkRouter.getProfileModuleItem(getContext()));
    }
  }

  /**
   * Opens the same profile item as the avatar, but without logging analytics.
   */
  private void onHealthCardClicked(View view) {
    hamburgerProfileClickListener.onItemClicked(DeepLinkRouter.getProfileModuleItem(getContext()));
  }

  private void onMedicalClicked(View view) {
    hamburgerProfileClickListener.onItemClicked(DeepLinkRouter.buildMedicalRoute(getContext()));
  }

  private void onEditClicked(View view) {
    hamburgerProfileClickListener.onItemClicked(profileItem);
  }

  /**
   * Null guard, then the same key handling as applyProfileData.
   */
  public final void applyExtras(Map<String, Object> profileExtras) {
    if (profileExtras != null) {
      applyProfileData(profileExtras);
    }
  }

  /**
   * Each known key styles one view, and absent keys or null values are skipped. bgColor and
   * bgImage must be Strings and the other keys maps, or the casts throw. Example:
   * {"bgColor":"#FFFFFF","titleText":{...}} tints the background and styles the title, leaving the
   * other views as they were.
   */
  public final void applyProfileData(Map<String, Object> profileExtras) {
    if (profileExtras != null) {
      if (profileExtras.containsKey("bgColor")) {
        String bgColor = (String) profileExtras.get("bgColor");
        // An empty color string is skipped, leaving the background untouched.
        if (StringUtils.isNotEmpty(bgColor)) {
          ViewStyleUtils.applyColor(backgroundImageView, bgColor, "bgColor");
        }
      }
      if (profileExtras.containsKey("bgImage")) {
        setBackgroundImage(profileExtras);
      }
      if (profileExtras.containsKey("titleText")) {
        Map<String, Object> title = (Map<String, Object>) profileExtras.get("titleText");
        if (title != null) {
          ViewStyleUtils.applyTextStyle(titleView, (Map<String, Object>) title);
          ViewStyleUtils.applyTextColor(getContext(), (Map<String, Object>) title, titleView);
        }
      }
      if (profileExtras.containsKey("description")) {
        Map<String, Object> description =
            (Map<String, Object>) profileExtras.get("description");
        if (description != null) {
          ViewStyleUtils.applyTextStyle(descriptionView, (Map<String, Object>) description);
          ViewStyleUtils.applyTextColor(getContext(), description, descriptionView);
        }
      }
      if (profileExtras.containsKey("avatar")) {
        Map<String, Object> avatar = (Map<String, Object>) profileExtras.get("avatar");
        if (avatar != null) {
          ViewStyleUtils.applyImageStyle(avatarView, avatar);
          ViewStyleUtils.applyImageBorder(avatarView, avatar);
        }
      }

      // The same button map styles both text buttons and is also applied as the avatar border,
      // overriding any border the avatar key just set.
      if (profileExtras.containsKey("button")) {
        Map<String, Object> button = (Map<String, Object>) profileExtras.get("button");
        if (button != null) {
          ViewStyleUtils.applyTextStyle(healthCardButton, (Map<String, Object>) button);
          ViewStyleUtils.applyTextStyle(medicalButton, (Map<String, Object>) button);
          ViewStyleUtils.applyImageBorder(avatarView, (Map<String, Object>) button);
        }
      }
    }
  }

  /**
   * Makes a new ImageView and replaces the field on every call, so calling it again after the
   * constructor detaches the field from the view actually on screen.
   */
  public ImageView getBackgroundImageView() {
    backgroundImageView = new ImageView(getContext());
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    backgroundImageView.setLayoutParams(layoutParams);
    backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    return backgroundImageView;
  }

  /**
   * An empty bannerUri loads nothing; otherwise AppUtils.buildUrl combines it with the image name.
   */
  public final void loadBackgroundImageUrl(String bannerUri, String bgImageName) {
    if (StringUtils.isNotEmpty(bannerUri)) {
      String backgroundImageUrl =
          AppUtils.buildUrl(getContext(), bannerUri, bgImageName);
      loadImageInto(backgroundImageUrl, backgroundImageView);
    }
  }

  public final void loadImageInto(String backgroundImageUrl, ImageView backgroundImageView) {
    if (StringUtils.isNotEmpty(backgroundImageUrl) && backgroundImageView != null) {
      // Clears whatever the view was showing or loading before starting the new request.
      ImageLoaderHelper.reset(backgroundImageView);
      ImageLoaderHelper.loadImage(
          backgroundImageUrl,
          backgroundImageView,
          13,
          new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {}

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
          });
    }
  }

  /**
   * A null item leaves profileExtras unchanged.
   */
  public final void loadExtras(DashboardModuleItem profileItem) {
    if (profileItem != null) {
      profileExtras = profileItem.getExtras();
    }
  }

  /**
   * The value under the config's own key is cast to HashMap, so it must be a HashMap or null.
   */
  public final void loadProfileMap() {
    if (profileConfig != null) {
      profileMap = (HashMap<String, Object>) profileConfig.getItemMap().get(profileConfig.getKey());
    }
  }

  /**
   * Spaces in the name are replaced with the str_space resource; for example "A B" becomes "A" +
   * str_space + "B". The description is the str_id resource followed directly by the user id.
   */
  public final void updateTitleAndDescription() {

    if (this.titleView != null) {
      this.titleView.setText(
          UserSession.name.replace(" ", getContext().getString(R.string.str_space)));
    }
    if (this.descriptionView != null) {
      String nationality = getContext().getResources().getString(R.string.str_id);
      this.descriptionView.setText(nationality + UserSession.userId);
    }
  }

  /**
   * When the list is non-null it must be non-empty, or get(0) throws IndexOutOfBoundsException.
   */
  public final void loadFirstProfileItem() {
    if (profileConfig.getItems() != null) {
      profileItem = profileConfig.getItems().get(0);
    }
  }

  /**
   * The scheme picks the loader: the local_scheme resource loads from the device, and any other
   * scheme is treated as a remote URL. A URI with no scheme, such as a bare relative path, loads
   * nothing.
   */
  public void loadBackgroundImageUri(String uri, String bgImageName) {
    if (StringUtils.isNotEmpty(uri)) {
      Uri localUri = Uri.parse(uri);
      String scheme = localUri.getScheme();
      if (scheme != null) {
        if (scheme.equals(getResources().getString(R.string.local_scheme))) {
          ViewStyleUtils.loadLocalImage(getContext(), localUri, backgroundImageView);
        } else {
          loadBackgroundImageUrl(uri, bgImageName);
        }
      }
    }
  }

  /**
   * Width and height strings are parsed as dp. Existing layout params are reused unchanged, and
   * must be LinearLayout.LayoutParams for the cast. Only when none exist, as in the constructor,
   * do the computed sizes take effect.
   */
  public final void applyLayoutSize() {
    if (profileConfig != null) {
      if (StringUtils.isNotEmpty(profileConfig.getWidth())) {
        profileWidth =
            (int)
                ViewStyleUtils.parseDimension(
                    profileConfig.getWidth(), "dp");
      }
      if (StringUtils.isNotEmpty(profileConfig.getHeight())) {
        profileHeight =
            (int)
                ViewStyleUtils.parseDimension(
                    profileConfig.getHeight(), "dp");
      }

      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
      if (layoutParams == null) {
        layoutParams = new LinearLayout.LayoutParams(profileWidth, profileHeight);
      }

      this.setLayoutParams(layoutParams);
    }
  }

  /**
   * bgImage_name defaults to an empty string when absent.
   */
  public void setBackgroundImage(Map<String, Object> extras) {

    if (extras.containsKey("bgImage")) {
      String bgImage = (String) extras.get("bgImage");

      String fileName = "";
      if (extras.containsKey("bgImage_name")) {
        fileName = (String) extras.get("bgImage_name");
      }

      loadBackgroundImageUri(bgImage, fileName);
    }
  }

  public void setOnHamburgerProfileClickListener(
      SideNavigation.ItemClickListener hamburgerProfileClickListener) {
    this.hamburgerProfileClickListener = hamburgerProfileClickListener;
  }

  /**
   * Picks the avatar image from the session gender.
   */
  public void loadAvatar() {
    AppUtils2.loadImageWithCallback(
        avatarView,
        UserSession.gender,
        new AppUtils2.ImageLoadingCallback() {
          @Override
          public void onLoadingStarted(String imageUri, View view) {}

          @Override
          public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

          @Override
          public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

          @Override
          public void onProgressUpdate(String imageUri, View view, int current, int total) {}
        });
  }
}

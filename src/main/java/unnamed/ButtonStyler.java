/*
 * Applies a button design system's settings to Android buttons: XML attributes are copied into a
 * ButtonModel, and the model then drives text, icons, the loading drawable, enabled state, content
 * description and background and text colour selectors. The model is fetched from the
 * ModelProvider on every getModel call rather than cached. initFromAttributes stores the
 * TypedArray and AppCompatButton in fields and then calls refreshView. Several helpers write to
 * the stored button field, and resolveIconResourceName reads the stored attributes, so an init
 * method must run before them; initImageButtonFromAttributes sets only the attributes. Icon
 * drawables are tinted through resolveTintColor before they are placed.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.galsavik.ds.button.Button.ButtonModel;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ButtonStyler {
   /**
    * Empty holder object with no state or members besides its constructors.
    */
   @NotNull
   public static final ButtonStyler.Companion Companion = new ButtonStyler.Companion((DefaultConstructorMarker)null);
   /**
    * Source of the model. Every read and write of model state goes through it afresh, so a
    * provider that returns a different model changes what all later calls act on.
    */
   @NotNull
   public final ButtonStyler.ModelProvider provider;
   @NotNull
   public final Context context;
   /**
    * Captured once in the constructor and used for spacing dimensions and for the resource entry
    * names that build content descriptions.
    */
   public final Resources resources;
   /**
    * Last TypedArray passed to either init method. resolveIconResourceName reads icon resource ids
    * from it long after init, so it must still be readable, not recycled, whenever content
    * descriptions are resolved.
    */
   public TypedArray attributes;
   /**
    * Target of text, filters, enabled state and compound drawables in refreshView, enable, disable
    * and the icon helpers. It is set only by initFromAttributes, which must therefore run before
    * those methods.
    */
   public AppCompatButton button;

   public ButtonStyler(@NotNull ButtonStyler.ModelProvider provider, @NotNull Context context) {
      this.provider = provider;
      this.context = context;
      this.resources = this.context.getResources();
   }

   /**
    * Copies recognised attributes into the model and then redraws through refreshView. The loop
    * visits each index from 0 to length minus one and compares it with the styleable indices, so
    * an index with no matching case is ignored. When an attribute is absent, the defaults are
    * state value 1, enabled true and loading false.
    */
   @SuppressLint({"ResourceAsColor"})
   public final void initFromAttributes(@NotNull TypedArray attributes, @NotNull AppCompatButton appCompatButton) {
      this.button = appCompatButton;
      this.attributes = attributes;
      int length = attributes.length();
      // An empty array skips the loop and leaves the model unchanged, but the view is still
      // refreshed below.
      if (length > 0) {
         int index = 0;

         while(true) {
            int next = index + 1;
            if (index == BadgeAttrs.Button_buttonState) {
               this.getModel().setState(ButtonState.Companion.fromValue(attributes.getInt(index, 1)));
            } else if (index == BadgeAttrs.Button_android_enabled) {
               this.getModel().setEnabled(attributes.getBoolean(index, true));
            } else if (index == BadgeAttrs.Button_loading) {
               this.getModel().setLoading(attributes.getBoolean(index, false));
            } else if (index == BadgeAttrs.Button_android_text) {
               if (this.getModel().getText() == null) {
                  // a text already set in the model is kept
                  this.getModel().setText(attributes.getString(index));
               }
            } else if (index == BadgeAttrs.Button_icon) {
               this.getModel().setIcon(attributes.getDrawable(index));
            } else if (index == BadgeAttrs.Button_iconLeft) {
               this.getModel().setIconLeft(attributes.getDrawable(index));
            } else if (index == BadgeAttrs.Button_android_contentDescription) {
               this.getModel().setContentDescription(attributes.getString(index));
            }

            // The exit test comes after the body, so a positive length runs the body exactly
            // length times.
            if (next >= length) {
               break;
            }

            index = next;
         }
      }

      this.refreshView();
   }

   /**
    * Rebuilds the view from the model in a fixed order: length filters, text (the literal "Button"
    * when the model has none), icons or loading drawable, enabled state, content description, and
    * finally the variant style. The icon branch tests both icons first, then left only, then right
    * only, and falls to the loading state only when there is no icon at all.
    */
   public final void refreshView() {
      this.applyLengthFilters();
      this.button.setText(this.isTextMissing() ? "Button" : this.getModel().getText());
      // The loading check here covers only the icon-less case; the dual-icon path and
      // applyIconSide also switch to the loading drawable when the model is loading.
      if (this.hasBothIcons()) {
         this.applyDualIcons();
      } else if (this.hasLeftIconOnly()) {
         this.applyLeftIcon();
      } else if (this.hasRightIconOnly()) {
         this.applyRightIcon();
      } else if (this.getModel().isLoading()) {
         this.applyLoadingState();
      }

      this.updateEnabledState();
      this.updateContentDescription();
      // Runs last so that its background and text colour selectors replace anything set earlier.
      // It then repeats the icon branch, so icons are tinted again after the selector has set the
      // model view's text colour.
      this.applyVariantStyle();
   }

   /**
    * Image-button counterpart of initFromAttributes. Only the enabled and icon attributes are
    * read, and the stored button field is left unchanged. Instead of calling refreshView, it tints
    * any icon and sets it as the image directly. Enabled is written only to the model; nothing
    * here applies it to the view.
    */
   public final void initImageButtonFromAttributes(@NotNull TypedArray attributes, @NotNull AppCompatImageButton appCompatImageButton) {
      this.attributes = attributes;
      int length = attributes.length();
      if (length > 0) {
         int index = 0;

         while(true) {
            int next = index + 1;
            if (index == BadgeAttrs.Button_android_enabled) {
               this.getModel().setEnabled(attributes.getBoolean(index, true));
            } else if (index == BadgeAttrs.Button_icon) {
               this.getModel().setIcon(attributes.getDrawable(index));
            }

            if (next >= length) {
               break;
            }

            index = next;
         }
      }

      // Without an icon attribute or an icon already in the model, the image button's drawable is
      // left untouched.
      if (this.getModel().getIcon() != null) {
         this.getModel().setIcon(ColorResolver.tint(this.context, this.getModel().getIcon(), this.resolveTintColor()));
         appCompatImageButton.setImageDrawable(this.getModel().getIcon());
      }

   }

   /**
    * Changes only the stored button, not the model's view. Disabled buttons stay visible at 30
    * percent opacity, and enable restores full opacity. updateEnabledState chooses between the two
    * from the model.
    */
   public final void disable() {
      this.button.setEnabled(false);
      this.button.setAlpha(0.3F);
   }

   public final void enable() {
      this.button.setEnabled(true);
      this.button.setAlpha(1.0F);
   }

   /**
    * Maps the kind to a style: Primary to contained, Secondary to outlined and Tertiary to text.
    * Any other kind keeps the current background. The icon branch after the switch mirrors
    * refreshView's.
    */
   public final void applyVariantStyle() {
      switch(this.getModel().getKind()) {
      case Primary:
         this.applyContainedStyle();
         break;
      case Secondary:
         this.applyOutlinedStyle();
         break;
      case Tertiary:
         this.applyTextStyle();
         break;
      default:
         break;
      }

      if (this.hasBothIcons()) {
         this.applyDualIcons();
      } else if (this.hasLeftIconOnly()) {
         this.applyLeftIcon();
      } else if (this.hasRightIconOnly()) {
         this.applyRightIcon();
      } else if (this.getModel().isLoading()) {
         this.applyLoadingState();
      }

   }

   /**
    * Sets the right-hand icon on a button, or the image on an image button. A non-null drawable
    * clears the loading flag first, so supplying an icon ends loading. With a null drawable while
    * loading, a button shows the loading drawable instead and returns early. The model icon is
    * overwritten with the tinted result whatever the drawable is.
    */
   public final void applyIconAndImage(@Nullable Drawable drawable, @Nullable View view) {
      if (drawable != null) {
         this.getModel().setLoading(false);
      }

      if (view instanceof AppCompatButton) {
         this.getModel().setIcon(ColorResolver.tint(this.context, drawable, this.resolveTintColor()));
         if (this.getModel().isLoading()) {
            this.applyLoadingState();
            this.updateContentDescription();
            return;
         }

         AppCompatButton viewButton = (AppCompatButton)view;
         // The left icon is re-applied from the model alongside the new right icon, because this
         // call replaces all four compound drawables at once.
         viewButton.setCompoundDrawablesWithIntrinsicBounds(this.getModel().getIconLeft(), null, this.getModel().getIcon(), null);
         viewButton.setCompoundDrawablePadding(this.resources.getDimensionPixelSize(DimenIds.size_spacing_xs));
      }

      // Image buttons get the tinted drawable only as their image; the model icon is not updated
      // on this path.
      if (view instanceof AppCompatImageButton) {
         Drawable tinted = ColorResolver.tint(this.context, drawable, this.resolveTintColor());
         ((AppCompatImageButton)view).setImageDrawable(tinted);
      }

      // Reached on every path that did not return early, including views of neither supported
      // type.
      this.updateContentDescription();
   }

   /**
    * Left-icon counterpart of applyIconAndImage, for buttons only. Unlike that method, it never
    * clears loading. While the model is loading, the new left icon is stored and shown next to the
    * loading drawable on the right. Image buttons and other views get only a content description
    * update.
    */
   public final void applyIconToView(@Nullable Drawable drawable, @Nullable View view) {
      if (view instanceof AppCompatButton) {
         this.getModel().setIconLeft(ColorResolver.tint(this.context, drawable, this.resolveTintColor()));
         if (this.getModel().isLoading()) {
            this.applyLoadingState();
            this.updateContentDescription();
            return;
         }

         AppCompatButton viewButton = (AppCompatButton)view;
         viewButton.setCompoundDrawablesWithIntrinsicBounds(this.getModel().getIconLeft(), null, this.getModel().getIcon(), null);
         viewButton.setCompoundDrawablePadding(this.resources.getDimensionPixelSize(DimenIds.size_spacing_xs));
      }

      this.updateContentDescription();
   }

   /**
    * Applies the id only to the two supported button types; any other view, or null, is ignored.
    */
   public final void setViewId(int id, @Nullable View view) {
      if (view instanceof AppCompatButton || view instanceof AppCompatImageButton) {
         view.setId(id);
      }
   }

   /**
    * Marks the model as loading, tints the empty_transparent drawable with resolveTintColor, and
    * stores the result as the model's loading icon. A button shows it as its right compound
    * drawable and keeps the model's left icon. An image button shows it as its image. It acts on
    * the model's view rather than the stored button field.
    */
   public final void applyLoadingState() {
      this.getModel().setLoading(true);
      this.getModel().setLoadingIcon(ColorResolver.tint(this.context, ContextCompat.getDrawable(this.context, DrawableIds.empty_transparent), this.resolveTintColor()));
      if (this.getModel().getView() instanceof AppCompatButton) {
         View view = this.getModel().getView();
         AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
         if (viewButton != null) {
            viewButton.setCompoundDrawablesWithIntrinsicBounds(this.getModel().getIconLeft(), null, this.getModel().getLoadingIcon(), null);
            viewButton.setCompoundDrawablePadding(viewButton.getResources().getDimensionPixelSize(DimenIds.size_spacing_xs));
         }
      }

      if (this.getModel().getView() instanceof AppCompatImageButton) {
         View view = this.getModel().getView();
         AppCompatImageButton imageButton = view instanceof AppCompatImageButton ? (AppCompatImageButton)view : null;
         if (imageButton != null) {
            imageButton.setImageDrawable(this.getModel().getLoadingIcon());
         }
      }

   }

   /**
    * Sets a background and a text colour selector on the model's view according to the state:
    * Normal, Destructive and Positive each have their own pair. Any other state, and any view that
    * is not an AppCompatButton (image buttons included), is left as it is.
    */
   public final void applyContainedStyle() {
      switch(this.getModel().getState()) {
      case Normal:
         if (this.getModel().getView() instanceof AppCompatButton) {
            View view = this.getModel().getView();
            AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
            if (viewButton != null) {
               viewButton.setBackgroundResource(DrawableIds.button_contained_selector);
               viewButton.setTextColor(ContextCompat.getColorStateList(viewButton.getContext(), ColorResources.contained_text_color_selector));
            }
         }
         break;
      case Destructive:
         if (this.getModel().getView() instanceof AppCompatButton) {
            View view = this.getModel().getView();
            AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
            if (viewButton != null) {
               viewButton.setBackgroundResource(DrawableIds.contained_destructive_selector);
               viewButton.setTextColor(ContextCompat.getColorStateList(viewButton.getContext(), ColorResources.contained_destructive_selector));
            }
         }
         break;
      case Positive:
         if (this.getModel().getView() instanceof AppCompatButton) {
            View view = this.getModel().getView();
            AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
            if (viewButton != null) {
               viewButton.setBackgroundResource(DrawableIds.contained_positive_selector);
               viewButton.setTextColor(ContextCompat.getColorStateList(viewButton.getContext(), ColorResources.contained_positive_selector));
            }
         }
         break;
      default:
         break;
      }

   }

   /**
    * Same per-state pattern as applyContainedStyle, using the outlined selectors.
    */
   public final void applyOutlinedStyle() {
      switch(this.getModel().getState()) {
      case Normal:
         if (this.getModel().getView() instanceof AppCompatButton) {
            View view = this.getModel().getView();
            AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
            if (viewButton != null) {
               viewButton.setBackgroundResource(DrawableIds.button_outlined_selector);
               viewButton.setTextColor(ContextCompat.getColorStateList(viewButton.getContext(), ColorResources.outlined_text_color_selector));
            }
         }
         break;
      case Destructive:
         if (this.getModel().getView() instanceof AppCompatButton) {
            View view = this.getModel().getView();
            AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
            if (viewButton != null) {
               viewButton.setBackgroundResource(DrawableIds.outlined_destructive_selector);
               viewButton.setTextColor(ContextCompat.getColorStateList(viewButton.getContext(), ColorResources.outlined_destructive_selector));
            }
         }
         break;
      case Positive:
         if (this.getModel().getView() instanceof AppCompatButton) {
            View view = this.getModel().getView();
            AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
            if (viewButton != null) {
               viewButton.setBackgroundResource(DrawableIds.outlined_positive_selector);
               viewButton.setTextColor(ContextCompat.getColorStateList(viewButton.getContext(), ColorResources.outlined_positive_selector));
            }
         }
         break;
      default:
         break;
      }

   }

   /**
    * Same per-state pattern as applyContainedStyle, using the text-style selectors.
    */
   public final void applyTextStyle() {
      switch(this.getModel().getState()) {
      case Normal:
         if (this.getModel().getView() instanceof AppCompatButton) {
            View view = this.getModel().getView();
            AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
            if (viewButton != null) {
               viewButton.setBackgroundResource(DrawableIds.button_text_selector);
               viewButton.setTextColor(ContextCompat.getColorStateList(viewButton.getContext(), ColorResources.tertiary_text_color_selector));
            }
         }
         break;
      case Destructive:
         if (this.getModel().getView() instanceof AppCompatButton) {
            View view = this.getModel().getView();
            AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
            if (viewButton != null) {
               viewButton.setBackgroundResource(DrawableIds.text_destructive_selector);
               viewButton.setTextColor(ContextCompat.getColorStateList(viewButton.getContext(), ColorResources.tertiary_destructive_selector));
            }
         }
         break;
      case Positive:
         if (this.getModel().getView() instanceof AppCompatButton) {
            View view = this.getModel().getView();
            AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
            if (viewButton != null) {
               viewButton.setBackgroundResource(DrawableIds.text_positive_selector);
               viewButton.setTextColor(ContextCompat.getColorStateList(viewButton.getContext(), ColorResources.tertiary_positive_selector));
            }
         }
         break;
      default:
         break;
      }

   }

   /**
    * Replaces both model icons with their tinted versions on each call. While loading,
    * applyLoadingState shows the tinted left icon with the loading drawable in place of the right
    * icon. Otherwise both icons go onto the stored button.
    */
   public final void applyDualIcons() {
      this.getModel().setIcon(ColorResolver.tint(this.context, this.getModel().getIcon(), this.resolveTintColor()));
      this.getModel().setIconLeft(ColorResolver.tint(this.context, this.getModel().getIconLeft(), this.resolveTintColor()));
      Drawable iconLeft = this.getModel().getIconLeft();
      if (this.getModel().isLoading()) {
         this.applyLoadingState();
      } else {
         Drawable icon = this.getModel().getIcon();
         this.button.setCompoundDrawablesWithIntrinsicBounds(iconLeft, null, icon, null);
         this.button.setCompoundDrawablePadding(this.resources.getDimensionPixelSize(DimenIds.size_spacing_xs));
      }
   }

   /**
    * Tints and stores the right icon, then places it alone through applyIconSide. If the model
    * icon is null after tinting, nothing is placed.
    */
   public final void applyRightIcon() {
      this.getModel().setIcon(ColorResolver.tint(this.context, this.getModel().getIcon(), this.resolveTintColor()));
      Drawable icon = this.getModel().getIcon();
      if (icon != null) {
         this.applyIconSide(icon, IconSide.Right);
      }

   }

   /**
    * Mirror of applyRightIcon for the left icon.
    */
   public final void applyLeftIcon() {
      this.getModel().setIconLeft(ColorResolver.tint(this.context, this.getModel().getIconLeft(), this.resolveTintColor()));
      Drawable iconLeft = this.getModel().getIconLeft();
      if (iconLeft != null) {
         this.applyIconSide(iconLeft, IconSide.Left);
      }

   }

   /**
    * Puts the drawable on the requested side and clears the other three slots; for example, side
    * Left yields drawable, null, null, null. While loading, it defers to applyLoadingState, which
    * shows the model's left icon and the loading drawable instead of the given drawable.
    */
   public final void applyIconSide(Drawable drawable, IconSide side) {
      Drawable leftDrawable = side == IconSide.Left ? drawable : null;
      Drawable rightDrawable = side == IconSide.Right ? drawable : null;
      if (this.getModel().isLoading()) {
         this.applyLoadingState();
      } else {
         this.button.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
         this.button.setCompoundDrawablePadding(this.resources.getDimensionPixelSize(DimenIds.size_spacing_xs));
      }
   }

   /**
    * The three icon predicates are mutually exclusive. With neither icon set, all three are false,
    * and callers then take the text-only or loading path.
    */
   public final boolean hasBothIcons() {
      return this.getModel().getIcon() != null && this.getModel().getIconLeft() != null;
   }

   public final boolean hasLeftIconOnly() {
      return this.getModel().getIcon() == null && this.getModel().getIconLeft() != null;
   }

   public final boolean hasRightIconOnly() {
      return this.getModel().getIcon() != null && this.getModel().getIconLeft() == null;
   }

   /**
    * For a button or image button view, an explicit model description takes priority; otherwise
    * one is built by resolveContentDescription. A null view or any other view type gets no change.
    */
   public final void updateContentDescription() {
      if (this.getModel().getView() instanceof AppCompatButton) {
         if (this.getModel().getContentDescription() == null) {
            View view = this.getModel().getView();
            if (view != null) {
               view.setContentDescription(this.resolveContentDescription());
            }
         } else {
            View view = this.getModel().getView();
            if (view != null) {
               view.setContentDescription(this.getModel().getContentDescription());
            }
         }
      }

      if (this.getModel().getView() instanceof AppCompatImageButton) {
         if (this.getModel().getContentDescription() == null) {
            View view = this.getModel().getView();
            if (view != null) {
               view.setContentDescription(this.resolveContentDescription());
            }
         } else {
            View view = this.getModel().getView();
            if (view != null) {
               view.setContentDescription(this.getModel().getContentDescription());
            }
         }
      }

   }

   /**
    * With any icon present, the description joins the text and the icon names through
    * describeWithIcons. For example, text "Save" and a right icon whose entry name is ic_check
    * give "Save with ic_check on right"; with no text, only the icon part is returned. Without
    * icons, the result is the text, or the empty string when the text is null.
    */
   public final String resolveContentDescription() {
      String description;
      if (this.hasRightIconOnly()) {
         description = this.describeWithIcons(this.resolveIconResourceName());
      } else if (this.hasLeftIconOnly()) {
         description = this.describeWithIcons(this.resolveIconResourceName());
      } else if (this.hasBothIcons()) {
         description = this.describeWithIcons(this.resolveIconResourceName());
      } else {
         String text = this.getModel().getText();
         if (text == null) {
            text = "";
         }

         description = text;
      }

      return description;
   }

   private String describeWithIcons(String iconName) {
      String text = this.getModel().getText();
      return text == null ? iconName : text + " with " + iconName;
   }

   /**
    * Uses the resource id from the stored attributes and falls back to the id kept in the model
    * when the attribute yields 0. The id is turned into its resource entry name with a side
    * suffix; both icons give "right-name on right and left-name on left". If both sources give 0,
    * getResourceEntryName throws Resources.NotFoundException. The text-only branch throws
    * NullPointerException when the text is null.
    */
   public final String resolveIconResourceName() {
      String name;
      if (this.hasRightIconOnly()) {
         // Reads by styleable index from the stored array, so an init method must have set the
         // attributes field first.
         int resourceId = this.attributes.getResourceId(BadgeAttrs.Button_icon, 0);
         int iconId = resourceId == 0 ? this.getModel().getIconResId() : resourceId;
         name = this.resources.getResourceEntryName(iconId) + " on right";
      } else if (this.hasLeftIconOnly()) {
         int resourceId = this.attributes.getResourceId(BadgeAttrs.Button_iconLeft, 0);
         int iconId = resourceId == 0 ? this.getModel().getIconLeftResId() : resourceId;
         name = this.resources.getResourceEntryName(iconId) + " on left";
      } else if (this.hasBothIcons()) {
         int rightIconId = this.attributes.getResourceId(BadgeAttrs.Button_icon, 0);
         int leftIconId = this.attributes.getResourceId(BadgeAttrs.Button_iconLeft, 0);
         if (rightIconId == 0) {
            rightIconId = this.getModel().getIconResId();
         }

         if (leftIconId == 0) {
            leftIconId = this.getModel().getIconLeftResId();
         }

         name = this.resources.getResourceEntryName(rightIconId) + " on right and " + this.resources.getResourceEntryName(leftIconId) + " on left";
      } else {
         name = Objects.requireNonNull(this.getModel().getText());
      }

      return name;
   }

   /**
    * Updates only the model view's text, using the same "Button" placeholder as refreshView when
    * there is no text. Image buttons and other views are skipped.
    */
   public final void updateButtonText() {
      View view = this.getModel().getView();
      AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
      if (viewButton != null) {
         String text = this.getModel().getText();
         viewButton.setText(text == null ? "Button" : text);
      }

   }

   @SuppressLint({"ResourceType"})
   public final Object resolveTintColor() {
      Integer textColor = null;
      if (this.getModel().getState() != ButtonState.Normal) {
         if (this.getModel().getKind() == Tier.Primary) {
            // not pressed / pressed
            int[][] states = new int[][]{new int[]{-16842919}, new int[]{16842919}};
            int[] colors = new int[2];
            View view = this.getModel().getView();
            AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
            if (viewButton != null) {
               textColor = viewButton.getCurrentTextColor();
            }

            // requireNonNull throws NullPointerException when there is no button text colour and
            // the model icon tint is also null.
            colors[0] = textColor != null ? textColor : Objects.requireNonNull(this.getModel().getIconTint());
            if (this.getModel().getState() == ButtonState.Positive) {
               // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
               // IllegalArgumentException for any other form of the resolved string.
               colors[1] = Color.parseColor(ColorResolver.resolveHex(this.context, AttrResourceIds.colorFeedbackSuccess20));
            } else {
               colors[1] = Color.parseColor(ColorResolver.resolveHex(this.context, AttrResourceIds.colorFeedbackError20));
            }

            return new ColorStateList(states, colors);
         }
      } else if (this.getModel().getKind() == Tier.Primary) {
         // not pressed / pressed
         int[][] states = new int[][]{new int[]{-16842919}, new int[]{16842919}};
         int[] colors = new int[2];
         View view = this.getModel().getView();
         AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
         if (viewButton != null) {
            textColor = viewButton.getCurrentTextColor();
         }

         colors[0] = textColor != null ? textColor : Objects.requireNonNull(this.getModel().getIconTint());
         colors[1] = Color.parseColor(ColorResolver.resolveHex(this.context, AttrResourceIds.colorPrimary30));
         return new ColorStateList(states, colors);
      }

      View view = this.getModel().getView();
      AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
      if (viewButton != null) {
         textColor = viewButton.getCurrentTextColor();
      }

      if (textColor == null) {
         textColor = Objects.requireNonNull(this.getModel().getIconTint());
      }

      return textColor;
   }

   public final boolean isTextMissing() {
      return this.getModel().getText() == null;
   }

   @Nullable
   public final String getButtonText() {
      View view = this.getModel().getView();
      AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
      // When the model view is not an AppCompatButton, this returns a null reference.
      return viewButton != null ? String.valueOf(viewButton.getText()) : null;
   }

   public final ButtonModel getModel() {
      return this.provider.getModel();
   }

   public final void updateEnabledState() {
      if (!this.getModel().isEnabled()) {
         this.disable();
      } else {
         this.enable();
      }

   }

   /**
    * Caps text at 256 characters on the stored button and, when it is a button, on the model's
    * view. setFilters replaces any filters already set on these views.
    */
   public final void applyLengthFilters() {
      this.button.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
      View view = this.getModel().getView();
      AppCompatButton viewButton = view instanceof AppCompatButton ? (AppCompatButton)view : null;
      if (viewButton != null) {
         viewButton.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
      }

   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   /**
    * Supplies the model whenever the styler needs it; the styler never keeps its own reference.
    */
   public interface ModelProvider {
      @NotNull
      ButtonModel getModel();
   }
}

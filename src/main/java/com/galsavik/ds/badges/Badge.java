/*
 * Shows a badge as a FrameLayout that holds one themed AppCompatButton child and keeps its state
 * in a Model. The constructor reads the XML attributes into the Model and builds the child. The
 * child's style comes from the badge kind and size, and BadgeHelper styles it from the typed
 * array. Public setters change the Model first and then ask the BadgeHelper to refresh the child.
 * The helper is given the badge as its Host, with the Model exposed through getModel. Size changes
 * rebuild the child through reset. Clicks and accessibility are handled on the container, not on
 * the child.
 */
package com.galsavik.ds.badges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BadgeAttrs;
import unnamed.BadgeHelper;
import unnamed.BadgeKind;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.res.ResourcesCompat;
import unnamed.SizeCategory;
import unnamed.StyleIds;
import androidx.appcompat.view.ContextThemeWrapper;

@SuppressLint("ResourceAsColor")
public final class Badge extends FrameLayout implements BadgeHelper.Host {
   /**
    * Attribute set from the inflating layout, kept so that every rebuilt child button is created
    * with the same XML attributes.
    */
   @Nullable
   public final AttributeSet attrs;
   @NotNull
   public final Model model;
   /**
    * Typed array read once in the constructor and kept, because addStyledChild passes it to the
    * renderer again on every rebuild.
    */
   @SuppressLint({"CustomViewStyleable"})
   @NotNull
   public TypedArray attributes;
   @NotNull
   public final BadgeHelper renderer;
   /**
    * Four style resources looked up by position: 0, 1 and 2 are the Small, Medium and Large styles
    * for the Normal kind, and 3 is the one style used for any other kind.
    */
   @NotNull
   public List<Integer> sizeResIds;

   public Badge(@NotNull Context context, @Nullable AttributeSet attrs) {
      // Mask 4 sets only the defStyleAttrs default, so the attrs passed in are kept and
      // defStyleAttrs becomes 0.
      this(context, attrs, 0, 4, null);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   // Default-argument constructor: bits set in mask select the default value
   public Badge(Context context, AttributeSet attrs, int defStyleAttrs, int mask, DefaultConstructorMarker marker) {
      // For example, mask 6 drops the given attrs in favour of null and uses 0 for defStyleAttrs.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttrs);
   }

   /**
    * Makes the child purely visual: the child cannot take clicks or focus and mirrors the parent's
    * pressed and enabled state, so the container gets all input.
    */
   private final void setupChildView(View child) {
      child.setClickable(false);
      child.setFocusable(false);
      child.setDuplicateParentStateEnabled(true);
      this.addView(child);
      // The Model records child index 0. reset clears the children before each rebuild, so that
      // index holds the newest button.
      this.getModel().setView(this.getChildAt(0));
   }

   @Override
   public void onInitializeAccessibilityNodeInfo(@Nullable AccessibilityNodeInfo info) {
      super.onInitializeAccessibilityNodeInfo(info);
      // The click action is labelled with the model's description so accessibility services
      // announce what a click does.
      final AccessibilityNodeInfo.AccessibilityAction clickAction = new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, this.getModel().getContentDescription());
      if (info != null) {
         info.addAction(clickAction);
      }

   }

   @Override
   @NotNull
   public CharSequence getAccessibilityClassName() {
      // Reports the fully qualified Badge class name to accessibility services in place of the
      // FrameLayout default.
      String name = Badge.class.getName();
      Intrinsics.checkNotNullExpressionValue(name, "Badge::class.java.name");
      return name;
   }

   @Override
   @NotNull
   public Model getModel() {
      return this.model;
   }

   @Nullable
   public final AttributeSet getAttrs() {
      return this.attrs;
   }

   private final void setBadgeId(int id) {
      this.renderer.updateId(id, this.getModel().getView());
   }

   public final void applyStyle() {
      // Only the Normal kind varies by size. For example, Normal with Large uses sizeResIds
      // position 2, while any other kind always uses position 3 whatever the size. A size outside
      // the three cases adds no child at all.
      if (this.getModel().getKind() == BadgeKind.Normal) {
         switch (this.getModel().getSize()) {
            case Small:
               this.addStyledChild(this.sizeResIds.get(0).intValue());
               break;
            case Medium:
               this.addStyledChild(this.sizeResIds.get(1).intValue());
               break;
            case Large:
               this.addStyledChild(this.sizeResIds.get(2).intValue());
               break;
            default:
               break;
         }
      } else {
         this.addStyledChild(this.sizeResIds.get(3).intValue());
      }

   }

   /**
    * Adds a child without removing any old one. Callers that rebuild should go through reset.
    */
   public final void update() {
      this.applyStyle();
   }

   public final void addStyledChild(int childResId) {
      // The style is used both as the theme overlay and as the default style, so the button picks
      // up the style's theme attributes as well as its view attributes.
      ContextThemeWrapper styledContext = new ContextThemeWrapper(this.getContext(), childResId);
      AppCompatButton button = new AppCompatButton(styledContext, this.attrs, childResId);
      button.setClickable(false);
      this.setupChildView(button);
      // Styling runs after the child is attached and recorded in the Model, so the renderer can
      // work on the Model's view.
      this.renderer.applyAttributes(this.attributes, button, this.getModel().getKind());
   }

   /**
    * Removes every existing child before building a new one, so the badge keeps a single button.
    */
   public final void reset() {
      this.removeAllViews();
      this.update();
   }

   /**
    * Stores the resource id and also the resolved drawable, so the Model holds both forms. A null
    * id clears both and removes the icon.
    */
   public final void setIcon(@Nullable Integer iconId) {
      this.getModel().setIconResId(iconId);
      Model model = this.getModel();
      Drawable icon = null;
      if (iconId != null) {
         int it = iconId;
         // Loaded with a null theme, so the drawable resolves against the app resources without
         // the badge's style overlay.
         icon = ResourcesCompat.getDrawable(this.getResources(), it, null);
      }

      model.setIcon(icon);
      // Pushes the new drawable onto the current child view held by the Model.
      this.renderer.updateIcon(this.getModel().getIcon(), this.getModel().getView());
   }

   public final void setText(@Nullable String text) {
      this.getModel().setText(text);
      this.renderer.updateText();
   }

   @Override
   public void setOnClickListener(@Nullable final View.OnClickListener clickListener) {
      final Badge badge = this;
      // Wraps the listener so it always gets the Badge itself as the clicked view. A null listener
      // still installs a wrapper, which then does nothing on click.
      super.setOnClickListener(view -> dispatchClick(clickListener, badge, view));
   }

   @Override
   public void setId(int id) {
      super.setId(id);
      // Passes the id on to the renderer along with the child view, after the container has taken
      // the id.
      this.setBadgeId(id);
   }

   public Badge(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
      super(context, attrs, defStyleAttrs);
      Intrinsics.checkNotNullParameter(context, "context");
      this.attrs = attrs;
      // Mask 255 sets every default: no icon, enabled, Small size, Normal kind, and null text,
      // view, icon id and description.
      this.model = new Model(null, false, null, null, null, null, null, null, 255, null);
      TypedArray styledAttributes = context.obtainStyledAttributes(attrs, BadgeAttrs.Badge);
      Intrinsics.checkNotNullExpressionValue(styledAttributes, "context.obtainStyledAttr…attrs, R.styleable.Badge)");
      this.attributes = styledAttributes;
      this.renderer = new BadgeHelper(this, context);
      // Order matters here, because applyStyle indexes this list by position.
      this.sizeResIds = CollectionsKt.listOf(new Integer[]{StyleIds.Widget_Jio_Badge_Contained_Small, StyleIds.Widget_Jio_Badge_Contained, StyleIds.Widget_Jio_Badge_Contained_Large, StyleIds.Widget_Jio_Badge_Service});
      // The container is focusable, while each child is made unfocusable in setupChildView.
      this.setFocusable(true);
      int length = this.attributes.length();
      // Positions in the typed array match the indices of R.styleable.Badge
      for (int index = 0; index < length; index++) {
         if (index == BadgeAttrs.Badge_android_text) {
            this.getModel().setText(this.attributes.getString(index));
         } else if (index == BadgeAttrs.Badge_icon) {
            this.getModel().setIcon(this.attributes.getDrawable(index));
         } else if (index == BadgeAttrs.Badge_size) {
            // A missing size value reads as 2 before conversion.
            this.getModel().setSize(SizeCategory.companion.fromValue(this.attributes.getInt(index, 2)));
         } else if (index == BadgeAttrs.Badge_badgeKind) {
            // A missing kind value reads as 1 before conversion.
            this.getModel().setKind(BadgeKind.Companion.getByValue(this.attributes.getInt(index, 1)));
         } else if (index == BadgeAttrs.Badge_android_contentDescription) {
            Model model = this.getModel();
            String description = this.attributes.getString(index);
            // An attribute that resolves to null gets a fixed English fallback description.
            if (description == null) {
               description = "this is a Badge widget";
            }
            model.setContentDescription(description);
         }
      }

      // Builds the first child only after the whole Model is filled, so the style choice sees the
      // parsed kind and size.
      this.update();
   }

   /**
    * Hands the Badge, not the clicked view, to the listener, so handlers always see the container.
    */
   public static final void dispatchClick(View.OnClickListener clickListener, Badge this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      if (clickListener != null) {
         clickListener.onClick(this$0);
      }

   }

   public static void setSizeDefault(Badge badge, SizeCategory size, boolean r, int mask, Object marker) {
      // Bit 2 of the mask makes the rebuild flag default to true.
      badge.setSize(size, (mask & 2) != 0 ? true : r);
   }

   public final void setSize(@NotNull SizeCategory size, boolean r) {
      Intrinsics.checkNotNullParameter(size, "size");
      // Service badges ignore size changes completely, because they always use the single style at
      // position 3. With r false the Model changes but the visible child stays the same until a
      // later reset.
      if (this.getModel().getKind() != BadgeKind.Service) {
         this.getModel().setSize(size);
         if (r) {
            this.reset();
         }

      }
   }

   public final void setContentDescription(@NotNull String description) {
      Intrinsics.checkNotNullParameter(description, "description");
      this.getModel().setContentDescription(description);
      this.renderer.updateContentDescription();
   }

   public final boolean getEnabled() {
      return this.getModel().isEnabled();
   }

   /**
    * Mutable state shared between the badge and its renderer. equals and hashCode compare all
    * eight fields, including the child view, so two Models are equal only if every field matches.
    */
   public static final class Model {
      @Nullable
      public Drawable icon;
      public boolean enabled;
      @NotNull
      public SizeCategory size;
      @NotNull
      public BadgeKind kind;
      @Nullable
      public String text;
      @Nullable
      public View view;
      @Nullable
      public Integer iconResId;
      @Nullable
      public String contentDescription;

      public Model() {
         this(null, false, null, null, null, null, null, null, 255, null);
      }

      public Model(@Nullable Drawable icon, boolean isEnabled, @NotNull SizeCategory size, @NotNull BadgeKind kind, @Nullable String text, @Nullable View view, @Nullable Integer iconResId, @Nullable String contentDescription) {
         Intrinsics.checkNotNullParameter(size, "size");
         Intrinsics.checkNotNullParameter(kind, "kind");
         this.icon = icon;
         this.enabled = isEnabled;
         this.size = size;
         this.kind = kind;
         this.text = text;
         this.view = view;
         this.iconResId = iconResId;
         this.contentDescription = contentDescription;
      }

      // Default-argument constructor: bits set in mask select the default value
      public Model(Drawable icon, boolean isEnabled, SizeCategory size, BadgeKind kind, String text, View view, Integer iconResId, String contentDescription, int mask, DefaultConstructorMarker marker) {
         // Each bit picks the default for one parameter, in parameter order from 1 up to 128. For
         // example, mask 12 resets only size to Small and kind to Normal.
         this((mask & 1) != 0 ? null : icon,
               (mask & 2) != 0 ? true : isEnabled,
               (mask & 4) != 0 ? SizeCategory.Small : size,
               (mask & 8) != 0 ? BadgeKind.Normal : kind,
               (mask & 16) != 0 ? null : text,
               (mask & 32) != 0 ? null : view,
               (mask & 64) != 0 ? null : iconResId,
               (mask & 128) == 0 ? contentDescription : null);
      }

      @Nullable
      public final Drawable getIcon() {
         return this.icon;
      }

      public final void setIcon(@Nullable Drawable icon) {
         this.icon = icon;
      }

      public final boolean isEnabled() {
         return this.enabled;
      }

      public final void setEnabled(boolean enabled) {
         this.enabled = enabled;
      }

      @NotNull
      public final SizeCategory getSize() {
         return this.size;
      }

      public final void setSize(@NotNull SizeCategory size) {
         Intrinsics.checkNotNullParameter(size, "<set-?>");
         this.size = size;
      }

      @NotNull
      public final BadgeKind getKind() {
         return this.kind;
      }

      public final void setKind(@NotNull BadgeKind kind) {
         Intrinsics.checkNotNullParameter(kind, "<set-?>");
         this.kind = kind;
      }

      @Nullable
      public final String getText() {
         return this.text;
      }

      public final void setText(@Nullable String text) {
         this.text = text;
      }

      @Nullable
      public final View getView() {
         return this.view;
      }

      public final void setView(@Nullable View view) {
         this.view = view;
      }

      @Nullable
      public final Integer getIconResId() {
         return this.iconResId;
      }

      public final void setIconResId(@Nullable Integer iconResId) {
         this.iconResId = iconResId;
      }

      @Nullable
      public final String getContentDescription() {
         return this.contentDescription;
      }

      public final void setContentDescription(@Nullable String contentDescription) {
         this.contentDescription = contentDescription;
      }

      @Override
      @NotNull
      public String toString() {
         return "Model(icon=" + this.icon + ", isEnabled=" + this.enabled + ", size=" + this.size + ", kind=" + this.kind + ", text=" + this.text + ", view=" + this.view + ", iconResId=" + this.iconResId + ", contentDescription=" + this.contentDescription + ")";
      }

      @Override
      public int hashCode() {
         // Standard 31-multiplier hash over all fields. Null fields add 0 and a true enabled flag
         // adds 1.
         int result = this.icon == null ? 0 : this.icon.hashCode();
         result = result * 31 + (this.enabled ? 1 : 0);
         result = result * 31 + this.size.hashCode();
         result = result * 31 + this.kind.hashCode();
         result = result * 31 + (this.text == null ? 0 : this.text.hashCode());
         result = result * 31 + (this.view == null ? 0 : this.view.hashCode());
         result = result * 31 + (this.iconResId == null ? 0 : this.iconResId.hashCode());
         return result * 31 + (this.contentDescription == null ? 0 : this.contentDescription.hashCode());
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Badge.Model)) {
            return false;
         } else {
            Badge.Model that = (Badge.Model)other;
            // Fields are checked in declaration order and the first difference returns false.
            // Nullable fields use Intrinsics.areEqual, so two nulls count as equal.
            if (!Intrinsics.areEqual(this.icon, that.icon)) {
               return false;
            } else if (this.enabled != that.enabled) {
               return false;
            } else if (this.size != that.size) {
               return false;
            } else if (this.kind != that.kind) {
               return false;
            } else if (!Intrinsics.areEqual(this.text, that.text)) {
               return false;
            } else if (!Intrinsics.areEqual(this.view, that.view)) {
               return false;
            } else if (!Intrinsics.areEqual(this.iconResId, that.iconResId)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.contentDescription, that.contentDescription);
            }
         }
      }
   }
}

/*
 * Keeps a view's background tint in step with its background. Tints can come from three places:
 * the tint the view itself holds through ViewCompatUtils, an explicit tint stored in
 * backgroundTint, or an internal tint that DrawableManager derives from the background resource.
 * loadFromAttributes and the onSetBackground methods update the resource id and the internal tint.
 * Every setter then calls applySupportBackgroundTint. That method tries the view's own tint first,
 * but only when shouldApplyFrameworkTintUsage allows it. Otherwise it falls back to the explicit
 * tint, and then to the internal one.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundTintHelper {
   /**
    * Host view; its context and drawable state feed every lookup and tint.
    */
   public final View view;
   /**
    * Holds the tint DrawableManager gives for backgroundResId. It is null when that resource has
    * no tint list or when a drawable was set directly.
    */
   public TintInfo internalBackgroundTint;
   /**
    * Set only by the public tint setters. When present, it takes the place of the internal tint in
    * applySupportBackgroundTint.
    */
   public TintInfo backgroundTint;
   /**
    * Scratch object reused by applyTintToDrawable so that a call does not allocate each time.
    */
   public TintInfo tmpInfo;
   /**
    * -1 means no background resource is known.
    */
   public int backgroundResId = -1;
   public final DrawableManager drawableManager;

   public BackgroundTintHelper(View view) {
      this.view = view;
      this.drawableManager = DrawableManager.get();
   }

   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      Context context = this.view.getContext();
      int[] styleable = Styleables.ViewBackgroundHelper;
      StyledAttributes attributes = StyledAttributes.obtain(context, attrs, styleable, defStyleAttr, 0);
      View view = this.view;
      // Stores the attribute data on the view for this styleable before any value is read.
      ViewCompatUtils.saveAttributeDataForStyleable(view, view.getContext(), styleable, attrs, attributes.getWrappedTypedArray(), defStyleAttr, 0);

      // The finally block recycles the attributes even if a read throws, so they must not be used
      // after this block.
      try {
         int backgroundIndex = Styleables.ViewBackgroundHelper_android_background;
         if(attributes.hasValue(backgroundIndex)) {
            // The id is recorded even when the resource has no tint list.
            this.backgroundResId = attributes.getResourceId(backgroundIndex, -1);
            ColorStateList tintList = this.drawableManager.getTintList(this.view.getContext(), this.backgroundResId);
            if(tintList != null) {
               // setInternalBackgroundTint also applies the tint right away.
               this.setInternalBackgroundTint(tintList);
            }
         }

         int tintIndex = Styleables.ViewBackgroundHelper_backgroundTint;
         if(attributes.hasValue(tintIndex)) {
            // The tint from XML goes to the view through ViewCompatUtils and is not stored in
            // backgroundTint.
            ViewCompatUtils.setBackgroundTintList(this.view, attributes.getColorStateList(tintIndex));
         }

         int tintModeIndex = Styleables.ViewBackgroundHelper_backgroundTintMode;
         if(attributes.hasValue(tintModeIndex)) {
            // parseTintMode receives the raw enum int and null as the fallback mode.
            ViewCompatUtils.setBackgroundTintMode(this.view, DrawableUtils.parseTintMode(attributes.getInt(tintModeIndex, -1), null));
         }
      } finally {
         attributes.recycle();
      }

   }

   public void onSetBackgroundResource(int resId) {
      this.backgroundResId = resId;
      DrawableManager manager = this.drawableManager;
      ColorStateList tintList;
      // If there is no manager, the tint list is null, which clears any earlier internal tint.
      if(manager != null) {
         Context context = this.view.getContext();
         tintList = manager.getTintList(context, resId);
      } else {
         tintList = null;
      }

      this.setInternalBackgroundTint(tintList);
      this.applySupportBackgroundTint();
   }

   public void onSetBackgroundDrawable(Drawable background) {
      // A drawable set directly has no resource id, so the internal tint is dropped; an explicit
      // tint is kept.
      this.backgroundResId = -1;
      this.setInternalBackgroundTint(null);
      this.applySupportBackgroundTint();
   }

   public void setInternalBackgroundTint(ColorStateList tintList) {
      // A null list removes the internal TintInfo completely instead of storing a null list in it.
      if(tintList != null) {
         if(this.internalBackgroundTint == null) {
            this.internalBackgroundTint = new TintInfo();
         }

         TintInfo info = this.internalBackgroundTint;
         info.tintList = tintList;
         info.hasTintList = true;
      } else {
         this.internalBackgroundTint = null;
      }

      this.applySupportBackgroundTint();
   }

   public void setBackgroundTintList(ColorStateList tintList) {
      // The tint list and the tint mode share one lazily created TintInfo, so setting one keeps
      // the other.
      if(this.backgroundTint == null) {
         this.backgroundTint = new TintInfo();
      }

      TintInfo info = this.backgroundTint;
      info.tintList = tintList;
      // This flag is set even when tintList is null, and the non-null backgroundTint then still
      // blocks the fallback to the internal tint.
      info.hasTintList = true;
      this.applySupportBackgroundTint();
   }

   public ColorStateList getBackgroundTintList() {
      TintInfo info = this.backgroundTint;
      return info != null ? info.tintList : null;
   }

   public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
      if(this.backgroundTint == null) {
         this.backgroundTint = new TintInfo();
      }

      TintInfo info = this.backgroundTint;
      info.tintMode = tintMode;
      info.hasTintMode = true;
      this.applySupportBackgroundTint();
   }

   public PorterDuff.Mode getBackgroundTintMode() {
      TintInfo info = this.backgroundTint;
      return info != null ? info.tintMode : null;
   }

   public void applySupportBackgroundTint() {
      Drawable background = this.view.getBackground();
      if(background != null) {
         // If the view's own tint was applied, nothing else is applied. If it was not, the code
         // falls through to the helper's stored tints.
         if(this.shouldApplyFrameworkTintUsage() && this.applyTintToDrawable(background)) {
            return;
         }

         // The internal tint is used only when no explicit TintInfo exists at all.
         TintInfo info = this.backgroundTint;
         if(info != null) {
            DrawableManager.tintDrawable(background, info, this.view.getDrawableState());
         } else {
            info = this.internalBackgroundTint;
            if(info != null) {
               DrawableManager.tintDrawable(background, info, this.view.getDrawableState());
            }
         }
      }
   }

   // Applies the tint set on the view itself; returns false when the view has none.
   public final boolean applyTintToDrawable(Drawable background) {
      if(this.tmpInfo == null) {
         this.tmpInfo = new TintInfo();
      }

      TintInfo info = this.tmpInfo;
      // The same object is reused across calls, so it is reset first to keep flags from a previous
      // call out.
      info.reset();
      ColorStateList tintList = ViewCompatUtils.getBackgroundTintList(this.view);
      if(tintList != null) {
         info.hasTintList = true;
         info.tintList = tintList;
      }

      PorterDuff.Mode tintMode = ViewCompatUtils.getBackgroundTintMode(this.view);
      if(tintMode != null) {
         info.hasTintMode = true;
         info.tintMode = tintMode;
      }

      // With neither a list nor a mode on the view, the method returns false so the caller uses
      // the helper's own tints.
      if(!info.hasTintList && !info.hasTintMode) {
         return false;
      }

      DrawableManager.tintDrawable(background, info, this.view.getDrawableState());
      return true;
   }

   // Above API 21 only when an internal tint is set; on API 21 always.
   public final boolean shouldApplyFrameworkTintUsage() {
      boolean result = true;
      int sdk = Build.VERSION.SDK_INT;
      // Examples: SDK 23 with no internal tint gives false, SDK 21 gives true, SDK 19 gives false.
      if(sdk > 21) {
         if(this.internalBackgroundTint == null) {
            result = false;
         }

         return result;
      } else {
         if(sdk != 21) {
            result = false;
         }

         return result;
      }
   }
}

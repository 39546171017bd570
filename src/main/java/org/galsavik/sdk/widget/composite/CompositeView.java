/*
 * Arranges its children through a replaceable CompositeLayout and turns touch into swipe gestures.
 * The constructor builds a CompositeConfig from orientation and density, and each configuration
 * change rebuilds it and pushes it to the adapter. While attached with an adapter, the view
 * subscribes to the adapter's mode stream and swaps in a Speaker or Gallery layout on each
 * emission; detaching or replacing the adapter destroys the layout and drops the subscription.
 * Display cutout safe insets become padding in onLayout, which otherwise hands positioning to the
 * current layout.
 */
package org.galsavik.sdk.widget.composite;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowInsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.widget.OnSwipeTouchListener;
import org.galsavik.sdk.widget.composite.layout.CompositeLayout;
import org.galsavik.sdk.widget.composite.layout.gallery.GalleryCompositeLayout;
import org.galsavik.sdk.widget.composite.layout.speaker.SpeakerCompositeLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;
import io.reactivex.disposables.SerialDisposable;

public final class CompositeView extends ViewGroup {
   @Nullable
   private CompositeAdapter adapter;
   /**
    * Holds at most one mode subscription; setting a new one or null disposes the previous.
    */
   @NotNull
   private final SerialDisposable disposable;
   @Nullable
   private CompositeLayout layout;
   /**
    * Set during construction by onConfigurationChanged, so it has a value before setAdapter can
    * run.
    */
   private CompositeConfig config;
   @NotNull
   private final Rect insetsRect;
   @NotNull
   private final int[] locationCache;
   private boolean isClient;
   private int dispatchTouchSlop;
   /**
    * Where the current gesture went down; -1 in both marks it abandoned until the next
    * ACTION_DOWN.
    */
   private float dispatchTouchDownX;
   private float dispatchTouchDownY;
   @Nullable
   private OnSwipeTouchListener onDispatchTouchListener;

   // Bits 4 and 8 of mask select the default attribute set and default style.
   public CompositeView(Context context, boolean isClient, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, isClient, (mask & 4) != 0 ? null : set, (mask & 8) != 0 ? 0 : defStyleAttr);
   }

   public CompositeView(@NotNull Context context, boolean isClient, @Nullable AttributeSet set, int defStyleAttr) {
      super(context, set, defStyleAttr);
      this.isClient = isClient;
      this.disposable = new SerialDisposable();
      this.insetsRect = new Rect();
      this.locationCache = new int[2];
      this.dispatchTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      this.setClipToPadding(false);
      this.setFitsSystemWindows(true);
      Configuration configuration = context.getResources().getConfiguration();
      // Builds the first config; no adapter is set yet, so the gallery page size falls back to 4
      // and isTablet is false.
      this.onConfigurationChanged(configuration);
   }

   public CompositeView(@NotNull Context context, boolean isClient) {
      // Mask 12 sets both bits, so the attribute set becomes null and the style 0; the next
      // constructor's mask 8 keeps the set but zeroes the style.
      this(context, isClient, null, 0, 12, null);
   }

   public CompositeView(@NotNull Context context, boolean isClient, @Nullable AttributeSet set) {
      this(context, isClient, set, 0, 8, null);
   }

   private void onLayoutModeChanged(CompositeAdapter.Mode mode) {
      CompositeAdapter adapter = this.adapter;
      if (adapter == null) {
         return;
      } else {
         CompositeLayout oldLayout = this.layout;
         if (oldLayout != null) {
            // The old layout is destroyed and the field cleared before the new one is built, so if
            // construction throws no destroyed layout stays referenced.
            oldLayout.destroy();
         }

         this.layout = null;
         CompositeLayout newLayout;
         switch(mode) {
         case Speaker:
            newLayout = new SpeakerCompositeLayout(this, adapter, this.isClient);
            break;
         case Gallery:
            newLayout = new GalleryCompositeLayout(this, adapter, this.isClient);
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }

         this.layout = newLayout;
      }
   }

   @Override
   public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
      // Children get the event first; the swipe listener then sees a filtered copy of the stream,
      // and the view always reports the event as handled.
      super.dispatchTouchEvent(ev);
      OnSwipeTouchListener onDispatchTouchListener = this.onDispatchTouchListener;
      if (onDispatchTouchListener != null) {
         switch(ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
               this.dispatchTouchDownX = ev.getX();
               this.dispatchTouchDownY = ev.getY();
               onDispatchTouchListener.onTouch(this, ev);
               break;
            case MotionEvent.ACTION_UP:
               onDispatchTouchListener.onTouch(this, ev);
               break;
            case MotionEvent.ACTION_MOVE:
               // A negative down position means the gesture was cancelled earlier, so further
               // moves are skipped.
               if (this.dispatchTouchDownX < 0.0F || this.dispatchTouchDownY < 0.0F) {
                  break;
               }

               float deltaX = Math.abs(this.dispatchTouchDownX - ev.getX());
               float deltaY = Math.abs(this.dispatchTouchDownY - ev.getY());
               // Example: down at (100,200), a move to (130,210) gives deltaX 30 > deltaY 10 and
               // is forwarded; a move to (105,260) gives 5 vs 60 and cancels. If deltaX is 0,
               // nothing is sent.
               if (deltaX > deltaY) {
                  onDispatchTouchListener.onTouch(this, ev);
               } else if (deltaX != 0.0F && deltaY != 0.0F) {
                  // Mostly vertical movement: stop tracking and cancel the swipe gesture
                  this.dispatchTouchDownX = -1.0F;
                  this.dispatchTouchDownY = -1.0F;
                  // A synthetic ACTION_CANCEL makes the detector drop the gesture so it cannot end
                  // in a fling; it is recycled right after use.
                  MotionEvent cancel = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, ev.getMetaState());
                  onDispatchTouchListener.onTouch(this, cancel);
                  cancel.recycle();
               }
               break;
            default:
               break;
         }
      }

      return true;
   }

   @Nullable
   public final CompositeAdapter getAdapter() {
      return this.adapter;
   }

   @Nullable
   public final OnSwipeTouchListener getOnDispatchTouchListener() {
      return this.onDispatchTouchListener;
   }

   @Override
   @NotNull
   public WindowInsets onApplyWindowInsets(@NotNull WindowInsets insets) {
      // DisplayCutout exists from API 28; on older versions, or with no cutout, insetsRect keeps
      // its previous values.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         DisplayCutout cutout = insets.getDisplayCutout();
         if (cutout != null) {
            this.insetsRect.set(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
         }
      }

      WindowInsets applied = super.onApplyWindowInsets(insets);
      return applied;
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      CompositeAdapter adapter = this.adapter;
      if (adapter != null) {
         // Resubscribes on each attach because onDetachedFromWindow disposes the subscription.
         this.disposable.set(adapter.trackMode().subscribe(mode -> this.onLayoutModeChanged(mode)));
      }

   }

   @Override
   public void onConfigurationChanged(@NotNull Configuration newConfig) {
      Intrinsics.checkNotNullParameter(newConfig, "newConfig");
      super.onConfigurationChanged(newConfig);
      float density = this.getContext().getResources().getDisplayMetrics().density;
      int strokeRadius = MathKt.roundToInt(10.0F * density);
      int verticalPadding;
      int horizontalPadding;
      CompositeConfig.SpeakerGallerySide side;
      CompositeConfig.GalleryPageOrientation orientation;
      // Orientation 2 is landscape: padding is wider horizontally and the speaker gallery sits on
      // the left. Example at density 2.0: vertical 200 px, horizontal 300 px, stroke radius 20 px.
      if (newConfig.orientation == 2) {
         verticalPadding = MathKt.roundToInt(100.0F * density);
         horizontalPadding = MathKt.roundToInt(150.0F * density);
         side = CompositeConfig.SpeakerGallerySide.Left;
         orientation = CompositeConfig.GalleryPageOrientation.Horizontal;
      } else {
         verticalPadding = MathKt.roundToInt(150.0F * density);
         horizontalPadding = MathKt.roundToInt(100.0F * density);
         side = CompositeConfig.SpeakerGallerySide.Bottom;
         orientation = CompositeConfig.GalleryPageOrientation.Vertical;
      }

      int galleryPageSize;
      CompositeAdapter pageAdapter = this.adapter;
      if (pageAdapter == null) {
         galleryPageSize = 4;
      } else {
         galleryPageSize = pageAdapter.getGalleryPageSize();
      }

      CompositeAdapter tabletAdapter = this.adapter;
      boolean isTablet = false;
      if (tabletAdapter != null) {
         isTablet = tabletAdapter.isTablet();
      }

      boolean isPortrait;
      // Only orientation 1 sets this; an undefined orientation gets the portrait-style padding
      // above yet false here.
      if (newConfig.orientation == 1) {
         isPortrait = true;
      } else {
         isPortrait = false;
      }

      CompositeConfig config = new CompositeConfig(horizontalPadding, verticalPadding, strokeRadius, 3, side, galleryPageSize, orientation, isTablet, isPortrait);

      this.config = config;
      CompositeAdapter adapter = this.adapter;
      if (adapter != null) {
         adapter.setConfig(config);
      }

   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      CompositeLayout layout = this.layout;
      if (layout != null) {
         layout.destroy();
      }

      this.layout = null;
      // Setting null disposes the mode subscription, so no mode change can rebuild a layout while
      // detached.
      this.disposable.set(null);
   }

   @Override
   public void onLayout(boolean changed, int l, int t, int r, int b) {
      // The view's screen offset is subtracted from the top and left insets and clamped at 0.
      // Example: a top inset of 80 with the view at screen y 24 gives padding 56; at y 100 it
      // gives 0. Right and bottom are used as they are.
      this.getLocationOnScreen(this.locationCache);
      int paddingTop = RangesKt.coerceAtLeast(this.insetsRect.top - this.locationCache[1], 0);
      int paddingLeft = RangesKt.coerceAtLeast(this.insetsRect.left - this.locationCache[0], 0);
      int paddingRight = this.insetsRect.right;
      int paddingBottom = this.insetsRect.bottom;
      // When padding already matches, the current layout positions the children; otherwise
      // setPadding requests a new layout pass, in which this branch runs.
      if (this.getPaddingTop() == paddingTop && this.getPaddingLeft() == paddingLeft && this.getPaddingRight() == paddingRight && this.getPaddingBottom() == paddingBottom) {
         CompositeLayout layout = this.layout;
         if (layout != null) {
            layout.layout();
         }
      } else {
         this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
      }

   }

   public final void setAdapter(@Nullable CompositeAdapter adapter) {
      // Only an attached view holds a layout and subscription from the old adapter, so teardown is
      // skipped otherwise.
      if (this.adapter != null && this.isAttachedToWindow()) {
         CompositeLayout layout = this.layout;
         if (layout != null) {
            layout.destroy();
         }

         this.layout = null;
         this.disposable.set(null);
      }

      this.adapter = adapter;
      if (adapter != null) {
         CompositeConfig currentConfig = this.config;
         CompositeConfig config = currentConfig;
         if (currentConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            config = null;
         }

         // The config is pushed before subscribing, so a mode emitted during subscribe finds the
         // adapter already configured.
         adapter.setConfig(config);
      }

      if (adapter != null && this.isAttachedToWindow()) {
         this.disposable.set(adapter.trackMode().subscribe(mode -> this.onLayoutModeChanged(mode)));
      }

   }

   public final void setOnDispatchTouchListener(@Nullable OnSwipeTouchListener onDispatchTouchListener) {
      // Only stored here; dispatchTouchEvent reads it on each event, and null turns off swipe
      // forwarding.
      this.onDispatchTouchListener = onDispatchTouchListener;
   }

   public void _$_clearFindViewByIdCache() {
   }
}

/*
 * A Toast subclass that wraps a real Toast and forwards every shown getter, setter and show call
 * to it, so the wrapped toast is what appears. On API 25 only, reflection replaces the toast
 * view's context with a ToastContextWrapper. This happens both when a toast is made through
 * Companion.makeText and when a view is set. Callers build instances with Companion.makeText
 * rather than Toast.makeText to get that swap.
 */
package org.galsavik.sdk.common.customview;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToastCompat extends Toast {
    /**
     * The toast that every forwarding method acts on; it is set once in the constructor.
     */
    @NotNull
    private Toast toast;
    @NotNull
    public static final ToastCompat.Companion companionInstance = new ToastCompat.Companion((DefaultConstructorMarker) null);

    public int getDuration() {
        return this.toast.getDuration();
    }

    public int getGravity() {
        return this.toast.getGravity();
    }

    public float getHorizontalMargin() {
        return this.toast.getHorizontalMargin();
    }

    public float getVerticalMargin() {
        return this.toast.getVerticalMargin();
    }

    @Nullable
    public View getView() {
        return this.toast.getView();
    }

    public int getXOffset() {
        return this.toast.getXOffset();
    }

    public int getYOffset() {
        return this.toast.getYOffset();
    }

    public void setDuration(int duration) {
        this.toast.setDuration(duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setMargin(float horizontalMargin, float verticalMargin) {
        this.toast.setMargin(horizontalMargin, verticalMargin);
    }

    public void setText(int resId) {
        this.toast.setText(resId);
    }

    public void setView(@NotNull View view) {
        this.toast.setView(view);
        // The view's current context is wrapped after the view is attached to the toast; outside
        // API 25 this step does nothing.
        companionInstance.setContextCompat(view, (Context) (new ToastContextWrapper(view.getContext())));
    }

    public void show() {
        this.toast.show();
    }

    public void setText(@Nullable CharSequence text) {
        this.toast.setText(text);
    }

    public ToastCompat(@NotNull Context context, @NotNull Toast base) {
        // The superclass Toast built from context is not the one shown; state set through this
        // object goes to base.
        super(context);
        this.toast = base;
    }

    public static final class Companion {

        private Companion() {
        }

        // On API 25 only, replaces the view's context through reflection
        private final void setContextCompat(View view, Context context) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                try {
                    Field declaredField = android.view.View.class.getDeclaredField("mContext");
                    declaredField.setAccessible(true);
                    // Any Throwable, such as a missing mContext field, is swallowed and the view
                    // keeps its original context.
                    declaredField.set(view, context);
                } catch (Throwable ignored) {
                }
            }

        }

        @NotNull
        public final ToastCompat makeText(@NotNull Context context, @Nullable CharSequence text, int duration) {
            Toast toast = Toast.makeText(context, text, duration);
            // If the new toast has no view, or its view is not a ViewGroup, the context swap is
            // skipped.
            android.view.View toastView = toast.getView();
            // instanceof is false for null, so a toast with no view skips the swap.
            if (toastView instanceof ViewGroup) {
                ToastCompat.companionInstance.setContextCompat(toastView, (Context) (new ToastContextWrapper(context)));
            }

            return new ToastCompat(context, toast);
        }

        @NotNull
        public final ToastCompat makeText(@NotNull Context context, int resId, int duration) throws Resources.NotFoundException {
            // A missing resource throws Resources.NotFoundException here, before any toast is
            // built.
            CharSequence text = context.getResources().getText(resId);
            return this.makeText(context, text, duration);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

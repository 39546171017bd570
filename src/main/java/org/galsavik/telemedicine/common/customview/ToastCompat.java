/*
 * Builds toasts through makeText and wraps each one in a ToastCompat whose getters, setters and
 * show() all forward to the wrapped Toast. On API level 25, the wrapped toast's view has its
 * private mContext field replaced by a ToastContextWrapper through reflection in
 * Companion.setContextCompat. The same happens to any view later passed to setView. The instance
 * built by super(context) only serves as the base class and is not where the overridden calls go.
 */
package org.galsavik.telemedicine.common.customview;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToastCompat extends Toast {
    @NotNull
    public static final Companion Companion = new Companion();
    public static final int $stable = 8;

    @NotNull
    private Toast toast;

    public static final class Companion {
        // Swaps the view's private mContext, on API 25 only
        private final void setContextCompat(View view, Context context) {
            if (Build.VERSION.SDK_INT == 25) {
                try {
                    // If the lookup or the set fails, for example because the field is missing,
                    // the failure lands in the empty catch below and the view keeps its original
                    // context.
                    Field declaredField = View.class.getDeclaredField("mContext");
                    declaredField.setAccessible(true);
                    declaredField.set(view, context);
                } catch (Throwable ignored) {
                }
            }
        }

        @NotNull
        public final ToastCompat makeText(@NotNull Context context, @Nullable CharSequence charSequence, int duration) {
            Toast toast = Toast.makeText(context, charSequence, duration);
            // The context swap applies to the view of the toast created above. It happens only
            // when that view exists and is a ViewGroup.
            View customView = toast.getView();
            ViewGroup viewGroup = customView instanceof ViewGroup ? (ViewGroup) customView : null;
            if (viewGroup != null) {
                setContextCompat(viewGroup, new ToastContextWrapper(context));
            }
            return new ToastCompat(context, toast);
        }

        @NotNull
        public final ToastCompat makeText(@NotNull Context context, int resId, int duration) throws Resources.NotFoundException {
            // getText throws Resources.NotFoundException for an unknown resId before any toast is
            // built; otherwise the text takes the CharSequence path above, including the view
            // context swap.
            return makeText(context, context.getResources().getText(resId), duration);
        }

        private Companion() {
        }
    }

    /**
     * Only the methods overridden below reach base; any Toast method not overridden here acts on
     * the instance created by super(context) instead.
     */
    public ToastCompat(@NotNull Context context, @NotNull Toast base) {
        super(context);
        this.toast = base;
    }

    @Override // android.widget.Toast
    public int getDuration() {
        return this.toast.getDuration();
    }

    @Override // android.widget.Toast
    public int getGravity() {
        return this.toast.getGravity();
    }

    @Override // android.widget.Toast
    public float getHorizontalMargin() {
        return this.toast.getHorizontalMargin();
    }

    @Override // android.widget.Toast
    public float getVerticalMargin() {
        return this.toast.getVerticalMargin();
    }

    @Override // android.widget.Toast
    @Nullable
    public View getView() {
        return this.toast.getView();
    }

    @Override // android.widget.Toast
    public int getXOffset() {
        return this.toast.getXOffset();
    }

    @Override // android.widget.Toast
    public int getYOffset() {
        return this.toast.getYOffset();
    }

    @Override // android.widget.Toast
    public void setDuration(int duration) {
        this.toast.setDuration(duration);
    }

    @Override // android.widget.Toast
    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override // android.widget.Toast
    public void setMargin(float horizontalMargin, float verticalMargin) {
        this.toast.setMargin(horizontalMargin, verticalMargin);
    }

    @Override // android.widget.Toast
    public void setText(int resId) {
        this.toast.setText(resId);
    }

    @Override // android.widget.Toast
    public void setView(@NotNull View view) {
        // The view goes to the delegate first, and the swap then wraps the view's own context
        // rather than the context the toast was made with; as in makeText, the swap only takes
        // effect on API 25.
        this.toast.setView(view);
        Companion companion = Companion;
        Context context = view.getContext();
        companion.setContextCompat(view, new ToastContextWrapper(context));
    }

    @Override // android.widget.Toast
    public void show() {
        this.toast.show();
    }

    @Override // android.widget.Toast
    public void setText(@Nullable CharSequence charSequence) {
        this.toast.setText(charSequence);
    }
}

/*
 * A custom ConstraintLayout that shows a toast message with a main text, an optional support line,
 * an icon, an avatar, an image area, a close icon and several call-to-action buttons. The
 * three-argument constructor reads four XML attributes into fields, inflates the toast layout into
 * this view, looks up the children with bindViews and then applies the stored flags with
 * updateVisibility. That order matters: the children must be bound before any setter or
 * updateVisibility touches them. Every click on a bound child goes through a static handler to the
 * one optional ToastClickListener, and nothing happens while that field is null.
 */
package com.galsavik.ds.toast;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsavik.ds.avatar.Avatar;
import com.galsavik.ds.button.Button;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BadgeAttrs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutCallbacks;
import unnamed.Layouts;
import unnamed.ViewIds;

public final class ToastView extends ConstraintLayout implements LayoutCallbacks {
    @NotNull
    public static final Companion companion = new Companion(null);
    @Nullable
    public final AttributeSet attributeSet;
    public TextView toastSupportTextView;
    public TextView toastTextView;
    public ImageView closeIconView;
    public Button ctaButtonView;
    public Button primaryCtaButtonView;
    public Button tertiaryCtaButtonView;
    public Button secondTertiaryCtaButtonView;
    public LinearLayout bottomCtaLayout;
    public LinearLayout imageLayout;
    /**
     * Filled from XML in the constructor, where an unset attribute becomes the empty string.
     */
    public String toastText;
    public String toastSupportText;
    public boolean closeEnabled;
    public boolean iconEnabled;
    /**
     * showImage and showAvatar are not read from XML, so they are false when the constructor calls
     * updateVisibility, which then hides the image layout and the avatar.
     */
    public boolean showImage;
    public boolean showAvatar;
    public Avatar avatarImageView;
    public ImageView favImageView;
    @NotNull
    public TypedArray styledAttributes;
    @Nullable
    public ToastClickListener toastClickListener;

    /**
     * Both LayoutCallbacks methods do nothing in this view.
     */
    @Override
    public void onSizeChanged(int w, int h) {
    }

    @Override
    public void onPositionChanged(int x, int y) {
    }

    @Nullable
    public final AttributeSet getAttributeSet() {
        return this.attributeSet;
    }

    /**
     * Sets the resource as the icon view's background, not its image source, which is why
     * setIconColor tints the background.
     */
    private final void setIconDrawable(int iconResId) {
        ImageView imageView = this.favImageView;
        if (imageView == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs; the same pattern guards every child field in this class.
            Intrinsics.throwUninitializedPropertyAccessException("favImageView");
            imageView = null;
        }
        imageView.setBackgroundResource(iconResId);
    }

    private final void setAvatarDrawable(int avatarResId) {
        Avatar avatar = this.avatarImageView;
        if (avatar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("avatarImageView");
            avatar = null;
        }
        avatar.setImage(avatarResId);
    }

    private final void setIconColor(int color) {
        ImageView imageView = this.favImageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("favImageView");
            imageView = null;
        }
        // ColorStateList.valueOf makes a single-colour list, so the same tint applies in every
        // view state.
        imageView.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    private final void setText(String text) {
        TextView textView = this.toastTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toastTextView");
            textView = null;
        }
        textView.setText(text);
    }

    private final void setSupportText(String supportText) {
        TextView textView = this.toastSupportTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toastSupportTextView");
            textView = null;
        }
        // The text is set before the visibility check, so a line hidden for an empty string still
        // holds that empty string.
        textView.setText(supportText);
        TextView textView3;

        // Only the exact empty string hides the support line. Any other value leaves it visible.
        if (!Intrinsics.areEqual(supportText, "")) {
            textView3 = this.toastSupportTextView;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toastSupportTextView");
                textView3 = null;
            }
            textView3.setVisibility(View.VISIBLE);
        } else {
            textView3 = this.toastSupportTextView;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toastSupportTextView");
                textView3 = null;
            }
            textView3.setVisibility(View.GONE);
        }
    }

    private final void setTextCentered(boolean centered) {
        if (centered) {
            TextView textView = this.toastTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toastTextView");
                textView = null;
            }
            // Centred horizontally and vertically; the other branch aligns left.
            textView.setGravity(Gravity.CENTER);
        } else {
            TextView textView2 = this.toastTextView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toastTextView");
                textView2 = null;
            }
            // LEFT is an absolute direction, not START, so the text stays on the left in a
            // right-to-left layout.
            textView2.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Sets the label of the top call-to-action button; the next three setters do the same for the
     * buttons in the bottom row.
     */
    private final void setCTAText(String text) {
        Button button = this.ctaButtonView;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctaButtonView");
            button = null;
        }
        button.setText(text);
    }

    private final void setPrimaryCTAText(String text) {
        Button button = this.primaryCtaButtonView;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("primaryCtaButtonView");
            button = null;
        }
        button.setText(text);
    }

    private final void setTertiaryCTAText(String text) {
        Button button = this.tertiaryCtaButtonView;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tertiaryCtaButtonView");
            button = null;
        }
        button.setText(text);
    }

    private final void setSecondTertiaryCTAText(String text) {
        Button button = this.secondTertiaryCtaButtonView;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondTertiaryCtaButtonView");
            button = null;
        }
        button.setText(text);
    }

    private final void setToastClickListener(ToastClickListener toastClickListener) {
        this.toastClickListener = toastClickListener;
    }

    /**
     * Must run after the layout is inflated, because it searches that view tree. Each lookup is
     * checked for null, so a missing id fails here with a message naming it, and a child of a
     * different type fails at the cast. Once every field is set, it gives the close icon and all
     * four buttons a click listener.
     */
    public final void bindViews(View view) {
        View findViewById = view.findViewById(ViewIds.iv_fav);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_fav)");
        this.favImageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(ViewIds.iv_avatar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.iv_avatar)");
        this.avatarImageView = (Avatar) findViewById2;
        View findViewById3 = view.findViewById(ViewIds.ll_image);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.ll_image)");
        this.imageLayout = (LinearLayout) findViewById3;
        View findViewById4 = view.findViewById(ViewIds.toastText);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById<TextView>(R.id.toastText)");
        this.toastTextView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(ViewIds.toastSupportText);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById<TextView>(R.id.toastSupportText)");
        this.toastSupportTextView = (TextView) findViewById5;
        View findViewById6 = view.findViewById(ViewIds.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.iv_close)");
        this.closeIconView = (ImageView) findViewById6;
        View findViewById7 = view.findViewById(ViewIds.jbt_cts);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.jbt_cts)");
        this.ctaButtonView = (Button) findViewById7;
        View findViewById8 = view.findViewById(ViewIds.ll_bottom_cta);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.ll_bottom_cta)");
        this.bottomCtaLayout = (LinearLayout) findViewById8;
        View findViewById9 = view.findViewById(ViewIds.jbt_btm_cta_primary);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.jbt_btm_cta_primary)");
        this.primaryCtaButtonView = (Button) findViewById9;
        View findViewById10 = view.findViewById(ViewIds.jbt_btm_cta_tertiary);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.jbt_btm_cta_tertiary)");
        this.tertiaryCtaButtonView = (Button) findViewById10;
        View findViewById11 = view.findViewById(ViewIds.jbt_btm_cta_tertiary_sec);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.jbt_btm_cta_tertiary_sec)");
        this.secondTertiaryCtaButtonView = (Button) findViewById11;
        ImageView imageView = this.closeIconView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("closeIconView");
            imageView = null;
        }
        // Each anonymous listener passes this ToastView on to a static handler, which then looks
        // up the current listener field.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(ToastView.this, v);
            }
        });

        Button button = this.ctaButtonView;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctaButtonView");
            button = null;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCtaClick(ToastView.this, v);
            }
        });

        Button button2 = this.primaryCtaButtonView;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("primaryCtaButtonView");
            button2 = null;
        }
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrimaryCtaClick(ToastView.this, v);
            }
        });

        Button button3 = this.tertiaryCtaButtonView;
        if (button3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tertiaryCtaButtonView");
            button3 = null;
        }
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTertiaryCtaClick(ToastView.this, v);
            }
        });

        Button button4 = this.secondTertiaryCtaButtonView;
        if (button4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondTertiaryCtaButtonView");
            button4 = null;
        }
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecondTertiaryCtaClick(ToastView.this, v);
            }
        });
    }

    /**
     * Applies the stored flags to the children. Hidden parts use GONE, not INVISIBLE, so they free
     * their space. The text and the support text are copied in, but the support text's visibility is
     * not changed here, unlike in setSupportText.
     */
    public final void updateVisibility() {
        TextView textView = this.toastSupportTextView;
        Avatar avatar;
        LinearLayout linearLayout;
        LinearLayout linearLayout2;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toastSupportTextView");
            textView = null;
        }
        // If the constructor's attribute loop never stored a support text, this check throws
        // before any visibility is applied.
        String str = this.toastSupportText;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toastSupportText");
            str = null;
        }
        textView.setText(str);
        // Goes through setText, so it requires toastTextView to be bound already.
        setText(this.toastText);
        ImageView imageView2;
        // Each flag maps true to VISIBLE and false to GONE. For example, with closeEnabled false
        // from XML, the close icon takes no space and cannot be clicked.
        if (this.iconEnabled) {
            imageView2 = this.favImageView;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("favImageView");
                imageView2 = null;
            }
            imageView2.setVisibility(View.VISIBLE);
        } else {
            imageView2 = this.favImageView;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("favImageView");
                imageView2 = null;
            }
            imageView2.setVisibility(View.GONE);
        }
        ImageView imageView3;
        if (this.closeEnabled) {
            imageView3 = this.closeIconView;
            if (imageView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("closeIconView");
                imageView3 = null;
            }
            imageView3.setVisibility(View.VISIBLE);
        } else {
            imageView3 = this.closeIconView;
            if (imageView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("closeIconView");
                imageView3 = null;
            }
            imageView3.setVisibility(View.GONE);
        }

        if (this.showAvatar) {
            avatar = this.avatarImageView;
            if (avatar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("avatarImageView");
                avatar = null;
            }
            avatar.setVisibility(View.VISIBLE);
        } else {
            avatar = this.avatarImageView;
            if (avatar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("avatarImageView");
                avatar = null;
            }
            avatar.setVisibility(View.GONE);
        }

        if (this.showImage) {
            linearLayout = this.imageLayout;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageLayout");
                linearLayout = null;
            }
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout = this.imageLayout;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageLayout");
                linearLayout = null;
            }
            linearLayout.setVisibility(View.GONE);
        }

        // The bottom call-to-action row is set to GONE on every call, whatever the flags, so this
        // method never shows the primary or tertiary buttons.
        linearLayout2 = this.bottomCtaLayout;
        if (linearLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomCtaLayout");
            linearLayout2 = null;
        }
        linearLayout2.setVisibility(View.GONE);
    }

    /**
     * The clicked view argument is ignored. The receiver must not be null, and a missing listener
     * makes the click a silent no-op.
     */
    public static final void onCloseClick(ToastView this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToastClickListener toastClickListener = this$0.toastClickListener;
        if (toastClickListener == null) {
            return;
        }
        toastClickListener.onCloseClicked();
    }

    /**
     * Handles a click on the top call-to-action button and calls onCtaClicked.
     */
    public static final void onCtaClick(ToastView this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToastClickListener toastClickListener = this$0.toastClickListener;
        if (toastClickListener == null) {
            return;
        }
        toastClickListener.onCtaClicked();
    }

    /**
     * Handles a click on the primary button in the bottom row.
     */
    public static final void onPrimaryCtaClick(ToastView this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToastClickListener toastClickListener = this$0.toastClickListener;
        if (toastClickListener == null) {
            return;
        }
        toastClickListener.onPrimaryCtaClicked();
    }

    /**
     * The two tertiary handlers differ only in the callback they call, so each tertiary button can
     * be told apart by the listener.
     */
    public static final void onTertiaryCtaClick(ToastView this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToastClickListener toastClickListener = this$0.toastClickListener;
        if (toastClickListener == null) {
            return;
        }
        toastClickListener.onTertiaryCtaClicked();
    }

    public static final void onSecondTertiaryCtaClick(ToastView this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToastClickListener toastClickListener = this$0.toastClickListener;
        if (toastClickListener == null) {
            return;
        }
        toastClickListener.onSecondTertiaryCtaClicked();
    }

    // Default-arguments constructor: bits in the mask select the defaults for attrs and defStyleAttr.
    public ToastView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: the two-argument constructor passes mask = 4. Then 4 & 2 is 0, so attrs is kept,
        // and 4 & 4 is nonzero, so defStyleAttr becomes 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Does the steps in a fixed order: reads the attributes, recycles the array, inflates, binds
     * and then applies visibility. The flags must be stored before updateVisibility reads them,
     * and the children must exist before bindViews looks them up.
     */
    public ToastView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray obtainStyledAttributes;
        Intrinsics.checkNotNullParameter(context, "context");
        this.attributeSet = attrs;
        // With null attrs this still returns an array, and every entry falls back to the defaults
        // given to getBoolean and getString below.
        obtainStyledAttributes = context.obtainStyledAttributes(attrs, BadgeAttrs.ToastView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…t, R.styleable.ToastView)");
        this.styledAttributes = obtainStyledAttributes;
        // length is the size of the styleable array, not the number of attributes written in XML,
        // so every index is visited. For example, a length of 4 makes index run 0, 1, 2, 3, and
        // each index is compared with the four attribute constants.
        final int length = obtainStyledAttributes.length();
        if (length > 0) {
            int index = 0;
            while (true) {
                // nextIndex is computed first, and the loop stops once it reaches length, so the
                // last index is still handled before the break.
                int nextIndex = index + 1;
                if (index == BadgeAttrs.ToastView_iconEnabled) {
                    // An attribute that is absent reads as false, so the icon is hidden unless XML
                    // turns it on.
                    this.iconEnabled = this.styledAttributes.getBoolean(index, false);
                } else if (index == BadgeAttrs.ToastView_toastText) {
                    // getString returns null for an unset attribute, which is stored as an empty
                    // string.
                    String text = this.styledAttributes.getString(index);
                    this.toastText = text == null ? "" : text;
                } else if (index == BadgeAttrs.ToastView_toastSupportText) {
                    String supportText = this.styledAttributes.getString(index);
                    this.toastSupportText = supportText == null ? "" : supportText;
                } else if (index == BadgeAttrs.ToastView_closeEnabled) {
                    this.closeEnabled = this.styledAttributes.getBoolean(index, false);
                }
                if (nextIndex >= length) {
                    break;
                } else {
                    index = nextIndex;
                }
            }
        }
        // Gives the array back to the framework; any later read of styledAttributes would be
        // invalid.
        this.styledAttributes.recycle();
        // With this view as the root, the layout's children are attached to this ToastView, and
        // inflate returns the root, so bindViews searches this view's own children.
        final View inflate = View.inflate(context, Layouts.view_toast, this);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        bindViews(inflate);
        updateVisibility();
    }

    public ToastView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // The attrs value is passed through unchanged and may be null.
        this(context, attrs, 0, 4, null);
    }

    /**
     * Has one callback for each clickable child: the close icon, the top button and the three
     * bottom-row buttons.
     */
    public interface ToastClickListener {
        void onSecondTertiaryCtaClicked();
        void onCtaClicked();
        void onPrimaryCtaClicked();
        void onCloseClicked();
        void onTertiaryCtaClicked();
    }

    /**
     * Holds no members; the constructor that takes a marker only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

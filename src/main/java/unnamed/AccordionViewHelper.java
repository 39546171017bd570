/*
 * Keeps an accordion's Model, obtained through a provider, in step with the Android views that the
 * model holds. applyAttributes reads XML attributes into the model and then refreshes icon
 * visibility. Each update method pushes one part of the model onto its view and does nothing when
 * that view is null. The model is requested from the provider on every access, so the helper keeps
 * no copy of it. Companion has no members.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsavik.ds.accordion.Accordion;

import org.jetbrains.annotations.NotNull;

public final class AccordionViewHelper {

    @NotNull
    public static final Companion COMPANION = new Companion(null);
    /**
     * Holds the last array passed to applyAttributes; nothing else assigns it.
     */
    public TypedArray typedArray;
    @NotNull
    public final Context context;

    @NotNull
    public final ModelProvider provider;

    public interface ModelProvider {

        @NotNull
        Accordion.Model getModel();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AccordionViewHelper(@NotNull ModelProvider modelProvider, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(modelProvider, "provider");
        Intrinsics.checkNotNullParameter(context, "context");
        this.provider = modelProvider;
        this.context = context;
    }

    /**
     * Asks the provider each time, so a provider that swaps models is picked up on the next call.
     */
    public final Accordion.Model getModel() {
        return provider.getModel();
    }

    /**
     * Concatenates the in_value string resource onto the model's text, or onto "Accordion" when
     * the text is null, with no separator added. For example, text "Details" gives "Details"
     * followed directly by the resource string.
     */
    public final String fallbackContentDescription() {
        String description;
        if (getModel().getText() != null) {
            description = Intrinsics.stringPlus(getModel().getText(), context.getResources().getString(StringRes.in_value));
        } else {
            description = Intrinsics.stringPlus("Accordion", context.getResources().getString(StringRes.in_value));
        }
        return description;
    }

    /**
     * Treats each index i as a styleable index and matches it against the Accordion attribute
     * constants, ignoring any index that matches none. When an attribute is absent, enabled and
     * divider default to true, and size and icon default to 0. applyVisibility runs afterwards,
     * even for an empty array.
     */
    public final void applyAttributes(@NotNull TypedArray typedArray) {
        Intrinsics.checkNotNullParameter(typedArray, "attributes");
        this.typedArray = typedArray;
        int length = typedArray.length();
        // With a length of 0 the loop is skipped entirely.
        if (length > 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                if (i == BadgeAttrs.Accordion_android_enabled) {
                    getModel().setStateIsEnabled(typedArray.getBoolean(i, true));
                } else if (i == BadgeAttrs.Accordion_divider) {
                    getModel().setDivider(typedArray.getBoolean(i, true));
                } else if (i == BadgeAttrs.Accordion_text) {
                    getModel().setText(typedArray.getString(i));
                } else if (i == BadgeAttrs.Accordion_size) {
                    getModel().setSize(typedArray.getInt(i, 0));
                } else if (i == BadgeAttrs.Accordion_icon) {
                    getModel().setIcon(typedArray.getInt(i, 0));
                } else if (i == BadgeAttrs.Accordion_supportText) {
                    getModel().setSupportText(typedArray.getString(i));
                }
                // Advances until next reaches length, so every index from 0 to length-1 is visited
                // exactly once.
                if (next >= length) {
                    break;
                } else {
                    i = next;
                }
            }
        }
        // Currently this refreshes only the icon, avatar and placeholder visibility.
        applyVisibility();
    }

    public final void applyVisibility() {
        updateIconVisibility();
    }

    /**
     * Prefers the model's own content description and otherwise uses fallbackContentDescription.
     * Both branches skip a null label view.
     */
    public final void updateContentDescription() {
        if (getModel().getContentDescription() == null) {
            TextView labelTextView = getModel().getLabelTextView();
            if (labelTextView != null) {
                labelTextView.setContentDescription(fallbackContentDescription());
                return;
            }
            return;
        }
        TextView labelTextView = getModel().getLabelTextView();
        if (labelTextView != null) {
            labelTextView.setContentDescription(getModel().getContentDescription());
        }
    }

    public final void updateContentVisibility() {
        // A true divider flag shows the divider view (VISIBLE). A false flag removes it from
        // the layout (GONE).
        if (getModel().getDivider()) {
            ViewGroup dividerView = getModel().getDividerView();
            if (dividerView != null) {
                dividerView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        ViewGroup dividerView = getModel().getDividerView();
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * For Avatar, the avatar is shown and the placeholder icon hidden. For Icon it is the reverse.
     * In both cases the placeholder layout is shown. Text hides only the placeholder layout and
     * leaves the avatar and icon as they were. Any other type changes nothing. A null type throws
     * NullPointerException at the switch.
     */
    public final void updateIconVisibility() {
        ViewType type = getModel().getType();
        switch (type) {
            case Avatar: {
                FrameLayout avatar = getModel().getAvatar();
                if (avatar != null) {
                    avatar.setVisibility(View.VISIBLE);
                }
                ImageView placeHolderIconImageView = getModel().getPlaceHolderIconImageView();
                if (placeHolderIconImageView != null) {
                    placeHolderIconImageView.setVisibility(View.GONE);
                }
                LinearLayout placeholderLinearLayout = getModel().getPlaceholderLinearLayout();
                if (placeholderLinearLayout == null) {
                    break;
                }
                placeholderLinearLayout.setVisibility(View.VISIBLE);
                break;
            }
            case Icon: {
                ImageView placeHolderIconImageView = getModel().getPlaceHolderIconImageView();
                if (placeHolderIconImageView != null) {
                    placeHolderIconImageView.setVisibility(View.VISIBLE);
                }
                FrameLayout avatar = getModel().getAvatar();
                if (avatar != null) {
                    avatar.setVisibility(View.GONE);
                }
                LinearLayout placeholderLinearLayout = getModel().getPlaceholderLinearLayout();
                if (placeholderLinearLayout == null) {
                    break;
                }
                placeholderLinearLayout.setVisibility(View.VISIBLE);
                break;
            }
            case Text: {
                LinearLayout placeholderLinearLayout = getModel().getPlaceholderLinearLayout();
                if (placeholderLinearLayout == null) {
                    break;
                }
                placeholderLinearLayout.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Applies the model's textAppearance to the label view, using the stored context.
     */
    public final void updateSubtitleAppearance() {
        TextView labelTextView = getModel().getLabelTextView();
        if (labelTextView != null) {
            labelTextView.setTextAppearance(context, getModel().getTextAppearance());
        }
    }

    /**
     * A null text becomes "Accordion"; an empty string is set as it is.
     */
    public final void updateSubtitleText() {
        TextView labelTextView = getModel().getLabelTextView();
        if (labelTextView != null) {
            String text = getModel().getText();
            if (text == null) {
                text = "Accordion";
            }
            labelTextView.setText(text);
        }
    }

    public final void updateTitleAppearance() {
        TextView supportTextView = getModel().getSupportTextView();
        if (supportTextView != null) {
            supportTextView.setTextAppearance(context, getModel().getSupportTextAppearance());
        }
    }

    /**
     * First writes the support text, with "Accordion" when it is null, and then sets visibility
     * from the raw model value. So a null support text leaves "Accordion" in a view that is GONE,
     * an empty one is also GONE, and "Info" is shown VISIBLE.
     */
    public final void updateTitleText() {
        TextView supportTextView = getModel().getSupportTextView();
        if (supportTextView != null) {
            String supportText = getModel().getSupportText();
            if (supportText == null) {
                supportText = "Accordion";
            }
            supportTextView.setText(supportText);
        }
        // Re-reads the model value, so the null and empty check sees the original text rather than
        // the "Accordion" fallback.
        CharSequence supportText = getModel().getSupportText();
        boolean supportTextEmpty = supportText == null || supportText.length() == 0;
        if (supportTextEmpty) {
            TextView supportTextView2 = getModel().getSupportTextView();
            if (supportTextView2 != null) {
                supportTextView2.setVisibility(View.GONE);
                return;
            }
            return;
        }
        TextView supportTextView3 = getModel().getSupportTextView();
        if (supportTextView3 != null) {
            supportTextView3.setVisibility(View.VISIBLE);
        }
    }
}

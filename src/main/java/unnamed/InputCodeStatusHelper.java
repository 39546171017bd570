/*
 * Copies the state held in an InputCode model (status, message, enabled, locked) onto the status
 * text, helper text and pin views that the model references. readAttributes stores selected XML
 * attributes into the model and then calls refreshState. refreshState first calls updateStatusView
 * and then pushes the enabled flag, alpha, lock flag and pin status. The model and each view are
 * fetched again from the provider at every step, and a null view is skipped, so calls are harmless
 * before the views exist.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galsavik.ds.inputcode.InputCode;
import com.galsavik.ds.inputcode.PinView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InputCodeStatusHelper {

    /**
     * Queried on every access rather than cached, so a model swapped behind the provider is picked
     * up by the next call.
     */
    @NotNull
    public final ModelProvider provider;
    /**
     * Used to resolve the feedback color attributes and the dark gray color resource.
     */
    @NotNull
    public final Context context;
    /**
     * Holds the last array passed to readAttributes and stays null until then; nothing in this
     * class reads it back.
     */
    public TypedArray attributes;

    /**
     * Supplies the model that the helper both reads and writes; the result is declared non-null.
     */
    public interface ModelProvider {
        @NotNull
        InputCode.InputCodeModel getModel();
    }

    /**
     * Both checks throw at once on a null argument, so a constructed helper always has a provider
     * and a context.
     */
    public InputCodeStatusHelper(@NotNull ModelProvider provider, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(context, "context");
        this.provider = provider;
        this.context = context;
    }

    public final InputCode.InputCodeModel getModel() {
        return provider.getModel();
    }

    @Nullable
    public final String getPin() {
        // Returns null when no pin view is attached; otherwise it returns whatever the pin view
        // reports.
        PinView pinView = getModel().getPinView();
        if (pinView == null) {
            return null;
        }
        return pinView.getPin();
    }

    /**
     * Warning, Error and Success each set the text color, then set the message with a matching
     * icon, then show the view only for a non-empty message. Clear recolors the view and hides it.
     * Any other status leaves the view untouched.
     */
    public final void updateStatusView() {
        switch (getModel().getStatus()) {
            case Warning:
                TextView statusTextView = getModel().getStatusTextView();
                if (statusTextView != null) {
                    // The resolved color string goes through Color.parseColor, which throws on a
                    // string it cannot parse.
                    statusTextView.setTextColor(Color.parseColor(ColorResolver.resolveColorString(this.context, AttrResourceIds.colorFeedbackWarning80)));
                }
                CharSequence shownMessage = null;
                String statusMessage = getModel().getStatusMessage();
                // With a null message, the text and icon from an earlier call stay in place and
                // only the color changes.
                if (statusMessage != null) {
                    TextView statusTextView2 = getModel().getStatusTextView();
                    if (statusTextView2 != null) {
                        statusTextView2.setText(statusMessage);
                        Context context = statusTextView2.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        // The icon uses the 50 shade of the feedback color while the text uses the
                        // 80 shade. It goes in the left compound slot, and the top, right and
                        // bottom drawables are cleared.
                        statusTextView2.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.getTintedDrawable(context, DrawableIds2.ic_warning, AttrResourceIds.colorFeedbackWarning50), null, null, null);
                    }
                }
                CharSequence statusMessage2 = getModel().getStatusMessage();
                // A null message returns without touching visibility, so a view shown earlier
                // stays visible with its previous text.
                if (statusMessage2 != null) {
                    TextView statusTextView3 = getModel().getStatusTextView();
                    if (statusTextView3 != null) {
                        // An empty string counts as no message: "" leaves shownMessage null and
                        // hides the view (GONE), while any non-empty text makes it VISIBLE.
                        if (statusMessage2.length() != 0) {
                            shownMessage = statusMessage2;
                        }
                        statusTextView3.setVisibility(shownMessage == null ? View.GONE : View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            // Same steps as Warning, using the error text color, error icon and error tint.
            case Error:
                TextView statusTextView4 = getModel().getStatusTextView();
                if (statusTextView4 != null) {
                    statusTextView4.setTextColor(Color.parseColor(ColorResolver.resolveColorString(this.context, AttrResourceIds.colorFeedbackError80)));
                }
                CharSequence shownMessage2 = null;
                String statusMessage3 = getModel().getStatusMessage();
                if (statusMessage3 != null) {
                    TextView statusTextView5 = getModel().getStatusTextView();
                    if (statusTextView5 != null) {
                        statusTextView5.setText(statusMessage3);
                        Context context2 = statusTextView5.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "context");
                        statusTextView5.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.getTintedDrawable(context2, DrawableIds2.ic_error, AttrResourceIds.colorFeedbackError50), null, null, null);
                    }
                }
                CharSequence statusMessage4 = getModel().getStatusMessage();
                if (statusMessage4 != null) {
                    TextView statusTextView6 = getModel().getStatusTextView();
                    if (statusTextView6 != null) {
                        if (statusMessage4.length() != 0) {
                            shownMessage2 = statusMessage4;
                        }
                        statusTextView6.setVisibility(shownMessage2 == null ? View.GONE : View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            // Same steps as Warning, using the success text color, success icon and success tint.
            case Success:
                TextView statusTextView7 = getModel().getStatusTextView();
                if (statusTextView7 != null) {
                    statusTextView7.setTextColor(Color.parseColor(ColorResolver.resolveColorString(this.context, AttrResourceIds.colorFeedbackSuccess80)));
                }
                CharSequence shownMessage3 = null;
                String statusMessage5 = getModel().getStatusMessage();
                if (statusMessage5 != null) {
                    TextView statusTextView8 = getModel().getStatusTextView();
                    if (statusTextView8 != null) {
                        statusTextView8.setText(statusMessage5);
                        Context context3 = statusTextView8.getContext();
                        Intrinsics.checkNotNullExpressionValue(context3, "context");
                        statusTextView8.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.getTintedDrawable(context3, DrawableIds2.ic_success, AttrResourceIds.colorFeedbackSuccess50), null, null, null);
                    }
                }
                CharSequence statusMessage6 = getModel().getStatusMessage();
                if (statusMessage6 != null) {
                    TextView statusTextView9 = getModel().getStatusTextView();
                    if (statusTextView9 != null) {
                        if (statusMessage6.length() != 0) {
                            shownMessage3 = statusMessage6;
                        }
                        statusTextView9.setVisibility(shownMessage3 == null ? View.GONE : View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            // Clear ignores any stored message: the view is hidden even when a message is set, and
            // its old text is kept.
            case Clear:
                TextView statusTextView10 = getModel().getStatusTextView();
                if (statusTextView10 != null) {
                    statusTextView10.setTextColor(ContextCompat.getColor(this.context, ColorResources5.dark_gray));
                }
                TextView statusTextView11 = getModel().getStatusTextView();
                if (statusTextView11 == null) {
                    return;
                }
                statusTextView11.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Status styling runs first, then the enabled state and dimming, then the lock flag, then the
     * pin status. Each of these is read fresh from the model.
     */
    public final void refreshState() {
        updateStatusView();
        boolean isEnabled = getModel().getStateIsEnabled();
        // The pin view is used here as a FrameLayout, so this sets the standard View enabled flag.
        // The next call passes the same flag to the pin view's own enable handling.
        FrameLayout pinView = getModel().getPinView();
        if (pinView != null) {
            pinView.setEnabled(isEnabled);
        }
        PinView pinView2 = getModel().getPinView();
        if (pinView2 != null) {
            pinView2.setEnableDisable(isEnabled);
        }
        applyEnabledAlpha(isEnabled);
        boolean locked = getModel().getLocked();
        PinView pinView3 = getModel().getPinView();
        if (pinView3 != null) {
            pinView3.setLocked(locked);
        }
        PinView pinView4 = getModel().getPinView();
        if (pinView4 != null) {
            // The model status is converted with toPinStatus, so the pin view reflects the same
            // feedback state as the status text.
            pinView4.setStatus(getModel().getStatus().toPinStatus());
        }
    }

    // Disabled state dims the status and helper texts
    public final void applyEnabledAlpha(boolean isEnabled) {
        // Enabled restores full opacity (1.0) and disabled sets 0.3. The pin view is not dimmed
        // here.
        if (isEnabled) {
            TextView statusTextView = getModel().getStatusTextView();
            if (statusTextView != null) {
                statusTextView.setAlpha(1.0f);
            }
            TextView helperTextView = getModel().getHelperTextView();
            if (helperTextView != null) {
                helperTextView.setAlpha(1.0f);
            }
        } else {
            TextView statusTextView2 = getModel().getStatusTextView();
            if (statusTextView2 != null) {
                statusTextView2.setAlpha(0.3f);
            }
            TextView helperTextView2 = getModel().getHelperTextView();
            if (helperTextView2 != null) {
                helperTextView2.setAlpha(0.3f);
            }
        }
    }

    /**
     * Each index from 0 to length-1 is a position in the styleable array, so it is compared
     * against the attribute index constants. Unmatched indices are ignored. Defaults when an
     * attribute is unset: locked false, state from value 0, enabled true, and stateText read as
     * is, which may be null.
     */
    public final void readAttributes(@NotNull TypedArray typedArray) {
        Intrinsics.checkNotNullParameter(typedArray, "attributes");
        this.attributes = typedArray;
        int length = typedArray.length();
        if (length > 0) {
            int index = 0;
            // The loop condition is always true, so exit happens only through the break once
            // nextIndex reaches length; for length 3 it visits 0, 1 and 2. A length of 0 skips the
            // loop entirely.
            do {
                int nextIndex = index + 1;
                if (index == BadgeAttrs.InputCode_locked) {
                    getModel().setLocked(typedArray.getBoolean(index, false));
                } else if (index == BadgeAttrs.InputCode_state) {
                    getModel().setStatus(FeedbackState.Companion.fromValue(typedArray.getInt(index, 0)));
                } else if (index == BadgeAttrs.InputCode_android_enabled) {
                    getModel().setStateIsEnabled(typedArray.getBoolean(index, true));
                } else if (index == BadgeAttrs.InputCode_stateText) {
                    getModel().setStatusMessage(typedArray.getString(index));
                }
                if (nextIndex >= length) {
                    break;
                }
                index = nextIndex;
            } while (0 == 0);
        }
        // Runs once after every attribute is stored, so the views reflect the combined state
        // whatever order the attributes came in, even when none were read.
        refreshState();
    }
}

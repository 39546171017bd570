/*
 * Keeps an input toggle button's views in step with a model that it fetches from the provider on
 * every access. applyAttributes is the entry point: it copies styled attributes into the model,
 * renders the helper text and status feedback, then sets up the toggle and installs its change
 * listener. Each toggle change flips the model state between 0 and 1 and re-renders through
 * updateToggleBackground. That method in turn refreshes the label side, the alpha and the content
 * description. Every view lookup is null-checked, so an absent view is skipped instead of failing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.NoWhenBranchMatchedException;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galsavik.ds.toggle.InputToggleButton;

import org.jetbrains.annotations.NotNull;

public final class InputToggleButtonPresenter {

    @NotNull
    public final ModelProvider provider;
    @NotNull
    public final Context context;
    /**
     * Holds the last array passed to applyAttributes and is null before that call.
     */
    public TypedArray typedAttributes;
    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Holds no state, and the marker constructor ignores its argument and delegates to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Both arguments are checked before anything is stored, so a null argument throws with that
     * parameter's name.
     */
    public InputToggleButtonPresenter(@NotNull ModelProvider provider, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(context, "context");
        this.provider = provider;
        this.context = context;
    }

    /**
     * This method is the click handler for toggle button
     */
    public static final void onCheckedChanged(InputToggleButtonPresenter presenter, CompoundButton compoundButton, boolean isChecked){
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The view's isChecked is ignored and the new state comes from the model alone: 1 becomes
        // 0, and 0 or any other value becomes 1. The toggle is then redrawn.
        presenter.getModel().setToggleButtonState(presenter.getModel().getToggleButtonState() == 1 ? 0 : 1);
        presenter.updateToggleBackground();
    }

    /**
     * This method is used to updateContentDescription of toggle button
     */
    public final void updateContentDescription() {
        // An explicit description in the model wins, and only a null one causes a description to
        // be built from the label, state and status.
        if (getModel().getContentDescription() == null) {
            ToggleButton toggleButtonView = getModel().getToggleButton();
            if (toggleButtonView != null) {
                toggleButtonView.setContentDescription(buildContentDescription());
            }
        } else {
            ToggleButton toggleButtonView = getModel().getToggleButton();
            if (toggleButtonView != null) {
                toggleButtonView.setContentDescription(getModel().getContentDescription());
            }
        }
    }

    /**
     * This method is used to update the status text colour, icon and visibility
     */
    public final void updateFeedbackStyle() {
        // Clear hides the status view whatever its message. The other statuses set colour, text
        // and icon and show the view only when the message is non-empty. A null message leaves the
        // text and visibility as they were.
        switch (getModel().getStatus()) {
            case Clear: {
                TextView statusTextView = getModel().getStatusTextView();
                if (statusTextView != null) {
                    // ColorResolver yields a colour string that Color.parseColor converts, and
                    // parseColor throws IllegalArgumentException for an unrecognised format.
                    statusTextView.setTextColor(Color.parseColor(ColorResolver.resolveColor(this.context, AttrResourceIds.colorPrimaryGrey80)));
                }
                // Clear hides the view but leaves its previous text and icon in place.
                statusTextView = getModel().getStatusTextView();
                if (statusTextView != null) {
                    statusTextView.setVisibility(View.GONE);
                }
                break;
            }
            case Error: {
                TextView statusTextView = getModel().getStatusTextView();
                if (statusTextView != null) {
                    statusTextView.setTextColor(Color.parseColor(ColorResolver.resolveColor(this.context, AttrResourceIds.colorFeedbackError80)));
                }
                String errorMessage = getModel().getStatusMessage();
                if (errorMessage != null) {
                    TextView errorTextView = getModel().getStatusTextView();
                    if (errorTextView != null) {
                        errorTextView.setText(errorMessage);
                        Context context = errorTextView.getContext();
                        // The icon is resolved with the text view's own context and placed on the
                        // left, with the other three sides cleared.
                        errorTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, DrawableIds.ic_error_colored), null, null, null);
                    }
                }
                CharSequence errorMessage9 = getModel().getStatusMessage();
                if (errorMessage9 != null) {
                    TextView errorTextView2 = getModel().getStatusTextView();
                    if (errorTextView2 != null) {
                        // An empty message hides the view and a non-empty one such as "x" shows
                        // it.
                        errorTextView2.setVisibility(errorMessage9.length() != 0 ? View.VISIBLE : View.GONE);
                    }
                }
                break;
            }
            case Success: {
                TextView statusTextView = getModel().getStatusTextView();
                if (statusTextView != null) {
                    statusTextView.setTextColor(Color.parseColor(ColorResolver.resolveColor(this.context, AttrResourceIds.colorFeedbackSuccess80)));
                }
                String successMessage = getModel().getStatusMessage();
                if (successMessage != null) {
                    TextView successTextView = getModel().getStatusTextView();
                    if (successTextView != null) {
                        successTextView.setText(successMessage);
                        Context context2 = successTextView.getContext();
                        successTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context2, DrawableIds.ic_success_colored), null, null, null);
                    }
                }
                CharSequence successMessage9 = getModel().getStatusMessage();
                if (successMessage9 != null) {
                    TextView successTextView2 = getModel().getStatusTextView();
                    if (successTextView2 != null) {
                        successTextView2.setVisibility(successMessage9.length() != 0 ? View.VISIBLE : View.GONE);
                    }
                }
                break;
            }
            case Warning: {
                TextView statusTextView = getModel().getStatusTextView();
                if (statusTextView != null) {
                    statusTextView.setTextColor(Color.parseColor(ColorResolver.resolveColor(this.context, AttrResourceIds.colorFeedbackWarning80)));
                }
                String warningMessage = getModel().getStatusMessage();
                if (warningMessage != null) {
                    TextView warningTextView = getModel().getStatusTextView();
                    if (warningTextView != null) {
                        warningTextView.setText(warningMessage);
                        Context context3 = warningTextView.getContext();
                        warningTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context3, DrawableIds.ic_warning_colored), null, null, null);
                    }
                }
                CharSequence warningMessage9 = getModel().getStatusMessage();
                if (warningMessage9 != null) {
                    TextView warningTextView2 = getModel().getStatusTextView();
                    if (warningTextView2 != null) {
                        warningTextView2.setVisibility(warningMessage9.length() != 0 ? View.VISIBLE : View.GONE);
                    }
                }
                break;
            }
            default:
                break;
        }
        // Status also selects the toggle drawable, so every feedback change redraws the
        // background, label, alpha and description.
        updateToggleBackground();
    }

    /**
     * This method is used to updateHelperText to make helper-text visible
     */
    public final void updateHelperText() {
        String helperText = getModel().getHelperText();
        if (helperText != null) {
            TextView helperTextView = getModel().getHelperTextView();
            if (helperTextView != null) {
                helperTextView.setText(helperText);
            }
        }
        // A null helper text leaves both the text and the visibility unchanged, "" sets empty text
        // and hides the view, and non-empty text is set and shown.
        CharSequence helperText9 = getModel().getHelperText();
        if (helperText9 != null) {
            TextView helperTextView2 = getModel().getHelperTextView();
            if (helperTextView2 != null) {
                helperTextView2.setVisibility(helperText9.length() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * This method is used to update toggle button background as well as touch-feedback
     */
    public final void updateToggleBackground() {
        // Label placement is refreshed first so the text beside the toggle matches the model
        // before the drawable changes.
        updateLabelVisibility();
        switch (getModel().getStatus()) {
            case Clear: {
                // Only state 1 selects the "on" drawable, while 0 and any other value select
                // "off". Each status has its own on/off pair.
                int background = getModel().getToggleButtonState() == 1 ? DrawableIds.ic_toggle_on : DrawableIds.ic_toggle_off;
                ToggleButton toggleButtonView = getModel().getToggleButton();
                if (toggleButtonView != null) {
                    toggleButtonView.setBackgroundResource(background);
                }
                break;
            }
            case Success: {
                int background = getModel().getToggleButtonState() == 1 ? DrawableIds.ic_toggle_on_success : DrawableIds.ic_toggle_off_success;
                ToggleButton toggleButtonView2 = getModel().getToggleButton();
                if (toggleButtonView2 != null) {
                    toggleButtonView2.setBackgroundResource(background);
                }
                break;
            }
            case Error: {
                int background = getModel().getToggleButtonState() == 1 ? DrawableIds.ic_toggle_on_error : DrawableIds.ic_toggle_off_error;
                ToggleButton toggleButtonView4 = getModel().getToggleButton();
                if (toggleButtonView4 != null) {
                    toggleButtonView4.setBackgroundResource(background);
                }
                break;
            }
            case Warning: {
                int background = getModel().getToggleButtonState() == 1 ? DrawableIds.ic_toggle_on_warning : DrawableIds.ic_toggle_off_warning;
                ToggleButton toggleButtonView6 = getModel().getToggleButton();
                if (toggleButtonView6 != null) {
                    toggleButtonView6.setBackgroundResource(background);
                }
                break;
            }
            // Any other status leaves the background as it was, but the alpha and the description
            // below still update.
            default:
                break;
        }
        updateAlpha();
        // Running this after every redraw means each click also refreshes the text read out by
        // accessibility services.
        updateContentDescription();
    }

    /**
     * This method is used to build full content-description to be set on toggle button view.
     */
    public final String buildContentDescription() {
        String fullContentDescription;
        // The prefix is the model text, or the literal "ToggleButton" when the text is null,
        // followed by the in_value string.
        if (getModel().getText() != null) {
            fullContentDescription = Intrinsics.stringPlus(getModel().getText(), this.context.getResources().getString(R.string.in_value));
        } else {
            fullContentDescription = Intrinsics.stringPlus("ToggleButton", this.context.getResources().getString(R.string.in_value));
        }
        // For example, state 1 with status Error gives text + in_value + checked + with + the
        // error string. A state other than 0 or 1 uses the indeterminate string instead.
        switch (getModel().getToggleButtonState()) {
            case 0:
                return fullContentDescription + this.context.getResources().getString(R.string.unchecked) + this.context.getResources().getString(R.string.with) + getStateName();
            case 1:
                return fullContentDescription + this.context.getResources().getString(R.string.checked) + this.context.getResources().getString(R.string.with) + getStateName();
            default:
                return fullContentDescription + this.context.getResources().getString(R.string.indeterminate) + this.context.getResources().getString(R.string.with) + getStateName();
        }
    }

    /**
     * This method is used to get state-name to build content-description.
     */
    public final String getStateName() {
        String stateName;
        // Each of the four statuses maps to one string resource, and each lookup fails through the
        // Kotlin intrinsic if getString returns null.
        switch (getModel().getStatus()) {
            case Clear:
                stateName = this.context.getResources().getString(R.string.default_value);
                Intrinsics.checkNotNullExpressionValue(stateName, "{\n                contex…ault_value)\n            }");
                break;
            case Success:
                stateName = this.context.getResources().getString(R.string.success);
                Intrinsics.checkNotNullExpressionValue(stateName, "{\n                contex…ng.success)\n            }");
                break;
            case Error:
                stateName = this.context.getResources().getString(R.string.error);
                Intrinsics.checkNotNullExpressionValue(stateName, "{\n                contex…ring.error)\n            }");
                break;
            case Warning:
                stateName = this.context.getResources().getString(R.string.warning);
                Intrinsics.checkNotNullExpressionValue(stateName, "{\n                contex…ng.warning)\n            }");
                break;
            default:
                // Any status outside these four cases throws here, and that also breaks
                // buildContentDescription and every render that reaches it.
                throw new NoWhenBranchMatchedException();
        }
        return stateName;
    }

    /**
     * This method is used to setup toggle button
     */
    public final void setUpToggle() {
        clearToggleText();
        // The model is reset to 0 regardless of the view's checked flag, so a freshly set-up
        // toggle always renders as off.
        getModel().setToggleButtonState(0);
        ToggleButton toggleButtonView = getModel().getToggleButton();
        if (toggleButtonView != null) {
            // updateToggleBackground immediately replaces this with the status-specific off
            // drawable, so it remains only when the status matches none of that method's cases.
            toggleButtonView.setBackgroundResource(DrawableIds.ic_toggle_off);
        }
        updateToggleBackground();
        toggleButtonView = getModel().getToggleButton();
        if (toggleButtonView != null) {
            // The listener is attached last, after state and drawables are set. A CompoundButton
            // keeps a single listener, so calling this again replaces the earlier one.
            toggleButtonView.setOnCheckedChangeListener((compoundButton, isChecked) -> onCheckedChanged(this, compoundButton, isChecked));
        }
    }

    /**
     * This method is used to apply custom attribute specified by user while initialising component
     */
    public final void applyAttributes(@NotNull TypedArray typedArray) {
        Intrinsics.checkNotNullParameter(typedArray, "attributes");
        this.typedAttributes = typedArray;
        // Loops over positions 0 to length()-1 and compares each position to the InputToggleButton
        // styleable indices; a position that matches none is skipped. For example, a length of 7
        // visits 0 through 6, and a length of 0 skips the loop but still renders.
        int attributeCount = typedArray.length();
        if (attributeCount > 0) {
            int i = 0;
            while (true) {
                int index = i + 1;
                if (i == BadgeAttrs.InputToggleButton_android_enabled) {
                    // An absent enabled attribute reads as true.
                    getModel().setStateIsEnabled(typedArray.getBoolean(i, true));
                } else if (i != BadgeAttrs.InputToggleButton_android_text) {
                    if (i != BadgeAttrs.InputToggleButton_state) {
                        if (i != BadgeAttrs.InputToggleButton_helperText) {
                            if (i != BadgeAttrs.InputToggleButton_stateText) {
                                if (i != BadgeAttrs.InputToggleButton_isLabelLeft) {
                                    if (i == BadgeAttrs.InputToggleButton_android_contentDescription) {
                                        getModel().setContentDescription(typedArray.getString(i));
                                    }
                                } else {
                                    // An absent isLabelLeft attribute reads as false, which puts
                                    // the label on the right.
                                    getModel().setLabelLeft(typedArray.getBoolean(i, false));
                                }
                            } else {
                                getModel().setStatusMessage(typedArray.getString(i));
                            }
                        } else {
                            getModel().setHelperText(typedArray.getString(i));
                        }
                    } else {
                        // An absent state attribute reads as 0 before FeedbackState converts it.
                        getModel().setStatus(FeedbackState.Companion.fromValue(typedArray.getInt(i, 0)));
                    }
                } else {
                    getModel().setText(typedArray.getString(i));
                }
                // The loop stops once the next position reaches the count, which makes it
                // equivalent to a plain for loop.
                if (index >= attributeCount) {
                    break;
                }
                i = index;
            }
        }
        // Helper text and feedback are rendered first, and feedback also draws the background.
        // setUpToggle then resets the state to 0, redraws, and attaches the listener.
        updateHelperText();
        updateFeedbackStyle();
        setUpToggle();
    }

    /**
     * This method is used to update visibility of text-label to be left or right, as per the user preference
     */
    public final void updateLabelVisibility() {
        // Exactly one of the two label views is made visible, and the other is hidden.
        if (getModel().isLabelLeft()) {
            TextView toggleButtonTextLeft = getModel().getJioToggleButtonTextLeft();
            if (toggleButtonTextLeft != null) {
                toggleButtonTextLeft.setVisibility(View.VISIBLE);
            }
            toggleButtonTextLeft = getModel().getJioToggleButtonTextLeft();
            if (toggleButtonTextLeft != null) {
                String label;
                String text = getModel().getText();
                // A null model text falls back to the literal "ToggleButton", the same fallback
                // used in the content description.
                if (text != null) {
                    label = text;
                } else {
                    label = "ToggleButton";
                }
                toggleButtonTextLeft.setText(label);
            }
            TextView toggleButtonTextRight = getModel().getJioToggleButtonTextRight();
            if (toggleButtonTextRight != null) {
                toggleButtonTextRight.setVisibility(View.GONE);
            }
        } else {
            // Only the visible side gets new text, and the hidden left label keeps whatever text
            // it had.
            TextView toggleButtonTextRight = getModel().getJioToggleButtonTextRight();
            if (toggleButtonTextRight != null) {
                toggleButtonTextRight.setVisibility(View.VISIBLE);
            }
            toggleButtonTextRight = getModel().getJioToggleButtonTextRight();
            if (toggleButtonTextRight != null) {
                String label;
                String text2 = getModel().getText();
                if (text2 != null) {
                    label = text2;
                } else {
                    label = "ToggleButton";
                }
                toggleButtonTextRight.setText(label);
            }
            TextView toggleButtonTextLeft2 = getModel().getJioToggleButtonTextLeft();
            if (toggleButtonTextLeft2 != null) {
                toggleButtonTextLeft2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This method is used to update alpha of toggle button
     */
    public final void updateAlpha() {
        // Only alpha changes here: 1.0 when enabled and 0.3 otherwise, applied to the button and
        // to both labels including the hidden one. The views' enabled flag is left untouched.
        if (getModel().getStateIsEnabled()) {
            ToggleButton toggleButtonView = getModel().getToggleButton();
            if (toggleButtonView != null) {
                toggleButtonView.setAlpha(1.0F);
            }
            TextView toggleButtonTextRight = getModel().getJioToggleButtonTextRight();
            if (toggleButtonTextRight != null) {
                toggleButtonTextRight.setAlpha(1.0F);
            }
            TextView toggleButtonTextLeft = getModel().getJioToggleButtonTextLeft();
            if (toggleButtonTextLeft != null) {
                toggleButtonTextLeft.setAlpha(1.0F);
            }
        } else {
            ToggleButton toggleButtonView = getModel().getToggleButton();
            if (toggleButtonView != null) {
                toggleButtonView.setAlpha(0.3F);
            }
            TextView toggleButtonTextRight = getModel().getJioToggleButtonTextRight();
            if (toggleButtonTextRight != null) {
                toggleButtonTextRight.setAlpha(0.3F);
            }
            TextView toggleButtonTextLeft = getModel().getJioToggleButtonTextLeft();
            if (toggleButtonTextLeft != null) {
                toggleButtonTextLeft.setAlpha(0.3F);
            }
        }
    }

    /**
     * This method is used to clear the text, textOn and textOff attributes from the toggle button view.
     * These attributes should be set to null,
     * so that those value does not influence text value over toggle change.
     */
    public final void clearToggleText() {
        // Each setter fetches the button again through the model, so a missing view skips all
        // three setters.
        ToggleButton toggleButtonView = getModel().getToggleButton();
        if (toggleButtonView != null) {
            toggleButtonView.setText(null);
        }
        toggleButtonView = getModel().getToggleButton();
        if (toggleButtonView != null) {
            toggleButtonView.setTextOn(null);
        }
        toggleButtonView = getModel().getToggleButton();
        if (toggleButtonView != null) {
            toggleButtonView.setTextOff(null);
        }
        // The label lives in separate text views, so it is re-rendered after the button's own text
        // is cleared.
        updateLabelVisibility();
    }

    /**
     * Each call goes through the provider. The many calls inside one render assume that it keeps
     * returning the same model.
     */
    public final InputToggleButton.ToggleButtonModel getModel() {
        return this.provider.getModel();
    }

    /**
     * The presenter's only way to reach the model, and getModel is declared non-null.
     */
    public interface ModelProvider {
        @NotNull
        InputToggleButton.ToggleButtonModel getModel();
    }
}

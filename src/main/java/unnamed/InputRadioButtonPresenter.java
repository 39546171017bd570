/*
 * Keeps the views of an InputRadioButton in step with its Model, which is fetched from the
 * Provider on every access rather than cached. applyAttributes copies XML attributes into the
 * model and calls bind; bind resets the check state, installs a check listener, and pushes label,
 * helper text and feedback styling to the views. The update methods chain: updateFeedbackStyle
 * ends with updateButtonDrawable, which ends with updateAlpha and updateContentDescription, so one
 * call refreshes every dependent visual. Each view in the model may be null, and every write to a
 * missing view is skipped.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsavik.ds.radio.InputRadioButton;

import org.jetbrains.annotations.NotNull;

public final class InputRadioButtonPresenter {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Holds the last TypedArray passed to applyAttributes.
     */
    public TypedArray attributes;

    /**
     * Source of the model; the presenter keeps no model reference of its own.
     */
    @NotNull
    public final Provider provider;

    /**
     * Used to look up colours and the accessibility strings.
     */
    @NotNull
    public final Context context;

    /**
     * Keeps the provider and context only; the model is read through the provider when each method
     * runs.
     */
    public InputRadioButtonPresenter(@NotNull Provider provider, @NotNull Context context) {
        this.provider = provider;
        this.context = context;
    }

    public final InputRadioButton.Model getModel() {
        // Asking the provider on each call means a model it replaces is picked up by the next
        // update.
        return provider.getModel();
    }

    public final void applyAttributes(@NotNull TypedArray typedArray) {
        this.attributes = typedArray;
        int length = typedArray.length();
        // The loop visits every index of the array and matches the index against the styleable
        // positions, so each recognised attribute is written even when absent from XML, with the
        // defaults below: status from value 0, enabled true, size from value 1, and null for
        // strings.
        for (int i = 0; i < length; i++) {
            if (i == BadgeAttrs.InputRadioButton_state) {
                getModel().setStatus(FeedbackState.Companion.fromValue(typedArray.getInt(i, 0)));
            } else if (i == BadgeAttrs.InputRadioButton_helperText) {
                getModel().setHelperText(typedArray.getString(i));
            } else if (i == BadgeAttrs.InputRadioButton_stateText) {
                getModel().setStatusMessage(typedArray.getString(i));
            } else if (i == BadgeAttrs.InputRadioButton_android_text) {
                // The android:text value fills the model text that bind and updateLabel use.
                getModel().setText(typedArray.getString(i));
            } else if (i == BadgeAttrs.InputRadioButton_android_enabled) {
                // The android:enabled value only drives alpha, through updateAlpha.
                getModel().setStateIsEnabled(typedArray.getBoolean(i, true));
            } else if (i == BadgeAttrs.InputRadioButton_size) {
                getModel().setSize(InputSize.Companion.fromValue(typedArray.getInt(i, 1)));
            } else if (i == BadgeAttrs.InputRadioButton_android_contentDescription) {
                getModel().setContentDescription(typedArray.getString(i));
            }
        }
        // bind runs last so the views show the model values just set.
        bind();
    }

    public final void bind() {
        // The model starts unchecked here regardless of the button's current isChecked, so the
        // first drawing uses unchecked art until the listener reports a change.
        getModel().setRadioButtonState(0);
        updateButtonDrawable();
        RadioButton radioButton = getModel().getRadioButton();
        // Setting the listener replaces any one installed by an earlier bind, so calling bind
        // again does not stack handlers.
        if (radioButton != null) {
            // The model value follows isChecked, and then the drawable and description are
            // redrawn.
            radioButton.setOnCheckedChangeListener(
                    (compoundButton, isChecked) -> {
                        // Sets checked (1) or unchecked (0) from the button's new check value
                        InputRadioButton.Model model = getModel();
                        // A checked button stores 1 and an unchecked one stores 0.
                        model.setRadioButtonState(isChecked ? 1 : 0);
                        // This redraw also refreshes alpha and the content description, so the
                        // spoken check state follows the toggle.
                        updateButtonDrawable();
                    }
            );
        }
        CharSequence text = getModel().getText();
        // A null or empty model text leaves the button's existing label untouched, so the Radio
        // Button fallback in updateLabel is not applied from here.
        if (!(text == null || text.length() == 0)) {
            updateLabel();
        }
        updateHelperText();
        // updateFeedbackStyle calls updateButtonDrawable again, now with the final status, so the
        // drawable is drawn twice during bind.
        updateFeedbackStyle();
    }

    public final void updateLabel() {
        // Does nothing when the model has no RadioButton.
        RadioButton radioButton = getModel().getRadioButton();
        if (radioButton != null) {
            String text = getModel().getText();
            // A null model text falls back to the literal Radio Button; an empty string is set as
            // it is.
            if (text == null) {
                text = "Radio Button";
            }
            radioButton.setText(text);
        }
    }

    public final void updateHelperText() {
        String text = getModel().getHelperText();
        // A null helper text leaves both the text and the visibility as they were.
        if (text != null) {
            TextView helperTextView = getModel().getHelperTextView();
            if (helperTextView != null) {
                helperTextView.setText(text);
            }
        }
        CharSequence text2 = getModel().getHelperText();
        if (text2 != null) {
            TextView helperTextView2 = getModel().getHelperTextView();
            if (helperTextView2 != null) {
                // Empty text hides the view with GONE, removing its space; for example "" clears
                // the text and hides it, while "Hint" shows it.
                helperTextView2.setVisibility(text2.length() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    public final void updateFeedbackStyle() {
        // Switching on a null status throws NullPointerException. Each of Error, Success and
        // Warning sets the matching feedback colour, the message, a left icon of the same kind and
        // the visibility; Clear only recolours and hides the view.
        switch (getModel().getStatus()) {
            case Error:
                TextView statusTextView = getModel().getStatusTextView();
                if (statusTextView != null) {
                    // ColorResolver.resolveColor must return a string that Color.parseColor
                    // accepts, such as #RRGGBB; otherwise parseColor throws
                    // IllegalArgumentException.
                    statusTextView.setTextColor(
                            Color.parseColor(ColorResolver.resolveColor(context, AttrResourceIds.colorFeedbackError80))
                    );
                }
                String statusMessage = getModel().getStatusMessage();
                // A null message skips the text and icon, so a message set under an earlier status
                // stays on screen.
                if (statusMessage != null) {
                    TextView statusTextView2 = getModel().getStatusTextView();
                    if (statusTextView2 != null) {
                        statusTextView2.setText(statusMessage);
                        // The icon goes in the left slot; the top, right and bottom slots are
                        // cleared with null.
                        statusTextView2.setCompoundDrawablesWithIntrinsicBounds(
                                AppCompatResources.getDrawable(
                                        statusTextView2.getContext(),
                                        DrawableIds.ic_error_colored
                                ),
                                null,
                                null,
                                null
                        );
                    }
                }

                CharSequence statusMessage2 = getModel().getStatusMessage();
                if (statusMessage2 != null) {
                    TextView statusTextView3 = getModel().getStatusTextView();
                    if (statusTextView3 != null) {
                        // Visibility is decided separately from the text: an empty message hides
                        // the view, any other shows it, and a null message leaves visibility
                        // unchanged.
                        statusTextView3.setVisibility(statusMessage2.length() != 0 ? View.VISIBLE : View.GONE);
                    }
                }
                break;

            case Success:
                // Success follows the same steps as Error with the success colour and the
                // ic_success_colored icon.
                TextView statusTextView4 = getModel().getStatusTextView();
                if (statusTextView4 != null) {
                    statusTextView4.setTextColor(
                            Color.parseColor(ColorResolver.resolveColor(context, AttrResourceIds.colorFeedbackSuccess80))
                    );
                }
                String statusMessage3 = getModel().getStatusMessage();
                if (statusMessage3 != null) {
                    TextView statusTextView5 = getModel().getStatusTextView();
                    if (statusTextView5 != null) {
                        statusTextView5.setText(statusMessage3);
                        statusTextView5.setCompoundDrawablesWithIntrinsicBounds(
                                AppCompatResources.getDrawable(
                                        statusTextView5.getContext(),
                                        DrawableIds.ic_success_colored
                                ),
                                null,
                                null,
                                null
                        );
                    }
                }

                CharSequence statusMessage4 = getModel().getStatusMessage();
                if (statusMessage4 != null) {
                    TextView statusTextView6 = getModel().getStatusTextView();
                    if (statusTextView6 != null) {
                        statusTextView6.setVisibility(statusMessage4.length() != 0 ? View.VISIBLE : View.GONE);
                    }
                }
                break;

            case Warning:
                // Warning follows the same steps with the warning colour and the
                // ic_warning_colored icon.
                TextView statusTextView7 = getModel().getStatusTextView();
                if (statusTextView7 != null) {
                    statusTextView7.setTextColor(
                            Color.parseColor(ColorResolver.resolveColor(context, AttrResourceIds.colorFeedbackWarning80))
                    );
                }
                String statusMessage5 = getModel().getStatusMessage();
                if (statusMessage5 != null) {
                    TextView statusTextView8 = getModel().getStatusTextView();
                    if (statusTextView8 != null) {
                        statusTextView8.setText(statusMessage5);
                        statusTextView8.setCompoundDrawablesWithIntrinsicBounds(
                                AppCompatResources.getDrawable(
                                        statusTextView8.getContext(),
                                        DrawableIds.ic_warning_colored
                                ),
                                null,
                                null,
                                null
                        );
                    }
                }

                CharSequence statusMessage6 = getModel().getStatusMessage();
                if (statusMessage6 != null) {
                    TextView statusTextView9 = getModel().getStatusTextView();
                    if (statusTextView9 != null) {
                        statusTextView9.setVisibility(statusMessage6.length() != 0 ? View.VISIBLE : View.GONE);
                    }
                }
                break;

            case Clear:
                TextView statusTextView10 = getModel().getStatusTextView();
                if (statusTextView10 != null) {
                    // Clear reuses the success colour and then hides the view whatever the
                    // message, leaving its old text and icon in place.
                    statusTextView10.setTextColor(
                            Color.parseColor(ColorResolver.resolveColor(context, AttrResourceIds.colorFeedbackSuccess80))
                    );
                }
                TextView statusTextView11 = getModel().getStatusTextView();
                if (statusTextView11 != null) {
                    statusTextView11.setVisibility(View.GONE);
                }
                break;
        }

        // Runs after the status is applied so the radio art matches the new status.
        updateButtonDrawable();
    }

    public final void updateButtonDrawable() {

        // Only InputSize.Medium uses the full-size art; any other size, including null, uses the
        // _small set below.
        if (getModel().getSize() == InputSize.Medium) {
            switch (getModel().getStatus()) {
                case Error:
                    int drawableResId;
                    // State 1 picks the checked drawable; 0 and any other value pick the unchecked
                    // one. For example status Warning, size Medium and state 1 give
                    // radio_button_ic_checked_yellow.
                    switch (getModel().getRadioButtonState()) {
                        case 0:
                            drawableResId = DrawableIds.radio_button_ic_unchecked_red;
                            break;
                        case 1:
                            drawableResId = DrawableIds.radio_button_ic_checked_red;
                            break;
                        default:
                            drawableResId = DrawableIds.radio_button_ic_unchecked_red;
                            break;
                    }
                    RadioButton radioButton = getModel().getRadioButton();
                    if (radioButton != null) {
                        radioButton.setButtonDrawable(drawableResId);
                    }
                    break;

                case Success:
                    int drawableResId2;
                    switch (getModel().getRadioButtonState()) {
                        case 0:
                            drawableResId2 = DrawableIds.radio_button_ic_unchecked_green;
                            break;
                        case 1:
                            drawableResId2 = DrawableIds.radio_button_ic_checked_green;
                            break;
                        default:
                            drawableResId2 = DrawableIds.radio_button_ic_unchecked_green;
                            break;
                    }
                    RadioButton radioButton2 = getModel().getRadioButton();
                    if (radioButton2 != null) {
                        radioButton2.setButtonDrawable(drawableResId2);
                    }
                    break;

                case Warning:
                    int drawableResId3;
                    switch (getModel().getRadioButtonState()) {
                        case 0:
                            drawableResId3 = DrawableIds.radio_button_ic_unchecked_yellow;
                            break;
                        case 1:
                            drawableResId3 = DrawableIds.radio_button_ic_checked_yellow;
                            break;
                        default:
                            drawableResId3 = DrawableIds.radio_button_ic_unchecked_yellow;
                            break;
                    }
                    RadioButton radioButton3 = getModel().getRadioButton();
                    if (radioButton3 != null) {
                        radioButton3.setButtonDrawable(drawableResId3);
                    }
                    break;

                case Clear:
                    int drawableResId4;
                    switch (getModel().getRadioButtonState()) {
                        case 0:
                            drawableResId4 = DrawableIds.radio_button_ic_unchecked;
                            break;
                        case 1:
                            drawableResId4 = DrawableIds.radio_button_ic_checked;
                            break;
                        default:
                            drawableResId4 = DrawableIds.radio_button_ic_unchecked;
                            break;
                    }
                    RadioButton radioButton4 = getModel().getRadioButton();
                    if (radioButton4 != null) {
                        radioButton4.setButtonDrawable(drawableResId4);
                    }
                    break;
            }
        } else {

            // A null size lands here, but a null status still throws at this switch.
            switch (getModel().getStatus()) {
                case Error:
                    int smallDrawableResId;
                    // The small branch follows the same state rule with the _small resources; for
                    // example Error with state 0 gives radio_button_ic_unchecked_red_small.
                    switch (getModel().getRadioButtonState()) {
                        case 0:
                            smallDrawableResId = DrawableIds.radio_button_ic_unchecked_red_small;
                            break;
                        case 1:
                            smallDrawableResId = DrawableIds.radio_button_ic_checked_red_small;
                            break;
                        default:
                            smallDrawableResId = DrawableIds.radio_button_ic_unchecked_red_small;
                            break;
                    }
                    RadioButton radioButton5 = getModel().getRadioButton();
                    if (radioButton5 != null) {
                        radioButton5.setButtonDrawable(smallDrawableResId);
                    }
                    break;

                case Success:
                    int smallDrawableResId2;
                    switch (getModel().getRadioButtonState()) {
                        case 0:
                            smallDrawableResId2 = DrawableIds.radio_button_ic_unchecked_green_small;
                            break;
                        case 1:
                            smallDrawableResId2 = DrawableIds.radio_button_ic_checked_green_small;
                            break;
                        default:
                            smallDrawableResId2 = DrawableIds.radio_button_ic_unchecked_green_small;
                            break;
                    }
                    RadioButton radioButton6 = getModel().getRadioButton();
                    if (radioButton6 != null) {
                        radioButton6.setButtonDrawable(smallDrawableResId2);
                    }
                    break;

                case Warning:
                    int smallDrawableResId3;
                    switch (getModel().getRadioButtonState()) {
                        case 0:
                            smallDrawableResId3 = DrawableIds.radio_button_ic_unchecked_yellow_small;
                            break;
                        case 1:
                            smallDrawableResId3 = DrawableIds.radio_button_ic_checked_yellow_small;
                            break;
                        default:
                            smallDrawableResId3 = DrawableIds.radio_button_ic_unchecked_yellow_small;
                            break;
                    }
                    RadioButton radioButton7 = getModel().getRadioButton();
                    if (radioButton7 != null) {
                        radioButton7.setButtonDrawable(smallDrawableResId3);
                    }
                    break;

                case Clear:
                    int smallDrawableResId4;
                    switch (getModel().getRadioButtonState()) {
                        case 0:
                            smallDrawableResId4 = DrawableIds.radio_button_ic_unchecked_small;
                            break;
                        case 1:
                            smallDrawableResId4 = DrawableIds.radio_button_ic_checked_small;
                            break;
                        default:
                            smallDrawableResId4 = DrawableIds.radio_button_ic_unchecked_small;
                            break;
                    }
                    RadioButton radioButton8 = getModel().getRadioButton();
                    if (radioButton8 != null) {
                        radioButton8.setButtonDrawable(smallDrawableResId4);
                    }
                    break;
            }
        }

        // Alpha and content description are refreshed after every drawable change, even when the
        // button view is missing.
        updateAlpha();
        updateContentDescription();
    }

    public final void updateAlpha() {
        // Only alpha changes here: enabled gives 1.0 and disabled gives 0.3 on the button, status
        // and helper views; the button's own enabled flag is not touched.
        if (getModel().getStateIsEnabled()) {
            RadioButton radioButton = getModel().getRadioButton();
            if (radioButton != null) {
                radioButton.setAlpha(1.0f);
            }
            TextView statusTextView = getModel().getStatusTextView();
            if (statusTextView != null) {
                statusTextView.setAlpha(1.0f);
            }
            TextView helperTextView = getModel().getHelperTextView();
            if (helperTextView != null) {
                helperTextView.setAlpha(1.0f);
            }
        } else {
            RadioButton radioButton2 = getModel().getRadioButton();
            if (radioButton2 != null) {
                radioButton2.setAlpha(0.3f);
            }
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

    public final void updateContentDescription() {
        // A model description, even an empty one, replaces the generated one; only null falls back
        // to buildDefaultDescription.
        if (getModel().getContentDescription() == null) {
            RadioButton radioButton = getModel().getRadioButton();
            if (radioButton != null) {
                // The default text is rebuilt on each call, so it tracks the latest label, check
                // state and status.
                radioButton.setContentDescription(buildDefaultDescription());
            }
        } else {
            RadioButton radioButton2 = getModel().getRadioButton();
            if (radioButton2 != null) {
                radioButton2.setContentDescription(getModel().getContentDescription());
            }
        }
    }

    // Builds the accessibility text from the label, the check state and the feedback state
    public final String buildDefaultDescription() {
        String label;
        RadioButton radioButton;
        // The label comes from the button's current text, not the model, so it reflects whatever
        // updateLabel or other code last put there.
        RadioButton radioButton2 = getModel().getRadioButton();
        boolean hasText = false;
        if (radioButton2 != null) {
            CharSequence text = radioButton2.getText();
            if (text != null && text.length() > 0) {
                hasText = true;
            }
        }
        if (hasText) {
            StringBuilder labelBuilder = new StringBuilder().append(
                    (Object) ((radioButton = getModel().getRadioButton()) != null ? radioButton.getText() : null)
            );
            String inValueText = this.context.getResources().getString(StringRes.in_value);
            label = labelBuilder.append(inValueText).toString();
        } else {
            // Without a button or with empty text the label is the literal Radio Button.
            label = "Radio Button" + this.context.getResources().getString(StringRes.in_value);
        }

        // Pieces are joined with no separators, so the resource strings must carry their own
        // spacing. For example text Yes, state 1 and status Error yield Yes + in_value + checked +
        // with + error.
        switch (getModel().getRadioButtonState()) {
            case 0: {
                String uncheckedStateText = this.context.getResources().getString(StringRes.unchecked);
                String withText = this.context.getResources().getString(StringRes.with);
                // getStateString adds the word for the current feedback status at the end.
                String stateText = getStateString();

                return label + uncheckedStateText + withText + stateText;
            }

            case 1: {
                String checkedStateText = this.context.getResources().getString(StringRes.checked);
                String withText2 = this.context.getResources().getString(StringRes.with);
                String stateText2 = getStateString();

                return label + checkedStateText + withText2 + stateText2;
            }

            // Any state other than 0 or 1 is described with the indeterminate string.
            default: {
                String indeterminateText = this.context.getResources().getString(StringRes.indeterminate);
                String withText3 = this.context.getResources().getString(StringRes.with);
                String stateText3 = getStateString();

                return label + indeterminateText + withText3 + stateText3;
            }
        }
    }

    public final String getStateString() {
        // Maps each status to its spoken word, Clear giving default_value; a null status throws
        // NullPointerException at the switch.
        switch (getModel().getStatus()) {
            case Success:
                return this.context.getResources().getString(StringRes.success);
            case Warning:
                return this.context.getResources().getString(StringRes.warning);
            case Error:
                return this.context.getResources().getString(StringRes.error);
            case Clear:
                return this.context.getResources().getString(StringRes.default_value);
            default:
                // Reached only for a status constant other than these four.
                throw new NoWhenBranchMatchedException();
        }
    }

    public interface Provider {
        /**
         * Implemented by the owner of the model; the presenter calls it on every model access.
         */
        @NotNull
        InputRadioButton.Model getModel();
    }

    /**
     * Holds no members; the marker constructor only forwards to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Keeps a text-area widget in step with a model it fetches from a ModelProvider on every call,
 * never caching it. applyAttributes copies XML attributes into the model and then calls
 * updateLayout. updateLayout pushes the hint, helper text, feedback state, content description,
 * placeholder, enabled and locked flags and the length limit into the TextAreaInputLayout and its
 * EditText. Each update method reads the model afresh and does nothing where the layout, EditText
 * or status view is null. Feedback colours come from theme attributes resolved to colour strings
 * and parsed with Color.parseColor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsavik.ds.textarea.InputTextArea;
import com.galsavik.ds.textarea.TextAreaInputLayout;

import org.jetbrains.annotations.NotNull;

public final class InputTextAreaPresenter {
    public TypedArray typedAttributes;
    @NotNull
    public final ModelProvider provider;
    @NotNull
    public final Context context;

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    /**
     * Asks the provider each time, so a model swapped in by the provider is picked up by the next
     * update call.
     */
    public final InputTextArea.TextAreaModel getModel() {
        return provider.getModel();
    }

    /**
     * Only a null hint counts as absent; an empty string still makes this true and is passed to
     * setHint.
     */
    public final boolean hasHint() {
        return getModel().getHint() != null;
    }

    public final void updateMaxLength() {
        // Zero means no limit and leaves the existing filters in place. Any other value replaces
        // the EditText's whole filter array, so filters set elsewhere are dropped. For example,
        // 200 installs one LengthFilter(200) that truncates typed or pasted text past 200
        // characters.
        if (getModel().getMaxLength() != 0) {
            TextAreaInputLayout textAreaInputLayout = getModel().getTextAreaInputLayout();
            EditText editText = null;
            if (textAreaInputLayout != null) {
                editText = textAreaInputLayout.getEditText();
            }
            if (editText != null) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getModel().getMaxLength())});
            }
        }
    }

    public final void updateHelperText() {
        // A null helper text leaves the view's text and visibility as they were, so earlier text
        // stays shown.
        String helperText = getModel().getHelperText();
        if (helperText != null) {
            TextView helperTextView = getModel().getHelperTextView();
            if (helperTextView != null) {
                helperTextView.setText(helperText);
            }
        }

        CharSequence helperText2 = getModel().getHelperText();
        if (helperText2 != null) {
            TextView helperTextView2 = getModel().getHelperTextView();
            if (helperTextView2 != null) {
                // Empty text hides the view with GONE so it takes no space; any non-empty text
                // such as "Required" shows it.
                helperTextView2.setVisibility(helperText2.length() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing when the layout is missing. Success, Error and Warning follow one pattern:
     * colour the status text from the level's 80 attribute and tint the EditText background from
     * its 50 attribute using SRC_IN. Each then sets the message with a leading icon, shows or
     * hides the status view by message length, and finally hands the tinted background to
     * setBackGroundState. A null status makes the switch throw NullPointerException.
     */
    public final void updateFeedbackState() {
        TextAreaInputLayout textAreaInputLayout = getModel().getTextAreaInputLayout();
        if (textAreaInputLayout != null) {
            FeedbackState status = getModel().getStatus();
            switch (status) {
                case Success:
                    TextView statusTextView = getModel().getStatusTextView();
                    if (statusTextView != null) {
                        // Color.parseColor throws IllegalArgumentException if the resolved colour
                        // string is not in a format it accepts, so a bad theme value fails the
                        // whole update.
                        statusTextView.setTextColor(Color.parseColor(ColorResolver.resolveColor(getContext(), AttrResourceIds.colorFeedbackSuccess80)));
                    }
                    EditText editText = textAreaInputLayout.getEditText();
                    if (editText != null) {
                        Drawable background = editText.getBackground();
                        if (background != null) {
                            // SRC_IN keeps the drawable's shape and alpha but replaces its colour
                            // with the filter colour.
                            background.setColorFilter(Color.parseColor(ColorResolver.resolveColor(getContext(), AttrResourceIds.colorFeedbackSuccess50)), PorterDuff.Mode.SRC_IN);
                        }
                    }

                    // A null message leaves the previous text and icon in place, so switching
                    // state without a message keeps the old wording.
                    String statusMessage = getModel().getStatusMessage();
                    if (statusMessage != null) {
                        TextView statusTextView2 = getModel().getStatusTextView();
                        if (statusTextView2 != null) {
                            statusTextView2.setText(statusMessage);
                            statusTextView2.setCompoundDrawablesWithIntrinsicBounds(DrawableIds2.ic_success_colored, 0, 0, 0);
                        }
                    }

                    CharSequence statusMessage2 = getModel().getStatusMessage();
                    if (statusMessage2 != null) {
                        TextView statusTextView3 = getModel().getStatusTextView();
                        if (statusTextView3 != null) {
                            statusTextView3.setVisibility(statusMessage2.length() == 0 ? View.GONE : View.VISIBLE);
                        }
                    }

                    // Runs last so the layout receives the background after the colour filter was
                    // applied.
                    TextAreaInputLayout textAreaInputLayout2 = getModel().getTextAreaInputLayout();
                    if (textAreaInputLayout2 != null) {
                        // Reads the EditText from the layout fetched at the start of the method;
                        // both layouts come from the same model getter and match unless the model
                        // changes meanwhile.
                        EditText editText1 = textAreaInputLayout.getEditText();
                        textAreaInputLayout2.setBackGroundState(editText1 != null ? editText1.getBackground() : null);
                    }
                    break;
                case Error:
                    TextView statusTextView4 = getModel().getStatusTextView();
                    if (statusTextView4 != null) {
                        statusTextView4.setTextColor(Color.parseColor(ColorResolver.resolveColor(getContext(), AttrResourceIds.colorFeedbackError80)));
                    }
                    EditText editText2 = textAreaInputLayout.getEditText();
                    if (editText2 != null) {
                        Drawable background2 = editText2.getBackground();
                        if (background2 != null) {
                            background2.setColorFilter(Color.parseColor(ColorResolver.resolveColor(getContext(), AttrResourceIds.colorFeedbackError50)), PorterDuff.Mode.SRC_IN);
                        }
                    }

                    String statusMessage3 = getModel().getStatusMessage();
                    if (statusMessage3 != null) {
                        TextView statusTextView5 = getModel().getStatusTextView();
                        if (statusTextView5 != null) {
                            statusTextView5.setText(statusMessage3);
                            statusTextView5.setCompoundDrawablesWithIntrinsicBounds(DrawableIds2.ic_error_colored, 0, 0, 0);
                        }
                    }

                    CharSequence statusMessage4 = getModel().getStatusMessage();
                    if (statusMessage4 != null) {
                        TextView statusTextView6 = getModel().getStatusTextView();
                        if (statusTextView6 != null) {
                            statusTextView6.setVisibility(statusMessage4.length() == 0 ? View.GONE : View.VISIBLE);
                        }
                    }

                    TextAreaInputLayout textAreaInputLayout3 = getModel().getTextAreaInputLayout();
                    if (textAreaInputLayout3 != null) {
                        EditText editText3 = textAreaInputLayout.getEditText();
                        textAreaInputLayout3.setBackGroundState(editText3 != null ? editText3.getBackground() : null);
                    }
                    break;
                case Warning:
                    TextView statusTextView7 = getModel().getStatusTextView();
                    if (statusTextView7 != null) {
                        statusTextView7.setTextColor(Color.parseColor(ColorResolver.resolveColor(getContext(), AttrResourceIds.colorFeedbackWarning80)));
                    }
                    EditText editText4 = textAreaInputLayout.getEditText();
                    if (editText4 != null) {
                        Drawable background3 = editText4.getBackground();
                        if (background3 != null) {
                            background3.setColorFilter(Color.parseColor(ColorResolver.resolveColor(getContext(), AttrResourceIds.colorFeedbackWarning50)), PorterDuff.Mode.SRC_IN);
                        }
                    }

                    String statusMessage5 = getModel().getStatusMessage();
                    if (statusMessage5 != null) {
                        TextView statusTextView8 = getModel().getStatusTextView();
                        if (statusTextView8 != null) {
                            statusTextView8.setText(statusMessage5);
                            statusTextView8.setCompoundDrawablesWithIntrinsicBounds(DrawableIds2.ic_warning_colored, 0, 0, 0);
                        }
                    }

                    CharSequence statusMessage6 = getModel().getStatusMessage();
                    if (statusMessage6 != null) {
                        TextView statusTextView9 = getModel().getStatusTextView();
                        if (statusTextView9 != null) {
                            statusTextView9.setVisibility(statusMessage6.length() == 0 ? View.GONE : View.VISIBLE);
                        }
                    }

                    TextAreaInputLayout textAreaInputLayout4 = getModel().getTextAreaInputLayout();
                    if (textAreaInputLayout4 != null) {
                        EditText editText5 = textAreaInputLayout.getEditText();
                        textAreaInputLayout4.setBackGroundState(editText5 != null ? editText5.getBackground() : null);
                    }
                    break;
                // Clear removes the colour filter, restores the tint list from the
                // background_state colour resource, and hides the status view whatever the message
                // is.
                case Clear:
                    TextView statusTextView10 = getModel().getStatusTextView();
                    if (statusTextView10 != null) {
                        statusTextView10.setTextColor(Color.parseColor(ColorResolver.resolveColor(getContext(), AttrResourceIds.colorFeedbackSuccess80)));
                    }
                    EditText editText6 = textAreaInputLayout.getEditText();
                    if (editText6 != null) {
                        Drawable background4 = editText6.getBackground();
                        if (background4 != null) {
                            // Removes a filter left by an earlier state, which would otherwise
                            // override the tint list applied next.
                            background4.clearColorFilter();
                        }
                    }

                    EditText editText7 = textAreaInputLayout.getEditText();
                    if (editText7 != null) {
                        editText7.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), ColorResourceIds.background_state));
                    }

                    TextView statusTextView11 = getModel().getStatusTextView();
                    if (statusTextView11 != null) {
                        statusTextView11.setVisibility(View.GONE);
                    }

                    TextAreaInputLayout textAreaInputLayout5 = getModel().getTextAreaInputLayout();
                    if (textAreaInputLayout5 != null) {
                        EditText editText8 = textAreaInputLayout.getEditText();
                        textAreaInputLayout5.setBackGroundState(editText8 != null ? editText8.getBackground() : null);
                    }
                    break;
                default:
                    // Reached only for a status outside the four handled values.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Writes the placeholder as the field's text through setText, not as its hint; a null
     * placeholder leaves the current text.
     */
    public final void updateHint() {
        String placeHolder = getModel().getPlaceHolder();
        if (placeHolder != null) {
            TextAreaInputLayout textAreaInputLayout = getModel().getTextAreaInputLayout();
            if (textAreaInputLayout != null) {
                textAreaInputLayout.setText(placeHolder);
            }
        }
    }

    /**
     * Builds the accessibility label from the current text, or from the fallback when the text is
     * empty. The status word follows the "with" string, and no separator is added here. For
     * example, text "Notes" in Error gives "Notes" followed by the with and error strings.
     */
    public final String getDefaultDescription() {
        TextAreaInputLayout textAreaInputLayout = getModel().getTextAreaInputLayout();
        Editable text = null;
        if (textAreaInputLayout != null) {
            EditText editText = textAreaInputLayout.getEditText();
            if (editText != null) {
                text = editText.getText();
            }
        }
        // Falls back to a generic label while the field has no text
        String label = text != null && text.length() > 0 ? text.toString() : "InputTextArea";
        FeedbackState status = getModel().getStatus();
        // As in updateFeedbackState, a null status throws NullPointerException at the switch.
        switch (status) {
            case Success:
                return label + context.getString(StringRes.with) + context.getResources().getString(StringRes.success);
            case Error:
                return label + context.getString(StringRes.with) + context.getResources().getString(StringRes.error);
            case Warning:
                return label + context.getString(StringRes.with) + context.getResources().getString(StringRes.warning);
            case Clear:
                return label + context.getString(StringRes.with) + context.getResources().getString(StringRes.default_value);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * An explicit model description wins; otherwise a generated one is set. The generated text is
     * computed now, so later typing or state changes show only after this runs again.
     */
    public final void updateContentDescription() {
        String contentDescription = getModel().getContentDescription();
        EditText editText = null;
        if (contentDescription == null) {
            TextAreaInputLayout textAreaInputLayout = getModel().getTextAreaInputLayout();
            if (textAreaInputLayout != null) {
                editText = textAreaInputLayout.getEditText();
            }
            if (editText != null) {
                editText.setContentDescription(getDefaultDescription());
            }
        } else {
            TextAreaInputLayout textAreaInputLayout2 = getModel().getTextAreaInputLayout();
            if (textAreaInputLayout2 != null) {
                editText = textAreaInputLayout2.getEditText();
            }
            if (editText != null) {
                editText.setContentDescription(getModel().getContentDescription());
            }
        }
    }

    public final void updateLayout() {
        TextAreaInputLayout textAreaInputLayout = getModel().getTextAreaInputLayout();
        if (textAreaInputLayout != null) {
            // Skips setHint when the hint is null, so a hint set earlier stays on the layout.
            if (hasHint()) {
                String hint = getModel().getHint();
                // Throws if the model returns null on this second read, even though hasHint just
                // saw a value.
                Intrinsics.checkNotNull(hint);
                textAreaInputLayout.setHint(hint);
            }

            updateHelperText();
            updateFeedbackState();
            updateContentDescription();
            updateHint();
            textAreaInputLayout.setEnabledState(getModel().getStateIsEnabled());
            // The model's locked flag is passed through as the transparent-background flag.
            textAreaInputLayout.setTransparentBackground(getModel().getLocked());
            updateMaxLength();

            EditText editText = textAreaInputLayout.getEditText();
            if (editText != null) {
                // Applied on every layout pass, so the hint text colour always comes from the
                // colorPrimaryGrey80 theme attribute.
                editText.setHintTextColor(Color.parseColor(ColorResolver.resolveColor(getContext(), AttrResourceIds.colorPrimaryGrey80)));
            }
        }
    }

    /**
     * Stores the array, then walks positions 0 to length-1 and matches each position against the
     * InputTextArea attribute indices. A match overwrites a model field; other positions are
     * ignored. Defaults when a value is missing: locked false, status from fromValue(0), enabled
     * true, maxLength 0 (no limit); string attributes come back null. updateLayout runs afterwards
     * even for an empty array, so the widget reflects the model either way.
     */
    public final void applyAttributes(@NotNull TypedArray typedArray) {
        Intrinsics.checkNotNullParameter(typedArray, "attributes");
        typedAttributes = typedArray;
        int length = typedArray.length();
        // The guard is needed because the loop body runs before its exit test.
        if (length > 0) {
            int i = 0;
            while (true) {
                int nextIndex = i + 1;
                if (i == BadgeAttrs.InputTextArea_locked) {
                    getModel().setLocked(typedArray.getBoolean(i, false));
                } else if (i == BadgeAttrs.InputTextArea_state) {
                    getModel().setStatus(FeedbackState.Companion.fromValue(typedArray.getInt(i, 0)));
                } else if (i == BadgeAttrs.InputTextArea_android_enabled) {
                    getModel().setStateIsEnabled(typedArray.getBoolean(i, true));
                } else if (i == BadgeAttrs.InputTextArea_helperText) {
                    getModel().setHelperText(typedArray.getString(i));
                } else if (i == BadgeAttrs.InputTextArea_hint) {
                    getModel().setHint(typedArray.getString(i));
                } else if (i == BadgeAttrs.InputTextArea_android_maxLength) {
                    getModel().setMaxLength(typedArray.getInt(i, 0));
                } else if (i == BadgeAttrs.InputTextArea_stateText) {
                    getModel().setStatusMessage(typedArray.getString(i));
                } else if (i == BadgeAttrs.InputTextArea_placeHolder) {
                    getModel().setPlaceHolder(typedArray.getString(i));
                } else if (i == BadgeAttrs.InputTextArea_android_contentDescription) {
                    getModel().setContentDescription(typedArray.getString(i));
                }
                // The exit test sits after the body, so each index from 0 to length-1 is visited
                // exactly once.
                if (nextIndex >= length) {
                    break;
                } else {
                    i = nextIndex;
                }
            }
        }

        updateLayout();
    }

    /**
     * Both arguments are checked, so a null throws at construction rather than at the first
     * update.
     */
    public InputTextAreaPresenter(@NotNull ModelProvider modelProvider, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(modelProvider, "provider");
        Intrinsics.checkNotNullParameter(context, "context");
        this.provider = modelProvider;
        this.context = context;
    }

    /**
     * Supplies the model on demand; the presenter calls it afresh for every read.
     */
    public static interface ModelProvider {
        @NotNull
        InputTextArea.TextAreaModel getModel();
    }
}

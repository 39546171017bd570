/*
 * Keeps a slider model's seek bar and numeric text field in step, and fills its label, range,
 * helper and status views from the model. bindAttributes copies styled attributes into the model
 * and then calls initialize. initialize registers this object as both the text watcher and the
 * seek-bar listener, then pushes the model's values into the views. From then on, moving the seek
 * bar writes the formatted progress into the field, and editing the field re-formats the number
 * and moves the seek bar. The model is fetched from the provider on every access, so each call
 * sees whatever model the provider returns at that moment.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsavik.ds.slider.Slider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SliderViewBinder implements TextWatcher, SeekBar.OnSeekBarChangeListener {

    /**
     * Called on every model access, so its result is never cached here.
     */
    public interface SliderModelProvider {
        @NotNull
        Slider.Model getModel();
    }
    @NotNull
    public final SliderModelProvider provider;

    @NotNull
    public final Context context;
    /**
     * Holds the last array passed to bindAttributes and stays unset until that call.
     */
    public TypedArray attributes;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Applies the model's enabled flag to the container, seek bar and text field, and dims the
     * container to 30% opacity when disabled. If the container view is null, nothing changes, even
     * when the seek bar or text field exist.
     */
    public final void updateEnabledState() {
        boolean isEnabled = getSliderModel().getStateIsEnabled();
        ViewGroup container = getSliderModel().getView();
        if (container != null) {
            if (isEnabled) {
                container.setEnabled(isEnabled);
                container.setAlpha(1.0f);
                SeekBar seekBar = getSliderModel().getSlider();
                if (seekBar != null) {
                    seekBar.setEnabled(isEnabled);
                }
                EditText editText = getSliderModel().getEditText();
                if (editText != null) {
                    editText.setEnabled(isEnabled);
                }
            } else {
                container.setEnabled(isEnabled);
                container.setAlpha(0.3f);
                SeekBar seekBar2 = getSliderModel().getSlider();
                if (seekBar2 != null) {
                    seekBar2.setEnabled(isEnabled);
                }
                EditText editText2 = getSliderModel().getEditText();
                if (editText2 != null) {
                    editText2.setEnabled(isEnabled);
                }
            }
        }
    }
    @NotNull
    public final Context getContext() {
        return this.context;
    }
    public SliderViewBinder(@NotNull SliderModelProvider provider, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(context, "context");
        this.provider = provider;
        this.context = context;
    }

    public final Slider.Model getSliderModel() {
        return this.provider.getModel();
    }
    // Strips thousands separators, re-formats the number and moves the seek bar to it.
    @Override
    public void afterTextChanged(@Nullable Editable s) {
        int i;
        CharSequence charSequence2;
        EditText editText2 = getSliderModel().getEditText();
        if (editText2 != null) {
            // The watcher is detached so that setText below does not re-enter afterTextChanged. It
            // is re-attached at the end on every path, including empty text.
            editText2.removeTextChangedListener(this);
        }
        // i becomes 1 for null or empty text, which skips parsing and formatting entirely.
        if (s == null || s.length() == 0) {
            i = 1;
        } else {
            i = 0;
        }
        if (i == 0) {
            // Example: "1,234" becomes "1234", which parses to 1234, while "12a" gives null.
            String digits = StringsKt.replace(s.toString(), ",", "", false);
            // Text that does not parse is left as typed, and the seek bar does not move.
            Integer number = StringsKt.toIntOrNull(digits);
            EditText editText3 = getSliderModel().getEditText();
            if (editText3 != null && number != null) {
                editText3.setText(ColorResolver.formatNumber(context, number));
            }
            SeekBar slider = getSliderModel().getSlider();
            if (slider != null && number != null) {
                // SeekBar clamps the value to its range. A change in progress calls
                // onProgressChanged, which writes the formatted value into the field again while
                // this watcher is still detached.
                slider.setProgress(number);
            }
            EditText editText4 = getSliderModel().getEditText();
            if (editText4 != null) {
                EditText editText7 = getSliderModel().getEditText();
                charSequence2 = editText7 != null ? editText7.getText() : null;
                // Moves the cursor to the end of the rewritten text, whose length can differ from
                // what was typed once formatting adds or removes separators.
                editText4.setSelection(String.valueOf(charSequence2).length());
            }
        }
        EditText editText8 = getSliderModel().getEditText();
        if (editText8 != null) {
            editText8.addTextChangedListener(this);
        }
    }
    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        EditText editText = getSliderModel().getEditText();
        if (editText != null) {
            editText.setText(ColorResolver.formatNumber(context, progress));
        }
    }
    @Override
    public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
    }
    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
    }

    /**
     * Walks every index of the array, copies recognised attributes into the model and skips the
     * rest. initialize always runs afterwards, even for an empty array, so the views reflect the
     * model only after this call.
     */
    public final void bindAttributes(@NotNull TypedArray attributes) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.attributes = attributes;
        int count = attributes.length();
        if (count > 0) {
            int idx = 0;
            while (true) {
                int idx2 = idx + 1;
                if (idx == StyleableIds.Slider_state) {
                    // Defaults used when an attribute is absent: state 0 passed to
                    // FeedbackState.fromValue, enabled true, progress 0. String attributes may
                    // yield null.
                    getSliderModel().setStatus(FeedbackState.Companion.fromValue(attributes.getInt(idx, 0)));
                } else if (idx == StyleableIds.Slider_android_enabled) {
                    getSliderModel().setStateIsEnabled(attributes.getBoolean(idx, true));
                } else if (idx == StyleableIds.Slider_helperText) {
                    getSliderModel().setHelperText(attributes.getString(idx));
                } else if (idx == StyleableIds.Slider_label) {
                    getSliderModel().setLabel(attributes.getString(idx));
                } else if (idx == StyleableIds.Slider_android_progress) {
                    getSliderModel().setProgress(attributes.getInt(idx, 0));
                } else if (idx == StyleableIds.Slider_upperRangeValue) {
                    getSliderModel().setUpperRange(attributes.getString(idx));
                } else if (idx == StyleableIds.Slider_stateText) {
                    getSliderModel().setStatusMessage(attributes.getString(idx));
                } else if (idx == StyleableIds.Slider_android_contentDescription) {
                    getSliderModel().setContentDescription(attributes.getString(idx));
                }
                // Ends after index count - 1, so each index from 0 up is checked exactly once.
                if (idx2 >= count) {
                    break;
                }
                idx = idx2;
            }
        }
        initialize();
    }
    // Colours the status text and its icon by state; the status text is hidden when empty.
    public final void updateFeedbackState() {
        FeedbackState status = getSliderModel().getStatus();
        // Success, Error and Warning differ only in colour pair and icon: the 80 shade for the
        // text and the 50 shade for the tinted icon. A null status message leaves the previous
        // text, icon and visibility as they were.
        switch (status) {
            case Success: {
                TextView textView = getSliderModel().getStatusTextView();
                if (textView != null) {
                    textView.setTextColor(Color.parseColor(ColorResolver.getColorString(context, AttrResourceIds.colorFeedbackSuccess80)));
                }
                String statusMessage = getSliderModel().getStatusMessage();
                if (statusMessage != null) {
                    TextView view2 = getSliderModel().getStatusTextView();
                    if (view2 != null) {
                        view2.setText(statusMessage);
                        Context viewContext = view2.getContext();
                        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
                        view2.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.getTintedDrawable(viewContext,
                                DrawableIds.ic_success, AttrResourceIds.colorFeedbackSuccess50), null, null, null);
                    }
                }
                CharSequence charSequence = getSliderModel().getStatusMessage();
                if (charSequence == null) {
                    break;
                }
                TextView view3 = getSliderModel().getStatusTextView();
                if (view3 == null) {
                    break;
                }
                // An empty message hides the view, although its text and icon have already been
                // set above.
                view3.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                break;
            }
            case Error: {
                TextView textView = getSliderModel().getStatusTextView();
                if (textView != null) {
                    textView.setTextColor(Color.parseColor(ColorResolver.getColorString(context, AttrResourceIds.colorFeedbackError80)));
                }
                String statusMessage = getSliderModel().getStatusMessage();
                if (statusMessage != null) {
                    TextView view2 = getSliderModel().getStatusTextView();
                    if (view2 != null) {
                        view2.setText(statusMessage);
                        Context viewContext = view2.getContext();
                        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
                        view2.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.getTintedDrawable(viewContext,
                                DrawableIds.ic_error, AttrResourceIds.colorFeedbackError50), null, null, null);
                    }
                }
                CharSequence charSequence = getSliderModel().getStatusMessage();
                if (charSequence == null) {
                    break;
                }
                TextView view3 = getSliderModel().getStatusTextView();
                if (view3 == null) {
                    break;
                }
                view3.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                break;
            }
            case Warning: {
                TextView textView = getSliderModel().getStatusTextView();
                if (textView != null) {
                    textView.setTextColor(Color.parseColor(ColorResolver.getColorString(context, AttrResourceIds.colorFeedbackWarning80)));
                }
                String statusMessage = getSliderModel().getStatusMessage();
                if (statusMessage != null) {
                    TextView view2 = getSliderModel().getStatusTextView();
                    if (view2 != null) {
                        view2.setText(statusMessage);
                        Context viewContext = view2.getContext();
                        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
                        view2.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.getTintedDrawable(viewContext,
                                DrawableIds.ic_warning, AttrResourceIds.colorFeedbackWarning50), null, null, null);
                    }
                }
                CharSequence charSequence = getSliderModel().getStatusMessage();
                if (charSequence == null) {
                    break;
                }
                TextView view3 = getSliderModel().getStatusTextView();
                if (view3 == null) {
                    break;
                }
                view3.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                break;
            }
            case Clear: {
                TextView textView = getSliderModel().getStatusTextView();
                if (textView != null) {
                    // Clear reuses the success text colour.
                    textView.setTextColor(Color.parseColor(ColorResolver.getColorString(context, AttrResourceIds.colorFeedbackSuccess80)));
                }
                TextView textView2 = getSliderModel().getStatusTextView();
                if (textView2 == null) {
                    break;
                }
                // The status view is hidden without clearing its text or icon.
                textView2.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }
    /**
     * A null helper text changes nothing. An empty one hides the helper view, and any other value
     * sets the text and shows it.
     */
    public final void updateHelperText() {
        String helperText = getSliderModel().getHelperText();
        if (helperText != null) {
            TextView view = getSliderModel().getHelperTextView();
            if (view != null) {
                // Text is set before visibility is chosen, so an empty string is written and then
                // hidden.
                view.setText(helperText);
            }
        }
        CharSequence charSequence2 = getSliderModel().getHelperText();
        if (charSequence2 != null) {
            TextView view2 = getSliderModel().getHelperTextView();
            if (view2 != null) {
                view2.setVisibility(charSequence2.length() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }
    /**
     * Listeners are registered before the updates. As a result, setText in updateProgress fires
     * afterTextChanged, which re-formats the value and moves the seek bar.
     */
    public final void initialize() {
        EditText editText2 = getSliderModel().getEditText();
        if (editText2 != null) {
            editText2.addTextChangedListener(this);
        }
        SeekBar slider = getSliderModel().getSlider();
        if (slider != null) {
            slider.setOnSeekBarChangeListener(this);
        }
        updateHelperText();
        updateFeedbackState();
        // updateMax must run before updateProgress, because it may set the upper range to "100",
        // and updateProgress compares progress against that value.
        updateMax();
        updateProgress();
        updateEnabledState();
        updateLabel();
        TextView lowerRange = getSliderModel().getLowerRangeTextView();
        if (lowerRange != null) {
            // The lower bound shown is always "0"; it is not read from the model.
            lowerRange.setText("0");
        }
        EditText editText4 = getSliderModel().getEditText();
        if (editText4 != null) {
            editText4.addTextChangedListener(this);
        }
        SeekBar slider2 = getSliderModel().getSlider();
        if (slider2 != null) {
            slider2.setOnSeekBarChangeListener(this);
        }
        CharSequence desc = getSliderModel().getContentDescription();
        if (desc == null || desc.length() == 0) {
            // Built only when no description was given. For example, progress 40 with range "100"
            // gives "A progress bar with progress value at 40 of 100". After updateMax, the upper
            // range here is never null or empty.
            getSliderModel().setContentDescription("A progress bar with progress value at " + getSliderModel().getProgress()
                    + " of " + getSliderModel().getUpperRange());
        }
    }
    public final void updateLabel() {
        // A null label shows the placeholder "Label", while an empty string is shown as empty.
        if (getSliderModel().getLabel() == null) {
            TextView labelView = getSliderModel().getLabelTextView();
            if (labelView != null) {
                labelView.setText("Label");
            }
        } else {
            String label = getSliderModel().getLabel();
            if (label != null) {
                TextView labelView = getSliderModel().getLabelTextView();
                if (labelView != null) {
                    labelView.setText(label);
                }
            }
        }
    }
    // Falls back to a maximum of 100 when no upper range is set.
    public final void updateMax() {
        // The upper range must be a plain decimal integer, because Integer.parseInt throws
        // NumberFormatException for text such as "1,000". For example, "2500" shows as formatted
        // text and sets the seek bar max to 2500.
        if (getSliderModel().getUpperRange() != null) {
            CharSequence text2 = getSliderModel().getUpperRange();
            Intrinsics.checkNotNull(text2);
            if (text2.length() != 0) {
                String it = getSliderModel().getUpperRange();
                if (it == null) {
                    return;
                }
                TextView view = getSliderModel().getUpperRangeTextView();
                if (view != null) {
                    view.setText(ColorResolver.formatNumber(getContext(), Integer.parseInt(it)));
                }
                SeekBar slider = getSliderModel().getSlider();
                if (slider == null) {
                    // With no seek bar, the range text is still shown, but no maximum is applied.
                    return;
                }
                slider.setMax(Integer.parseInt(it));
                return;
            }
        }
        TextView view2 = getSliderModel().getUpperRangeTextView();
        if (view2 != null) {
            view2.setText("100");
        }
        SeekBar slider2 = getSliderModel().getSlider();
        if (slider2 != null) {
            slider2.setMax(Integer.parseInt("100"));
        }
        // Writes "100" back to the model, so updateProgress and the content description in
        // initialize use the same bound as the seek bar.
        getSliderModel().setUpperRange("100");
    }
    public final void updateProgress() {
        int progressVal = getSliderModel().getProgress();
        String upperRangeValue = getSliderModel().getUpperRange();
        // Progress above the bound is not applied at all. For example, progress 150 with range
        // "100" leaves both the field and the seek bar unchanged. A null range compares against
        // 100, and negative progress passes the check.
        if (progressVal <= (upperRangeValue == null ? 100 : Integer.parseInt(upperRangeValue))) {
            EditText editText = getSliderModel().getEditText();
            if (editText != null) {
                // Written unformatted. If the watcher is attached, afterTextChanged re-formats it
                // straight away.
                editText.setText(String.valueOf(progressVal));
            }
            SeekBar slider = getSliderModel().getSlider();
            if (slider != null) {
                slider.setProgress(progressVal);
            }
        }
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Keeps a CheckBox and its helper and feedback TextViews in step with a model that a ModelProvider
 * returns afresh on every access. applyAttributes copies attribute values into the model and then
 * calls bind. bind sets the check state, styles the views, installs the click handler and fills in
 * the helper and feedback text. updateStyle is the shared step: it picks a text appearance and a
 * button drawable from size, feedback state and check state, then refreshes text, opacity and
 * content description. Each view write is skipped when the model returns a null view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galsavik.ds.checkbox.InputCheckBox;

import org.jetbrains.annotations.NotNull;
import androidx.appcompat.content.res.AppCompatResources;

public final class CheckBoxInput {
    /**
     * Holds the last TypedArray given to applyAttributes; it is null until that call.
     */
    public TypedArray attributes;
    /**
     * The only route to the model: getModel asks it each time, so if the provider starts returning
     * another model, later updates touch that object instead.
     */
    @NotNull
    public final ModelProvider provider;

    /**
     * Used to resolve colors, text appearances and localized strings for the description.
     */
    @NotNull
    public final Context context;

    public CheckBoxInput(@NotNull ModelProvider modelProvider, @NotNull Context context) {
        this.provider = modelProvider;
        this.context = context;
    }

    /**
     * Nothing is cached here, so each update method reaches the provider several times in a single
     * pass.
     */
    public final InputCheckBox.b getModel() {
        return this.provider.getModel();
    }

    @NotNull
    public static final Companion Companion;

    // Check state: 0 unchecked, 1 indeterminate, 2 checked; a click moves checked to unchecked and anything else to checked.
    public static final void onCheckedChanged(CheckBoxInput this$0, CompoundButton buttonView, boolean isChecked) {
        InputCheckBox.b model = this$0.getModel();

        int checkState = this$0.getModel().b();
        // The isChecked argument is ignored and the model state alone decides the next value; for
        // example, state 1 becomes 2 on one click and then 0 on the next.
        model.n(checkState != 0 && checkState != 1 && checkState == 2 ? 0 : 2);
        // Restyling at once swaps the button drawable and rewrites the content description for the
        // new state.
        this$0.updateStyle();
    }

    /**
     * An explicit description from c() wins even when it is empty; only a null c() falls back to
     * the generated text.
     */
    public final void updateContentDescription() {
        if (this.getModel().c() == null) {
            CheckBox checkBox = this.getModel().a();
            if (checkBox != null) {
                checkBox.setContentDescription(this.getDefaultDescription());
            }
        } else {
            CheckBox checkBox = this.getModel().a();
            if (checkBox != null) {
                checkBox.setContentDescription(this.getModel().c());
            }
        }
    }

    /**
     * Colors the feedback view i() and sets its icon to match g(). For Success, Error and Warning,
     * a non-null h() is written with a leading icon, and the view is shown only when that text is
     * non-empty. A null h() leaves text, icon and visibility as they were. Clear recolors the view
     * to grey and hides it but keeps any earlier text and icon.
     */
    @SuppressLint("ResourceType")
    public final void updateFeedback() {
        FeedbackState feedback = this.getModel().g();
        // g() must not be null, since a switch on a null enum throws NullPointerException.
        switch (feedback) {
            case Clear: {
                TextView feedbackView = this.getModel().i();
                if (feedbackView != null) {
                    feedbackView.setTextColor(Color.parseColor(
                            ColorResolver.getColorHex(this.context, AttrResourceIds.colorPrimaryGrey80)));
                }
                TextView hiddenView = this.getModel().i();
                if (hiddenView == null) {
                    break;
                }
                hiddenView.setVisibility(View.GONE);
                break;
            }
            case Success: {
                TextView feedbackView = this.getModel().i();
                if (feedbackView != null) {
                    feedbackView.setTextColor(Color.parseColor(
                            ColorResolver.getColorHex(this.context, AttrResourceIds.colorFeedbackSuccess80)));
                }
                String feedbackText = this.getModel().h();
                if (feedbackText != null) {
                    TextView textView = this.getModel().i();
                    if (textView != null) {
                        textView.setText(feedbackText);
                        textView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(textView.getContext(),
                                DrawableIds.ic_success_colored), null, null, null);
                    }
                }
                CharSequence text = this.getModel().h();
                if (text == null) {
                    break;
                }
                TextView textView = this.getModel().i();
                if (textView == null) {
                    break;
                }
                textView.setVisibility(text.length() != 0 ? View.VISIBLE : View.GONE);
                break;
            }
            case Error: {
                TextView feedbackView = this.getModel().i();
                if (feedbackView != null) {
                    feedbackView.setTextColor(Color.parseColor(
                            ColorResolver.getColorHex(this.context, AttrResourceIds.colorFeedbackError80)));
                }
                String feedbackText = this.getModel().h();
                if (feedbackText != null) {
                    TextView textView = this.getModel().i();
                    if (textView != null) {
                        textView.setText(feedbackText);
                        textView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(textView.getContext(),
                                DrawableIds.ic_error_colored), null, null, null);
                    }
                }
                CharSequence text = this.getModel().h();
                if (text == null) {
                    break;
                }
                TextView textView = this.getModel().i();
                if (textView == null) {
                    break;
                }
                textView.setVisibility(text.length() != 0 ? View.VISIBLE : View.GONE);
                break;
            }
            case Warning: {
                TextView feedbackView = this.getModel().i();
                if (feedbackView != null) {
                    feedbackView.setTextColor(Color.parseColor(
                            ColorResolver.getColorHex(this.context, AttrResourceIds.colorFeedbackWarning80)));
                }
                String feedbackText = this.getModel().h();
                if (feedbackText != null) {
                    TextView textView = this.getModel().i();
                    if (textView != null) {
                        textView.setText(feedbackText);
                        textView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(textView.getContext(),
                                DrawableIds.ic_warning_colored), null, null, null);
                    }
                }
                CharSequence text = this.getModel().h();
                if (text == null) {
                    break;
                }
                TextView textView = this.getModel().i();
                if (textView == null) {
                    break;
                }
                textView.setVisibility(text.length() != 0 ? View.VISIBLE : View.GONE);
                break;
            }
            default:
                break;
        }
        // The button drawable's color also follows g(), so restyling keeps it in step with the
        // feedback line just updated.
        this.updateStyle();
    }

    /**
     * Copies d() into the helper view e() and shows the view only for non-empty text; a null d()
     * leaves both text and visibility untouched.
     */
    public final void updateHelperText() {
        String helperText = this.getModel().d();
        if (helperText != null) {
            TextView helperView = this.getModel().e();
            if (helperView != null) {
                helperView.setText(helperText);
            }
        }
        CharSequence text = this.getModel().d();
        if (text != null) {
            TextView helperView = this.getModel().e();
            if (helperView != null) {
                helperView.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Medium size gets Body_S text and full-size icons; any other f() value, null included, gets
     * Body_Xs and the small icons. Within each size, g() picks the color family and the check
     * state picks the glyph.
     */
    @SuppressLint("ResourceType")
    public final void updateStyle() {
        if (this.getModel().f() == InputSize.Medium) {
            CheckBox checkBox = this.getModel().a();
            if (checkBox != null) {
                checkBox.setTextAppearance(this.context, StyleIds.TextAppearance_Body_S);
            }
            FeedbackState feedback = this.getModel().g();
            switch (feedback) {
                case Clear: {
                    int checkState = this.getModel().b();
                    // State 0 gives unchecked, 1 indeterminate and 2 checked, and any other value
                    // falls back to unchecked; each color branch below repeats this mapping.
                    int icon = checkState != 0 ? checkState != 1 ? checkState != 2 ? DrawableIds.ic_unchecked
                            : DrawableIds.ic_checked : DrawableIds.ic_indeterminate : DrawableIds.ic_unchecked;
                    CheckBox button = this.getModel().a();
                    if (button == null) {
                        break;
                    }
                    button.setButtonDrawable(icon);
                    break;
                }
                case Success: {
                    int checkState = this.getModel().b();
                    int icon = checkState != 0
                            ? checkState != 1 ? checkState != 2 ? DrawableIds.ic_unchecked_green : DrawableIds.ic_checked_green
                            : DrawableIds.ic_indeterminate_green : DrawableIds.ic_unchecked_green;
                    CheckBox button = this.getModel().a();
                    if (button == null) {
                        break;
                    }
                    button.setButtonDrawable(icon);
                    break;
                }
                case Error: {
                    int checkState = this.getModel().b();
                    int icon = checkState != 0
                            ? checkState != 1 ? checkState != 2 ? DrawableIds.ic_unchecked_red : DrawableIds.ic_checked_red
                            : DrawableIds.ic_indeterminate_red : DrawableIds.ic_unchecked_red;
                    CheckBox button = this.getModel().a();
                    if (button == null) {
                        break;
                    }
                    button.setButtonDrawable(icon);
                    break;
                }
                case Warning: {
                    int checkState = this.getModel().b();
                    int icon = checkState != 0
                            ? checkState != 1 ? checkState != 2 ? DrawableIds.ic_unchecked_yellow : DrawableIds.ic_checked_yellow
                            : DrawableIds.ic_indeterminate_yellow : DrawableIds.ic_unchecked_yellow;
                    CheckBox button = this.getModel().a();
                    if (button == null) {
                        break;
                    }
                    button.setButtonDrawable(icon);
                    break;
                }
                default:
                    break;
            }
        } else {
            CheckBox checkBox = this.getModel().a();
            if (checkBox != null) {
                checkBox.setTextAppearance(this.context, StyleIds.TextAppearance_Body_Xs);
            }
            FeedbackState feedback = this.getModel().g();
            switch (feedback) {
                case Clear: {
                    int checkState = this.getModel().b();
                    int icon = checkState != 0
                            ? checkState != 1 ? checkState != 2 ? DrawableIds.ic_unchecked_small : DrawableIds.ic_checked_small
                            : DrawableIds.ic_indeterminate_small : DrawableIds.ic_unchecked_small;
                    CheckBox button = this.getModel().a();
                    if (button == null) {
                        break;
                    }
                    button.setButtonDrawable(icon);
                    break;
                }
                case Success: {
                    int checkState = this.getModel().b();
                    int icon = checkState != 0
                            ? checkState != 1 ? checkState != 2 ? DrawableIds.ic_unchecked_green_small : DrawableIds.ic_checked_green_small
                            : DrawableIds.ic_indeterminate_green_small : DrawableIds.ic_unchecked_green_small;
                    CheckBox button = this.getModel().a();
                    if (button == null) {
                        break;
                    }
                    button.setButtonDrawable(icon);
                    break;
                }
                case Error: {
                    int checkState = this.getModel().b();
                    int icon = checkState != 0
                            ? checkState != 1 ? checkState != 2 ? DrawableIds.ic_unchecked_red_small : DrawableIds.ic_checked_red_small
                            : DrawableIds.ic_indeterminate_red_small : DrawableIds.ic_unchecked_red_small;
                    CheckBox button = this.getModel().a();
                    if (button == null) {
                        break;
                    }
                    button.setButtonDrawable(icon);
                    break;
                }
                case Warning: {
                    int checkState = this.getModel().b();
                    int icon = checkState != 0
                            ? checkState != 1 ? checkState != 2 ? DrawableIds.ic_unchecked_yellow_small : DrawableIds.ic_checked_yellow_small
                            : DrawableIds.ic_indeterminate_yellow_small : DrawableIds.ic_unchecked_yellow_small;
                    CheckBox button = this.getModel().a();
                    if (button == null) {
                        break;
                    }
                    button.setButtonDrawable(icon);
                    break;
                }
                default:
                    break;
            }
        }
        // Order matters: updateText runs before updateContentDescription because the generated
        // description reads the checkbox text that updateText has just set.
        this.updateText();
        this.updateAlpha();
        this.updateContentDescription();
    }

    /**
     * Maps g() to a localized word for the description. A FeedbackState outside the four handled
     * cases throws UnmatchedStateException instead of returning null.
     */
    public final String getStateString() {
        FeedbackState feedback = this.getModel().g();
        String string;
        switch (feedback) {
            case Clear:
                string = this.context.getResources().getString(StringIds.default_value);
                break;
            case Success:
                string = this.context.getResources().getString(StringIds.success);
                break;
            case Error:
                string = this.context.getResources().getString(StringIds.error);
                break;
            case Warning:
                string = this.context.getResources().getString(StringIds.warning);
                break;
            default:
                throw new UnmatchedStateException();
        }
        return string;
    }

    /**
     * Joins the label, in_value, a check-state word, with, and the feedback word. For example,
     * label Terms with state 2 and Success gives Terms followed by the in_value, checked, with and
     * success strings.
     */
    public final String getDefaultDescription() {
        CheckBox checkBox = this.getModel().a();
        boolean hasText = false;
        if (checkBox != null) {
            CharSequence text = checkBox.getText();
            if (text != null && text.length() > 0) {
                hasText = true;
            }
        }
        String description;
        // Missing or empty checkbox text falls back to the literal CheckBox, so the description
        // never starts with an empty label.
        if (hasText) {
            StringBuilder builder = new StringBuilder();
            CheckBox labelBox = this.getModel().a();
            description = builder.append(labelBox == null ? (Object) null : (Object) labelBox.getText())
                    .append(this.context.getResources().getString(StringIds.in_value)).toString();
        } else {
            description = "CheckBox" + this.context.getResources().getString(StringIds.in_value);
        }
        int checkState = this.getModel().b();
        // Unlike the drawable mapping, any state other than 0, 1 or 2 is described here as
        // indeterminate.
        return checkState != 0
                ? checkState != 1
                ? checkState != 2
                ? description + this.context.getResources().getString(StringIds.indeterminate)
                        + this.context.getResources().getString(StringIds.with) + this.getStateString()
                : description + this.context.getResources().getString(StringIds.checked)
                        + this.context.getResources().getString(StringIds.with) + this.getStateString()
                : description + this.context.getResources().getString(StringIds.indeterminate)
                        + this.context.getResources().getString(StringIds.with) + this.getStateString()
                : description + this.context.getResources().getString(StringIds.unchecked)
                        + this.context.getResources().getString(StringIds.with) + this.getStateString();
    }

    /**
     * Resets the check state from l(): 1 when l() is true, otherwise 0. A previous state of 2 is
     * therefore dropped on every bind.
     */
    public final void bind() {
        if (this.getModel().l()) {
            this.getModel().n(1);
        } else {
            this.getModel().n(0);
        }
        this.updateStyle();
        CheckBox checkBox = this.getModel().a();
        if (checkBox != null) {
            // setOnCheckedChangeListener replaces any earlier listener, so calling bind again does
            // not stack handlers.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(this, buttonView, isChecked));
        }

        this.updateHelperText();
        // updateFeedback ends with another updateStyle, so the last styling pass also reflects the
        // feedback state.
        this.updateFeedback();
    }

    /**
     * When an index holds no value, the getters return the defaults given: enabled true,
     * isIndeterminate false, size 1 and state 0. getString yields null for an absent string.
     */
    public final void applyAttributes(@NotNull TypedArray attributes) {
        this.attributes = attributes;
        int length = attributes.length();
        // The guard sends an empty array straight to bind without entering the do-while.
        if (0 < length) {
            int i = 0;

            do {
                // Each index is compared with the styleable constants in turn; an index that
                // matches none is ignored.
                int index = i++;
                if (index == StyleableIds.InputCheckBox_android_enabled) {
                    this.getModel().p(attributes.getBoolean(index, true));
                } else if (index == StyleableIds.InputCheckBox_isIndeterminate) {
                    this.getModel().s(attributes.getBoolean(index, false));
                } else if (index == StyleableIds.InputCheckBox_android_text) {
                    this.getModel().x(attributes.getString(index));
                } else if (index == StyleableIds.InputCheckBox_size) {
                    // Size and state arrive as ints and are turned into enums by fromValue before
                    // they reach the model.
                    this.getModel().t(InputSize.Companion.fromValue(attributes.getInt(index, 1)));
                } else if (index == StyleableIds.InputCheckBox_state) {
                    this.getModel().u(FeedbackState.Companion.fromValue(attributes.getInt(index, 0)));
                } else if (index == StyleableIds.InputCheckBox_stateText) {
                    this.getModel().v(attributes.getString(index));
                } else if (index == StyleableIds.InputCheckBox_helperText) {
                    this.getModel().q(attributes.getString(index));
                } else if (index == StyleableIds.InputCheckBox_android_contentDescription) {
                    this.getModel().o(attributes.getString(index));
                }
            } while (i < length);
        }

        // bind runs whether or not any index matched.
        this.bind();
    }

    /**
     * When k() is true, the checkbox, feedback and helper views get full opacity; otherwise all
     * three are dimmed to 0.3.
     */
    public final void updateAlpha() {
        if (this.getModel().k()) {
            CheckBox checkBox = this.getModel().a();
            if (checkBox != null) {
                checkBox.setAlpha(1.0F);
            }

            TextView feedbackView = this.getModel().i();
            if (feedbackView != null) {
                feedbackView.setAlpha(1.0F);
            }

            TextView helperView = this.getModel().e();
            if (helperView != null) {
                helperView.setAlpha(1.0F);
            }
        } else {
            CheckBox checkBox = this.getModel().a();
            if (checkBox != null) {
                checkBox.setAlpha(0.3F);
            }

            TextView feedbackView = this.getModel().i();
            if (feedbackView != null) {
                feedbackView.setAlpha(0.3F);
            }

            TextView helperView = this.getModel().e();
            if (helperView != null) {
                helperView.setAlpha(0.3F);
            }
        }
    }

    /**
     * A null j() shows the literal CheckBox, the same fallback getDefaultDescription uses. The
     * text color is grey80 whatever g() holds.
     */
    public final void updateText() {
        CheckBox checkBox = this.getModel().a();
        if (checkBox != null) {
            String text = this.getModel().j();
            checkBox.setText(text == null ? "CheckBox" : text);
        }
        CheckBox coloredBox = this.getModel().a();
        if (coloredBox != null) {
            // Color.parseColor throws IllegalArgumentException if the resolved hex string is not a
            // parseable color.
            coloredBox.setTextColor(Color.parseColor(
                    ColorResolver.getColorHex(this.context, AttrResourceIds.colorPrimaryGrey80)));
        }
    }

    static {
        Companion = new CheckBoxInput.Companion();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Supplies the model that every update reads; CheckBoxInput keeps only the provider, never the
     * model itself.
     */
    public interface ModelProvider {
        @NotNull
        InputCheckBox.b getModel();
    }
}

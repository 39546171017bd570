/*
 * Binds an InputText model to its TextInputLayout and EditText. readAttributes copies styled XML
 * attributes into the model, and the update methods push hint, icons, helper and status text,
 * feedback colours, content description and input type into the views. For email input the class
 * registers itself as a TextWatcher and marks each edit Success or Error; for password types it
 * shows a visibility icon whose touches switch masking. The model is fetched from the provider on
 * every access, and the TypedArray kept by readAttributes is read later by describeSuffixPrefix
 * and updateInputType, so readAttributes has to run before those.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galsavik.ds.input.EditText;
import com.galsavik.ds.input.InputText;
import com.galsavik.ds.input.TextInputLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InputTextWatcher implements TextWatcher {
    @NotNull
    public final Context context;
    /**
     * Taken from the context once in the constructor; used to turn resource ids into entry names
     * for the description.
     */
    public final Resources resources;
    /**
     * Set only by readAttributes and null until then.
     */
    public TypedArray attributes;
    @NotNull
    public final ModelProvider provider;
    /**
     * Starts false; handleDrawableTouch flips it after each toggle, so it has to stay in step with
     * the transformation applied by showText and hideText.
     */
    public boolean passwordVisible;

    /**
     * Both arguments are checked with Kotlin's Intrinsics, which throws on null.
     */
    public InputTextWatcher(@NotNull ModelProvider provider, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(context, "context");
        this.provider = provider;
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * Builds the icon part of the content description from resource entry names. The branch is
     * chosen by which drawables the model holds, not by the ids. Suffix and prefix ids come from
     * the stored attributes, falling back to the model's iconResId or iconLeftResId when an
     * attribute is 0. For example, a suffix whose entry name is ic_search and no prefix gives
     * "ic_search on right"; with both drawables present but either id still 0 the result is empty,
     * and with neither drawable it is "InputText".
     */
    public final String describeSuffixPrefix() {
        if (hasSuffixOnly()) {
            int resId = attributes.getResourceId(BadgeAttrs.InputText_suffix, 0);
            if (resId == 0 && (getModel().getIconResId() != null && getModel().getIconResId() != 0)) {
                Integer iconResId = getModel().getIconResId();
                Intrinsics.checkNotNull(iconResId);
                resId = iconResId;
            }
            return resId != 0 ? Intrinsics.stringPlus(resources.getResourceEntryName(resId), " on right") : "";
        } else if (hasPrefixOnly()) {
            int resId = attributes.getResourceId(BadgeAttrs.InputText_prefix, 0);
            if (resId == 0 && (getModel().getIconLeftResId() != null && getModel().getIconLeftResId() != 0)) {
                Integer iconResId = getModel().getIconLeftResId();
                Intrinsics.checkNotNull(iconResId);
                resId = iconResId;
            }
            return resId == 0 ? "" : Intrinsics.stringPlus(resources.getResourceEntryName(resId), " on left");
        } else if (hasPrefixAndSuffix()) {
            int suffixId = attributes.getResourceId(BadgeAttrs.InputText_suffix, 0);
            int prefixId = attributes.getResourceId(BadgeAttrs.InputText_prefix, 0);
            if (suffixId == 0 && (getModel().getIconResId() != null && getModel().getIconResId() != 0)) {
                Integer iconResId = getModel().getIconResId();
                Intrinsics.checkNotNull(iconResId);
                suffixId = iconResId;
            }
            if (prefixId == 0 && (getModel().getIconLeftResId() != null && getModel().getIconLeftResId() != 0)) {
                Integer iconResId = getModel().getIconLeftResId();
                Intrinsics.checkNotNull(iconResId);
                prefixId = iconResId;
            }
            return (suffixId == 0 || prefixId == 0) ? "" : resources.getResourceEntryName(suffixId) + " on right and " + resources.getResourceEntryName(prefixId) + " on left";
        } else {
            return "InputText";
        }
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable. A touch whose raw X is at or
     * past the view's right edge minus the icon width counts as a hit: with right 500 and an icon
     * 48 wide, any X from 452 on. A hit switches masking and returns true; other touches, or no
     * right drawable, return false and leave the state alone.
     */
    public final boolean handleDrawableTouch(EditText editText, MotionEvent event) {
        Drawable icon = editText.getCompoundDrawables()[2];
        // Touch landed on the trailing (right) drawable
        if (icon != null && event.getRawX() >= editText.getRight() - icon.getBounds().width()) {
            if (passwordVisible) {
                hideText();
            } else {
                showText();
            }
            passwordVisible = !passwordVisible;
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        // String.valueOf turns a null Editable into the text "null", which fails the pattern, so
        // null input lands in Error. Every edit re-renders the feedback with one of the two
        // messages.
        if (isValidEmail(String.valueOf(editable))) {
            getModel().setStatus(FeedbackState.Success);
            getModel().setStatusMessage("Email Address is Valid");
            updateFeedbackState();
        } else {
            getModel().setStatus(FeedbackState.Error);
            getModel().setStatusMessage("Email Address is Invalid");
            updateFeedbackState();
        }
    }

    /**
     * Masks the text with the password transformation, switches the trailing icon back to
     * ic_visible and then tells any registered toggle listener; the input type is left unchanged.
     */
    public final void hideText() {
        TextInputLayout layout = this.getModel().getTextInputLayout();
        EditText editText;
        if (layout != null) {
            editText = layout.getEditText();
        } else {
            editText = null;
        }
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        getModel().setIconResId(DrawableIds2.ic_visible);
        applyIconResource(this.getModel().getIconResId());
        InputText.PasswordToggleListener passwordToggleListener = getModel().getPasswordToggleListener();
        if (passwordToggleListener != null) {
            passwordToggleListener.onHidePassword();
        }
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    /**
     * Reveals the text: the input type becomes plain text, the transformation is removed, the
     * cursor moves to the end, the icon becomes ic_visible_off and the listener is told. Each step
     * re-reads the layout from the model and is skipped silently when the layout or its EditText
     * is null.
     */
    public final void showText() {
        EditText editText;

        TextInputLayout layout1 = getModel().getTextInputLayout();
        if (layout1 != null) {
            layout1.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        TextInputLayout layout2 = this.getModel().getTextInputLayout();
        if (layout2 != null) {
            editText = layout2.getEditText();
        } else {
            editText = null;
        }
        if (editText != null) {
            editText.setTransformationMethod(null);
        }

        TextInputLayout layout = getModel().getTextInputLayout();
        if (layout != null) {
            EditText enText = layout.getEditText();
            if (enText != null) {
                // The selection goes to the text length, e.g. 8 for an eight-character password,
                // and stays 0 when the layout, EditText or text is null.
                int selectionEnd = 0;
                TextInputLayout inputLayout = this.getModel().getTextInputLayout();
                if (inputLayout != null) {
                    EditText editTextNew = inputLayout.getEditText();
                    if (editTextNew != null) {
                        Editable content = editTextNew.getText();
                        if (content != null) {
                            selectionEnd = content.length();
                        }
                    }
                }
                enText.setSelection(selectionEnd);
            }
        }
        getModel().setIconResId(DrawableIds2.ic_visible_off);
        this.applyIconResource(getModel().getIconResId());
        InputText.PasswordToggleListener passwordToggleListener = getModel().getPasswordToggleListener();
        if (passwordToggleListener != null) {
            passwordToggleListener.onShowPassword();
        }
    }

    /**
     * A content description set on the model wins; only when it is null is one generated from the
     * icons by getContentDescriptionText.
     */
    public final void updateContentDescription() {
        String contentDescription = this.getModel().getContentDescription();
        EditText editText = null;
        if (contentDescription == null) {
            TextInputLayout layout = getModel().getTextInputLayout();
            if (layout != null) {
                editText = layout.getEditText();
            }
            if (editText != null) {
                editText.setContentDescription(getContentDescriptionText());
            }
        } else {
            TextInputLayout layout = getModel().getTextInputLayout();
            if (layout != null) {
                editText = layout.getEditText();
            }
            if (editText != null) {
                editText.setContentDescription(getModel().getContentDescription());
            }
        }
    }

    /**
     * Renders the model's status into the status TextView and the EditText background, doing
     * nothing when there is no layout. A null status makes the enum switch throw
     * NullPointerException, and the default branch throws for any value outside the four handled
     * cases.
     */
    public final void updateFeedbackState() {
        TextInputLayout layout = getModel().getTextInputLayout();
        if (layout == null) {
            return;
        }

        switch (getModel().getStatus()) {
            // Clear resets everything: dark grey status text, no colour filter on the background,
            // the background_state tint list restored and the status line hidden.
            case Clear: {
                TextView statusTextView = getModel().getStatusTextView();
                if (statusTextView != null) {
                    statusTextView.setTextColor(ContextCompat.getColor(getContext(), ColorResources5.dark_gray));
                }
                EditText et = layout.getEditText();
                if (et != null) {
                    Drawable background = et.getBackground();
                    if (background != null) {
                        background.clearColorFilter();
                    }
                }
                EditText et2 = layout.getEditText();
                if (et2 != null) {
                    ColorStateList tint = ContextCompat.getColorStateList(getContext(), ColorResources5.background_state);
                    et2.setBackgroundTintList(tint);
                }
                TextView tv = getModel().getStatusTextView();
                if (tv != null) {
                    tv.setVisibility(View.GONE);
                }
                TextInputLayout inputLayout = getModel().getTextInputLayout();

                if (inputLayout == null) {
                    return;
                }
                EditText et3 = layout.getEditText();
                Drawable d2 = et3 != null ? et3.getBackground() : null;
                // The layout receives the EditText background after its colour change; every
                // branch ends with this step.
                inputLayout.setBackGroundState(d2);
                return;
            }
            // Success, Warning and Error share one pattern with their own colours and icon. Status
            // text takes the 80 shade, and the background is filtered with the 50 shade in SRC_IN
            // mode, so the drawable's shape is kept and filled with that colour. The message and a
            // tinted icon are then set.
            case Success: {
                TextView statusTextView = getModel().getStatusTextView();
                if (statusTextView != null) {
                    statusTextView.setTextColor(Color.parseColor(ColorResolver.getColorHex(getContext(), AttrResourceIds.colorFeedbackSuccess80)));
                }
                EditText et = layout.getEditText();
                if (et != null) {
                    Drawable bg = et.getBackground();
                    if (bg != null) {
                        bg.setColorFilter(Color.parseColor(ColorResolver.getColorHex(context, AttrResourceIds.colorFeedbackSuccess50)), PorterDuff.Mode.SRC_IN);
                    }
                }
                CharSequence text = getModel().getStatusMessage();
                if (text != null) {
                    TextView tv = getModel().getStatusTextView();
                    if (tv != null) {
                        tv.setText(text);
                        Context ctx = tv.getContext();
                        Intrinsics.checkNotNullExpressionValue(ctx, "context");
                        Drawable icon = ColorResolver.getTintedDrawable(ctx, DrawableIds2.ic_success, AttrResourceIds.colorFeedbackSuccess50);
                        tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                    }
                }
                // The status line is shown only for a non-empty message: an empty string hides it,
                // and a null message leaves both its text and visibility as they were.
                CharSequence cs = getModel().getStatusMessage();
                if (cs != null) {
                    TextView tv = getModel().getStatusTextView();
                    if (tv != null) {
                        tv.setVisibility(cs.length() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
                TextInputLayout inputLayout = getModel().getTextInputLayout();

                if (inputLayout == null) {
                    return;
                }
                EditText et2 = layout.getEditText();
                Drawable d2 = et2 != null ? et2.getBackground() : null;
                inputLayout.setBackGroundState(d2);
                return;
            }
            // Warning uses the warning shades and the ic_warning icon.
            case Warning: {
                TextView statusTextView = getModel().getStatusTextView();
                if (statusTextView != null) {
                    statusTextView.setTextColor(Color.parseColor(ColorResolver.getColorHex(context, AttrResourceIds.colorFeedbackWarning80)));
                }
                EditText et = layout.getEditText();
                if (et != null) {
                    Drawable bg = et.getBackground();
                    if (bg != null) {
                        bg.setColorFilter(Color.parseColor(ColorResolver.getColorHex(context, AttrResourceIds.colorFeedbackWarning50)), PorterDuff.Mode.SRC_IN);
                    }
                }
                CharSequence text = getModel().getStatusMessage();
                if (text != null) {
                    TextView tv = getModel().getStatusTextView();
                    if (tv != null) {
                        tv.setText(text);
                        Context ctx = tv.getContext();
                        Intrinsics.checkNotNullExpressionValue(ctx, "context");
                        Drawable icon = ColorResolver.getTintedDrawable(ctx, DrawableIds2.ic_warning, AttrResourceIds.colorFeedbackWarning50);
                        tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                    }
                }
                CharSequence cs = getModel().getStatusMessage();
                if (cs != null) {
                    TextView tv = getModel().getStatusTextView();
                    if (tv != null) {
                        tv.setVisibility(cs.length() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
                TextInputLayout inputLayout = getModel().getTextInputLayout();

                if (inputLayout == null) {
                    return;
                }
                EditText et2 = layout.getEditText();
                Drawable d2 = et2 != null ? et2.getBackground() : null;
                inputLayout.setBackGroundState(d2);
                return;
            }
            // Error uses the error shades and the ic_error icon; afterTextChanged leads here for
            // input that is not a valid email.
            case Error: {
                TextView statusTextView = getModel().getStatusTextView();
                if (statusTextView != null) {
                    statusTextView.setTextColor(Color.parseColor(ColorResolver.getColorHex(context, AttrResourceIds.colorFeedbackError80)));
                }
                EditText et = layout.getEditText();
                if (et != null) {
                    Drawable bg = et.getBackground();
                    if (bg != null) {
                        bg.setColorFilter(Color.parseColor(ColorResolver.getColorHex(context, AttrResourceIds.colorFeedbackError50)), PorterDuff.Mode.SRC_IN);
                    }
                }
                CharSequence text = getModel().getStatusMessage();
                if (text != null) {
                    TextView tv = getModel().getStatusTextView();
                    if (tv != null) {
                        tv.setText(text);
                        Context ctx = tv.getContext();
                        Intrinsics.checkNotNullExpressionValue(ctx, "context");
                        Drawable icon = ColorResolver.getTintedDrawable(ctx, DrawableIds2.ic_error, AttrResourceIds.colorFeedbackError50);
                        tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                    }
                }
                CharSequence cs = getModel().getStatusMessage();
                if (cs != null) {
                    TextView tv = getModel().getStatusTextView();
                    if (tv != null) {
                        tv.setVisibility(cs.length() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
                TextInputLayout inputLayout = getModel().getTextInputLayout();

                if (inputLayout == null) {
                    return;
                }
                EditText et2 = layout.getEditText();
                Drawable d2 = et2 != null ? et2.getBackground() : null;
                inputLayout.setBackGroundState(d2);
                return;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Same rule as the status line: non-null text is copied to the helper view, which is shown
     * when the text is non-empty and hidden when it is empty; null changes nothing.
     */
    public final void updateHelperText() {
        CharSequence text = getModel().getHelperText();
        if (text != null) {
            TextView helperText = getModel().getHelperTextView();
            if (helperText != null) {
                helperText.setText(text);
            }
        }
        CharSequence seq = getModel().getHelperText();
        if (seq != null) {
            TextView helperText = getModel().getHelperTextView();
            if (helperText != null) {
                helperText.setVisibility((seq.length() == 0) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Copies the model's hint into the layout's hint text; a null hint or a missing layout leaves
     * the layout untouched.
     */
    public final void updateErrorText() {
        String text = this.getModel().getHint();
        if (text != null) {
            TextInputLayout layout = this.getModel().getTextInputLayout();
            if (layout != null) {
                layout.setHintText(text);
            }
        }
    }

    public final void updateColors() {
        Drawable primaryGreyIcon;
        if (getModel().getIcon() == null) {
            primaryGreyIcon = ColorResolver.tintDrawable(context, getModel().getIcon(), getPrimaryGreyColor());
            getModel().setIcon(primaryGreyIcon);
        }

        // A present left icon is replaced by its primary-grey tinted version.
        if (getModel().getIconLeft() != null) {
            primaryGreyIcon = ColorResolver.tintDrawable(context, getModel().getIconLeft(), getPrimaryGreyColor());
            getModel().setIconLeft(primaryGreyIcon);
        }
        // Both the right and left drawables are pushed to the layout together, so a null on either
        // side is passed through as well.
        TextInputLayout inputLayout = getModel().getTextInputLayout();
        if (inputLayout != null) {
            inputLayout.setCompoundDrawables(getModel().getIcon(), getModel().getIconLeft());
        }
    }

    /**
     * Applies the model's input type after first refreshing the email watcher; with a null type
     * nothing more happens. Type 0x81 only gets the masking transformation, while every other type
     * has masking removed and is set on the layout. Password types then get the visibility icon
     * and touch listener, and other types have their right icon rebuilt.
     */
    public final void updateInputType()
    {
        this.updateTextWatcher();
        Number inputType = getModel().getInputType();
        if (inputType != null) {
            int type = inputType.intValue();
            EditText editText;

            // 0x81 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD; for it the input type
            // itself is not set on the layout here.
            if (type == 0x81) {
                TextInputLayout inputLayout = getModel().getTextInputLayout();

                if (inputLayout != null) {
                    editText = inputLayout.getEditText();
                } else {
                    editText = null;
                }
                if (editText != null) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            } else {
                TextInputLayout textInputLayout = getModel().getTextInputLayout();
                if (textInputLayout != null) {
                    EditText editText2 = textInputLayout.getEditText();
                    if (editText2 != null) {
                        editText2.setTransformationMethod(null);
                    }
                }
                textInputLayout = getModel().getTextInputLayout();
                if (textInputLayout != null) {
                    textInputLayout.setInputType(type);
                }
            }

            TextInputLayout layout = getModel().getTextInputLayout();
            if (layout != null) {
                EditText editText2 = layout.getEditText();

                // Without an EditText the icon and listener set-up below is skipped.
                if (editText2 == null) {
                    return;
                }
                // Password types (0x81, 0xE1, 0x12, see isPasswordInputType) get the ic_visible
                // icon and a touch listener, so a tap on that icon toggles masking through
                // handleTouch.
                if (isPasswordInputType(type)) {
                    getModel().setIconResId(DrawableIds2.ic_visible);
                    applyIconResource(getModel().getIconResId());
                    editText2.setOnTouchListener((view, event) -> InputTextWatcher.handleTouch(InputTextWatcher.this, editText2, view, event));
                    return;
                } else {
                    // Non-password types drop the visibility icon: the right icon comes from the
                    // resource id in rightResName, or is null when there is none.
                    getModel().setIconResId(0);

                    Drawable suffix;
                    Number rightName = getModel().getRightResName();

                    if (rightName != null) {
                        int rightId = rightName.intValue();
                        suffix = ContextCompat.getDrawable(editText2.getContext(), rightId);
                    } else {
                        suffix = null;
                    }

                    getModel().setIcon(suffix);
                    TypedArray typedArray = attributes;

                    // Kotlin's uninitialized-property check: a null attributes throws here, so
                    // readAttributes must already have run.
                    if (typedArray == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("attributes");
                        typedArray = null;
                    }
                    // A suffix attribute of 0 keeps the drawable just taken from rightResName and
                    // only re-tints it; a nonzero id replaces it with that resource.
                    applyIconResource(typedArray.getResourceId(BadgeAttrs.InputText_suffix, 0));
                }
            }
        }
    }

    /**
     * Adds this watcher for email input and removes it for any other type. Leaving email mode also
     * clears the status and its message and re-renders, so an earlier validation result is not
     * left on screen.
     */
    public final void updateTextWatcher() {
        Number inputType = getModel().getInputType();
        // 33 = text|textEmailAddress: validate the address while typing
        if (inputType != null && inputType.intValue() == 33) {
            TextInputLayout layout = getModel().getTextInputLayout();
            if (layout != null) {
                EditText et = layout.getEditText();
                if (et != null) {
                    et.addTextChangedListener(this);
                }
            }
        } else {
            TextInputLayout layout = getModel().getTextInputLayout();
            if (layout != null) {
                EditText et = layout.getEditText();
                if (et != null) {
                    et.removeTextChangedListener(this);
                }
            }
            getModel().setStatus(FeedbackState.Clear);
            getModel().setStatusMessage(null);
            updateFeedbackState();
        }
    }

    /**
     * Full re-render, done only when the layout exists. Order matters: updateInputType attaches
     * the email watcher before syncText writes the placeholder, so an email field's placeholder is
     * checked at once. The enabled flag then goes to the EditText and the locked flag to
     * setBackgroundTransparent, and text and hint colours come from the grey 100 and grey 80
     * attributes.
     */
    public final void refreshAll() {
        TextInputLayout inputLayout = this.getModel().getTextInputLayout();
        if (inputLayout != null) {
            updateErrorText();
            updateColors();
            updateHelperText();
            updateFeedbackState();
            updateContentDescription();
            updateInputType();
            syncText();
            updateTextWatcher();
            EditText enText;
            boolean enabled = getModel().getStateIsEnabled();
            inputLayout.setEditTextEnabled(enabled);
            boolean locked = getModel().getLocked();
            inputLayout.setBackgroundTransparent(locked);
            enText = inputLayout.getEditText();
            if (enText != null) {
                int color = Color.parseColor(ColorResolver.getColorHex(context, AttrResourceIds.colorPrimaryGrey100));
                enText.setTextColor(color);
            }
            enText = inputLayout.getEditText();
            if (enText != null) {
                int hint = Color.parseColor(ColorResolver.getColorHex(context, AttrResourceIds.colorPrimaryGrey80));
                enText.setHintTextColor(hint);
            }
        }
    }

    /**
     * Prefixes "InputText with " to describeSuffixPrefix whenever any icon is present, e.g.
     * "InputText with ic_search on right"; with no icons it is just "InputText".
     */
    public final String getContentDescriptionText()
    {
        String base = "InputText";

        if (this.hasPrefixAndSuffix()) {
            String specificComponent = describeSuffixPrefix();
            return Intrinsics.stringPlus(base + " with ", specificComponent);
        } else if (this.hasPrefixOnly()) {
            String specificComponent = this.describeSuffixPrefix();
            return Intrinsics.stringPlus(base + " with ", specificComponent);
        } else if (this.hasSuffixOnly()) {
            String specificComponent = this.describeSuffixPrefix();
            return Intrinsics.stringPlus(base + " with ", specificComponent);
        } else {
            return base;
        }
    }

    /**
     * These three predicates test whether the model's right (icon) and left (iconLeft) drawables
     * exist; at most one is true, and none is when both are null.
     */
    public final boolean hasPrefixAndSuffix() {
        return getModel().getIcon() != null && getModel().getIconLeft() != null;
    }

    public final boolean hasSuffixOnly() {
        return getModel().getIcon() != null && getModel().getIconLeft() == null;
    }

    public final boolean hasPrefixOnly() {
        return getModel().getIcon() == null && getModel().getIconLeft() != null;
    }

    /**
     * Entry point for XML set-up: keeps the TypedArray for later reads, copies each recognised
     * attribute into the model, then re-renders everything.
     */
    public final void readAttributes(@NotNull TypedArray attributes) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.attributes = attributes;
        int length = attributes.length();
        // Walks every position from 0 to length-1 and compares it with the InputText styleable
        // index constants, ignoring positions that match none; with a length of 0 the loop body
        // never runs.
        if (length > 0) {
            int index = 0;
            do {
                int n = index;
                ++n;
                if (index == BadgeAttrs.InputText_locked) {
                    getModel().setLocked(attributes.getBoolean(index, false));
                } else if (index == BadgeAttrs.InputText_state) {
                    // Defaults when absent: locked false, state value 0, enabled true, input type
                    // 1 (TYPE_CLASS_TEXT); string and drawable attributes become null.
                    FeedbackState state = FeedbackState.Companion.fromValue(attributes.getInt(index, 0));
                    getModel().setStatus(state);
                } else if (index == BadgeAttrs.InputText_android_enabled) {
                    getModel().setStateIsEnabled(attributes.getBoolean(index, true));
                } else if (index == BadgeAttrs.InputText_helperText) {
                    getModel().setHelperText((attributes.getString(index)));
                } else if (index == BadgeAttrs.InputText_placeHolder) {
                    getModel().setPlaceHolder(attributes.getString(index));
                } else if (index == BadgeAttrs.InputText_hint) {
                    getModel().setHint(attributes.getString(index));
                } else if (index == BadgeAttrs.InputText_stateText) {
                    getModel().setStatusMessage(attributes.getString(index));
                } else if (index == BadgeAttrs.InputText_android_inputType) {
                    getModel().setInputType(attributes.getInt(index, 1));
                } else if (index == BadgeAttrs.InputText_suffix) {
                    getModel().setIcon(attributes.getDrawable(index));
                } else if (index == BadgeAttrs.InputText_prefix) {
                    getModel().setIconLeft(attributes.getDrawable(index));
                } else if (index == BadgeAttrs.InputText_android_contentDescription) {
                    getModel().setContentDescription(attributes.getString(index));
                }
                if (n >= length) {
                    break;
                }
                index = n;
            } while (true);
        }
        // refreshAll's text-watcher set-up resets the status (an email field's check also runs on
        // the placeholder sync), so the state and text read above are put back after it.
        FeedbackState state = getModel().getStatus();
        String stateText = getModel().getStatusMessage();
        refreshAll();
        getModel().setStatus(state);
        getModel().setStatusMessage(stateText);
        updateFeedbackState();
    }

    /**
     * Replaces the model's right icon with a grey-tinted version, pushes both drawables to the
     * layout and refreshes the content description, which depends on which icons exist.
     */
    public final void applyRightIcon() {
        Drawable iconRight = getModel().getIcon();
        getModel().setIcon(ColorResolver.tintDrawable(context, iconRight, getPrimaryGreyColor()));
        TextInputLayout inputLayout = getModel().getTextInputLayout();
        if (inputLayout != null) {
            inputLayout.setCompoundDrawables(getModel().getIcon(), getModel().getIconLeft());
        }
        updateContentDescription();
    }

    /**
     * Left-side counterpart of applyRightIcon, using the same tint and the same refresh steps.
     */
    public final void applyLeftIcon() {
        Drawable leftIcon = getModel().getIconLeft();
        getModel().setIconLeft(ColorResolver.tintDrawable(context, leftIcon, getPrimaryGreyColor()));
        TextInputLayout inputLayout = getModel().getTextInputLayout();
        if (inputLayout != null) {
            inputLayout.setCompoundDrawables(getModel().getIcon(), getModel().getIconLeft());
        }
        updateContentDescription();
    }

    /**
     * Three cases, all ending in applyRightIcon: id 0 keeps the current right icon and only
     * re-tints it, null clears the right icon, and any other id loads that drawable through
     * ResourcesCompat with no theme and makes it the right icon.
     */
    public final void applyIconResource(Integer resId) {
        if (resId != null && 0 == resId.intValue()) {
            applyRightIcon();
        } else {
            Drawable drawable = null;
            if (resId != null) {
                Resources resources = this.getContext().getResources();
                drawable = ResourcesCompat.getDrawable(resources, resId, null);
            }
            getModel().setIcon(drawable);
            applyRightIcon();
        }
    }

    public final boolean isValidEmail(CharSequence value) {
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    /**
     * 0x81 is text with the password variation, 0xE1 text with the web password variation and 0x12
     * number with the password variation; any other value, including visible-password text (0x91),
     * returns false.
     */
    public final boolean isPasswordInputType(int inputType) {
        switch (inputType) {
            case 0x81:
            case 0xE1:
            case 0x12: {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the placeholder as the EditText's real content, not as a hint, so a null placeholder
     * leaves empty text and any attached watcher sees the change.
     */
    public final void syncText() {
        String syncText = getModel().getPlaceHolder();
        TextInputLayout inputLayout = getModel().getTextInputLayout();
        if (inputLayout != null) {
            EditText editText = inputLayout.getEditText();
            if (editText != null) {
                editText.setText(syncText);
            }
        }
    }

    @SuppressLint(value = {"ResourceType"})
    public final int getPrimaryGreyColor() {
        return Color.parseColor(ColorResolver.getColorHex(this.context, AttrResourceIds.colorPrimaryGrey80));
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    /**
     * Asks the provider on every call rather than caching the model.
     */
    public final InputText.Model getModel() {
        return this.provider.getModel();
    }

    /**
     * Target of the touch listener set in updateInputType. Only ACTION_DOWN (0) is checked for an
     * icon hit, and a hit also calls performClick on the view; every other action returns false.
     */
    public static final boolean handleTouch(InputTextWatcher view, EditText et, View v, MotionEvent e) {
        Intrinsics.checkNotNullParameter(view, "");
        Intrinsics.checkNotNullParameter(et, "$this_apply");

        boolean handled;
        if (e.getAction() == 0) {
            handled = view.handleDrawableTouch(et, e);
            if (handled) {
                v.performClick();
            }
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Supplies the model that every method here reads and writes.
     */
    public interface ModelProvider {

        @NotNull
        InputText.Model getModel();
    }
}

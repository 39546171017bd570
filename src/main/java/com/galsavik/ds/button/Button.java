/*
 * Renders a design-system button as a FrameLayout that inflates a layout and builds one inner
 * AppCompatButton or AppCompatImageButton inside a RelativeLayout. The inner view's style is
 * picked from the kind, the size and whether there is text or only an icon, and a loading spinner
 * is added next to it on a later main-thread pass. A shared ButtonModel holds kind, size, state,
 * text, icons, the loading flag, the current child view and the spinner. Public setters update
 * that model first and then ask the ButtonStyler presenter, or a full rebuild through
 * resetChildViews, to show the change. Clicks run any registered listener and then dispatch a
 * tracking event.
 */
package com.galsavik.ds.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.galsavik.ds.loader.spinner.Spinner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.ranges.RangesKt;
import unnamed.AttrResourceIds;
import unnamed.BadgeAttrs;
import unnamed.ButtonSize;
import unnamed.ButtonState;
import unnamed.ButtonStyler;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import unnamed.ColorResolver;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DimenIds2;
import unnamed.DrawableIds2;
import unnamed.IdIds;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutIds;
import unnamed.ModelHolder;
import androidx.core.content.res.ResourcesCompat;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import unnamed.StyleIds;
import androidx.appcompat.view.ContextThemeWrapper;
import kotlin.random.Random;
import unnamed.Tier;
import unnamed.TrackingAction;
import unnamed.TrackingDispatcher;
import unnamed.TrackingEvent;
import unnamed.TrackingPayloads;

/**
 * Acts as its own click listener and exposes its ButtonModel to the presenter through
 * ModelProvider and ModelHolder.
 */
@SuppressLint("ResourceAsColor")
public final class Button extends FrameLayout implements ButtonStyler.ModelProvider, View.OnClickListener, ModelHolder {
    @Nullable
    public final AttributeSet attrs;
    @NotNull
    public final ButtonModel model;

    /**
     * Set to the result of inflating with attachToRoot true, which is this Button itself. Lookups
     * of button_root therefore search the whole button.
     */
    @Nullable
    public View rootView;
    /**
     * Insertion-ordered map of lazily evaluated values. onClick turns it into the tracking
     * payload.
     */
    @NotNull
    public final Map<String, Function0<String>> props;

    /**
     * Each size list holds three style resources in the same order. applyPrimaryKind reads index
     * 0, applySecondaryKind index 1 and applyTertiaryKind index 2.
     */
    @NotNull
    public List<Integer> containedSizes;

    @NotNull
    public List<Integer> smallSizes;

    @NotNull
    public List<Integer> largeSizes;

    @NotNull
    public List<Integer> iconSizes;

    @NotNull
    public List<Integer> iconSmallSizes;

    @NotNull
    public List<Integer> iconLargeSizes;

    /**
     * Defaults in the constructor to the accessibility class name, the fully qualified name of
     * this class.
     */
    @NotNull
    public String trackingName;

    /**
     * Obtained once in the constructor and passed to the presenter each time a child view is
     * created.
     */
    @NotNull
    public TypedArray styledAttributes;
    @NotNull
    public final ButtonStyler presenter;

    @Override
    @NotNull
    public ButtonModel getModel() {
        return model;
    }

    /**
     * Makes the new child a passive visual of this button and places it in button_root. It also
     * schedules the spinner and records the child in the model. The caller must have cleared
     * button_root first if index 0 is to be this child.
     */
    @SuppressLint({"ResourceType", "InflateParams"})
    private void setupChildView(View view) {
        // Clicks and focus stay on the outer FrameLayout. Duplicating the parent state makes the
        // child still draw the pressed and focused look.
        view.setClickable(false);
        view.setFocusable(false);
        view.setDuplicateParentStateEnabled(true);
        view.setStateListAnimator(null);

        // Id 1 is the anchor for the spinner's ALIGN_END rule below. The spinner lines up with
        // whichever child holds this id.
        view.setId(1);

        if (rootView != null) {
            RelativeLayout rootLayout = rootView.findViewById(IdIds.button_root);
            if (rootLayout != null) {
                rootLayout.addView(view);
            }
        }

        // Deferred to the view's message queue so that the spinner is built after the current
        // call, which may still be the constructor, has returned.
        post(() -> {
            // A child that was removed by resetChildViews before this ran gets no spinner.
            if (view.getParent() == null) {
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());

            // button_root is passed only so that the inflater can make matching layout params.
            // attachToRoot is false, and the spinner is added below with its own params.
            View viewToAdd = inflater.inflate(
                    LayoutIds.button_spinner,
                    (ViewGroup) findViewById(IdIds.button_root),
                    false
            );

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The spinner sits at the end edge of the child with id 1, is centred vertically and
            // keeps a base-spacing margin on its end side.
            lp.addRule(RelativeLayout.ALIGN_END, 1);
            lp.addRule(RelativeLayout.CENTER_VERTICAL, 1);
            lp.setMargins(0, 0, getContext().getResources().getDimensionPixelSize(DimenIds2.size_spacing_base), 0);
            // random id so the spinner can be found again below
            viewToAdd.setId(RangesKt.random(new IntRange(2, 345), Random.Default));

            if (rootView != null) {
                RelativeLayout rootLayout = rootView.findViewById(IdIds.button_root);
                if (rootLayout != null) {
                    rootLayout.addView(viewToAdd, lp);
                }
            }

            requestLayout();
            invalidate();

            // Finds the spinner again by its new id in button_root. The result stays null if
            // rootView or button_root is missing, and every later spinner update skips it in that
            // case.
            Spinner spinner = null;
            if (rootView != null) {
                RelativeLayout rootLayout = rootView.findViewById(IdIds.button_root);
                if (rootLayout != null) {
                    spinner = rootLayout.findViewById(viewToAdd.getId());
                }
            }
            // The new spinner picks up the current enabled flag, loading visibility and
            // state-based animation, because model changes made before this ran had no spinner to
            // apply to.
            getModel().setSpinner(spinner);
            updateEnabled(getModel().isEnabled());
            updateVisibility();
            updateSpinnerImage();
        });

        // After resetChildViews has emptied button_root, index 0 is the child just added in this
        // call. It becomes the view that the presenter styles.
        View firstChild = null;
        if (rootView != null) {
            RelativeLayout rootLayout = rootView.findViewById(IdIds.button_root);
            if (rootLayout != null) {
                firstChild = rootLayout.getChildAt(0);
            }
        }
        getModel().setView(firstChild);
    }


    /**
     * Dispatches on the model's kind. The kind fixes which index of the size lists is used.
     */
    public void applyKind(boolean iconOnly) {
        switch (getModel().getKind()) {
            case Primary:
                applyPrimaryKind(iconOnly);
                break;
            case Secondary:
                applySecondaryKind(iconOnly);
                break;
            case Tertiary:
                applyTertiaryKind(iconOnly);
                break;
        }
    }

    /**
     * Picks from the size and iconOnly flag. For example, a Large size with iconOnly set uses
     * iconLargeSizes index 0, Widget_Button_Contained_IconLarge.
     */
    public void applyPrimaryKind(boolean iconOnly) {
        switch (getModel().getSize()) {
            case Small:
                if (!iconOnly) {
                    addButtonView(smallSizes.get(0));
                } else {
                    addImageButtonView(iconSmallSizes.get(0));
                }
                break;
            case Medium:
                if (!iconOnly) {
                    addButtonView(containedSizes.get(0));
                } else {
                    addImageButtonView(iconSizes.get(0));
                }
                break;

            case Large:
                if (!iconOnly) {
                    addButtonView(largeSizes.get(0));
                } else {
                    addImageButtonView(iconLargeSizes.get(0));
                }
                break;
        }
    }

    /**
     * Same size switch as the primary case at index 1. For example, Small with text uses
     * Widget_Button_Outlined_Small.
     */
    public void applySecondaryKind(boolean iconOnly) {
        switch (getModel().getSize()) {
            case Small:
                if (!iconOnly) {
                    addButtonView(smallSizes.get(1));
                } else {
                    addImageButtonView(iconSmallSizes.get(1));
                }
                break;
            case Medium:
                if (!iconOnly) {
                    addButtonView(containedSizes.get(1));
                } else {
                    addImageButtonView(iconSizes.get(1));
                }
                break;
            case Large:
                if (!iconOnly) {
                    addButtonView(largeSizes.get(1));
                } else {
                    addImageButtonView(iconLargeSizes.get(1));
                }
                break;
        }
    }

    /**
     * Same size switch at index 2. For example, Medium with an icon only uses
     * Widget_Button_TextButton_Icon.
     */
    public void applyTertiaryKind(boolean iconOnly) {
        switch (getModel().getSize()) {
            case Small:
                if (!iconOnly) {
                    addButtonView(smallSizes.get(2));
                } else {
                    addImageButtonView(iconSmallSizes.get(2));
                }
                break;
            case Medium:
                if (!iconOnly) {
                    addButtonView(containedSizes.get(2));
                } else {
                    addImageButtonView(iconSizes.get(2));
                }
                break;
            case Large:
                if (!iconOnly) {
                    addButtonView(largeSizes.get(2));
                } else {
                    addImageButtonView(iconLargeSizes.get(2));
                }
                break;
        }
    }

    /**
     * Adds the child view that matches the current text and icon.
     */
    public void updateChildViews() {
        // Text takes priority. With text "OK" and an icon, a text button is built. With blank text
        // and an icon, an icon-only button is built. With neither, the default contained style is
        // used whatever the kind and size.
        if (hasText()) {
            applyKind(false);
        } else if (hasIcon()) {
            applyKind(true);
        } else {
            addDefaultButton();
        }
    }

    /**
     * Wraps the context with the style as its theme so that the new AppCompatButton resolves that
     * style. The presenter then applies the stored XML attributes to it.
     */
    public void addButtonView(int styleRes) {
        final Context contextThemeWrapper = new ContextThemeWrapper(getContext(), styleRes);
        AppCompatButton appCompatButton = new AppCompatButton(contextThemeWrapper, attrs, styleRes);
        setupChildView(appCompatButton);
        presenter.initFromAttributes(styledAttributes, appCompatButton);
    }

    public void addImageButtonView(int styleRes) {
        final Context contextThemeWrapper = new ContextThemeWrapper(getContext(), styleRes);
        AppCompatImageButton imageButton = new AppCompatImageButton(contextThemeWrapper, attrs, styleRes);
        setupChildView(imageButton);

        // Stores the icon tint on the model before the presenter initialises the image button.
        // Primary resolves colorPrimaryInverse, and Secondary and Tertiary both resolve
        // colorPrimaryGrey80. Color.parseColor throws IllegalArgumentException if the resolved
        // string is not a colour it can parse.
        switch (getModel().getKind()) {
            case Primary:
                getModel().setIconTint(
                        Color.parseColor(
                                ColorResolver.resolve(getContext(), AttrResourceIds.colorPrimaryInverse)
                        )
                );
                break;
            case Secondary:
                getModel().setIconTint(
                        Color.parseColor(
                                ColorResolver.resolve(getContext(), AttrResourceIds.colorPrimaryGrey80)
                        )
                );
                break;
            case Tertiary:
                getModel().setIconTint(
                        Color.parseColor(
                                ColorResolver.resolve(getContext(), AttrResourceIds.colorPrimaryGrey80)
                        )
                );
                break;
        }

        presenter.initImageButtonFromAttributes(styledAttributes, imageButton);
    }

    /**
     * Removes every child of button_root, including the spinner, and rebuilds from the current
     * model. A spinner task still pending for a removed child returns early because that child has
     * no parent.
     */
    public void resetChildViews() {
        if (rootView != null) {
            RelativeLayout rootLayout = rootView.findViewById(IdIds.button_root);
            if (rootLayout != null) {
                rootLayout.removeAllViews();
            }
        }
        updateChildViews();
    }

    /**
     * Forwards the outer id to the current child view through the presenter.
     */
    private void setButtonId(int id) {
        presenter.setViewId(id, getModel().getView());
    }

    /**
     * Destructive and Positive states use the same animations in every kind. Only the default case
     * depends on the kind: Primary gets the normal primary animation and every other kind the
     * secondary one. Nothing happens while the spinner has not been created yet.
     */
    public void updateSpinnerImage() {
        if (getModel().getKind() == Tier.Primary) {
            switch (getModel().getState()) {
                case Destructive:
                    Spinner spinner1 = getModel().getSpinner();
                    if (spinner1 != null) {
                        spinner1.setSpinnerImage(
                                DrawableIds2.anim_spinner_destructive_small
                        );
                    }
                    break;
                case Positive:
                    Spinner spinner2 = getModel().getSpinner();
                    if (spinner2 != null) {
                        spinner2.setSpinnerImage(
                                DrawableIds2.anim_spinner_positive_small
                        );
                    }
                    break;
                default:
                    Spinner spinner3 = getModel().getSpinner();
                    if (spinner3 != null) {
                        spinner3.setSpinnerImage(
                                DrawableIds2.anim_spinner_normal_primary_small
                        );
                    }
                    break;
            }
        } else {
            switch (getModel().getState()) {
                case Destructive:
                    Spinner spinner1 = getModel().getSpinner();
                    if (spinner1 != null) {
                        spinner1.setSpinnerImage(
                                DrawableIds2.anim_spinner_destructive_small
                        );
                    }
                    break;
                case Positive:
                    Spinner spinner2 = getModel().getSpinner();
                    if (spinner2 != null) {
                        spinner2.setSpinnerImage(
                                DrawableIds2.anim_spinner_positive_small
                        );
                    }
                    break;
                default:
                    Spinner spinner3 = getModel().getSpinner();
                    if (spinner3 != null) {
                        spinner3.setSpinnerImage(
                                DrawableIds2.anim_spinner_secondary_small
                        );
                    }
                    break;
            }
        }
    }

    /**
     * Leaving the loading state re-applies the stored icon resource. If iconResId is null, the
     * stored icon drawable is re-applied, and with no drawable the icon is cleared.
     */
    public void updateLoading(boolean loading) {
        // An icon that came only from XML has a drawable but no resource id. The last branch
        // re-applies that drawable instead of clearing it.
        if (loading) {
            presenter.applyLoadingState();
        } else if (getModel().getIconResId() != null || getModel().getIcon() == null) {
            setIcon(getModel().getIconResId());
        } else {
            presenter.applyIconAndImage(getModel().getIcon(), getModel().getView());
        }
    }

    /**
     * Only the spinner is changed, dimmed to 30% alpha when disabled. The model's isEnabled flag
     * is neither read nor written here.
     */
    public void updateEnabled(boolean enabled) {
        if (enabled) {
            if (getModel().getSpinner() != null)
                getModel().getSpinner().setEnabled(true);
            if (getModel().getSpinner() != null)
                getModel().getSpinner().setAlpha(1f);
        } else {
            if (getModel().getSpinner() != null)
                getModel().getSpinner().setEnabled(false);
            if (getModel().getSpinner() != null)
                getModel().getSpinner().setAlpha((float) 0.3);

        }
    }

    /**
     * The spinner is shown only while the model's loading flag is set. Otherwise it is GONE and
     * takes no space.
     */
    public void updateVisibility() {
        if (getModel().isLoading()) {
            if (getModel().getSpinner() != null)
                getModel().getSpinner().setVisibility(View.VISIBLE);
        } else {
            if (getModel().getSpinner() != null)
                getModel().getSpinner().setVisibility(View.GONE);
        }
    }

    /**
     * Both calls read the model, so the model must already hold the new state or loading flag when
     * this runs.
     */
    public void refreshState() {
        updateSpinnerImage();
        updateVisibility();
    }


    @Override
    @NotNull
    public CharSequence getAccessibilityClassName() {
        // Also used by the constructor as the default tracking name.
        return Button.class.getName();
    }

    @Override
    public void onClick(@Nullable View v) {
        // The payload is built from the props map at click time, so the supplier values reflect
        // the moment of the click.
        TrackingEvent event = new TrackingEvent(TrackingAction.Click, this.getTrackingName(), TrackingPayloads.Builder.fromProps(this.getProps()).build(this));
        TrackingDispatcher.shared.getDispatcher().dispatch(event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@Nullable AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // The click action is labelled with the model's content description, which
        // may be null.
        AccessibilityNodeInfo.AccessibilityAction action = new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, this.getModel().getContentDescription());
        if (info != null)
            info.addAction(action);
    }


    @NotNull
    public ButtonState getButtonState() {
        return this.getModel().getState();
    }


    /**
     * With fromUpdate false only the model changes, and the child view keeps its old size style
     * until the next rebuild.
     */
    public void setSize(@NotNull ButtonSize size, boolean fromUpdate) {
        this.getModel().setSize(size);
        if (fromUpdate) {
            this.resetChildViews();
        }

    }

    /**
     * Bit 2 of the mask marks fromUpdate as omitted, which then defaults to true. For example, a
     * mask of 2 always rebuilds the child views.
     */
    public static void setSize$default(Button button, ButtonSize size, boolean fromUpdate, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            fromUpdate = true;
        }

        button.setSize(size, fromUpdate);
    }

    public boolean getEnabled() {
        return this.getModel().isEnabled();
    }

    @Nullable
    public String getButtonText() {
        return this.presenter.getButtonText();
    }

    @Nullable
    public AttributeSet getAttrs() {
        return this.attrs;
    }

    /**
     * The state is stored first because refreshState picks the spinner animation from it. The
     * presenter then restyles the child for the new state.
     */
    public void setButtonState(@NotNull ButtonState viewState) {
        this.getModel().setState(viewState);
        this.refreshState();
        this.presenter.applyVariantStyle();
    }

    /**
     * Stored on the model, where it also becomes the label of the accessibility click action.
     */
    public void setContentDescription(@NotNull String contentDescription) {
        getModel().setContentDescription(contentDescription);
        presenter.updateContentDescription();
    }

    /**
     * A non-null resource ends loading and hides the spinner through refreshState. A null resource
     * clears both the stored icon and the resource id but leaves the loading flag as it was.
     */
    public void setIcon(@Nullable Integer res) {
        if (res != null) {
            getModel().setLoading(false);
        }

        refreshState();

        getModel().setIconResId(res);
        // ResourcesCompat.getDrawable throws Resources.NotFoundException for an id that does not
        // exist.
        getModel().setIcon(res != null ? ResourcesCompat.getDrawable(getResources(), res, null) : null);
        presenter.applyIconAndImage(getModel().getIcon(), getModel().getView());
    }

    /**
     * Unlike setIcon, this never changes the loading flag. The left icon is applied through its
     * own presenter call before the spinner is refreshed.
     */
    public void setIconLeft(@Nullable Integer res) {
        getModel().setIconLeftResId(res);
        getModel().setIconLeft(res != null ? ResourcesCompat.getDrawable(getResources(), res, null) : null);
        presenter.applyIconToView(getModel().getIconLeft(), getModel().getView());

        refreshState();
    }

    @Override
    public void setId(int id) {
        // The outer view keeps the id, and the same id is also pushed to the inner child view.
        super.setId(id);
        setButtonId(id);
    }

    /**
     * Changing the kind ends loading and rebuilds the child, because the kind chooses its style
     * resource.
     */
    public void setKind(@NotNull Tier kind) {
        this.getModel().setLoading(false);
        this.getModel().setKind(kind);
        this.resetChildViews();
    }

    /**
     * The model is updated first, so that updateLoading and refreshState both see the new flag.
     * For example, setLoading(true) applies the loading look and then shows the spinner.
     */
    public void setLoading(boolean loading) {
        getModel().setLoading(loading);
        updateLoading(loading);

        refreshState();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // Every click reaches the tracking onClick after the given listener. The check skips this
        // button itself, so the constructor's setOnClickListener(this) does not track twice per
        // click.
        super.setOnClickListener(v -> {
            if (listener != null && listener != this) {
                listener.onClick(this);
            }
            Button.this.onClick(this);
        });
    }

    public void setText(@Nullable String text) {
        getModel().setText(text);
        presenter.updateButtonText();
    }

    public void setTrackingName(@NotNull String value) {
        this.trackingName = value;
    }


    /**
     * True only for an icon with null or blank text. A text such as "  " counts as blank.
     */
    public boolean hasIcon() {
        if (this.getModel().getIcon() != null) {
            String text = this.getModel().getText();
            if (text == null || StringsKt.isBlank(text)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasText() {
        String text = this.getModel().getText();
        return !(text == null || StringsKt.isBlank(text));
    }

    public void addDefaultButton() {
        // Index 0 of the medium list is Widget_Button_Contained.
        Integer firstStyle = (Integer) CollectionsKt.first(this.containedSizes);
        this.addButtonView(firstStyle);
    }

    @NotNull
    public Map<String, Function0<String>> getProps() {
        return this.props;
    }

    @NotNull
    public String getTrackingName() {
        return this.trackingName;
    }


    public Button(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttributeId) {
        super(context, attrs, defStyleAttributeId);
        // init model variables
        this.attrs = attrs;
        // A mask of 32767 sets all 15 default bits, 1 through 16384. The model starts as Primary,
        // Normal, enabled, not loading, Medium size, with every nullable field null.
        this.model = new ButtonModel(null, null, false, null, null, null, null, null, null, null, false, null, null, null, null, 32767, null);
        this.props = new LinkedHashMap<>();
        this.trackingName = this.getAccessibilityClassName().toString();

        // Read against the button styleable array. The same TypedArray is kept in styledAttributes
        // for later child builds.
        TypedArray a = context.obtainStyledAttributes(attrs, BadgeAttrs.Button);
        this.styledAttributes = a;

        // Created after the model and props, which the presenter reaches through this view as
        // ModelProvider.
        this.presenter = new ButtonStyler(this, context);

        // style resources per size, each listing contained, outlined and text button
        this.containedSizes = CollectionsKt.listOf(new Integer[]{StyleIds.Widget_Button_Contained, StyleIds.Widget_Button_Outlined, StyleIds.Widget_Button_TextButton});
        this.smallSizes = CollectionsKt.listOf(new Integer[]{StyleIds.Widget_Button_Contained_Small, StyleIds.Widget_Button_Outlined_Small, StyleIds.Widget_Button_TextButton_Small});
        this.largeSizes = CollectionsKt.listOf(new Integer[]{StyleIds.Widget_Button_Contained_Large, StyleIds.Widget_Button_Outlined_Large, StyleIds.Widget_Button_TextButton_Large});
        this.iconSizes = CollectionsKt.listOf(new Integer[]{StyleIds.Widget_Button_Contained_Icon, StyleIds.Widget_Button_Outlined_Icon, StyleIds.Widget_Button_TextButton_Icon});
        this.iconSmallSizes = CollectionsKt.listOf(new Integer[]{StyleIds.Widget_Button_Contained_IconSmall, StyleIds.Widget_Button_Outlined_IconSmall, StyleIds.Widget_Button_TextButton_IconSmall});
        this.iconLargeSizes = CollectionsKt.listOf(new Integer[]{StyleIds.Widget_Button_Contained_IconLarge, StyleIds.Widget_Button_Outlined_IconLarge, StyleIds.Widget_Button_TextButton_IconLarge});

        // Must run before updateChildViews, because setupChildView looks up button_root inside it.
        rootView = LayoutInflater.from(context).inflate(LayoutIds.button, this, true);

        this.setClickable(true);
        this.setFocusable(true);

        // Goes through the overridden setOnClickListener, so from the start a click dispatches a
        // tracking event.
        this.setOnClickListener(this);


        // Walks each index of the styleable array and keeps only four of them. The fallbacks 1 and
        // 2 are used by getInt when the attribute holds no integer.
        int count = this.styledAttributes.length();
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                if (i == BadgeAttrs.Button_buttonKind) {
                    this.getModel().setKind(Tier.Companion.fromCode(this.styledAttributes.getInt(i, 1)));
                } else if (i == BadgeAttrs.Button_android_text) {
                    this.getModel().setText(this.styledAttributes.getString(i));
                } else if (i == BadgeAttrs.Button_icon) {
                    this.getModel().setIcon(this.styledAttributes.getDrawable(i));
                } else if (i == BadgeAttrs.Button_size) {
                    this.getModel().setSize(ButtonSize.Companion.fromCode(this.styledAttributes.getInt(i, 2)));
                }
            }
        }

        // Builds the first child from the attribute-filled model. Its spinner arrives later
        // through the posted task.
        this.updateChildViews();
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttributeId, int mask, DefaultConstructorMarker marker) {
        // Bit 2 marks attrs as omitted, giving null, and bit 4 marks the style attribute as
        // omitted, giving 0. For example, a mask of 6 gives a view with no attributes and no
        // default style.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttributeId);
    }

    public Button(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Mutable state shared by the button and its presenter. Equality and hashing cover all 15
     * fields, including the current child view and spinner.
     */
    public static final class ButtonModel {
        public @NotNull Tier kind;
        public @NotNull ButtonState state;
        /**
         * Read by getEnabled and by the spinner's posted setup. It defaults to true in the mask
         * constructor.
         */
        public boolean isEnabled;
        public @Nullable String text;
        public @Nullable Drawable icon;
        public @Nullable Integer iconResId;
        public @Nullable Drawable iconLeft;
        public @Nullable Integer iconTint;
        public @Nullable Integer iconLeftResId;
        public @Nullable Drawable loadingIcon;
        public boolean loading;

        /**
         * The child view currently shown. It is replaced on each rebuild and may be null before
         * the first child is added.
         */
        public @Nullable View view;
        /**
         * Stays null until the posted task in setupChildView has found the spinner.
         */
        public @Nullable Spinner spinner;
        public @Nullable String contentDescription;
        @NotNull
        public ButtonSize size;

        public final void setSpinner(@Nullable Spinner spinner) {
            this.spinner = spinner;
        }

        public final void setState(@NotNull ButtonState state) {
            this.state = state;
        }

        public final void setText(@Nullable String text) {
            this.text = text;
        }

        public final void setView(@Nullable View view) {
            this.view = view;
        }

        @Nullable
        public final String getContentDescription() {
            return this.contentDescription;
        }

        @Nullable
        public final Drawable getIcon() {
            return this.icon;
        }

        @Nullable
        public final Drawable getIconLeft() {
            return this.iconLeft;
        }

        @Nullable
        public final Integer getIconLeftResId() {
            return this.iconLeftResId;
        }

        @Nullable
        public final Integer getIconResId() {
            return this.iconResId;
        }

        @Nullable
        public final Integer getIconTint() {
            return this.iconTint;
        }

        @NotNull
        public final Tier getKind() {
            return this.kind;
        }

        @Nullable
        public final Drawable getLoadingIcon() {
            return this.loadingIcon;
        }

        @NotNull
        public final ButtonSize getSize() {
            return this.size;
        }

        @Nullable
        public final Spinner getSpinner() {
            return this.spinner;
        }

        @NotNull
        public final ButtonState getState() {
            return this.state;
        }

        @Nullable
        public final String getText() {
            return this.text;
        }

        @Nullable
        public final View getView() {
            return this.view;
        }

        public final boolean isEnabled() {
            return this.isEnabled;
        }

        public final void setContentDescription(@Nullable String contentDescription) {
            this.contentDescription = contentDescription;
        }

        public final void setEnabled(boolean enabled) {
            this.isEnabled = enabled;
        }

        public final void setIcon(@Nullable Drawable icon) {
            this.icon = icon;
        }

        public final void setIconLeft(@Nullable Drawable iconLeft) {
            this.iconLeft = iconLeft;
        }

        public final void setIconLeftResId(@Nullable Integer iconLeftResId) {
            this.iconLeftResId = iconLeftResId;
        }

        public final void setIconResId(@Nullable Integer iconResId) {
            this.iconResId = iconResId;
        }

        public final void setIconTint(@Nullable Integer iconTint) {
            this.iconTint = iconTint;
        }

        public final void setKind(@NotNull Tier kind) {
            this.kind = kind;
        }

        public final boolean isLoading() {
            return this.loading;
        }

        public final void setLoading(boolean loading) {
            this.loading = loading;
        }

        public final void setLoadingIcon(@Nullable Drawable loadingIcon) {
            this.loadingIcon = loadingIcon;
        }

        public final void setSize(@NotNull ButtonSize size) {
            this.size = size;
        }

        public ButtonModel(@NotNull Tier kind, @NotNull ButtonState state, boolean isEnabled, @Nullable String text, @Nullable Drawable icon, @Nullable Integer iconResId, @Nullable Drawable iconLeft, @Nullable Integer iconTint, @Nullable Integer iconLeftResId, @Nullable Drawable loadingIcon, boolean loading, @NotNull ButtonSize size, @Nullable View view, @Nullable Spinner spinner, @Nullable String contentDescription) {
            this.kind = kind;
            this.state = state;
            this.isEnabled = isEnabled;
            this.text = text;
            this.icon = icon;
            this.iconResId = iconResId;
            this.iconLeft = iconLeft;
            this.iconTint = iconTint;
            this.iconLeftResId = iconLeftResId;
            this.loadingIcon = loadingIcon;
            this.loading = loading;
            this.size = size;
            this.view = view;
            this.spinner = spinner;
            this.contentDescription = contentDescription;
        }

        /**
         * Each set bit takes the default for one parameter, in declaration order. For example, a
         * mask of 2049 (1 + 2048) forces Primary and Medium while keeping the other arguments.
         */
        public ButtonModel(Tier kind, ButtonState state, boolean isEnabled, String text, Drawable icon, Integer iconResId, Drawable iconLeft, Integer iconTint, Integer iconLeftResId, Drawable loadingIcon, boolean loading, ButtonSize size, View view, Spinner spinner, String contentDescription, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? Tier.Primary : kind,
                    (mask & 2) != 0 ? ButtonState.Normal : state,
                    (mask & 4) != 0 ? true : isEnabled,
                    (mask & 8) != 0 ? null : text,
                    (mask & 16) != 0 ? null : icon,
                    (mask & 32) != 0 ? null : iconResId,
                    (mask & 64) != 0 ? null : iconLeft,
                    (mask & 128) != 0 ? null : iconTint,
                    (mask & 256) != 0 ? null : iconLeftResId,
                    (mask & 512) != 0 ? null : loadingIcon,
                    (mask & 1024) != 0 ? false : loading,
                    (mask & 2048) != 0 ? ButtonSize.Medium : size,
                    (mask & 4096) != 0 ? null : view,
                    (mask & 8192) != 0 ? null : spinner,
                    (mask & 16384) != 0 ? null : contentDescription);
        }

        public ButtonModel() {
            // The nulls passed for kind, state and size are never stored, because mask 32767 swaps
            // in the defaults.
            this(null, null, false, null, null, null, null, null, null, null, false, null, null, null, null, 32767, null);
        }


        @Override
        @NotNull
        public String toString() {
            return "Model(kind=" + this.kind + ", state=" + this.state + ", isEnabled=" + this.isEnabled + ", text=" + this.text + ", icon=" + this.icon + ", iconResId=" + this.iconResId + ", iconLeft=" + this.iconLeft + ", iconTint=" + this.iconTint + ", iconLeftResId=" + this.iconLeftResId + ", loadingIcon=" + this.loadingIcon + ", loading=" + this.loading + ", size=" + this.size + ", view=" + this.view + ", spinner=" + this.spinner + ", contentDescription=" + this.contentDescription + ")";
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier chain in field order. Null nullable fields add 0, and
            // booleans add 1 or 0.
            int result = (this.kind.hashCode() * 31 + this.state.hashCode()) * 31;
            result = (result + (this.isEnabled ? 1 : 0)) * 31;
            result = (result + (this.text == null ? 0 : this.text.hashCode())) * 31;
            result = (result + (this.icon == null ? 0 : this.icon.hashCode())) * 31;
            result = (result + (this.iconResId == null ? 0 : this.iconResId.hashCode())) * 31;
            result = (result + (this.iconLeft == null ? 0 : this.iconLeft.hashCode())) * 31;
            result = (result + (this.iconTint == null ? 0 : this.iconTint.hashCode())) * 31;
            result = (result + (this.iconLeftResId == null ? 0 : this.iconLeftResId.hashCode())) * 31;
            result = (result + (this.loadingIcon == null ? 0 : this.loadingIcon.hashCode())) * 31;
            result = (result + (this.loading ? 1 : 0)) * 31;
            result = (result + this.size.hashCode()) * 31;
            result = (result + (this.view == null ? 0 : this.view.hashCode())) * 31;
            result = (result + (this.spinner == null ? 0 : this.spinner.hashCode())) * 31;
            return result + (this.contentDescription == null ? 0 : this.contentDescription.hashCode());
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ButtonModel)) {
                return false;
            }
            ButtonModel that = (ButtonModel) other;
            // Enum fields are compared by identity, and the nullable fields through
            // Intrinsics.areEqual, which treats two nulls as equal.
            if (this.kind != that.kind) {
                return false;
            }
            if (this.state != that.state) {
                return false;
            }
            if (this.isEnabled != that.isEnabled) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, that.text)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.icon, that.icon)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.iconResId, that.iconResId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.iconLeft, that.iconLeft)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.iconTint, that.iconTint)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.iconLeftResId, that.iconLeftResId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.loadingIcon, that.loadingIcon)) {
                return false;
            }
            if (this.loading != that.loading) {
                return false;
            }
            if (this.size != that.size) {
                return false;
            }
            if (!Intrinsics.areEqual(this.view, that.view)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.spinner, that.spinner)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.contentDescription, that.contentDescription)) {
                return false;
            }
            return true;
        }

    }

}

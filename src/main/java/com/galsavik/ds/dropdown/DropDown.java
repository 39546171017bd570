/*
 * A labelled single-choice picker built from an inflated layout holding a Spinner, an arrow
 * button, an underline bar and label, helper and state text views. The constructor reads XML
 * attributes into a DropDownModel, puts a placeholder string at list position 0 ahead of any
 * entries array, and calls refreshViews, which inflates the layout, stores the child views in the
 * model, wires the spinner listener and paints helper text, feedback colours and the enabled look.
 * The model is the shared state all methods read; each public setter changes one model field and
 * then rebuilds the whole child tree, restoring the last selected position. The underline colour
 * depends on the feedback state and on whether the placeholder at position 0 is selected.
 */
package com.galsavik.ds.dropdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AttrResourceIds;
import unnamed.BadgeAttrs;
import unnamed.ColorResolver;
import unnamed.ColorResources5;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DrawableIds2;
import androidx.core.content.ContextCompat;
import unnamed.FeedbackState;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutIds;
import android.widget.ArrayAdapter;
import unnamed.StringRes;
import unnamed.ViewIds;

public final class DropDown extends FrameLayout {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public DropDownModel model = new DropDownModel(false, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
    @NotNull
    public String placeholderText;
    /**
     * Last position reported by the spinner. The rebuilding setters reapply it to the rebuilt spinner.
     */
    public int selectedIndex;
    @NotNull
    public ArrayAdapter<String> spinnerAdapter;
    @Nullable
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

    // Bits set in mask select the default value for the matching argument.
    public DropDown(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // The two-argument constructor passes mask 4, so defStyleAttr becomes 0 while the
        // attribute set is kept.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @NotNull
    public final ArrayList<String> getDropDownList() {
        // Returns the model's list object itself, the same one handed to the adapter, not a copy.
        return this.model.getDropDownList();
    }

    @NotNull
    public final FeedbackState getState() {
        return this.model.getState();
    }

    /**
     * Mutable holder of both the settings (enabled flag, texts, feedback state, items, listener)
     * and the child views found after inflation; setupViews overwrites the view references on
     * every rebuild.
     */
    public static final class DropDownModel {
        public boolean isEnabled;
        @Nullable
        public String label;
        @NotNull
        public ArrayList<String> dropDownList;
        @Nullable
        public TextView dropDownTextView;
        @Nullable
        public LinearLayout dropDownUnderLine;
        @Nullable
        public String helperText;
        @Nullable
        public TextView helperTextView;
        @Nullable
        public SelectionListener itemSelectionListener;
        @Nullable
        public Spinner spinner;
        @Nullable
        public ImageButton button;
        @NotNull
        public FeedbackState state;
        @Nullable
        public String stateText;
        @Nullable
        public TextView stateTextView;

        @Override
        public int hashCode() {
            String label = this.label;
            int hashCode = (((this.isEnabled ? 1 : 0) * 31 + (label == null ? 0 : label.hashCode())) * 31) + this.state.hashCode();
            String stateText = this.stateText;
            int hashCode2 = ((hashCode * 31) + (stateText == null ? 0 : stateText.hashCode())) * 31;
            String helperText = this.helperText;
            int hashCode3 = (((hashCode2 + (helperText == null ? 0 : helperText.hashCode())) * 31) + this.dropDownList.hashCode()) * 31;
            SelectionListener selectionListener = this.itemSelectionListener;
            int hashCode4 = (hashCode3 + (selectionListener == null ? 0 : selectionListener.hashCode())) * 31;
            Spinner spinner = this.spinner;
            int hashCode5 = (hashCode4 + (spinner == null ? 0 : spinner.hashCode())) * 31;
            ImageButton button = this.button;
            int hashCode6 = (hashCode5 + (button == null ? 0 : button.hashCode())) * 31;
            LinearLayout linearLayout = this.dropDownUnderLine;
            int hashCode7 = (hashCode6 + (linearLayout == null ? 0 : linearLayout.hashCode())) * 31;
            TextView textView = this.dropDownTextView;
            int hashCode8 = (hashCode7 + (textView == null ? 0 : textView.hashCode())) * 31;
            TextView textView2 = this.stateTextView;
            int hashCode9 = (hashCode8 + (textView2 == null ? 0 : textView2.hashCode())) * 31;
            TextView textView3 = this.helperTextView;
            int hashCode10 = 0;
            if (textView3 != null) {
                hashCode10 = textView3.hashCode();
            }
            return hashCode9 + hashCode10;
        }

        @Override
        @NotNull
        public String toString() {
            return "DropDownModel(isEnabled=" + this.isEnabled + ", dropDownLabel=" + this.label + ", state=" + this.state + ", stateText=" + this.stateText + ", helperText=" + this.helperText + ", dropDownList=" + this.dropDownList + ", itemSelectionListener=" + this.itemSelectionListener + ", dropDownSpinner=" + this.spinner + ", dropDownButton=" + this.button + ", dropDownUnderLine=" + this.dropDownUnderLine + ", dropDownTextView=" + this.dropDownTextView + ", stateTextView=" + this.stateTextView + ", helperTextView=" + this.helperTextView + ')';
        }

        public DropDownModel(boolean isEnabled, @Nullable String label, @NotNull FeedbackState state, @Nullable String stateText, @Nullable String helperText, @NotNull ArrayList<String> dropDownList, @Nullable SelectionListener itemSelectionListener, @Nullable Spinner spinner, @Nullable ImageButton button, @Nullable LinearLayout dropDownUnderLine, @Nullable TextView dropDownTextView, @Nullable TextView stateTextView, @Nullable TextView helperTextView) {
            // State and list must be non-null; a null fails here immediately with the parameter
            // name.
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(dropDownList, "dropDownList");
            this.isEnabled = isEnabled;
            this.label = label;
            this.state = state;
            this.stateText = stateText;
            this.helperText = helperText;
            this.dropDownList = dropDownList;
            this.itemSelectionListener = itemSelectionListener;
            this.spinner = spinner;
            this.button = button;
            this.dropDownUnderLine = dropDownUnderLine;
            this.dropDownTextView = dropDownTextView;
            this.stateTextView = stateTextView;
            this.helperTextView = helperTextView;
        }

        // Bits set in mask select the default value for the matching argument.
        public DropDownModel(boolean isEnabled, String label, FeedbackState state, String stateText, String helperText, ArrayList dropDownList, SelectionListener itemSelectionListener, Spinner spinner, ImageButton button, LinearLayout dropDownUnderLine, TextView dropDownTextView, TextView stateTextView, TextView helperTextView, int mask, DefaultConstructorMarker marker) {
            // Bit 2^i selects the default for the i-th argument. Example: mask 4 alone replaces
            // only state with Clear; 8191 replaces all thirteen.
            this((mask & 1) != 0 ? true : isEnabled, (mask & 2) != 0 ? null : label, (mask & 4) != 0 ? FeedbackState.Clear : state, (mask & 8) != 0 ? null : stateText, (mask & 16) != 0 ? null : helperText, (mask & 32) != 0 ? new ArrayList() : dropDownList, (mask & 64) != 0 ? null : itemSelectionListener, (mask & 128) != 0 ? null : spinner, (mask & 256) != 0 ? null : button, (mask & 512) != 0 ? null : dropDownUnderLine, (mask & 1024) != 0 ? null : dropDownTextView, (mask & 2048) != 0 ? null : stateTextView, (mask & 4096) != 0 ? null : helperTextView);
        }

        public DropDownModel() {
            // Yields an enabled model in state Clear with an empty list and no views or listener.
            this(false, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
        }

        @Nullable
        public final String getLabel() {
            return this.label;
        }

        public final void setLabel(@Nullable String label) {
            this.label = label;
        }

        public final boolean isEnabled() {
            return this.isEnabled;
        }

        public final void setEnabled(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        @Nullable
        public final String getHelperText() {
            return this.helperText;
        }

        public final void setHelperText(@Nullable String helperText) {
            this.helperText = helperText;
        }

        @Nullable
        public final TextView getStateTextView() {
            return this.stateTextView;
        }

        public final void setStateTextView(@Nullable TextView stateTextView) {
            this.stateTextView = stateTextView;
        }

        @Nullable
        public final TextView getHelperTextView() {
            return this.helperTextView;
        }

        public final void setHelperTextView(@Nullable TextView helperTextView) {
            this.helperTextView = helperTextView;
        }

        @NotNull
        public final FeedbackState getState() {
            return this.state;
        }

        public final void setState(@NotNull FeedbackState state) {
            // Rejects null, keeping the state non-null for the comparisons in the painting
            // methods.
            Intrinsics.checkNotNullParameter(state, "<set-?>");
            this.state = state;
        }

        @Nullable
        public final String getStateText() {
            return this.stateText;
        }

        public final void setStateText(@Nullable String stateText) {
            this.stateText = stateText;
        }

        @Nullable
        public final SelectionListener getItemSelectionListener() {
            return this.itemSelectionListener;
        }

        public final void setItemSelectionListener(@Nullable SelectionListener itemSelectionListener) {
            this.itemSelectionListener = itemSelectionListener;
        }

        @Nullable
        public final LinearLayout getDropDownUnderLine() {
            return this.dropDownUnderLine;
        }

        public final void setDropDownUnderLine(@Nullable LinearLayout dropDownUnderLine) {
            this.dropDownUnderLine = dropDownUnderLine;
        }

        /**
         * There is no setter, so the list object is fixed for the model's life and items change
         * only by editing it in place.
         */
        @NotNull
        public final ArrayList<String> getDropDownList() {
            return this.dropDownList;
        }

        @Nullable
        public final Spinner getSpinner() {
            return this.spinner;
        }

        public final void setSpinner(@Nullable Spinner spinner) {
            this.spinner = spinner;
        }

        @Nullable
        public final TextView getDropDownTextView() {
            return this.dropDownTextView;
        }

        public final void setDropDownTextView(@Nullable TextView dropDownTextView) {
            this.dropDownTextView = dropDownTextView;
        }

        @Nullable
        public final ImageButton getButton() {
            return this.button;
        }

        public final void setButton(@Nullable ImageButton button) {
            this.button = button;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DropDownModel)) {
                return false;
            }
            DropDownModel dropDownModel = (DropDownModel) obj;
            if (this.isEnabled != dropDownModel.isEnabled || !Intrinsics.areEqual(this.label, dropDownModel.label) || this.state != dropDownModel.state || !Intrinsics.areEqual(this.stateText, dropDownModel.stateText) || !Intrinsics.areEqual(this.helperText, dropDownModel.helperText) || !Intrinsics.areEqual(this.dropDownList, dropDownModel.dropDownList) || !Intrinsics.areEqual(this.itemSelectionListener, dropDownModel.itemSelectionListener) || !Intrinsics.areEqual(this.spinner, dropDownModel.spinner) || !Intrinsics.areEqual(this.button, dropDownModel.button) || !Intrinsics.areEqual(this.dropDownUnderLine, dropDownModel.dropDownUnderLine) || !Intrinsics.areEqual(this.dropDownTextView, dropDownModel.dropDownTextView) || !Intrinsics.areEqual(this.stateTextView, dropDownModel.stateTextView) || !Intrinsics.areEqual(this.helperTextView, dropDownModel.helperTextView)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Mirrors the platform selection callback but declares view non-null; the bridge in
     * bindSpinnerListener forwards a selection only when the spinner supplies a view.
     */
    public interface SelectionListener {
        void onItemSelected(@NotNull AdapterView<?> parent, @NotNull View view, int position, long id);

        void onNothingSelected(@NotNull AdapterView<?> parent);
    }

    public final void setSelectionListener(@NotNull SelectionListener selectionListener) {
        // Only stored in the model; the spinner's bridge reads it at each event, so no rebuild is
        // needed and the change applies from the next selection on.
        Intrinsics.checkNotNullParameter(selectionListener, "listener");
        this.model.setItemSelectionListener(selectionListener);
    }

    public final void updateEnabledState() {
        // Disabled: spinner and button are disabled and, with the underline, faded to 30% alpha;
        // no colours are painted. Enabled: everything returns to full opacity and the underline is
        // repainted as below.
        if (!this.model.isEnabled()) {
            Spinner spinner = this.model.getSpinner();
            if (spinner != null) {
                spinner.setEnabled(this.model.isEnabled());
            }
            ImageButton button = this.model.getButton();
            if (button != null) {
                button.setEnabled(this.model.isEnabled());
            }
            Spinner spinner2 = this.model.getSpinner();
            if (spinner2 != null) {
                spinner2.setAlpha(0.3f);
            }
            ImageButton button2 = this.model.getButton();
            if (button2 != null) {
                button2.setAlpha(0.3f);
            }
            LinearLayout dropDownUnderLine = this.model.getDropDownUnderLine();
            if (dropDownUnderLine != null) {
                dropDownUnderLine.setAlpha(0.3f);
            }
        } else {
            Spinner spinner3 = this.model.getSpinner();
            if (spinner3 != null) {
                spinner3.setEnabled(this.model.isEnabled());
            }
            ImageButton button3 = this.model.getButton();
            if (button3 != null) {
                button3.setEnabled(this.model.isEnabled());
            }
            Spinner spinner4 = this.model.getSpinner();
            if (spinner4 != null) {
                spinner4.setAlpha(1.0f);
            }
            ImageButton button4 = this.model.getButton();
            if (button4 != null) {
                button4.setAlpha(1.0f);
            }
            LinearLayout dropDownUnderLine2 = this.model.getDropDownUnderLine();
            if (dropDownUnderLine2 != null) {
                dropDownUnderLine2.setAlpha(1.0f);
            }
            Spinner spinner5 = this.model.getSpinner();
            // Taken only when a spinner exists and the placeholder at position 0 is selected; a
            // missing spinner or a real item falls through to updateStateAppearance.
            if (!(spinner5 == null || spinner5.getSelectedItemPosition() != 0)) {
                if (this.model.getState() == FeedbackState.Clear) {
                    // Size 1 means the list holds only the placeholder, no entries. Example:
                    // [placeholder] gives grey 80, [placeholder, A, B] gives grey 100, and
                    // selecting A in state Clear gives primary 50 through updateStateAppearance.
                    if (this.model.getDropDownList().size() == 1) {
                        LinearLayout dropDownUnderLine3 = this.model.getDropDownUnderLine();
                        if (dropDownUnderLine3 != null) {
                            Context context = getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "context");
                            dropDownUnderLine3.setBackgroundColor(Color.parseColor(ColorResolver.getColorHex(context, AttrResourceIds.colorPrimaryGrey80)));
                        }
                    } else {
                        LinearLayout dropDownUnderLine4 = this.model.getDropDownUnderLine();
                        if (dropDownUnderLine4 != null) {
                            Context context2 = getContext();
                            Intrinsics.checkNotNullExpressionValue(context2, "context");
                            dropDownUnderLine4.setBackgroundColor(Color.parseColor(ColorResolver.getColorHex(context2, AttrResourceIds.colorPrimaryGrey100)));
                        }
                    }
                } else {
                    updateStateAppearance();
                }
            } else {
                updateStateAppearance();
            }
        }
    }

    public final void bindSpinnerListener() {
        // Must run after setupViews, since it reads the spinner the model holds; every rebuild
        // calls it again for the newly inflated spinner.
        Spinner spinner = this.model.getSpinner();
        if (spinner != null) {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(@NotNull AdapterView<?> parent, @Nullable View view, int position, long id) {
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    // Reads the spinner from the model at event time, applying the same underline
                    // rule as updateEnabledState so the colour follows each change between
                    // placeholder and real item.
                    Spinner selectedSpinner = model.getSpinner();
                    if (selectedSpinner != null && selectedSpinner.getSelectedItemPosition() == 0) {
                        if (model.getState() == FeedbackState.Clear) {
                            if (model.getDropDownList().size() == 1) {
                                LinearLayout dropDownUnderLine = model.getDropDownUnderLine();
                                if (dropDownUnderLine != null) {
                                    Context context = spinner.getContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "context");
                                    dropDownUnderLine.setBackgroundColor(Color.parseColor(ColorResolver.getColorHex(context, AttrResourceIds.colorPrimaryGrey80)));
                                }
                            } else {
                                LinearLayout dropDownUnderLine = model.getDropDownUnderLine();
                                if (dropDownUnderLine != null) {
                                    Context context = spinner.getContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "context");
                                    dropDownUnderLine.setBackgroundColor(Color.parseColor(ColorResolver.getColorHex(context, AttrResourceIds.colorPrimaryGrey100)));
                                }
                            }
                        } else {
                            updateStateAppearance();
                        }
                    } else {
                        updateStateAppearance();
                    }
                    // Recorded before forwarding, so rebuildViews can restore the position even
                    // when no listener is set.
                    selectedIndex = position;
                    // Events without a view update the underline and selectedIndex but are not
                    // forwarded, because the listener's view parameter is non-null.
                    if (view != null) {
                        SelectionListener listener = model.getItemSelectionListener();
                        if (listener != null) {
                            listener.onItemSelected(parent, view, position, id);
                        }
                    }
                }

                @Override
                public void onNothingSelected(@NotNull AdapterView<?> parent) {
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    SelectionListener listener = model.getItemSelectionListener();
                    if (listener != null) {
                        listener.onNothingSelected(parent);
                    }
                }
            });
        }
    }

    public final void updateStateAppearance() {
        // Success, Error and Warning colour the state text with the 80 shade and the underline
        // with the 50 shade of that feedback colour, and when stateText is non-null set it with a
        // leading icon and show the line unless it is empty. A null stateText leaves the text
        // view's text and visibility as they were.
        DropDownModel dropDownModel = this.model;
        FeedbackState state = dropDownModel.getState();
        if (state == FeedbackState.Success) {
            TextView stateTextView = dropDownModel.getStateTextView();
            if (stateTextView != null) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // Color.parseColor throws IllegalArgumentException if the resolved hex string
                // cannot be parsed; every colour step in this class depends on that.
                stateTextView.setTextColor(Color.parseColor(ColorResolver.getColorHex(context, AttrResourceIds.colorFeedbackSuccess80)));
            }
            LinearLayout dropDownUnderLine = dropDownModel.getDropDownUnderLine();
            if (dropDownUnderLine != null) {
                Context context2 = getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                dropDownUnderLine.setBackgroundColor(Color.parseColor(ColorResolver.getColorHex(context2, AttrResourceIds.colorFeedbackSuccess50)));
            }
            String stateText = dropDownModel.getStateText();
            if (stateText != null) {
                TextView stateTextView2 = dropDownModel.getStateTextView();
                if (stateTextView2 != null) {
                    stateTextView2.setText(stateText);
                    stateTextView2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(stateTextView2.getContext(), DrawableIds2.ic_success_colored), null, null, null);
                }
            }
            CharSequence stateText2 = dropDownModel.getStateText();
            if (stateText2 != null) {
                TextView stateTextView3 = dropDownModel.getStateTextView();
                if (stateTextView3 != null) {
                    // An empty state text hides the line.
                    stateTextView3.setVisibility(stateText2.length() == 0 ? View.GONE : View.VISIBLE);
                }
            }
        } else if (state == FeedbackState.Error) {
            TextView stateTextView4 = dropDownModel.getStateTextView();
            if (stateTextView4 != null) {
                Context context3 = getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "context");
                stateTextView4.setTextColor(Color.parseColor(ColorResolver.getColorHex(context3, AttrResourceIds.colorFeedbackError80)));
            }
            LinearLayout dropDownUnderLine2 = dropDownModel.getDropDownUnderLine();
            if (dropDownUnderLine2 != null) {
                Context context4 = getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "context");
                dropDownUnderLine2.setBackgroundColor(Color.parseColor(ColorResolver.getColorHex(context4, AttrResourceIds.colorFeedbackError50)));
            }
            String stateText3 = dropDownModel.getStateText();
            if (stateText3 != null) {
                TextView stateTextView5 = dropDownModel.getStateTextView();
                if (stateTextView5 != null) {
                    stateTextView5.setText(stateText3);
                    stateTextView5.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(stateTextView5.getContext(), DrawableIds2.ic_error_colored), null, null, null);
                }
            }
            CharSequence stateText4 = dropDownModel.getStateText();
            if (stateText4 != null) {
                TextView stateTextView6 = dropDownModel.getStateTextView();
                if (stateTextView6 != null) {
                    stateTextView6.setVisibility(stateText4.length() == 0 ? View.GONE : View.VISIBLE);
                }
            }
        } else if (state == FeedbackState.Warning) {
            TextView stateTextView7 = dropDownModel.getStateTextView();
            if (stateTextView7 != null) {
                Context context5 = getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "context");
                stateTextView7.setTextColor(Color.parseColor(ColorResolver.getColorHex(context5, AttrResourceIds.colorFeedbackWarning80)));
            }
            LinearLayout dropDownUnderLine3 = dropDownModel.getDropDownUnderLine();
            if (dropDownUnderLine3 != null) {
                Context context6 = getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "context");
                dropDownUnderLine3.setBackgroundColor(Color.parseColor(ColorResolver.getColorHex(context6, AttrResourceIds.colorFeedbackWarning50)));
            }
            String stateText5 = dropDownModel.getStateText();
            if (stateText5 != null) {
                TextView stateTextView8 = dropDownModel.getStateTextView();
                if (stateTextView8 != null) {
                    stateTextView8.setText(stateText5);
                    stateTextView8.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(stateTextView8.getContext(), DrawableIds2.ic_warning_colored), null, null, null);
                }
            }
            CharSequence stateText6 = dropDownModel.getStateText();
            if (stateText6 != null) {
                TextView stateTextView9 = dropDownModel.getStateTextView();
                if (stateTextView9 != null) {
                    stateTextView9.setVisibility(stateText6.length() == 0 ? View.GONE : View.VISIBLE);
                }
            }
        } else if (state == FeedbackState.Clear) {
            // Clear uses a fixed dark grey for the text and the primary 50 shade for the
            // underline.
            TextView stateTextView10 = this.model.getStateTextView();
            if (stateTextView10 != null) {
                stateTextView10.setTextColor(ContextCompat.getColor(getContext(), ColorResources5.dark_gray));
            }
            LinearLayout dropDownUnderLine4 = this.model.getDropDownUnderLine();
            if (dropDownUnderLine4 != null) {
                Context context7 = getContext();
                Intrinsics.checkNotNullExpressionValue(context7, "context");
                dropDownUnderLine4.setBackgroundColor(Color.parseColor(ColorResolver.getColorHex(context7, AttrResourceIds.colorPrimary50)));
            }
            TextView stateTextView11 = this.model.getStateTextView();
            if (stateTextView11 != null) {
                // Hidden whatever stateText holds, so a state text only appears in Success, Error
                // or Warning. A state matching none of the four branches leaves all views
                // unchanged.
                stateTextView11.setVisibility(View.GONE);
            }
        }
    }

    public final void updateHelperText() {
        DropDownModel dropDownModel = this.model;
        // A null helper text leaves the view as inflated; an empty one hides it; any other is
        // shown.
        String helperText = dropDownModel.getHelperText();
        if (helperText != null) {
            TextView helperTextView = dropDownModel.getHelperTextView();
            if (helperTextView != null) {
                helperTextView.setText(helperText);
            }
        }
        CharSequence helperText2 = dropDownModel.getHelperText();
        if (helperText2 != null) {
            TextView helperTextView2 = dropDownModel.getHelperTextView();
            if (helperTextView2 != null) {
                helperTextView2.setVisibility(helperText2.length() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    public final void setupViews() {
        // Inflates straight into this layout, so its views become children; callers that run this
        // again must remove the old children first or findViewById below may return the older
        // copies.
        LayoutInflater.from(getContext()).inflate(LayoutIds.dropdown_layout, this, true);
        DropDownModel dropDownModel = this.model;
        dropDownModel.setButton((ImageButton) findViewById(ViewIds.drop_button));
        dropDownModel.setSpinner((Spinner) findViewById(ViewIds.spinner_layout));
        dropDownModel.setDropDownUnderLine((LinearLayout) findViewById(ViewIds.horizontal_line));
        dropDownModel.setDropDownTextView((TextView) findViewById(ViewIds.label));
        dropDownModel.setHelperTextView((TextView) findViewById(ViewIds.helper));
        dropDownModel.setStateTextView((TextView) findViewById(ViewIds.status));
        Spinner spinner = this.model.getSpinner();
        if (spinner != null) {
            // Reattaches the one shared adapter, so the new spinner shows the same item list.
            spinner.setAdapter(this.spinnerAdapter);
            ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Drops the earlier registration so a second setupViews call does not leave two
                // arrow listeners on the same observer.
                if (this.windowFocusListener != null) {
                    viewTreeObserver.removeOnWindowFocusChangeListener(this.windowFocusListener);
                }
                this.windowFocusListener = hasFocus -> onSpinnerWindowFocusChanged(dropDownModel, hasFocus);
                viewTreeObserver.addOnWindowFocusChangeListener(this.windowFocusListener);
            }
        }
        ImageButton button = this.model.getButton();
        if (button != null) {
            // Tapping the arrow opens the spinner's popup the same way tapping the spinner does.
            button.setOnClickListener(view -> onDropButtonClick(dropDownModel, view));
        }
        String label = dropDownModel.getLabel();
        if (label != null) {
            TextView dropDownTextView = dropDownModel.getDropDownTextView();
            if (dropDownTextView != null) {
                dropDownTextView.setText(label);
            }
        }
        CharSequence label2 = dropDownModel.getLabel();
        // An empty label hides the label view; a null label leaves it as inflated.
        if (label2 != null) {
            TextView dropDownTextView2 = dropDownModel.getDropDownTextView();
            if (dropDownTextView2 != null) {
                dropDownTextView2.setVisibility(label2.length() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    // The arrow points up while the spinner popup holds window focus.
    public static final void onSpinnerWindowFocusChanged(DropDownModel dropDownModel, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(dropDownModel, "$this_apply");
        if (!hasFocus) {
            ImageButton button = dropDownModel.getButton();
            if (button != null) {
                button.setImageResource(DrawableIds2.ic_baseline_keyboard_arrow_up_24);
            }
        } else {
            ImageButton button = dropDownModel.getButton();
            if (button != null) {
                button.setImageResource(DrawableIds2.ic_baseline_keyboard_arrow_down_24);
            }
        }
    }

    /**
     * Does nothing when no spinner was found; otherwise performClick opens the popup.
     */
    public static final void onDropButtonClick(DropDownModel dropDownModel, View view) {
        Intrinsics.checkNotNullParameter(dropDownModel, "$this_apply");
        Spinner spinner = dropDownModel.getSpinner();
        if (spinner != null) {
            spinner.performClick();
        }
    }

    public final void refreshViews() {
        // Order matters: setupViews fills the view references the later steps read, and
        // updateEnabledState runs last so its placeholder underline colour and fading override
        // what updateStateAppearance painted.
        setupViews();
        bindSpinnerListener();
        updateHelperText();
        updateStateAppearance();
        updateEnabledState();
    }

    /**
     * Rebuilds the tree; the re-inflated spinner does not carry the old selection, so
     * selectedIndex is reapplied to it.
     */
    private void rebuildViews() {
        // Clearing first keeps the new inflation from stacking a second copy of the layout and
        // lets findViewById find the new views.
        removeAllViews();
        refreshViews();
        Spinner spinner = this.model.getSpinner();
        if (spinner != null) {
            // The new spinner starts at position 0, so the last reported position is put back.
            spinner.setSelection(this.selectedIndex);
        }
    }

    /**
     * Like the three setters below, stores the value then rebuilds the whole tree; setting several
     * fields in a row re-inflates once per call.
     */
    public final void setDropDownLabel(@NotNull String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.model.setLabel(label);
        rebuildViews();
    }

    public final void setState(@NotNull FeedbackState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.model.setState(state);
        rebuildViews();
    }

    public final void setHelperText(@NotNull String helperText) {
        Intrinsics.checkNotNullParameter(helperText, "helperText");
        this.model.setHelperText(helperText);
        rebuildViews();
    }

    public final void setStateText(@NotNull String stateText) {
        Intrinsics.checkNotNullParameter(stateText, "stateText");
        this.model.setStateText(stateText);
        rebuildViews();
    }

    /**
     * Holds no members; it only gives the class a static Companion instance.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public DropDown(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The adapter is built before the placeholder and entries are added, over the same list
        // object the model keeps.
        this.spinnerAdapter = new ArrayAdapter<>(context, LayoutIds.support_spinner, this.model.getDropDownList());
        String string = getResources().getString(StringRes.select_an_option);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.select_an_option)");
        this.placeholderText = string;
        // Reads the attributes with zero default style attribute and resource, so the defStyleAttr
        // passed to super does not affect these values.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, BadgeAttrs.DropDown, 0, 0);
        DropDownModel dropDownModel = this.model;
        dropDownModel.setLabel(obtainStyledAttributes.getString(BadgeAttrs.DropDown_label));
        // Enabled when the attribute is absent; the state falls back to whatever fromInt returns
        // for 0.
        dropDownModel.setEnabled(obtainStyledAttributes.getBoolean(BadgeAttrs.DropDown_android_enabled, true));
        dropDownModel.setState(FeedbackState.Companion.fromInt(obtainStyledAttributes.getInt(BadgeAttrs.DropDown_state, 0)));
        dropDownModel.setStateText(obtainStyledAttributes.getString(BadgeAttrs.DropDown_stateText));
        dropDownModel.setHelperText(obtainStyledAttributes.getString(BadgeAttrs.DropDown_helperText));
        // Added before the entries so the placeholder holds position 0, which the underline rule
        // treats as no choice.
        dropDownModel.getDropDownList().add(this.placeholderText);
        // A zero resource id means no entries attribute, leaving only the placeholder.
        int resourceId = obtainStyledAttributes.getResourceId(BadgeAttrs.DropDown_android_entries, 0);
        if (resourceId != 0) {
            String[] stringArray = obtainStyledAttributes.getResources().getStringArray(resourceId);
            Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(it)");
            for (String entry : stringArray) {
                this.model.getDropDownList().add(entry);
            }
        }
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl…          }\n            }");
        // Released before refreshViews; the TypedArray must not be read after this call.
        obtainStyledAttributes.recycle();
        refreshViews();
    }

    public DropDown(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 4 makes defStyleAttr 0 while the attribute set passes through.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}

/*
 * Shows a list of SectionItem rows in a RecyclerView. onCreateViewHolder inflates a data-bound row
 * through the ViewHolder factory, and onBindViewHolder passes the whole list, the listener, the
 * position and hideExtras to ViewHolder.bind. bind fills the row from one item. It first restores
 * the constraint layout captured when the holder was created. It then either shows the value block
 * (value, unit and range, expiry, last update) or collapses the row into a compact layout when the
 * item has no value. Taps are reported with the full list and the tapped position: the action area
 * and icon container call onItemClick, and the row itself calls onItemAction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.integration.domain.patri.SectionItem;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;

/**
 * Reads items live for every count and bind, so a caller that changes the list it passed in has to
 * notify the adapter itself.
 */
public final class HealthPatriSectionItemAdapter extends RecyclerView.Adapter<HealthPatriSectionItemAdapter.ViewHolder> {
    @NotNull
    public final List<SectionItem> items;
    public final boolean hideExtras;

    @NotNull
    public final ClickListener clickListener;

    /**
     * Both callbacks receive the adapter's own list and the bound position rather than a single
     * item, so the receiver indexes into the list to find the tapped entry.
     */
    public interface ClickListener {
        void onItemClick(@NotNull List<SectionItem> items, int position);

        void onItemAction(@NotNull List<SectionItem> items, int position);
    }

    /** hideExtras defaults to false. */
    public HealthPatriSectionItemAdapter(@NotNull List<SectionItem> listRowData, @NotNull ClickListener clickListener) {
        this(listRowData, clickListener, false);
    }

    /**
     * Keeps the given list by reference, not as a copy. A null list or listener throws at once
     * through the Kotlin parameter checks.
     */
    public HealthPatriSectionItemAdapter(@NotNull List<SectionItem> listRowData, @NotNull ClickListener clickListener, boolean hideExtras) {
        super();
        Intrinsics.checkNotNullParameter(listRowData, "listRowData");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.items = listRowData;
        this.clickListener = clickListener;
        this.hideExtras = hideExtras;
    }

    // Default-argument bridge: bit 4 of the mask makes the third argument default to false.
    public HealthPatriSectionItemAdapter(List listRowData, ClickListener clickListener, boolean hideExtras, int defaultsMask, DefaultConstructorMarker marker) {
        this(listRowData, clickListener, (defaultsMask & 4) != 0 ? false : hideExtras);
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every row uses the same layout, so viewType is ignored.
        return ViewHolder.Companion.create(parent);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Passes the full list instead of one item so that bind can hand the list back through the
        // click callbacks.
        holder.bind(this.items, this.clickListener, position, this.hideExtras);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds one inflated row and the Context used to resolve dimension resources. Views are
     * recycled across positions, so bind must reset everything it may have changed for an earlier
     * item.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ItemHealthPatriRowBinding binding;
        @NotNull
        public final Context context;
        @NotNull
        public static final HealthPatriSectionItemAdapter.ViewHolder.ViewHolderFactory Companion = new HealthPatriSectionItemAdapter.ViewHolder.ViewHolderFactory((DefaultConstructorMarker) null);
        /**
         * Snapshot of the row's constraints as inflated. It is taken once in the constructor and
         * reapplied at the start of every bind.
         */
        private final ConstraintSet defaultConstraints = new ConstraintSet();

        /**
         * Factory exposed through the Companion field; onCreateViewHolder builds its holders
         * through create.
         */
        public static final class ViewHolderFactory {
            public ViewHolderFactory() {
            }

            public ViewHolderFactory(DefaultConstructorMarker marker) {
                this();
            }

            @NotNull
            public final HealthPatriSectionItemAdapter.ViewHolder create(@NotNull ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                // Inflated with attachToParent false because RecyclerView adds the row view
                // itself; attaching here would give the view a parent before RecyclerView adds it.
                ItemHealthPatriRowBinding binding = (ItemHealthPatriRowBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_health_patri_row, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, \u2026           parent, false)");
                Object companion = HealthPatriSectionItemAdapter.ViewHolder.Companion;
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                return new HealthPatriSectionItemAdapter.ViewHolder(binding, context);
            }
        }

        public ViewHolder(@NotNull ItemHealthPatriRowBinding binding, @NotNull Context context) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(context, "context");
            this.binding = binding;
            this.context = context;
            // Runs after super with the freshly inflated layout. Cloning here, before any bind,
            // records the layout that the compact branch later overrides.
            this.defaultConstraints.clone(binding.parentView);
        }

        /**
         * Precondition: position is a valid index into data and the item's id is non-null;
         * otherwise get or checkNotNull throws. The entity key found from the id drives both the
         * categorical label mapping and the Sleep_Duration check.
         */
        public final void bind(@NotNull List<SectionItem> data, @NotNull HealthPatriSectionItemAdapter.ClickListener listener, int position, boolean hideExtras) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(listener, "listener");
            SectionItem currentDevice = data.get(position);
            DiagnosticConfig diagnosticConfigProvider = DiagnosticConfig.INSTANCE;
            String id = currentDevice.getId();
            Intrinsics.checkNotNull(id);
            String entityKey = diagnosticConfigProvider.findEntityKey(id);
            // Undoes constraint changes left by an earlier item bound in the compact layout.
            // Without this, a recycled row would keep the pinned subtitle and the 110-pixel title
            // width even when it now shows a value.
            this.defaultConstraints.applyTo(this.binding.parentView);
            if (!hideExtras || Intrinsics.areEqual(entityKey, "Sleep_Duration")) {
                this.binding.iconContainer.setVisibility(View.GONE);
                this.binding.actionArea.setVisibility(View.GONE);
            } else {
                this.binding.iconContainer.setVisibility(View.VISIBLE);
                this.binding.actionArea.setVisibility(View.VISIBLE);
            }

            // Rows whose tab display name is exactly Symptoms hide the title view. Every other row
            // shows it again, which matters for recycled views.
            if (Intrinsics.areEqual(currentDevice.getTabDisplayName(), "Symptoms")) {
                this.binding.titleView.setVisibility(View.GONE);
            } else {
                this.binding.titleView.setVisibility(View.VISIBLE);
            }

            // Display labels of a categorical parameter for the stored values "0" and "1"
            String zeroLabel = "";
            String oneLabel = "";
            boolean isCategorical = false;
            // Both labels are collected before the value is written. If several entries share a
            // mapped value, the last one wins, and a mapped value with no entry leaves its label
            // at the initial value. isCategorical becomes true even when the returned list is
            // null.
            if (TextUtils2.isNotEmpty(entityKey) && diagnosticConfigProvider.isCategorical(entityKey)) {
                List<CategoricalValuesForParams> categoricalValues = diagnosticConfigProvider.getCategoricalValues(entityKey);
                if (categoricalValues != null) {
                    for (CategoricalValuesForParams categoricalValue : categoricalValues) {
                        if (categoricalValue.getMappedValue() == 1) {
                            oneLabel = categoricalValue.getCategoricalValue().getDisplayName();
                        }

                        if (categoricalValue.getMappedValue() == 0) {
                            zeroLabel = categoricalValue.getCategoricalValue().getDisplayName();
                        }
                    }
                }
                isCategorical = true;
            }

            // The subtitle is always rewritten, so a recycled row never keeps a previous item's
            // name.
            if (TextUtils2.isNotEmpty(currentDevice.getName())) {
                this.binding.subtitleView.setText(currentDevice.getName());
            } else {
                this.binding.subtitleView.setText("");
            }

            // A non-empty value selects the full layout with a 40dp minimum icon area. The else
            // branch hides the value block and switches to the compact 25dp layout.
            if (TextUtils2.isNotEmpty(currentDevice.getValue())) {
                this.binding.iconContainer.setMinimumHeight(this.context.getResources().getDimensionPixelSize(DimenResources2.val_40dp));
                this.binding.iconContainer.setMinimumWidth(this.context.getResources().getDimensionPixelSize(DimenResources2.val_40dp));
                this.binding.detailText.setVisibility(View.VISIBLE);
                this.binding.dateText.setVisibility(View.VISIBLE);
                this.binding.expiryText.setVisibility(View.VISIBLE);
                this.binding.valueText.setVisibility(View.VISIBLE);
                String value = currentDevice.getValue();
                Intrinsics.checkNotNull(value);
                // Long values are cut to their first 40 characters plus an ellipsis, so a
                // 52-character value shows as 43 characters. This check runs before the
                // categorical mapping, so only values of 40 characters or fewer can be mapped to
                // labels.
                if (value.length() > 40) {
                    String fullValue = currentDevice.getValue();
                    Intrinsics.checkNotNull(fullValue);
                    String truncated = fullValue.substring(0, 40);
                    Intrinsics.checkNotNullExpressionValue(truncated, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    String shortened = truncated + "...";
                    this.binding.valueText.setText(shortened);
                } else if (isCategorical) {
                    String rawValue = currentDevice.getValue();
                    if (Intrinsics.areEqual(rawValue, "0")) {
                        this.binding.valueText.setText(zeroLabel);
                    } else if (Intrinsics.areEqual(rawValue, "1")) {
                        this.binding.valueText.setText(oneLabel);
                    } else {
                        this.binding.valueText.setText(currentDevice.getValue());
                    }
                } else {
                    this.binding.valueText.setText(currentDevice.getValue());
                }

                // The formatted date goes into the localized VALID_TILL_DATETIME pattern as its
                // single argument. With no expiry date the text is cleared but the view stays
                // visible.
                if (TextUtils2.isNotEmpty(currentDevice.getExpiryDate())) {
                    String expiryDate = ToastUtils.formatDate(currentDevice.getExpiryDate());
                    Intrinsics.checkNotNullExpressionValue(expiryDate, "formatDate(currentDevice.expiryDate)");
                    TextView expiryView = this.binding.expiryText;
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    String format = LocalizedStrings.getInstance().getString("VALID_TILL_DATETIME");
                    Intrinsics.checkNotNullExpressionValue(format, "getInstance().getString(\"VALID_TILL_DATETIME\")");
                    String validTill = String.format(format, Arrays.copyOf(new Object[]{expiryDate}, 1));
                    Intrinsics.checkNotNullExpressionValue(validTill, "format(format, *args)");
                    expiryView.setText(validTill);
                } else {
                    this.binding.expiryText.setText("");
                }

                if (TextUtils2.isNotEmpty(currentDevice.getLastUpdatedOn())) {
                    // The stored timestamp is parsed as an ISO date-time and formatted by
                    // DateUtils4. Without one, the date view is hidden; the full-layout branch
                    // above makes it visible again on the next bind.
                    long time = DateUtils4.parseIsoDateTimeZ(currentDevice.getLastUpdatedOn());
                    this.binding.dateText.setText(DateUtils4.formatRelativeTime(time));
                } else {
                    this.binding.dateText.setVisibility(View.GONE);
                }

                // Detail text combines range and unit. Range 70-110 with unit mg/dL gives 70-110
                // (mg/dL), a unit alone gives (mg/dL), and a range alone is shown as is.
                if (TextUtils2.isNotEmpty(currentDevice.getDisplayUnit())) {
                    if (TextUtils2.isNotEmpty(currentDevice.getNormalRange())) {
                        String label = currentDevice.getNormalRange() + " (" + currentDevice.getDisplayUnit() + ")";
                        this.binding.detailText.setText(label);
                    } else {
                        String label = "(" + currentDevice.getDisplayUnit() + ")";
                        this.binding.detailText.setText(label);
                    }
                } else if (TextUtils2.isNotEmpty(currentDevice.getNormalRange())) {
                    this.binding.detailText.setText(currentDevice.getNormalRange());
                }
            } else {
                // With no value, the whole value block is hidden and the icon area's minimum size
                // drops to 25dp.
                this.binding.detailText.setVisibility(View.GONE);
                this.binding.dateText.setVisibility(View.GONE);
                this.binding.expiryText.setVisibility(View.GONE);
                this.binding.valueText.setVisibility(View.GONE);
                this.binding.iconContainer.setMinimumHeight(this.context.getResources().getDimensionPixelSize(DimenResources2.val_25dp));
                this.binding.iconContainer.setMinimumWidth(this.context.getResources().getDimensionPixelSize(DimenResources2.val_25dp));
                ConstraintLayout parentView = this.binding.parentView;
                Intrinsics.checkNotNullExpressionValue(parentView, "binding.parentView");
                // The fresh ConstraintSet is cloned from the current layout, which was just reset
                // to defaultConstraints, so only the edits below differ from the inflated state.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(parentView);
                // The constants 3, 4 and 0 are ConstraintSet.TOP, ConstraintSet.BOTTOM and
                // ConstraintSet.PARENT_ID. Subtitle and action area are tied to the parent's top
                // and bottom, which centres them vertically, and the title gets a fixed width of
                // 110 pixels.
                constraintSet.connect(this.binding.subtitleView.getId(), 3, 0, 3, 0);
                constraintSet.connect(this.binding.subtitleView.getId(), 4, 0, 4, 0);
                constraintSet.connect(this.binding.actionArea.getId(), 3, 0, 3, 0);
                constraintSet.connect(this.binding.actionArea.getId(), 4, 0, 4, 0);
                constraintSet.constrainWidth(this.binding.titleView.getId(), 110);
                constraintSet.applyTo(parentView);
            }

            if (currentDevice.getColorIndicator() != null) {
                // Tints the title background with the item's colour using SRC_ATOP;
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                this.binding.titleView.getBackground().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(currentDevice.getColorIndicator()), BlendModeCompat.SRC_ATOP));
            }

            // Listeners are set again on every bind, so each one captures this bind's list and
            // position.
            this.binding.actionArea.setOnClickListener(view -> onActionAreaClick(listener, data, position, view));
            this.binding.iconContainer.setOnClickListener(view -> onIconContainerClick(listener, data, position, view));
            this.binding.parentView.setOnClickListener(view -> onParentViewClick(listener, data, position, view));
            // Applies pending data-binding changes now instead of on the next frame, so the row is
            // complete before RecyclerView measures it.
            this.binding.executePendingBindings();
        }

        /**
         * The action area reports a tap through onItemClick, the same callback used by the icon
         * container.
         */
        public static final void onActionAreaClick(HealthPatriSectionItemAdapter.ClickListener listener, List data, int position, View view) {
            Intrinsics.checkNotNullParameter(listener, "$listener");
            Intrinsics.checkNotNullParameter(data, "$data");
            listener.onItemClick(data, position);
        }

        public static final void onIconContainerClick(HealthPatriSectionItemAdapter.ClickListener listener, List data, int position, View view) {
            Intrinsics.checkNotNullParameter(listener, "$listener");
            Intrinsics.checkNotNullParameter(data, "$data");
            listener.onItemClick(data, position);
        }

        /**
         * A tap on the row body goes to onItemAction instead of onItemClick.
         */
        public static final void onParentViewClick(HealthPatriSectionItemAdapter.ClickListener listener, List data, int position, View view) {
            Intrinsics.checkNotNullParameter(listener, "$listener");
            Intrinsics.checkNotNullParameter(data, "$data");
            listener.onItemAction(data, position);
        }
    }
}

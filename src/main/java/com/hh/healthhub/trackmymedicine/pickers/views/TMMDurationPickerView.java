/*
 * Shows two vertical snapping lists, one of duration values and one of duration types, and turns
 * the rows centred by their snap helpers back into a DurationModel. The caller runs inflateViews,
 * which finds both lists and runs setupRecyclers, which attaches the lazily created adapters,
 * layout managers and snap helpers and then runs refreshSelection to fill the lists and scroll
 * them to the stored duration. setInitialDuration stores a duration and refreshes, and getDuration
 * reads the snapped positions back through the same layout managers and adapters. onSizeChanged
 * pads both lists so their end rows can be scrolled to the centre.
 */
package com.hh.healthhub.trackmymedicine.pickers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.hh.healthhub.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DurationModel;
import unnamed.DurationTypes;
import unnamed.PickerAdapter;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TMMDurationPickerView extends FrameLayout {

    /**
     * Set only by setInitialDuration, and refreshSelection looks up its value and type in the
     * lists. Scrolling never updates it, so the user's choice comes from getDuration, not from
     * this field.
     */
    public DurationModel duration;

    /**
     * Both stay null until inflateViews or the setters assign them, and the setup, refresh and
     * sizing methods check each one for null first.
     */
    public RecyclerView recyclerDurationValue;
    public RecyclerView recyclerDurationType;

    /**
     * Each Lazy runs its factory once, on the first getValue, so the adapter stays the same object
     * across repeated setupRecyclers and refreshSelection calls.
     */
    public final Lazy durationValueAdapter = LazyKt.lazy(DurationValueAdapterFactory.INSTANCE);

    public final Lazy durationTypeAdapter = LazyKt.lazy(DurationTypeAdapterFactory.INSTANCE);

    /**
     * Assigned in the constructor rather than here because its factory needs the Context passed to
     * the constructor.
     */
    public final Lazy valueLayoutManager;

    public final Lazy typeLayoutManager;

    /**
     * The two lists get separate helpers because one LinearSnapHelper can serve only one
     * RecyclerView.
     */
    public final Lazy valueSnapHelper = LazyKt.lazy(DurationValueSnapHelperFactory.INSTANCE);

    public final Lazy typeSnapHelper = LazyKt.lazy(DurationTypeSnapHelperFactory.INSTANCE);

    public TMMDurationPickerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        valueLayoutManager = LazyKt.lazy(new DurationValueLayoutManagerFactory(context));
        typeLayoutManager = LazyKt.lazy(new DurationTypeLayoutManagerFactory(context));
    }

    public TMMDurationPickerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Chains to the three-argument constructor with style 0, so the lazy layout managers are
        // set up whichever constructor is used.
        this(context, attrs, 0);
    }

    public TMMDurationPickerView(@NotNull Context context) {
        this(context, null, 0);
    }

    /**
     * Inflates the picker layout and sets up the value and type lists
     */
    public final void inflateViews() {
        // Wraps the context in the picker theme, so the inflated rows take its styles without
        // changing the host's theme.
        Context wrapper = new ContextThemeWrapper(getContext(), R.style.CmtpViewTheme);
        // With this view as the root, inflate attaches the layout here and returns this view, so
        // the lookups below search the newly inflated children.
        View view = FrameLayout.inflate(wrapper, R.layout.pickers_duration_view, this);

        recyclerDurationValue = view.findViewById(R.id.recyclerValue);
        recyclerDurationType = view.findViewById(R.id.RecyclerType);

        // Replaces any layout params the parent gave this view with full width and a height that
        // wraps the content.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);

        setupRecyclers();
    }

    /**
     * Attaches adapters, layout managers and snap helpers to both lists
     */
    public final void setupRecyclers() {
        if (recyclerDurationValue != null) {
            // setHasFixedSize tells RecyclerView that adapter changes don't alter its own size, so
            // the setItems calls in refreshSelection don't trigger a relayout of the list itself.
            recyclerDurationValue.setHasFixedSize(true);
            recyclerDurationValue.setAdapter(getRecyclerDurationValueAdapter());
            recyclerDurationValue.setLayoutManager(getRecyclerValueLayoutManager());
            getRecyclerDurationValueSnapHelper().attachToRecyclerView(recyclerDurationValue);
        }

        if (recyclerDurationType != null) {
            recyclerDurationType.setHasFixedSize(true);
            recyclerDurationType.setAdapter(getRecyclerDurationTypeAdapter());
            recyclerDurationType.setLayoutManager(getRecyclerTypeLayoutManager());
            getRecyclerDurationTypeSnapHelper().attachToRecyclerView(recyclerDurationType);
        }
        // Runs even when a list is missing, because refreshSelection does its own null checks.
        refreshSelection();
    }

    /**
     * Fills the lists and scrolls them to the current duration
     */
    public final void refreshSelection() {
        if (recyclerDurationValue != null) {
            // The items are set again on every refresh, so calling refreshSelection again reloads
            // the same list before the lookup.
            getRecyclerDurationValueAdapter().setItems(DurationTypes.INSTANCE.getValues());

            // indexOf gives -1 when the stored value is not among DurationTypes' values.
            int valueIndex = CollectionsKt.indexOf(DurationTypes.INSTANCE.getValues(), duration == null ? null : duration.getValue());
            getRecyclerValueLayoutManager().scrollToPosition(valueIndex);

            // scrollToPosition jumps without firing scroll events. The one-pixel smooth scroll
            // makes the list scroll and then go idle, and at that point the attached snap helper
            // centres the nearest row.
            recyclerDurationValue.smoothScrollBy(0, 1);
        }
        if (recyclerDurationType != null) {
            getRecyclerDurationTypeAdapter().setItems(DurationTypes.INSTANCE.getTypes());

            // The type is matched on its own, so an unknown type does not affect the position of
            // the value list.
            int typeIndex = CollectionsKt.indexOf(DurationTypes.INSTANCE.getTypes(), duration == null ? null : duration.getType());
            getRecyclerTypeLayoutManager().scrollToPosition(typeIndex);

            recyclerDurationType.smoothScrollBy(0, 1);
        }
    }

    /**
     * Reads the duration from the snapped items of both lists
     *
     * @return the selected duration, or null when either list has no snapped item
     */
    @Nullable
    public final DurationModel getDuration() {
        // findSnapView picks the child nearest the centre of the list. It returns null when the
        // layout manager has no children, for example before the first layout.
        View valueView = getRecyclerDurationValueSnapHelper().findSnapView(getRecyclerValueLayoutManager());
        View typeView = getRecyclerDurationTypeSnapHelper().findSnapView(getRecyclerTypeLayoutManager());

        DurationModel duration = null;

        if (valueView != null && typeView != null) {
            // Positions from the layout manager index straight into the adapter's item lists,
            // which refreshSelection filled from DurationTypes.
            int valueIndex = getRecyclerValueLayoutManager().getPosition(valueView);
            int typeIndex = getRecyclerTypeLayoutManager().getPosition(typeView);

            List<String> values = getRecyclerDurationValueAdapter().getItems();
            List<String> types = getRecyclerDurationTypeAdapter().getItems();

            String value = values.get(valueIndex);
            String type = types.get(typeIndex);

            // A new model is built on every call, and the duration field is left as it was.
            duration = new DurationModel(value, type);
        }
        return duration;
    }

    /**
     * Pads both lists by half of the view height, less half a row
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer division: a view measured 301 px tall gets 150 px, less half a row, above and
        // below each list; a list assigned after the last size change keeps its old padding.
        int padding = getMeasuredHeight() / 2;

        if (recyclerDurationValue != null) {
            // Math.max keeps the padding from going negative. In a 200 px view with 48 px rows
            // this gives 100 - 24 = 76, but a 260 px row would give 100 - 130 = -30, which is
            // clamped to 0.
            int valuePadding = Math.max(0, padding - TMMTimePickerView.rowHeight(recyclerDurationValue) / 2);
            recyclerDurationValue.setPadding(0, valuePadding, 0, valuePadding);
        }

        if (recyclerDurationType != null) {
            int typePadding = Math.max(0, padding - TMMTimePickerView.rowHeight(recyclerDurationType) / 2);
            recyclerDurationType.setPadding(0, typePadding, 0, typePadding);
        }
    }

    /**
     * Lazily created adapter for the values
     *
     * @return {@link PickerAdapter}
     */
    private PickerAdapter getRecyclerDurationValueAdapter() {
        // The Lazy fields are raw types, so getValue returns Object and is cast here. The first
        // call here creates the adapter.
        return (PickerAdapter) durationValueAdapter.getValue();
    }

    /**
     * Lazily created adapter for the types
     *
     * @return {@link PickerAdapter}
     */
    private PickerAdapter getRecyclerDurationTypeAdapter() {
        return (PickerAdapter) durationTypeAdapter.getValue();
    }

    /**
     * Lazily created {@link LinearLayoutManager} for the values
     */
    private LinearLayoutManager getRecyclerValueLayoutManager() {
        return (LinearLayoutManager) valueLayoutManager.getValue();
    }

    /**
     * Lazily created {@link LinearLayoutManager} for the types
     */
    private LinearLayoutManager getRecyclerTypeLayoutManager() {
        return (LinearLayoutManager) typeLayoutManager.getValue();
    }

    /**
     * Lazily created snap helper for the values
     */
    private LinearSnapHelper getRecyclerDurationValueSnapHelper() {
        return (LinearSnapHelper) valueSnapHelper.getValue();
    }

    /**
     * Lazily created snap helper for the types
     */
    private LinearSnapHelper getRecyclerDurationTypeSnapHelper() {
        return (LinearSnapHelper) typeSnapHelper.getValue();
    }

    /**
     * Before inflateViews the lists are null, so this only stores the duration and setupRecyclers
     * applies it later. After inflateViews it repositions both lists at once.
     */
    public final void setInitialDuration(@NotNull DurationModel initialDuration) {
        // Throws on null, so a null duration never reaches the field through this method.
        Intrinsics.checkNotNullParameter(initialDuration, "initialDuration");
        duration = initialDuration;
        refreshSelection();
    }

    @Nullable
    public final RecyclerView getRecyclerDurationType() {
        return recyclerDurationType;
    }

    @Nullable
    public final RecyclerView getRecyclerDurationValue() {
        return recyclerDurationValue;
    }

    /**
     * Only swaps the reference. setupRecyclers must run again before a new list gets its adapter,
     * layout manager and snap helper.
     */
    public final void setRecyclerDurationType(@Nullable RecyclerView view) {
        recyclerDurationType = view;
    }

    public final void setRecyclerDurationValue(@Nullable RecyclerView view) {
        recyclerDurationValue = view;
    }
}

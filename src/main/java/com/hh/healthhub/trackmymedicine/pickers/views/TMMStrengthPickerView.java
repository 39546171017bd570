/*
 * Shows one vertical snapping list of unit strings from MedicalUnits and turns the centred row
 * into a StrengthModel. inflateView finds the list and calls setupRecycler, which attaches the
 * lazily created adapter, layout manager and snap helper and then calls refreshSelection to fill
 * the list and scroll to the stored strength. setInitialStrength stores a strength and refreshes,
 * and getStrength reads the snapped position back through the same layout manager and adapter.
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

import unnamed.MedicalUnits;
import unnamed.PickerAdapter;
import unnamed.StrengthModel;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TMMStrengthPickerView extends FrameLayout {

    /**
     * refreshSelection matches this against the units by its value. getStrength builds a new model
     * and leaves this field unchanged.
     */
    public StrengthModel strength;

    public RecyclerView recyclerStrengthValue;

    public final Lazy strengthValueAdapter = LazyKt.lazy(StrengthValueAdapterFactory.INSTANCE);

    /**
     * Built in the constructor because the layout manager factory needs the Context passed to it.
     */
    public final Lazy strengthLayoutManager;

    public final Lazy strengthSnapHelper;

    public TMMStrengthPickerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strengthLayoutManager = LazyKt.lazy(new StrengthLayoutManagerFactory(context));
        strengthSnapHelper = LazyKt.lazy(StrengthValueSnapHelperFactory.INSTANCE);
    }

    public TMMStrengthPickerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMMStrengthPickerView(@NotNull Context context) {
        this(context, null, 0);
    }

    /**
     * Inflates the picker layout and sets up the list
     */
    public final void inflateView() {
        // Wraps the context in the picker theme, so the inflated rows take its styles without
        // changing the host's theme.
        Context wrapper = new ContextThemeWrapper(getContext(), R.style.CmtpViewTheme);
        // With this view as the root, inflate returns this view, so the list is found among its
        // newly inflated children.
        View view = FrameLayout.inflate(wrapper, R.layout.pickers_strength_view, this);

        recyclerStrengthValue = view.findViewById(R.id.recyclerValue);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);

        setupRecycler();
    }

    /**
     * Attaches adapter, layout manager and snap helper to the list
     */
    public final void setupRecycler() {

        // A missing list skips this setup, but refreshSelection still runs and does its own null
        // check.
        if (recyclerStrengthValue != null) {
            recyclerStrengthValue.setHasFixedSize(true);
            recyclerStrengthValue.setAdapter(getRecyclerStrengthValueAdapter());
            recyclerStrengthValue.setLayoutManager(getRecyclerStrengthLayoutManager());
            getRecyclerStrengthValueSnapHelper().attachToRecyclerView(recyclerStrengthValue);
        }
        refreshSelection();
    }

    /**
     * Fills the list and scrolls it to the current strength
     */
    public final void refreshSelection() {

        if (recyclerStrengthValue != null) {
            // The units are set again on every refresh, before the lookup below.
            getRecyclerStrengthValueAdapter().setItems(MedicalUnits.INSTANCE.getUnits());

            // indexOf gives -1 when the stored value is not among MedicalUnits' units.
            int valueIndex = CollectionsKt.indexOf(MedicalUnits.INSTANCE.getUnits(),
                    strength == null ? null : strength.getValue());
            getRecyclerStrengthLayoutManager().scrollToPosition(valueIndex);

            // scrollToPosition fires no scroll events. The one-pixel smooth scroll lets the snap
            // helper centre a row once scrolling goes idle.
            recyclerStrengthValue.smoothScrollBy(0, 1);
        }
    }

    /**
     * Builds the strength from the snapped item
     *
     * @return {@link StrengthModel}, or null when no item is snapped
     */
    @Nullable
    public final StrengthModel getStrength() {
        // Returns null when the list has no laid-out children, for example before the first
        // layout.
        View view = getRecyclerStrengthValueSnapHelper().findSnapView(getRecyclerStrengthLayoutManager());

        StrengthModel strength = null;

        if (view != null) {
            int i = getRecyclerStrengthLayoutManager().getPosition(view);
            // The position from the layout manager indexes the adapter's items, which
            // refreshSelection set to MedicalUnits' units.
            List<String> unit = getRecyclerStrengthValueAdapter().getItems();
            strength = new StrengthModel(unit.get(i));
        }
        return strength;
    }

    /**
     * Pads the list by half of the view height
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For example, a 240 px view gets 120 px above and below the list, with no row-height
        // adjustment.
        int padding = getMeasuredHeight() / 2;

        if (recyclerStrengthValue != null) {
            recyclerStrengthValue.setPadding(0, padding, 0, padding);
        }
    }

    /**
     * Lazily created adapter
     */
    private PickerAdapter getRecyclerStrengthValueAdapter() {
        // The Lazy is a raw type, so its value is cast here. The first call here creates the
        // adapter.
        return (PickerAdapter) strengthValueAdapter.getValue();
    }

    /**
     * Lazily created snap helper
     */
    private LinearSnapHelper getRecyclerStrengthValueSnapHelper() {
        return (LinearSnapHelper) strengthSnapHelper.getValue();
    }

    /**
     * Lazily created layout manager
     */
    private LinearLayoutManager getRecyclerStrengthLayoutManager() {
        return (LinearLayoutManager) strengthLayoutManager.getValue();
    }

    /**
     * Before inflateView the list is null, so this only stores the strength for setupRecycler to
     * apply later.
     */
    public final void setInitialStrength(@NotNull StrengthModel initialStrength) {
        // Throws on null, so this method never stores a null strength.
        Intrinsics.checkNotNullParameter(initialStrength, "initialStrength");
        strength = initialStrength;
        refreshSelection();
    }

    @Nullable
    public final RecyclerView getRecyclerStrengthValue() {
        return recyclerStrengthValue;
    }

    /**
     * Only swaps the reference. setupRecycler must run again to give a new list its adapter,
     * layout manager and snap helper.
     */
    public final void setRecyclerStrengthValue(@Nullable RecyclerView view) {
        recyclerStrengthValue = view;
    }
}

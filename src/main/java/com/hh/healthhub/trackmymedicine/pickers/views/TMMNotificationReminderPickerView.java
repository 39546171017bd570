/*
 * Shows one vertical snapping list of reminder labels and turns the centred row into a
 * NotificationReminderModel, which pairs the label with the integer at the same index in
 * NotificationReminderTypes' values. inflateView finds the list and calls setupRecycler, which
 * attaches the lazily created adapter, layout manager and snap helper and then calls
 * refreshSelection to fill the list with the labels and scroll to the stored reminder.
 * setInitialNotiReminder stores a reminder and refreshes, and getNotificationReminder reads the
 * snapped position back.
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

import unnamed.NotificationReminderModel;
import unnamed.NotificationReminderTypes;
import unnamed.PickerAdapter;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TMMNotificationReminderPickerView extends FrameLayout {

    /**
     * Set only by setInitialNotiReminder and matched by label alone. Scrolling never updates it.
     */
    public NotificationReminderModel reminder;

    public RecyclerView recyclerNotificationValue;

    public final Lazy notificationValueAdapter = LazyKt.lazy(NotificationValueAdapterFactory.INSTANCE);

    /**
     * Built in the constructor because the layout manager factory needs the Context passed to it.
     */
    public final Lazy notificationLayoutManager;

    public final Lazy notificationSnapHelper;

    public TMMNotificationReminderPickerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        notificationLayoutManager = LazyKt.lazy(new NotificationLayoutManagerFactory(context));
        notificationSnapHelper = LazyKt.lazy(NotificationValueSnapHelperFactory.INSTANCE);
    }

    public TMMNotificationReminderPickerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMMNotificationReminderPickerView(@NotNull Context context) {
        this(context, null, 0);
    }

    /**
     * Inflates the picker layout and sets up the {@link RecyclerView}
     */
    public final void inflateView() {
        // Wraps the context in the picker theme, so the inflated rows take its styles without
        // changing the host's theme.
        Context wrapper = new ContextThemeWrapper(getContext(), R.style.CmtpViewTheme);
        // With this view as the root, inflate returns this view, so the list is found among its
        // newly inflated children.
        View v = FrameLayout.inflate(wrapper, R.layout.pickers_notification_reminder_view, this);

        recyclerNotificationValue = v.findViewById(R.id.recyclerValue);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        this.setLayoutParams(layoutParams);
        setupRecycler();
    }

    /**
     * Attaches adapter, layout manager and snap helper to the {@link RecyclerView}
     */
    public final void setupRecycler() {
        // A missing list skips this setup, but refreshSelection still runs and does its own null
        // check.
        if (recyclerNotificationValue != null) {

            recyclerNotificationValue.setHasFixedSize(true);
            recyclerNotificationValue.setAdapter(getRecyclerNotificationValueAdapter());
            recyclerNotificationValue.setLayoutManager(getRecyclerNotificationLayoutManager());
            getRecyclerNotificationValueSnapHelper().attachToRecyclerView(recyclerNotificationValue);

        }

        refreshSelection();
    }

    /**
     * Fills the list and scrolls it to the current reminder
     */
    public final void refreshSelection() {
        if (recyclerNotificationValue != null) {
            // The labels are set again on every refresh, before the lookup below.
            getRecyclerNotificationValueAdapter().setItems(NotificationReminderTypes.INSTANCE.getLabels());
            // The lookup is by label, and indexOf gives -1 when the stored label is not among the
            // labels.
            int valueIndex = CollectionsKt.indexOf(NotificationReminderTypes.INSTANCE.getLabels(), reminder == null ? null : reminder.getLabel());
            getRecyclerNotificationLayoutManager().scrollToPosition(valueIndex);

            // scrollToPosition fires no scroll events. The one-pixel smooth scroll lets the snap
            // helper centre a row once scrolling goes idle.
            recyclerNotificationValue.smoothScrollBy(0, 1);
        }
    }

    /**
     * Builds the reminder from the snapped item and its value at the same position
     *
     * @return {@link NotificationReminderModel}, or null when no item is snapped
     */
    @Nullable
    public final NotificationReminderModel getNotificationReminder() {
        // Returns null when the list has no laid-out children, for example before the first
        // layout.
        View view = getRecyclerNotificationValueSnapHelper().findSnapView(getRecyclerNotificationLayoutManager());
        NotificationReminderModel reminder = null;

        if (view != null) {
            // The same position indexes both the adapter's labels and NotificationReminderTypes'
            // values, so the two lists must share order and length. For example, the third label
            // pairs with the third value.
            int i = getRecyclerNotificationLayoutManager().getPosition(view);

            List<String> values = getRecyclerNotificationValueAdapter().getItems();

            // The values come back untyped and are cast through Number to get an int.
            reminder = new NotificationReminderModel(values.get(i),
                    ((Number) NotificationReminderTypes.INSTANCE.getValues().get(i)).intValue());
        }
        return reminder;
    }

    /**
     * Pads the list by half of the view height
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each side gets the whole half height, with no row-height adjustment. For example, a 300
        // px view gets 150 px above and below the list.
        int padding = getMeasuredHeight() / 2;

        if (recyclerNotificationValue != null) {
            recyclerNotificationValue.setPadding(0, padding, 0, padding);
        }
    }

    /**
     * Lazily created adapter for the reminder values
     *
     * @return {@link PickerAdapter}
     */
    private PickerAdapter getRecyclerNotificationValueAdapter() {
        // The Lazy is a raw type, so its value is cast here. The first call here creates the
        // adapter.
        return (PickerAdapter) notificationValueAdapter.getValue();
    }

    /**
     * Lazily created {@link LinearLayoutManager}
     */
    private LinearLayoutManager getRecyclerNotificationLayoutManager() {
        return (LinearLayoutManager) notificationLayoutManager.getValue();
    }

    /**
     * Lazily created snap helper
     */
    private LinearSnapHelper getRecyclerNotificationValueSnapHelper() {
        return (LinearSnapHelper) notificationSnapHelper.getValue();
    }

    /**
     * Before inflateView the list is null, so this only stores the reminder for setupRecycler to
     * apply later.
     */
    public final void setInitialNotiReminder(@NotNull NotificationReminderModel initialReminder) {
        // Throws on null, so this method never stores a null reminder.
        Intrinsics.checkNotNullParameter(initialReminder, "initialReminder");
        reminder = initialReminder;
        refreshSelection();
    }

    @Nullable
    public final RecyclerView getRecyclerNotificationValue() {
        return recyclerNotificationValue;
    }

    /**
     * Only swaps the reference. setupRecycler must run again to give a new list its adapter,
     * layout manager and snap helper.
     */
    public final void setRecyclerNotificationValue(@Nullable RecyclerView view) {
        recyclerNotificationValue = view;
    }
}

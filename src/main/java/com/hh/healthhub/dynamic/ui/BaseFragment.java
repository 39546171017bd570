/*
 * Supplies shared helpers to dynamic-content fragments. renderComponent picks a view class from
 * the item's view-type string and appends the new view to a parent LinearLayout. For the tip card
 * it first writes the repository's current tip id into the first item. Health-tip lists come from
 * the HealthTipRepository singleton, four items at a time, in the chosen direction. Two click
 * trackers send the same property map to HealthHubAnalytics, then send to a second analytics
 * channel that differs between them.
 */
package com.hh.healthhub.dynamic.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.dynamic.ui.dashboard.collectionview.CollectionHorizontalView;
import com.hh.healthhub.dynamic.ui.dashboard.collectionview.ContainerWithImageHorizontalView;
import com.hh.healthhub.dynamic.ui.dashboard.listview.DynamicListView;
import com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselview.CarouselView;
import com.hh.healthhub.dynamic.ui.dashboard.view.TipOfTheDayView;
import com.hh.healthhub.dynamic.ui.myhealth.HPContainerView;
import com.hh.healthhub.report_interpretation.ui.views.FormDataView;
import com.hh.healthhub.report_interpretation.ui.views.UserDetailsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HealthHubAnalytics;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsTracker;
import unnamed.ImageLoaderHelper;
import unnamed.Analytics;
import unnamed.CollectionItemData;
import unnamed.DashboardModuleItem;
import unnamed.DismissibleMessageView;
import unnamed.TileAdapter;
import unnamed.HealthTipData;
import unnamed.HealthTipRepository;
import unnamed.ItemBinder;
import unnamed.CollectionClickListener;
import unnamed.UserSession;
import unnamed.MessageItemData;
import unnamed.PreconditionCheckListener;
import unnamed.SourcePageUtils;
import unnamed.StringUtils;
import unnamed.TipOfTheDayCardView;

/**
 * Base for dynamic-content fragments. It builds views from CollectionItemData by view type, wraps
 * item-click analytics, and reports each lifecycle step to ImageLoaderHelper.
 */
public class BaseFragment extends Fragment {

    /**
     * Holds the most recent DismissibleMessageView made by renderComponent. It stays null until a
     * "dismissible" item passes the UserSession check, and each later such item replaces it.
     */
    public DismissibleMessageView dismissibleView;

    /**
     * Asks the repository for its current tip and returns that tip's id, or an empty string when
     * there is no current item.
     */
    public final String getCurrentItemId() {
        final HealthTipRepository repository = HealthTipRepository.getInstance();
        final HealthTipData currentItem = repository.getCurrentItem();
        if (currentItem != null) {
            return repository.getItemId(currentItem);
        }
        return "";
    }

    public final void onListViewAdded(DynamicListView dynamicListView) {

    }


    /**
     * View types are compared case-insensitively, and the branches are exclusive, so an unknown
     * type adds nothing. Each view is built even when parent is null; it is then simply not
     * attached. getViewType() is called again for each comparison, so a null type throws
     * NullPointerException at the first check.
     */
    public void renderComponent(CollectionItemData collectionItemData, LinearLayout parent, TileAdapter.ItemListener listViewCallback, ItemBinder itemBinder, TipOfTheDayCardView.Listener tipOfTheDayCallback,
                                   PreconditionCheckListener preconditionCheckListener, CollectionClickListener cupItemClickListener, DismissibleMessageView.Listener userMessageListener) {
        if (collectionItemData.getViewType().equalsIgnoreCase("list")) {
            // Only this branch checks for an attached context; here a detached fragment builds
            // nothing, while the other branches pass getContext() to their constructors unchecked.
            if (getContext() != null) {
                final DynamicListView dynamicListView = new DynamicListView(this.getContext(), collectionItemData, listViewCallback);
                if (parent != null) {
                    parent.addView(dynamicListView);
                    onListViewAdded(dynamicListView);
                }
            }
        } else if (collectionItemData.getViewType().equalsIgnoreCase("carousel")) {
            final CarouselView carouselView = new CarouselView(this.getContext(), collectionItemData, itemBinder);
            if (parent != null) {
                parent.addView(carouselView);
            }
        } else if (collectionItemData.getViewType().equalsIgnoreCase("collection")) {
            final CollectionHorizontalView dynamicHorizontalView = new CollectionHorizontalView(this.getContext(),
                    collectionItemData, cupItemClickListener);
            if (parent != null) {
                parent.addView(dynamicHorizontalView);
            }
        } else if (collectionItemData.getViewType().equalsIgnoreCase("infopanelreadmore")) {
            // The first item's id is overwritten with the current tip id before bind, so the card
            // is bound with the repository's current tip rather than the id in the incoming data.
            setFirstItemValue(getCurrentItemId(), collectionItemData);
            final TipOfTheDayView tipOfTheDayView = new TipOfTheDayView(getContext(), tipOfTheDayCallback);
            tipOfTheDayView.bind(collectionItemData);
            if (parent != null) {
                parent.addView(tipOfTheDayView);
            }
        } else if (collectionItemData.getViewType().equalsIgnoreCase("form_list")) {
            final FormDataView formDataView = new FormDataView(getContext(), collectionItemData);
            if (parent != null) {
                parent.addView(formDataView);
            }
        } else if (collectionItemData.getViewType().equalsIgnoreCase("userDetails")) {
            final UserDetailsView userDetailsView = new UserDetailsView(getContext(), collectionItemData);
            userDetailsView.setPreconditionListener(preconditionCheckListener);
            if (parent != null) {
                parent.addView(userDetailsView);
            }
        } else if (collectionItemData.getViewType().equalsIgnoreCase("hp_container")) {
            final HPContainerView hpContainerView = new HPContainerView(getContext(), collectionItemData);
            if (parent != null) {
                parent.addView(hpContainerView);
            }
        } else if (collectionItemData.getViewType().equalsIgnoreCase("dismissible")) {
            // The cast requires every item typed "dismissible" to be a MessageItemData; any other
            // class throws ClassCastException. The view is created only if UserSession reports
            // that this message id should still be shown.
            final MessageItemData messageItem = (MessageItemData) collectionItemData;
            if (UserSession.shouldShowMessage(messageItem.getMessageId())) {
                dismissibleView = new DismissibleMessageView(getContext(), collectionItemData, userMessageListener);
                if (parent != null) {
                    parent.addView(dismissibleView);
                }
            }
        } else if (collectionItemData.getViewType().equalsIgnoreCase("container")) {
            final ContainerWithImageHorizontalView dynamicHorizontalView = new ContainerWithImageHorizontalView(
                    this.getContext(), collectionItemData, cupItemClickListener);
            if (parent != null) {
                parent.addView(dynamicHorizontalView);
            }
        }
    }

    /**
     * Writes the id into the first item only. It does nothing when collectionItemData is null,
     * when id fails StringUtils.isNotEmpty, when the item list is null or empty, or when the first
     * item is null.
     */
    public final void setFirstItemValue(String id, CollectionItemData collectionItemData) {

        if (collectionItemData != null && StringUtils.isNotEmpty(id)) {
            final List<DashboardModuleItem> items = collectionItemData.getItems();
            if (items != null && !items.isEmpty()) {
                DashboardModuleItem moduleItem = items.get(0);
                if (moduleItem != null) {
                    moduleItem.setItemId(id);
                }
            }
        }
    }

    public List<HealthTipData> getPreviousItems() {
        // All three tip getters ask the same singleton for 4 items and differ only in the
        // Direction they pass: PREVIOUS, NEXT or INITIAL.
        return HealthTipRepository.getInstance().getItems(4, HealthTipRepository.Direction.PREVIOUS);
    }

    public List<HealthTipData> getNextItems() {
        final HealthTipRepository.Direction STRATEGY = HealthTipRepository.Direction.NEXT;
        return HealthTipRepository.getInstance().getItems(4, STRATEGY);
    }

    public List<HealthTipData> getInitialItems() {
        return HealthTipRepository.getInstance().getItems(4, HealthTipRepository.Direction.INITIAL);
    }

    /**
     * Positions are reported 1-based, so a tap at index 2 is sent as 3. A pageName that fails
     * isNotEmpty falls back to "List View", giving the event name "List View Clicked". A title
     * that fails the same check becomes "". The same event name goes to HealthHubAnalytics with
     * the property map and to AnalyticsEvents with the pipe-joined message.
     */
    public void trackListItemClick(String title, int position, String sourcePage, String pageName) {
        final String language = UserSession.getLanguage(HealthHubApplication.getInstance());
        final String componentSourcePage = SourcePageUtils.getComponentSourcePage(sourcePage);
        if (!StringUtils.isNotEmpty(pageName)) {
            pageName = "List View";
        }
        if (!StringUtils.isNotEmpty(title)) {
            title = "";
        }
        // Example: position 0 with title "Cardio" gives "1 | Cardio | " followed by the language
        // and the component source page, separated by " | ".
        final String trackerMessage = (position + 1) + " | " + title + " | " + language + " | " + componentSourcePage;
        final HashMap<String, Object> properties = new HashMap<>();
        properties.put("Item Name", title);
        properties.put("Item Position", position + 1);
        properties.put("Component Source Page", componentSourcePage);
        properties.put("language", language);
        HealthHubAnalytics.getInstance().recordEvent(pageName + " Clicked", properties);
        AnalyticsEvents.logEvent(pageName + " Clicked", trackerMessage);
    }

    /**
     * Unlike trackListItemClick, pageName and title are used as given, with no fallback. After the
     * HealthHubAnalytics event, Analytics.trackEvent receives pageName, then shortPageName when it
     * is non-empty or else the raw sourcePage (not the component source page), then title and 0L.
     */
    public void trackItemClick(String title, int position, String sourcePage, String pageName, String shortPageName) {
        final String language = UserSession.getLanguage(HealthHubApplication.getInstance());
        final String componentSourcePage = SourcePageUtils.getComponentSourcePage(sourcePage);
        final String trackerMessage = (position + 1) + " | " + title + " | " + language + " | " + componentSourcePage;
        final HashMap<String, Object> properties = new HashMap<>();
        properties.put("Item Name", title);
        properties.put("Item Position", position + 1);
        properties.put("Component Source Page", componentSourcePage);
        properties.put("language", language);
        HealthHubAnalytics.getInstance().recordEvent(pageName + " Clicked", properties);

        if (StringUtils.isNotEmpty(shortPageName)) {
            Analytics.trackEvent(pageName, shortPageName, title, 0L);
        } else {
            Analytics.trackEvent(pageName, sourcePage, title, 0L);
        }
    }

    /** The name the screen is reported under in analytics: the fragment's class name. */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    public interface ItemActionListener {
        void onItemClicked(DashboardModuleItem moduleItem);

        void onItemPositionChanged(DashboardModuleItem moduleItem, int position);

        List<DashboardModuleItem> getItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle override calls super first, then forwards the same step to
        // ImageLoaderHelper.
        ImageLoaderHelper.onActivityCreate(getActivity());
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        ImageLoaderHelper.onActivityDestroy(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageLoaderHelper.onActivityPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageLoaderHelper.onActivityResume(getActivity());
    }

    @Override
    public void onStart(){
        super.onStart();
        ImageLoaderHelper.onActivityStart(getActivity());
    }

    @Override
    public void onStop(){
        super.onStop();
        ImageLoaderHelper.onActivityStop(getActivity());
    }
}

/*
 * Builds the services tab from page data delivered through ServicesCallback and routes taps to the
 * host activity. Each onStart resets toggleState and runs clearContent, which empties the
 * container and resets the presenter. onPageDataReceived applies the page styling and, for each
 * section, adds an expandable view or a rendered component, then asks the presenter to load it.
 * Most tap handlers reject items that lack a title or URL before calling navigateTo, which
 * forwards the item to listener and tracks a component view when a component name is given.
 * onToggleRequested alternates between asking callers to expand all and to collapse all.
 */
package com.hh.healthhub.dynamic.ui.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.BaseFragment;
import com.hh.healthhub.dynamic.ui.heallthtip.view.CustomeExpandableView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppUtils2;
import unnamed.HealthHubAnalytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsTracker;
import unnamed.Analytics;
import unnamed.CollectionItem;
import unnamed.CollectionItemData;
import unnamed.DashboardModuleItem;
import unnamed.DashboardTipItem;
import unnamed.DismissibleMessageView;
import unnamed.EventMessage;
import unnamed.TipOfTheDayCardView;
import unnamed.TileAdapter;
import unnamed.ExpandableCallbacks;
import unnamed.PreconditionCheckListener;
import unnamed.PreconditionsContract;
import unnamed.Condition;
import unnamed.ExpandableListener;
import unnamed.FooterData;
import unnamed.HpItem;
import unnamed.ItemBinder;
import unnamed.CollectionClickListener;
import unnamed.PageData;
import unnamed.RecordItem;
import unnamed.SectionView;
import unnamed.ServicesCallback;
import unnamed.RecordsPageData;
import unnamed.ServicesPresenter;
import unnamed.ServicesPresenterImpl;
import unnamed.ButtonData;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

public class ServicesFragment extends BaseFragment
        implements ServicesCallback,
        SectionView.Listener,
        ItemBinder,
        TipOfTheDayCardView.Listener,
        TileAdapter.ItemListener,
        ExpandableCallbacks.Listener,
        PreconditionCheckListener,
        CustomeExpandableView.NavigationListener,
        ExpandableListener,
        CollectionClickListener,
        DismissibleMessageView.Listener{

   /**
    * Vertical container for the section views. It is null between onDestroyView and the next
    * onCreateView.
    */
   public LinearLayout containerLayout;
   public ServicesPresenter presenter;
   public ItemActionListener listener;
   public CustomeExpandableView customeExpandableView;
   /**
    * Page id from the most recent page data, used in click tracking. It stays empty until the
    * first page arrives.
    */
   public String pageId = "";
   /**
    * Reset to true on every start, so the first toggle request after a start reports expandAll
    * true.
    */
   public boolean toggleState = true;


    public ServicesFragment() {

    }
    @Override
    public void onExpandableItemClick(View view, ButtonData item) {
        // Buttons without a title or URL are not navigated.
        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) {
            return;
        }

        navigateTo(item,"");
    }

    // ---------------- LIFECYCLE ----------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Change status bar color
        Window window = requireActivity().getWindow();
        // The colour is set before super.onCreate. onPause switches to a different colour
        // resource, and onResume applies the shared style.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(requireActivity().getResources().getColor(R.color.color_1ECCB0));
        super.onCreate(savedInstanceState);
        // The presenter exists from onCreate, or from onCreateView when the view is recreated,
        // until onDestroyView. clearContent does nothing while it is null.
        presenter = new ServicesPresenterImpl(this);

        // Recorded once per fragment creation, not on each view recreation.
        HealthHubAnalytics.getInstance().recordNamedEvent("Services Viewed");
    }

    @Override
    public View onCreateView(

            @NotNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
                R.layout.fragment_services,
                container,
                false
        );

        // The container is bound first, then the presenter and listener are restored if
        // onDestroyView had nulled them.
        bindContainer(view);
        if (presenter == null) {
            presenter = new ServicesPresenterImpl(this);
        }
        // onAttach does not run again on view recreation, so the listener is taken from the
        // context here.
        if (listener == null && getContext() instanceof ItemActionListener) {
            listener = (ItemActionListener) getContext();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d(getClass().getSimpleName() + "->>>onDestroyView");
        if (containerLayout != null) {
            // Views are removed and all view-scoped references dropped. clearContent does nothing
            // until onCreateView restores the presenter.
            containerLayout.removeAllViews();
            containerLayout = null;
        }
        presenter = null;
        listener = null;
        customeExpandableView = null;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        if (context instanceof ItemActionListener) {
            listener = (ItemActionListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        toggleState = true;
        // toggleState is reset before the content is cleared, so each visible start begins in the
        // expand-all state.
        clearContent();
    }

    @Override
    public void onViewCreated(
            @NotNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.trackScreenView(AnalyticsConstants.SERVICES_SCREEN);
        AnalyticsEvents.trackFooter("Footer","Services");
    }

    @Override
    public void onPause() {
        super.onPause();
        Window window = requireActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // On pause the bar uses status_bar_color rather than the colour set in onCreate.
        window.setStatusBarColor(requireActivity().getResources().getColor(R.color.status_bar_color));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the shared style from AppUtils2 is applied.
        AppUtils2.applyStatusBarStyle(requireContext(), requireActivity());
    }

    // ---------------- HELPERS ----------------

    public final void bindContainer(View view) {
        containerLayout = (LinearLayout) view.findViewById(R.id.container);
    }


    public final void bindPageHeader(RecordsPageData items) {

        // Null page data leaves the container styling unchanged.
        if (items == null) return;

        Map<String, Object> stylingAttributes = items.getExtras();
        if (containerLayout != null)
        ViewStyleUtils.applyStyles(containerLayout,stylingAttributes);
    }

    public final void clearContent() {
        // The container is emptied before the reset, so old section views never mix with new ones.
        // Nothing happens while the presenter is null.
        if (presenter != null) {
            if (containerLayout != null) {
                containerLayout.removeAllViews();
            }
            presenter.reset(getContext());
        }
    }

    @Override
    public void onHeaderTapped(View view ,FooterData item) {

        // Header entries without a title or URL are ignored.
        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) return;

        navigateTo(item,"");
    }

    @Override
    public void onRecordTapped(View view, int position, DashboardModuleItem item,String componentName,String tab) {

        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) return;

        // Record taps are tracked as list clicks with the page id, then navigated under the tab
        // name.
        trackListItemClick(item.getTrackingName(), position, pageId, componentName);
        navigateTo(item,tab);
    }

    @Override
    public void onItemClick(View view, int pos,
                            CollectionItem item,String componentName) {

        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) {
            return;
        }
        // The collection tap is tracked with an empty final argument, then navigated under its
        // component name.
        trackItemClick(item.getTrackingName(), pos, pageId, componentName,"");
        navigateTo(item,componentName);
    }

    @Override
    public void onToggleRequested(ToggleCallback callback) {
        // Alternates on each call. For example, after onStart the first call sets false and
        // reports true, and the second sets true and reports false. callback must be non-null.
        if (toggleState) {
            toggleState = false;
            callback.onToggled(true);

        } else {
            toggleState = true;
            callback.onToggled(false);
        }
    }

    public final void navigateTo(DashboardModuleItem item,String componentName) {

        // The item is forwarded first. A component view is tracked only when componentName is
        // non-empty, and componentName must be non-null. Header taps pass "", so they are never
        // tracked.
        if (listener != null) {
            listener.onItemClicked(item);
            if (!componentName.isEmpty())
            AnalyticsEvents.trackComponentView(componentName,item.getTrackingName());
            Timber.d("........GA+..componentName.."+componentName+"..+.."+item.getTrackingName());
        }
    }


    @Override
    public void onPageLoaded(PageData page) {

        // page.items must be non-null, and a non-empty page must start with a DashboardTipItem or
        // the cast throws.
        if (page != null && !page.items.isEmpty()) {
            DashboardTipItem item = (DashboardTipItem) page.items.get(0);

            if (item != null  &&
                    item.getTitle() != null &&
                    item.getUrl() != null) {
                // A valid first tip is navigated to before the page reaches the presenter.
                navigateTo(item,"");
            }

        }
       // Runs even for a null or empty page. This requires a live presenter, so it must happen
       // before onDestroyView.
       presenter.handlePage(page);
    }

    @Override
    public void onEventReceived(EventMessage event) {

    }

    @Override
    public void onCardClicked(DashboardModuleItem item) {

        // Cards without a title or URL are ignored.
        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) return;

        navigateTo(item,"");
    }

    @Override
    public void onTipOfDayClicked(DashboardModuleItem item) {

        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) return;

        // The host list must be non-empty. The tip's position picks the host item to report, and
        // -1 means index 0. For example, position 2 reports getItems().get(2) with 2.
        if (listener != null && !listener.getItems().isEmpty()) {
            AnalyticsEvents.trackCustomEvent(AnalyticsConstants.TIP_OF_DAY, null, 0L);
            DashboardModuleItem dashboardModuleItem = (DashboardModuleItem)listener.getItems().get(0);

            if(item.getPosition() != -1){
                DashboardModuleItem moduleItem = (DashboardModuleItem)listener.getItems().get(item.getPosition());
                listener.onItemPositionChanged(moduleItem,item.getPosition());

            }else {
                listener.onItemPositionChanged(dashboardModuleItem,0);

            }
        }


        // Recorded even when there is no listener or the host list is empty.
        HealthHubAnalytics.getInstance().recordNamedEvent("Tip Of The Day Clicked");
    }


    @Override
    public void onNextClicked() {
        if (customeExpandableView != null) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Articles Next Clicked");
            AnalyticsEvents.trackEvent(AnalyticsConstants.ARTICLES_NEXT, null, 0L);
            // Replaces the shown tips with getInitialItems(). Nothing happens without an
            // expandable view.
            customeExpandableView.setTips(getInitialItems());
        }
    }

    @Override
    public void onPageDataReceived(RecordsPageData command) {

        if (command != null) {
            // The page id is stored before sections are built, so click tracking from them carries
            // it.
            pageId = command.getPageId();
            bindPageHeader(command);

            Map<String, CollectionItemData> sectionsMap =
                    command.getSections();

            // When there are no sections, only styling is applied.
            if (sectionsMap == null || sectionsMap.isEmpty()) return;

            // Views are added in the map's key iteration order.
            for (String key : sectionsMap.keySet()) {
                CollectionItemData section = sectionsMap.get(key);
                if (section == null) continue;
                // getType() must be non-null, and the match ignores case.
                if (section.getType().equalsIgnoreCase("expandablelist")) {

                    // A new expandable view is created for each such section, and the last one is
                    // kept for next and previous.
                    customeExpandableView = new CustomeExpandableView(getContext(), section);
                    customeExpandableView.setNextPreviousClickListener(this);
                    customeExpandableView.setTips(getInitialItems());
                    if (containerLayout != null)
                    containerLayout.addView(customeExpandableView);
                    // The expandable section is loaded through the loadSection helper. The other
                    // branch calls the presenter inline with the same empty callbacks.
                    loadSection(command,section);
                }
                else {
                    // Every other type goes to the inherited renderComponent, with this fragment
                    // supplied for all six listener arguments.
                    renderComponent(
                            section,
                            containerLayout,
                            this,
                            this,
                            this,
                            this,
                            this,
                            this
                    );

                    presenter.loadSection(
                            getContext(),
                            command,
                            section,
                            new ServicesPresenter.LoadCallback(){
                                @Override
                                public void onSuccess(CollectionItemData section) {
                                }

                                @Override
                                public void onError(Exception e) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Asks the presenter to load one section. Its callbacks are empty, so outcomes are not acted
     * on here, and the presenter must be non-null.
     */
    public final void loadSection(RecordsPageData page,CollectionItemData section)
    {
        presenter.loadSection(
                getContext(),
                page,
                section,
                new ServicesPresenter.LoadCallback() {
                    @Override
                    public void onSuccess(CollectionItemData section) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }

    @Override
    public void onHpItemClicked(View view, int position, HpItem item, String componentName) {
        // Items without a title or URL are ignored.
        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) return;
        navigateTo(item, componentName);
    }

    @Override
    public void onPageRefreshed(PageData pageResponse) {

        // The refreshed page goes to the presenter. Then the inherited dismissibleView, if
        // present, is removed from the container.
        presenter.handlePage(pageResponse);
        if (dismissibleView != null) {
            containerLayout.removeView(dismissibleView);
        }
    }

    @Override
    public void onPreviousClicked() {
        if (customeExpandableView != null) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Articles Previous Clicked");
            AnalyticsEvents.trackEvent(AnalyticsConstants.ARTICLES_PREVIOUS, null, 0L);
            customeExpandableView.setTips(getPreviousItems());
        }
    }

    /**
     * Receives the result of onToggleRequested: true asks the caller to expand all, false to
     * collapse all.
     */
    public interface ToggleCallback {
        void onToggled(boolean expandAll);
    }

    @Override
    public void onTileClick(View view, int position, DashboardModuleItem item, String name) {
        // Tiles without a title or URL are ignored. Otherwise the tap is navigated and tracked
        // under the tile's name.
        if (item == null || item.getTitle() == null || item.getUrl() == null) return;
        navigateTo(item, name);
    }

    /** The tab's sections have no preconditions step, so a request for one is not acted on. */
    @Override
    public void onPreconditionsViewRequested(PreconditionsContract<Condition> view) {
    }
}

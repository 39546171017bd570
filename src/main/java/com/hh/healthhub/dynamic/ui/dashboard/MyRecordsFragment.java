/*
 * Builds the records tab from page data delivered through RecordsCallback and routes taps to the
 * host activity. Each onStart runs clearContent, which empties the container and resets the
 * presenter. onPageDataReceived applies the page styling and then, for each section, adds a view
 * chosen by the section type and asks the presenter to load that section. Most tap handlers reject
 * items that lack a title or URL, then go through navigateTo, which tracks the click and forwards
 * the item to listener. The presenter, listener and section view references live from onCreate or
 * onCreateView until onDestroyView, which nulls them all.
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
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;
import com.hh.healthhub.dynamic.ui.heallthtip.view.CustomeExpandableView;
import com.hh.healthhub.dynamic.ui.myhealth.HPContainerView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HealthHubAnalytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsTracker;
import unnamed.ButtonData;
import unnamed.CollectionItem;
import unnamed.CollectionItemData;
import unnamed.DashboardModuleItem;
import unnamed.DashboardTipItem;
import unnamed.DismissibleMessageView;
import unnamed.EventMessage;
import unnamed.ExpandableListener;
import unnamed.TipOfTheDayCardView;
import unnamed.TileAdapter;
import unnamed.ExpandableCallbacks;
import unnamed.PreconditionCheckListener;
import unnamed.PreconditionsContract;
import unnamed.Condition;
import unnamed.FooterData;
import unnamed.HpItem;
import unnamed.ItemBinder;
import unnamed.CollectionClickListener;
import unnamed.Analytics;
import unnamed.PageData;
import unnamed.RecordItem;
import unnamed.RecordsCallback;
import unnamed.RecordsPageData;
import unnamed.RecordsPresenter;
import unnamed.RecordsPresenterImpl;
import unnamed.HealthPatriListener;
import unnamed.CarouselItem;
import unnamed.SectionView;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

public class MyRecordsFragment extends BaseFragment
        implements RecordsCallback,
        SectionView.Listener,
        ItemBinder,
        TipOfTheDayCardView.Listener,
        TileAdapter.ItemListener,
        ExpandableCallbacks.Listener,
        PreconditionCheckListener,
        CustomeExpandableView.NavigationListener,
        ExpandableListener,
        CollectionClickListener,
        DismissibleMessageView.Listener,
        HealthPatriListener {

    /**
     * Vertical container that holds the section views in the order they are added. It is null
     * between onDestroyView and the next onCreateView.
     */
    public LinearLayout containerLayout;
    public RecordsPresenter presenter;
    public ItemActionListener listener;
    /**
     * Page id from the most recent page data, sent with click tracking. It stays empty until the
     * first page arrives.
     */
    public String pageId = "";
    /**
     * Set for an expandablelist section. If several such sections arrive, only the last one is
     * kept. onNextClicked and onPreviousClicked do nothing while it is null.
     */
    public CustomeExpandableView customeExpandableView;
    /**
     * Set for an hp_container section. setConsentData does nothing while it is null.
     */
    public HPContainerView hpContainerView;


    public MyRecordsFragment() {

    }

    @Override
    public void onExpandableItemClick(View view, ButtonData item) {

        // Buttons without a title or URL are not navigated.
        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) {
            return;
        }

        navigateTo(item, "");
    }

    // ---------------- LIFECYCLE ----------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Change status bar color
        Window window = requireActivity().getWindow();
        // The status bar colour is set before super.onCreate. requireActivity is usable here
        // because onCreate follows attach. onPause reapplies the same flags and colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(requireActivity().getResources().getColor(R.color.color_1ECCB0));
        super.onCreate(savedInstanceState);
        // The presenter exists from onCreate, or a later onCreateView, until onDestroyView.
        // clearContent does nothing while it is null.
        presenter = new RecordsPresenterImpl(this);
        // Recorded once per fragment creation, not on each view recreation.
        HealthHubAnalytics.getInstance().recordNamedEvent("Records Viewed");
    }

    @Override
    public View onCreateView(
            @NotNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
                R.layout.fragment_my_records,
                container,
                false
        );

        // After onDestroyView nulled the presenter, a recreated view gets a new one here, so
        // clearContent in onStart can reset it.
        if (presenter == null) {
            presenter = new RecordsPresenterImpl(this);
        }
        // onAttach does not run again when only the view is recreated, so the listener is restored
        // from the context here.
        if (listener == null && getContext() instanceof ItemActionListener) {
            listener = (ItemActionListener) getContext();
        }
        // The container is bound here, before onStart calls clearContent, which needs it.
        bindContainer(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d(getClass().getSimpleName()+"->>>>onDestroyView");
        if (containerLayout != null) {
            // Removing the views and dropping the reference lets section views be released. The
            // callbacks that follow check containerLayout for null before using it.
            containerLayout.removeAllViews();
            containerLayout = null;
        }
        presenter = null;
        listener = null;
        customeExpandableView = null;
        hpContainerView = null;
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
        // On each start the existing section views are removed and the presenter is reset with the
        // current context.
        clearContent();
    }

    @Override
    public void onViewCreated(
            @NotNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.trackScreenView(AnalyticsConstants.MY_RECORDS_SCREEN);
        AnalyticsEvents.trackFooter("Footer", "My Health");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same flags and colour as onCreate, reapplied each time the fragment pauses.
        Window window = requireActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(requireActivity().getResources().getColor(R.color.color_1ECCB0));
    }

    // ---------------- HELPERS ----------------

    public final void bindContainer(View view) {
        containerLayout = (LinearLayout) view.findViewById(R.id.container);
    }


    public final void bindPageHeader(RecordsPageData items) {

        // Null page data leaves the container styling unchanged.
        if (items == null) return;

        // The page extras map is passed as styling attributes to the container.
        Map<String, Object> stylingAttributes = items.getExtras();
        if (containerLayout != null)
            ViewStyleUtils.applyStyles(containerLayout, stylingAttributes);
    }

    public final void clearContent() {
        // The container is emptied before the reset, so views from an earlier page never sit
        // beside newly added sections. Nothing happens at all while the presenter is null.
        if (presenter != null) {
            if (containerLayout != null) {
                containerLayout.removeAllViews();
            }
            presenter.reset(getContext());
        }
    }

    @Override
    public void onHeaderTapped(View view,FooterData item) {

        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) return;

        navigateTo(item, "");
    }

    @Override
    public void onRecordTapped(View view, int position, DashboardModuleItem item, String componentName,String tab) {

        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) return;

        // Record taps are tracked as list clicks, with position, page id and component name, then
        // navigated with the tab as the component name.
        trackListItemClick(item.getTrackingName(), position, pageId, componentName);
        navigateTo(item, tab);
    }

    @Override
    public void onItemClick(View view, int pos,
                            CollectionItem item, String componentName) {

        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) {
            return;
        }
        // The collection tap is tracked with an empty final argument, then navigated under its
        // component name.
        trackItemClick(item.getTrackingName(), pos, pageId, componentName,"");
        navigateTo(item, componentName);
    }

    @Override
    public void onToggleRequested(ServicesFragment.ToggleCallback callback) {

    }

    /**
     * With no listener, the tap is neither tracked nor forwarded. Tracking happens before
     * forwarding. Header, card and button taps pass an empty component name.
     */
    public final void navigateTo(DashboardModuleItem item, String componentName) {

        if (listener == null) return;
        AnalyticsEvents.trackComponentClick(componentName, item.getTrackingName());
        listener.onItemClicked(item);
    }

    public void setConsentData(GetIndexPageResponse indexPageResponse){
        if (hpContainerView != null)
            hpContainerView.setHealthpatriConsentData(indexPageResponse);
    }

    @Override
    public void onPageLoaded(PageData page) {

        // page.items must be non-null. The first item is cast to DashboardTipItem, so any
        // non-empty page must start with that type or the cast throws.
        if (page != null && !page.items.isEmpty()) {
            DashboardTipItem item = (DashboardTipItem) page.items.get(0);

            if (item != null &&
                    item.getTitle() != null &&
                    item.getUrl() != null) {
                // A valid first tip is navigated to immediately, before the page is passed to the
                // presenter.
                navigateTo(item, "");
            }

        }

        // handlePage runs even for a null or empty page. The presenter must still exist, which
        // means this must happen before onDestroyView.
        presenter.handlePage(page);
    }

    @Override
    public void onEventReceived(EventMessage event) {

    }

    @Override
    public void onCardClicked(DashboardModuleItem item) {

        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) return;

        navigateTo(item, "");
    }

    @Override
    public void onNavigate(CarouselItem item) {
        // Carousel taps are forwarded without a title or URL check and without tracking.
        if (listener != null) {
            listener.onItemClicked(item);
        }
    }

    @Override
    public void onTipOfDayClicked(DashboardModuleItem item) {

        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) return;

        // The host item list must be non-empty. The tip's position picks which host item is
        // reported, and -1 means the first. For example, position 3 reports getItems().get(3) with
        // index 3.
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
            // The next action replaces the shown tips with getInitialItems(), and previous uses
            // getPreviousItems(). Neither does anything without an expandable view.
            customeExpandableView.setTips(getInitialItems());
        }
    }

    @Override
    public void onPageDataReceived(RecordsPageData command) {

        if (command != null) {
            // The page id is stored before any section is built, so later click tracking carries
            // it.
            pageId = command.getPageId();
            bindPageHeader(command);

            Map<String, CollectionItemData> sectionsMap =
                    command.getSections();

            // When there are no sections, only the page styling is applied.
            if (sectionsMap == null || sectionsMap.isEmpty()) return;

            // Views are added in the map's key iteration order, which depends on the map
            // implementation the page data returns.
            for (String key : sectionsMap.keySet()) {
                CollectionItemData section = sectionsMap.get(key);
                if (section == null) continue;
                // getType() must be non-null. Types are compared ignoring case, so
                // "ExpandableList" also matches.
                if (section.getType().equalsIgnoreCase("expandablelist")) {

                    // A new expandable view is created for each such section, and its initial tips
                    // are set before it is added.
                    customeExpandableView = new CustomeExpandableView(getContext(), section);
                    customeExpandableView.setNextPreviousClickListener(this);
                    customeExpandableView.setTips(getInitialItems());
                    if (containerLayout != null)
                        containerLayout.addView(customeExpandableView);
                    // The load callbacks are empty, so success, failure and completion produce no
                    // action here.
                    presenter.loadSection(
                            getContext(),
                            command,
                            section,
                            new RecordsPresenter.LoadCallback() {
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
                }else if(section.getType().equalsIgnoreCase("hp_container")){
                    // hp_container sections get an HPContainerView with this fragment as its click
                    // listener. Unlike the expandable branch, it is added without a null check on
                    // the container.
                    hpContainerView = new HPContainerView(getContext(), section);
                    hpContainerView.setHPViewClickListener(this);
                    containerLayout.addView(hpContainerView);
                    presenter.loadSection(
                            getContext(),
                            command,
                            section,
                            new RecordsPresenter.LoadCallback()  {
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
            else {
                    // Every other section type goes to the inherited renderComponent, with this
                    // fragment supplied for each of the six listener arguments.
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
                            new RecordsPresenter.LoadCallback() {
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

    @Override
    public void onHpItemClicked(View view, int position, HpItem item, String componentName) {
        // Items without a title or URL are ignored. Otherwise the tap is navigated under its
        // component name.
        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) return;
        navigateTo(item, componentName);
    }

    @Override
    public void onPageRefreshed(PageData pageResponse) {

        // The refreshed page goes to the presenter first. Then the inherited dismissibleView, if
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

    @Override
    public void onTileClick(View view, int position, DashboardModuleItem item, String name) {
        // Tiles without a title or URL are ignored.
        if (item == null || item.getTitle() == null || item.getUrl() == null) return;
        navigateTo(item, name);
    }

    /** The tab's sections have no preconditions step, so a request for one is not acted on. */
    @Override
    public void onPreconditionsViewRequested(PreconditionsContract<Condition> view) {
    }
}

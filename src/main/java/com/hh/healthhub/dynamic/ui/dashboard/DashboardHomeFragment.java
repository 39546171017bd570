/*
 * Builds the home dashboard as a vertical stack of section views from screen data supplied by a
 * presenter, and routes clicks from those views to the host activity or to a separately set
 * listener. onCreate and onCreateView create the presenter and pick up the host; initViews makes
 * the container and the three top views. Each onStart clears the container and asks the presenter
 * to load the screen. onScreenDataLoaded then adds the top views, builds one view per known
 * section type and asks the presenter to fetch that section. Item clicks pass dispatchItemClick
 * only when the action type and value are set, and a feedback bottom sheet pops up once each time
 * its preference flag is set.
 */
package com.hh.healthhub.dynamic.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.clever_tap.ui.CleverTapDeepLinkingActivity;
import com.hh.healthhub.dynamic.ui.BaseFragment;
import com.hh.healthhub.dynamic.ui.dashboard.collectionview.CollectionHorizontalView;
import com.hh.healthhub.dynamic.ui.dashboard.listview.DynamicListView;
import com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselview.CarouselView;
import com.hh.healthhub.dynamic.ui.dashboard.view.DashboardAlertView;
import com.hh.healthhub.dynamic.ui.dashboard.view.DashboardConsultationTopView;
import com.hh.healthhub.dynamic.ui.dashboard.view.FamilyProfileTopView;
import com.hh.healthhub.dynamic.ui.dashboard.view.TipOfTheDayView;
import com.hh.healthhub.dynamic.ui.heallthtip.view.CustomeExpandableView;
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.feedback.ui.FeedbackAutoPopupBottomSheet;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.HealthHubAnalytics;
import unnamed.ActionButtonPanel;
import unnamed.ActionItem;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.Analytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AlertData;
import unnamed.ImageLoaderHelper;
import unnamed.AppSessionState;
import unnamed.BottomBarTab;
import unnamed.ButtonData;
import unnamed.CollectionCallbacks;
import unnamed.CollectionItem;
import unnamed.CollectionItemData;
import unnamed.DashboardItemListener;
import unnamed.DashboardModuleItem;
import unnamed.DashboardView;
import unnamed.DeepLinkRouter;
import unnamed.DismissibleMessageView;
import unnamed.ExpandableCallbacks;
import unnamed.FeedbackManager;
import unnamed.FeedbackPrefs;
import unnamed.FooterData;
import unnamed.HealthTipData;
import unnamed.SosNotificationHelper;
import unnamed.HealthTipRepository;
import unnamed.HpItem;
import unnamed.CollectionClickListener;
import unnamed.UserSession;
import unnamed.PageData;
import unnamed.PageItem;
import unnamed.SourcePageUtils;
import unnamed.RecordItem;
import unnamed.ScreenData;
import unnamed.SectionPresenter;
import unnamed.SectionPresenterImpl;
import unnamed.ServicesCallbacks;
import unnamed.StringUtils;
import unnamed.TipOfTheDayItem;
import unnamed.ItemBinder;
import unnamed.TileAdapter;
import unnamed.TipOfTheDayCardView;
import unnamed.SessionTracker;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

/**
 * Implements the listener interfaces of every section and top view, so each view built in
 * onScreenDataLoaded is handed this fragment as its callback target.
 */
public class DashboardHomeFragment extends BaseFragment implements DashboardView, CollectionCallbacks.Listener, CollectionClickListener
        , ServicesCallbacks.Listener, ExpandableCallbacks.Listener, CustomeExpandableView.NavigationListener, DashboardItemListener, DismissibleMessageView.Listener, DashboardAlertView.AlertListener, DashboardConsultationTopView.ConsultationListener, FamilyProfileTopView.FamilyProfileListener, FeedbackAutoPopupBottomSheet.ActionListener, FeedbackManager.Listener, ItemBinder, TileAdapter.ItemListener, TipOfTheDayCardView.Listener, ActionButtonPanel.Listener {

    /**
     * Null from onDestroyView until the next onCreateView; reloadSections checks this before using
     * it.
     */
    public SectionPresenter presenter;
    /**
     * Receives every section view and the top views. It is null after onDestroyView, which is why
     * each add checks it first.
     */
    public LinearLayout container;
    /**
     * Host activity, kept only when it implements ItemActionListener; every navigation click
     * reaches it through dispatchItemClick.
     */
    public BaseFragment.ItemActionListener fragmentListener;
    public ActionButtonPanel actionButtonPanel;
    public CustomeExpandableView expandableView;
    public DashboardAlertView alertView;
    public DashboardConsultationTopView consultationView;
    public FamilyProfileTopView familyProfileView;
    public FeedbackAutoPopupBottomSheet bottomSheet;
    /**
     * Page name of the last loaded screen, passed as the source in click analytics; empty until
     * the first load.
     */
    public String sourcePage = "";
    /**
     * Data of the carousel section keyed RIL_HEALTH_OFFERS_DATA, kept so refreshHealthOffers can
     * build a replacement carousel from it.
     */
    public CollectionItemData healthOffersModel;

    /**
     * Set by setListener; each forwarding method checks it for null, so events that arrive before
     * it is set are dropped.
     */
    public DashboardHomeListener listener;

    /**
     * Set by setConsultationData; openWeCareToken adds the appointment id parameter only when this
     * is 1.
     */
    public int consultationType = 0;

    /**
     * Events the fragment forwards to its owner; several top-view callbacks at the end of the
     * class are mapped onto these methods.
     */
    public interface DashboardHomeListener {
        void onActionClick(String status, String message, String actionUrl, boolean canViewProfile, int actions);
        void onRetry();
        void onDismiss();
        void onRefresh();
        void onMessage(String msg);
        void onFamilyListLoaded(ArrayList<FamilyRelationshipModel> familyRelationshipModelList);
    }

    @Override
    public void onAttach(@NotNull Context context) {

        super.onAttach(context);

        if (context instanceof BaseFragment.ItemActionListener) {

            fragmentListener = (BaseFragment.ItemActionListener) context;
        }
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void onRetry() {
        if (listener != null) {
            listener.onRetry();
        }
    }

    @Override
    public void onMessage(String msg) {
        if (listener!= null) {
            listener.onMessage(msg);
        }
    }

    @Override
    public void onActionClick(String status, String message, String actionUrl, boolean canViewProfile, int actions) {
        if (listener != null) {
            listener.onActionClick(status, message, actionUrl, canViewProfile, actions);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and cleared in onDestroyView. onCreateView creates it again when the view
        // is recreated without a new onCreate.
        presenter = new SectionPresenterImpl(this);

        HealthHubAnalytics.getInstance().recordNamedEvent("Home Viewed");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (presenter == null) {
            presenter = new SectionPresenterImpl(this);
        }
        // onDestroyView clears the host reference while the fragment stays attached, and onAttach
        // is not called again, so it is restored here.
        if (fragmentListener == null && getContext() instanceof BaseFragment.ItemActionListener) {
            fragmentListener = (BaseFragment.ItemActionListener) getContext();
        }
        View view = inflater.inflate(R.layout.fragment_dashboard_home, container, false);
        // onScreenDataLoaded adds the views created here, so they must exist before screen data
        // arrives.
        initViews(view);
        return view;
    }

    public void setListener(DashboardHomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreenView(this.getScreenName());
        SessionTracker.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsEvents.trackScreenView("Footer", "Home");
    }

    /**
     * Nothing is saved: onStart rebuilds every section through reloadSections each time the
     * fragment starts.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        Timber.d(getClass().getSimpleName() + "->>>" + "onDestroyView");
        presenter = null;

        // The section views are detached before the reference is dropped.
        if (container != null) {
            container.removeAllViews();
            container = null;
        }

        fragmentListener = null;

        if (actionButtonPanel != null) {
            actionButtonPanel.removeAllViews();
            actionButtonPanel = null;
        }

        if (expandableView != null) {
            expandableView.removeAllViews();
            expandableView = null;
        }
    }

    @Override
    public void onScreenDataLoaded(ScreenData screenData) {

        // With no data, the container stays as reloadSections left it, which is empty.
        if (screenData == null) {

            return;
        }

        // Set before any section view is built, so click tracking from those views reports this
        // page.
        this.sourcePage = screenData.getPageName();

        // Styles are applied before the empty-sections check, so the container is styled even when
        // there are no sections.
        applyScreenData(screenData);

        Map<String, CollectionItemData> list = screenData.getSections();

        if (list == null || list.isEmpty()) {

            return;
        }

        // reloadSections removes all views before each load, so these reused top views have no
        // parent when they are added again. The consultation view stays hidden until
        // setConsultationVisible(true).
        container.addView(familyProfileView);
        container.addView(consultationView);
        consultationView.setVisibility(View.GONE);
        // Counts every key, null entries included. With keys A, B and C the alert view goes in
        // after B's view and before C's; with fewer than three keys it is not added at all.
        int i = 0;

        for (String key : list.keySet()) {

            // the alert view goes in after the second section
            if (i == 2) {
                if (container != null) {
                    container.addView(alertView);
                }
                alertView.setVisibility(View.GONE);
            }
            i++;

            CollectionItemData data = list.get(key);

            if (data == null) {
                continue;
            }

            // The type is matched ignoring case; a section whose type matches none of the branches
            // gets no view.
            if (data.getViewType().equalsIgnoreCase("carousel")) {

                CarouselView carouselView = new CarouselView(getContext(), data, this);
                if(data.isRandomized()){
                    // setTag replaces the tag, so a randomized carousel that is also the offers
                    // section ends up with tag 6. refreshHealthOffers finds carousels by these
                    // tags.
                    carouselView.setTag(5);
                }
                if (data.getDataKey() != null && data.getDataKey().equals("RIL_HEALTH_OFFERS_DATA")) {
                    carouselView.setTag(6);
                    healthOffersModel = data;
                }

                if (container != null) {

                    container.addView(carouselView);
                }

                // The callback passed here does nothing on load, error or completion.
                loadSection(getContext(), screenData, data, new SectionPresenter.Callback() {
                    @Override
                    public void onLoaded(CollectionItemData result) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else if (data.getViewType().equalsIgnoreCase("collection")) {

                CollectionHorizontalView collectionHorizontalView = new CollectionHorizontalView(getContext(), data, this);
                if (data.getDataKey() != null && data.getDataKey().equals("RIL_HEALTH_OFFERS_DATA")) {
                    collectionHorizontalView.setTag(4);
                }
                if (container != null) {

                    container.addView(collectionHorizontalView);
                }

                loadSection(getContext(), screenData, data, new SectionPresenter.Callback() {
                    @Override
                    public void onLoaded(CollectionItemData result) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else if (data.getViewType().equalsIgnoreCase("list")) {
                // When the fragment has no context, the list section is skipped, and neither its
                // view nor its fetch is started.
                if (getContext() == null) {

                    continue;
                }

                DynamicListView listView = new DynamicListView(getContext(), data, this);

                if (container != null) {

                    container.addView(listView);
                }
                loadSection(getContext(), screenData, data, new SectionPresenter.Callback() {
                    @Override
                    public void onLoaded(CollectionItemData result) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else if (data.getViewType().equalsIgnoreCase("infopanelreadmore")) {

                // The tip is read on the calling thread and written into the section's first item
                // before bind, so the view shows the current tip.
                String tip = fetchTip();
                applyTipText(tip, data);
                TipOfTheDayView tipOfTheDayView = new TipOfTheDayView(getContext(), this);
                tipOfTheDayView.bind(data);

                if (container != null) {

                    container.addView(tipOfTheDayView);
                }
            } else if (data.getViewType().equalsIgnoreCase("action_button_panel")) {
                // Only the last action panel section stays in this field. The update, refresh and
                // reset callbacks further down act on that panel.
                actionButtonPanel = new ActionButtonPanel(getContext(), data, this);
                presenter.loadActionItems(data.getActionItems());

                if (container != null) {
                    container.addView(actionButtonPanel);
                }

            } else if (data.getViewType().equalsIgnoreCase("expandablelist")) {
                // Starts on the initial set of tips; the next and previous callbacks replace them
                // later.
                expandableView = new CustomeExpandableView(getContext(), data);
                expandableView.setNextPreviousClickListener(this);
                expandableView.setTips(getInitialItems());

                if (container != null) {
                    container.addView(expandableView);
                }

            } else if (data.getViewType().equalsIgnoreCase("dismissible")) {
                // The view is created only when the presenter says the page should show, but the
                // section is fetched either way. onPageRefreshed removes the view again.
                if (presenter.shouldShowPage(data)) {
                    dismissibleView = new DismissibleMessageView(getContext(), data, this);

                    if (container != null) {
                        container.addView(dismissibleView);
                    }
                }
                loadSection(getContext(), screenData, data, new SectionPresenter.Callback() {
                    @Override
                    public void onLoaded(CollectionItemData result) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    @Override
    public void onPageLoaded(PageData page) {
        if (page != null && !page.items.isEmpty()) {
            // Only the first item is checked. The page is marked handled even when it is null or
            // empty.
            DashboardModuleItem pageItem = page.items.get(0);
            if (pageItem != null && pageItem.getActionType() != null && pageItem.getActionValue() != null) {
                dispatchItemClick(pageItem);
            }
        }
        presenter.markPageHandled(page);
    }

    @Override
    public void onPageRefreshed(PageData page) {

        // The dismissible view is removed and the field cleared, so a later load can create a
        // fresh one.
        presenter.markPageHandled(page);

        if (dismissibleView != null) {

            container.removeView(dismissibleView);
            dismissibleView = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        ImageLoaderHelper.onLowMemory(getContext());

        // Runs on every start, so returning from another screen rebuilds every section.
        reloadSections();
        // The pending flag is checked before registering, and onFeedbackReady covers a flag that
        // is set after registration.
        FeedbackManager.start();
        showFeedbackIfNeeded();
        FeedbackManager.register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Unregistering means no popup is attempted while the fragment is stopped.
        FeedbackManager.unregister();
    }

    @Override
    public void onFeedbackReady() {
        showFeedbackIfNeeded();
    }

    public final void loadSection(Context context, ScreenData tab, CollectionItemData sectionItem, SectionPresenter.Callback callback) {

        presenter.fetchSection(context, tab, sectionItem, callback);
    }

    public final void initViews(View view) {

        container = view.findViewById(R.id.home_container);
        alertView = new DashboardAlertView(getContext(), this);
        consultationView = new DashboardConsultationTopView(getContext(), this);
        familyProfileView = new FamilyProfileTopView(getContext(), this);
        bottomSheet = new FeedbackAutoPopupBottomSheet(this);
    }

    /**
     * Does nothing while the presenter is null, that is, after onDestroyView. Otherwise it empties
     * the container and asks the presenter to load the screen again.
     */
    public final void reloadSections() {

        if (presenter != null) {

            if (container != null) {
                container.removeAllViews();
            }
            presenter.loadScreen(getContext());
        }
    }

    /**
     * The single path by which navigation clicks reach the host; a click is dropped when no host
     * listener is set.
     */
    public final void dispatchItemClick(DashboardModuleItem dashboardModuleItem) {

        if (fragmentListener != null) {

            fragmentListener.onItemClicked(dashboardModuleItem);
        }
    }

    public void setAlertMessage(String message) {
        AlertData alertData = new AlertData();
        alertData.setMessage(message);
        alertView.setAlertData(alertData);
    }

    /**
     * Only the container is styled, using the style map from the screen data.
     */
    public final void applyScreenData(ScreenData data) {

        if (data == null) {

            return;
        }
        Map<String, Object> styles = data.getStyles();
        if (container != null) {
            ViewStyleUtils.applyStyles(container, styles);
        }
    }

    /**
     * A tip without text, a missing section or a section with no items leaves the existing
     * description unchanged.
     */
    public final void applyTipText(String tip, CollectionItemData data) {

        if (data == null || !StringUtils.hasText(tip)) {

            return;
        }

        List<DashboardModuleItem> items = data.getItems();

        if (items == null || items.isEmpty()) {

            return;
        }

        // The first item must be a TipOfTheDayItem, or the cast throws ClassCastException.
        TipOfTheDayItem tipItem = (TipOfTheDayItem)items.get(0);

        if (tipItem == null) {

            return;
        }

        tipItem.setDescription(tip);
    }

    @Override
    public void onItemClick(View view, int position, CollectionItem item, String source) {

        // Items without an action type or value are ignored entirely, with no tracking either.
        if (item == null || item.getActionType() == null || item.getActionValue() == null) {

            return;
        }

        // The click is tracked before navigation, using the stored page name as the source page.
        trackItemClick(item.getItemName(), position, sourcePage, source, AnalyticsConstants.COLLECTION_ITEM_CLICKED);
        dispatchItemClick(item);
    }

    @Override
    public void onHeaderTapped(View view, FooterData item) {

        if (item == null || item.getActionType() == null || item.getActionValue() == null) {

            return;
        }

        dispatchItemClick(item);
    }

    @Override
    public void onRecordTapped(View view, int recordPosition, DashboardModuleItem item, String content, String sectionUrl) {
        if (item == null || item.getActionType() == null || item.getActionValue() == null) {

            return;
        }
        trackListItemClick(item.getItemName(), recordPosition, sourcePage, content);
        dispatchItemClick(item);
    }

    @Override
    public void onExpandableItemClick(View view, ButtonData buttonItem) {

        if (buttonItem == null) {

            return;
        }

        if (buttonItem.getActionType() == null || buttonItem.getActionValue() == null) {

            return;
        }

        dispatchItemClick(buttonItem);
    }

    @Override
    public void onModuleItemClicked(DashboardModuleItem item) {
        if (item != null && item.getActionType() != null && item.getActionValue() != null) {
            dispatchItemClick(item);
        }
    }

    @Override
    public void onActionItemUpdate(ActionItem actionItem) {
        if (actionButtonPanel != null && actionItem != null) {
            actionButtonPanel.update(actionItem);
        }
    }

    @Override
    public void onActionPanelRefresh() {
        if (actionButtonPanel != null) {
            actionButtonPanel.refresh();
        }
    }

    @Override
    public void onActionPanelReset() {
        if (actionButtonPanel != null) {
            actionButtonPanel.reset();
        }
    }

    /**
     * Returns an empty string when there is no repository or no current tip. Any tip that is found
     * is also passed on through persistTip.
     */
    public final String fetchTip() {

        long startTime = System.currentTimeMillis();
        String tipText = "";
        HealthTipRepository repository = HealthTipRepository.getInstance();

        if (repository != null) {

            HealthTipData tipData = repository.getCurrentTip();

            if (tipData != null) {

                tipText = repository.getTipText(tipData);
                persistTip(tipData);
            }
        }

        Timber.d("Time Required to FetchTip:::" + (System.currentTimeMillis() - startTime));

        return tipText;
    }

    /**
     * Hands the tip to SosNotificationHelper.refreshProfile with the flag set to true; nothing
     * happens when no helper instance is returned.
     */
    public final void persistTip(HealthTipData tipData) {

        SosNotificationHelper manager = SosNotificationHelper.getInstance(getContext());

        if (manager != null) {

            manager.refreshProfile(getContext(), tipData, true);
        }
    }

    public final void showFeedbackIfNeeded() {
        if (FeedbackPrefs.shouldShowFeedback()) {
            if (!bottomSheet.isVisible()) {
                bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
            }
            // The flag is cleared even when the sheet is already showing, so each time the flag is
            // set the popup is attempted at most once.
            FeedbackPrefs.setShouldShowFeedback(false);
            AnalyticsEvents.markFeedbackShown();
        }
    }

    @Override
    public void onFeedbackClosed() {
        if (bottomSheet.isVisible()) {
            bottomSheet.dismiss();
        }
    }

    @Override
    public void onAccept() {
        // Any exception from reading, parsing or launching the URL, a null URL included, is caught
        // and printed, and the user stays on the dashboard.
        try {
            if (bottomSheet.isVisible()) {
                bottomSheet.dismiss();
            }
            String url = FeedbackManager.Listener.getFeedbackUrl();
            Uri uri = Uri.parse(url);
            // A URI the router cannot handle leads to nothing after the sheet is dismissed.
            if (DeepLinkRouter.canHandleUri(requireContext(), uri)) {
                Intent intent = DeepLinkRouter.resolveDeepLink(requireContext(), uri);
                if (intent != null) {
                    startActivity(intent);
                    AppUtils2.overrideTransition(requireActivity(), R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTipOfDayClicked(DashboardModuleItem dashboardModuleItem) {
        if (dashboardModuleItem != null && dashboardModuleItem.getActionType() != null && dashboardModuleItem.getActionValue() != null) {
            if(fragmentListener != null && !fragmentListener.getItems().isEmpty()) {
                AnalyticsEvents.trackBannerEvent(AnalyticsConstants.TIP_OF_THE_DAY, null, 0L);
                DashboardModuleItem pageItem = fragmentListener.getItems().get(0);
                // A position of -1 selects the first host item at index 0. Otherwise the host item
                // at that index is passed, so position 3 sends item 3 with 3, and an index past
                // the end of the list throws.
                if(dashboardModuleItem.getPosition() != -1) {
                    DashboardModuleItem modelAtPos= fragmentListener.getItems().get(dashboardModuleItem.getPosition());
                    fragmentListener.onItemPositionChanged(modelAtPos, dashboardModuleItem.getPosition());
                } else {
                    fragmentListener.onItemPositionChanged(pageItem, 0);
                }
            }
            // Recorded for any tip with an action, even when there is no host listener or the host
            // has no items.
            HealthHubAnalytics.getInstance().recordNamedEvent("Tip Of The Day Clicked");
        }
    }

    @Override
    public void onAlertClicked() {
        AnalyticsEvents.trackScreenView("Alert", "Health Patri Alert");
        // The static flag on DashboardActivity is set before the deep-link activity is launched
        // with the alert URI from the string resource.
        DashboardActivity.isUserSwitching = true;
        Uri uri = Uri.parse(getString(R.string.deeplink_health_patri));
        Intent i = new Intent(requireContext(), CleverTapDeepLinkingActivity.class);
        i.setAction(Intent.ACTION_VIEW);
        i.setData(uri);
        startActivity(i);
    }

    @Override
    public void onToggleRequested(ServicesFragment.ToggleCallback toggle) {

    }

    public void setAlertVisible(Boolean status) {
        // The view is created when it is still null, so visibility can be set before initViews;
        // initViews later replaces whatever is held here.
        if(alertView == null) {
            alertView = new DashboardAlertView(getContext(), this);
        }
        if (status) {
            alertView.setVisibility(View.VISIBLE);
        } else {
            alertView.setVisibility(View.GONE);
        }
    }
    public void setConsultationVisible(Boolean status) {
        if(consultationView == null) {
            consultationView = new DashboardConsultationTopView(getContext(), this);
        }
        if (status) {
            consultationView.setVisibility(View.VISIBLE);
        } else {
            consultationView.setVisibility(View.GONE);
        }
    }

    public void setLinkedProfile(LinkedProfileModel profile) {
        if(familyProfileView == null) {
            familyProfileView = new FamilyProfileTopView(getContext(), this);
        }
        familyProfileView.setLinkedProfileModel(profile);
    }

    public void setConsultationData(ConsultationDataModel modelData, int type) {
        if(consultationView == null) {
            consultationView = new DashboardConsultationTopView(getContext(), this);
        }
        // A null model keeps the previous data, but the type is still updated.
        if(modelData != null) {
            consultationView.setModelData(modelData);
        }
        consultationType = type;
    }

    @Override
    public void onConsultationClicked(String link) {
        openWeCareToken(link);
    }

    public final void openWeCareToken(String link) {
        Intent intent = new Intent(requireContext(), WeCareTokenWebViewActivity.class);
        intent.putExtra("SSO_TYPE", 4);
        // Insertion order is kept. Type 1 with link "A1" gives appointment_id=A1 then
        // route=myconsult; other types give only route.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if(consultationType == 1) {
            params.put("appointment_id", String.valueOf(link));
        }
        params.put("route", "myconsult");
        intent.putExtra("filter_params", params);
        startActivity(intent);
    }

    @Override
    public void onHpItemClicked(View view, int itemPosition, HpItem item, String type) {
        if (item != null && item.getActionType() != null && item.getActionValue() != null) {
            trackBannerClick(item.getItemName(), itemPosition, type);
            dispatchItemClick(item);
        }
    }

    public final void trackBannerClick(String itemName, int position, String type) {

        String locale = UserSession.getLanguage(HealthHubApplication.getAppContext());
        String pageName = SourcePageUtils.getComponentSourcePage(sourcePage);
        // The position arrives zero-based and is reported one-based, so position 0 is sent as 1.
        String positionStr = String.valueOf(position + 1);
        StringBuilder builder = new StringBuilder();
        builder.append(positionStr).append(" | ").append(itemName).append(" | ").append(locale).append(" | ").append(pageName);
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Item Name", itemName);
        properties.put("Item Position", position + 1);
        properties.put("Component Source Page", pageName);
        properties.put("language", locale);

        HealthHubAnalytics.getInstance().recordEvent("Home Screen Banner Clicked", properties);
        AnalyticsEvents.trackBannerEvent(type, itemName, 0L);
    }

    @Override
    public void onCancelClicked() {
        // Sets the same static flag as onAlertClicked, then hides the alert view.
        DashboardActivity.isUserSwitching = true;
        setAlertVisible(false);
    }

    @Override
    public void onFamilyListLoaded(ArrayList<FamilyRelationshipModel> familyRelationshipModelList) {
        if (listener != null) {
            listener.onFamilyListLoaded(familyRelationshipModelList);
        }
    }

    @Override
    public void onNextClicked() {
        if (expandableView != null) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Articles Next Clicked");
            AnalyticsEvents.trackArticleEvent(AnalyticsConstants.ARTICLES_NEXT,null,0L);
            // The tips are replaced only when the expandable view exists; without it, neither the
            // analytics nor the tips change.
            expandableView.setTips(getNextItems());
        }
    }

    @Override
    public void onPreviousClicked() {
        if (expandableView != null) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Articles Previous Clicked");
            AnalyticsEvents.trackArticleEvent(AnalyticsConstants.ARTICLES_PREVIOUS,null,0L);
            expandableView.setTips(getPreviousItems());
        }
    }


    public void refreshHealthOffers() {
        if (container != null) {
            // A randomized carousel, tagged 5, only has its visibility refreshed.
            View carouselView = container.findViewWithTag(5);
            if(carouselView!=null) {
                ((CarouselView)carouselView).refreshVisibility();
            }
            View healthOffersView = container.findViewWithTag(6);
            if (healthOffersView != null) {
                int indexOfChild = container.indexOfChild(healthOffersView);
                // A new carousel is built and reloaded even when it is not swapped in. The
                // replacement carries tag 6, so a later call finds it again.
                CarouselView carouselView1=new CarouselView(getContext(), healthOffersModel, this);
                // The offers view is replaced only when there is saved offers data, at least one
                // profile id and a non-empty session token. The new carousel takes the old index,
                // so an offers view at index 4 is replaced at 4 and the section order stays the
                // same.
                if(healthOffersModel != null && (!AppSessionState.Companion.getProfileIds().isEmpty()) && !AppSessionState.Companion.getSessionToken().isEmpty())  {
                    container.removeViewAt(indexOfChild);
                    carouselView1.setTag(6);
                    container.addView(carouselView1, indexOfChild);
                }
                carouselView1.reloadData();
            }
        }
    }

    /**
     * This and the top-view callbacks below map onto the listener forwarding methods: add-profile
     * goes to onRefresh, self-profile to onDismiss, profile counter to onRetry, updated profiles
     * to onFamilyListLoaded and a primary name change to onMessage.
     */
    @Override
    public void onProfileSelected(String status, String message, String actionUrl, boolean canViewProfile, int actions) {
        onActionClick(status, message, actionUrl, canViewProfile, actions);
    }

    @Override
    public void onTileClick(View view, int position, DashboardModuleItem item, String name) {
        if (item == null || item.getActionType() == null || item.getActionValue() == null) {
            return;
        }
        trackListItemClick(item.getItemName(), position, sourcePage, name);
        dispatchItemClick(item);
    }

    @Override
    public void onCardClicked(DashboardModuleItem item) {
        // A tip card click takes the same path as a tip-of-the-day click, with the same action
        // checks.
        onTipOfDayClicked(item);
    }

    @Override
    public void onAddProfileClicked() {
        onRefresh();
    }

    @Override
    public void onSelfProfileClicked() {
        onDismiss();
    }

    @Override
    public void onProfileCounterClicked() {
        onRetry();
    }

    @Override
    public void onProfilesUpdated(ArrayList<FamilyRelationshipModel> relationships) {
        onFamilyListLoaded(relationships);
    }

    @Override
    public void onPrimaryNameChanged(String newName) {
        onMessage(newName);
    }
}

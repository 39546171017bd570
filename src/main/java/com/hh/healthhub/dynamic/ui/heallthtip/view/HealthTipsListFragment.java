/*
 * Shows a list of health-tip sections built from page data and forwards tapped tips to the hosting
 * Context. On each onStart, clearAndReload empties the container and resets the presenter.
 * onPageDataReceived then styles the container from the header, adds a paged expandable view for
 * each section typed expandablelist, renders every other section through renderComponent, and asks
 * the presenter to load each section. Most tap callbacks forward an item through notifyTipSelected
 * only when it has both a title and a URL. The presenter, view references and listener are
 * recreated with the view and nulled in onDestroyView, and the status bar colour is set on create,
 * resume and pause.
 */
package com.hh.healthhub.dynamic.ui.heallthtip.view;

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
import com.hh.healthhub.dynamic.ui.dashboard.ServicesFragment;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnalyticsEvents;
import unnamed.Analytics;
import unnamed.ButtonData;
import unnamed.CollectionClickListener;
import unnamed.CollectionItem;
import unnamed.CollectionItemData;
import unnamed.Condition;
import unnamed.DashboardModuleItem;
import unnamed.DismissibleMessageView;
import unnamed.EventMessage;
import unnamed.ExpandableCallbacks;
import unnamed.FooterData;
import unnamed.HealthHubAnalytics;
import unnamed.HpItem;
import unnamed.ItemBinder;
import unnamed.PageData;
import unnamed.PreconditionCheckListener;
import unnamed.PreconditionsContract;
import unnamed.RecordsCallback;
import unnamed.RecordsPageData;
import unnamed.SectionView;
import unnamed.TileAdapter;
import unnamed.TipOfTheDayCardView;
import unnamed.TipsPresenter;
import unnamed.TipsPresenterImpl;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

/* Fragment to render health tips */
public class HealthTipsListFragment extends BaseFragment
        implements RecordsCallback,
        CustomeExpandableView.NavigationListener,
        ItemBinder,
        TipOfTheDayCardView.Listener,
        SectionView.Listener,
        CollectionClickListener,
        ExpandableCallbacks.Listener,
        TileAdapter.ItemListener,
        PreconditionCheckListener,
        DismissibleMessageView.Listener {
    /**
     * Created in onCreate, or in onCreateView when the view is recreated, and set to null in
     * onDestroyView, so code that can run outside that span checks it for null first.
     */
    public TipsPresenter presenter;
    /**
     * Title of the most recent page header, sent with list and collection tap analytics; it stays
     * empty until onPageDataReceived runs.
     */
    public String sectionTitle = "";
    /* Layout references */
    public LinearLayout container;
    /**
     * Set when a section of type expandablelist is rendered; with several such sections it points
     * at the last one, the only one Next and Previous update.
     */
    public CustomeExpandableView expandableView;
    /**
     * Set in onAttach, or in onCreateView when the view is recreated, only when the host Context
     * implements ItemActionListener, and cleared in onDestroyView; taps are dropped while it is null.
     */
    public BaseFragment.ItemActionListener listener;

    /**
     * No-op; events delivered to this listener are ignored on this screen.
     */
    @Override
    public void onEventReceived(EventMessage event) {
    }

    @Override
    public void onToggleRequested(ServicesFragment.ToggleCallback callback) {
    }

    // Handles footer tap actions
    @Override
    public void onHeaderTapped(View view, FooterData footerData) {
        // Footer taps, like the other tap handlers below, are dropped unless both title and URL
        // are present, so the host only receives items carrying both.
        if (footerData != null && footerData.getTitle() != null && footerData.getUrl() != null)
            notifyTipSelected(footerData);
    }

    // Handles list item tap actions
    @Override
    public void onRecordTapped(View view, int position, DashboardModuleItem item, String type, String sourceType) {
        // Analytics is recorded only for accepted taps, with the tap position and the current
        // sectionTitle.
        if (item != null && item.getTitle() != null && item.getUrl() != null) {
            trackListItemClick(item.getTrackingName(), position, sectionTitle, type);
            notifyTipSelected(item);
        }
    }

    // Handles card tap actions
    @Override
    public void onCardClicked(DashboardModuleItem carouselItem) {
        if (carouselItem != null && carouselItem.getTitle() != null && carouselItem.getUrl() != null)
            notifyTipSelected(carouselItem);
    }

    @Override
    public void onNextClicked() {
        // Both references are cleared in onDestroyView, so a click arriving after the view is gone
        // does nothing.
        if (expandableView != null && presenter != null) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Articles Next Clicked");
            AnalyticsEvents.trackEvent(AnalyticsEvents.ARTICLES_NEXT_CLICKED, null, 0L);
            // The presenter supplies the next set of tips; the expandable view only replaces what
            // it shows.
            expandableView.setTips(presenter.getNextTips());
        }
    }

    @Override
    public void onPreviousClicked() {
        if (expandableView != null && presenter != null) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Articles Previous Clicked");
            AnalyticsEvents.trackEvent(AnalyticsEvents.ARTICLES_PREVIOUS_CLICKED, null, 0L);
            expandableView.setTips(presenter.getPreviousTips());
        }
    }

    @Override
    public void onExpandableItemClick(View view, ButtonData buttonData) {
        if (buttonData != null && buttonData.getTitle() != null && buttonData.getUrl() != null)
            notifyTipSelected(buttonData);
    }

    public final void notifyTipSelected(DashboardModuleItem carouselItem) {
        // Taps are silently dropped when the host Context does not implement ItemActionListener,
        // and after onDestroyView.
        if (listener != null) listener.onItemClicked(carouselItem);
    }

    public final void loadExpandableContent(RecordsPageData header, CollectionItemData component) {
        // All three callback methods are empty, so the outcome of this load is not handled in this
        // class.
        presenter.loadSection(getContext(), header, component, new TipsPresenter.LoadCallback() {
            @Override
            public void onSuccess(CollectionItemData component) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    public final void clearAndReload() {
        // Nothing is cleared or reloaded while the presenter is null, as it is after
        // onDestroyView.
        if (presenter != null) {
            // Old section views are removed first, so views added by a later onPageDataReceived do
            // not pile up below the earlier ones.
            if (container != null) {
                container.removeAllViews();
            }
            presenter.reset(getContext());
        }
    }

    @Override
    public void onPageDataReceived(RecordsPageData header) {
        if (header != null) {
            sectionTitle = header.getTitle();
            applyHeaderData(header);
            Map<String, CollectionItemData> components = header.getSections();
            if (components != null && !components.isEmpty()) {
                // Sections are handled in the map's iteration order, which sets their order in the
                // container.
                for (String componentId : components.keySet()) {
                    CollectionItemData component = components.get(componentId);
                    if (component != null) {
                        // getType() must not be null here, because equalsIgnoreCase is called on
                        // it; the match ignores case, so ExpandableList also qualifies.
                        if (component.getType().equalsIgnoreCase("expandablelist")) {
                            expandableView = new CustomeExpandableView(getContext(), component);
                            expandableView.setNextPreviousClickListener(this);
                            // The view is seeded with the presenter's current tips before its
                            // section content is requested.
                            expandableView.setTips(presenter.getCurrentTips());
                            if (container != null) container.addView(expandableView);
                            loadExpandableContent(header, component);
                        } else {
                            // This fragment fills all six listener roles, so taps from any
                            // rendered component return to the handlers in this class.
                            renderComponent(
                                    component,
                                    container,
                                    this,
                                    this,
                                    this,
                                    this,
                                    this,
                                    this);
                            // As in the expandable case, the load result is not used here.
                            presenter.loadSection(getContext(), header, component, new TipsPresenter.LoadCallback() {
                                @Override
                                public void onSuccess(CollectionItemData data) {
                                }

                                @Override
                                public void onFinished() {
                                }

                                @Override
                                public void onError(Exception e) {
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    public final void applyHeaderData(RecordsPageData header) {
        if (header != null) {
            // The header's extras map is applied as style to the whole container.
            Map<String, Object> style = header.getExtras();
            if (container != null) {
                ViewStyleUtils.applyStyle(container, style);
            }
        }
    }

    @Override
    public void onPageLoaded(PageData page) {
        // page.items must be non-null whenever page is; an empty list skips the selection but
        // still reaches the presenter.
        if (page != null && !page.items.isEmpty()) {
            // The first entry is selected automatically, under the same title-and-URL rule as a
            // tap.
            DashboardModuleItem first = page.items.get(0);
            if (first != null && first.getTitle() != null && first.getUrl() != null) {
                notifyTipSelected(first);
            }
        }
        presenter.handlePage(page);
    }

    @Override
    public void onPageRefreshed(PageData page) {
        presenter.handlePage(page);
        // dismissibleView is removed from the container once the refreshed page has been passed
        // on.
        if (dismissibleView != null) container.removeView(dismissibleView);
    }

    @Override
    public void onItemClick(View view, int position, CollectionItem item, String cardName) {
        if (item != null && item.getTitle() != null && item.getUrl() != null) {
            // Unlike onRecordTapped, this passes the card name and an empty string to
            // trackItemClick.
            trackItemClick(item.getTrackingName(), position, sectionTitle, cardName, "");
            notifyTipSelected(item);
        }
    }

    @Override
    public void onHpItemClicked(View view, int position, HpItem item, String cardName) {
        if (item != null && item.getTitle() != null && item.getUrl() != null) notifyTipSelected(item);
    }

    @Override
    public void onTipOfDayClicked(DashboardModuleItem heartTipResponse) {
        if (heartTipResponse != null && heartTipResponse.getTitle() != null && heartTipResponse.getUrl() != null) {
            // Position tracking needs the host's item list; with no listener or an empty list,
            // only the named event below is recorded.
            if (listener != null && !listener.getItems().isEmpty()) {
                AnalyticsEvents.trackCustomEvent(AnalyticsEvents.TIP_OF_THE_DAY_CLICKED, null, 0L);

                DashboardModuleItem carousel = listener.getItems().get(0);
                // -1 means no position, so the first host item is reported at index 0; otherwise
                // the position indexes the host list directly (position 3 picks the fourth item)
                // and must be within that list's size.
                if (heartTipResponse.getPosition() != -1) {
                    carousel = listener.getItems().get(heartTipResponse.getPosition());
                    listener.onItemPositionChanged(carousel, heartTipResponse.getPosition());
                } else {
                    listener.onItemPositionChanged(carousel, 0);
                }
            }
            HealthHubAnalytics.getInstance().recordNamedEvent("Tip Of The Day Clicked");
        }
    }

    @Override
    public void onTileClick(View view, int position, DashboardModuleItem item, String name) {
        if (item != null && item.getTitle() != null && item.getUrl() != null) notifyTipSelected(item);
    }

    /** The tips page has no preconditions step. */
    @Override
    public void onPreconditionsViewRequested(PreconditionsContract<Condition> view) {
    }

    // Fragment lifecycle callbacks

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Hosts that don't implement the interface leave listener null, which turns every tap into
        // a no-op.
        if (context instanceof BaseFragment.ItemActionListener) listener = (BaseFragment.ItemActionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity() must be non-null here; clearing FLAG_TRANSLUCENT_STATUS and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are needed for setStatusBarColor to take effect.
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));
        super.onCreate(savedInstanceState);
        presenter = new TipsPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes in the XML are not applied
        // here; the fragment manager attaches the returned view.
        View root = inflater.inflate(R.layout.health_tips_fragment, null);
        container = root.findViewById(R.id.container);
        // onCreate does not run again when only the view is recreated, so the presenter and
        // listener cleared in onDestroyView are restored here.
        if (presenter == null) {
            presenter = new TipsPresenterImpl(this);
        }
        if (listener == null && getContext() instanceof BaseFragment.ItemActionListener) {
            listener = (BaseFragment.ItemActionListener) getContext();
        }
        // Recorded on every view creation, including each recreation of the view.
        HealthHubAnalytics.getInstance().recordNamedEvent("Articles Viewed");
        AnalyticsEvents.trackEvent(AnalyticsEvents.ARTICLES_VIEWED, null, 0L);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d(getClass().getSimpleName() + "->>>" + "onDestroyView");
        // Dropping these references keeps the fragment from holding the destroyed view tree, and
        // the null checks elsewhere depend on it.
        presenter = null;
        expandableView = null;
        container = null;
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // While paused, the status bar uses color_1ECCB0; onResume switches it back to
        // status_bar_color.
        window.setStatusBarColor(getActivity().getResources().getColor(R.color.color_1ECCB0));
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start rebuilds the sections from scratch instead of reusing those already shown.
        clearAndReload();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.trackScreenView(AnalyticsEvents.HEALTH_TIPS_SCREEN);
        AnalyticsEvents.trackCustomEvent(AnalyticsEvents.HEALTH_TIPS_SCREEN_VIEWED, null, 0L);
    }
}

/*
 * A single module screen fetches its content through a presenter, draws each component into a
 * vertical container, and turns clicks on items, tiles, carousels, cards, tips and headers into
 * module actions sent to the host listener. The lifecycle order matters. onAttach takes the host
 * as listener, and onCreate reads the module name and item from the arguments, sets the toolbar
 * title and logs a view. onCreateView finds the container, and every onStart clears it and asks
 * the presenter to load the module again. Click handlers pass an item on only when it has a
 * non-null type and URL, and item and carousel clicks log analytics first.
 */
package com.hh.healthhub.dynamic.ui.dynamic_screen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.BaseFragment;
import com.hh.healthhub.dynamic.ui.dashboard.ServicesFragment;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import unnamed.DeviceUtils;
import unnamed.HealthHubAnalytics;
import unnamed.AnalyticsEvents;
import unnamed.SectionView;
import unnamed.PageData;
import unnamed.LoadingDialog;
import unnamed.PageListener;
import unnamed.ScreenPresenter;
import unnamed.DynamicScreenPresenter;
import unnamed.EventMessage;
import unnamed.TileAdapter;
import unnamed.PreconditionCheckListener;
import unnamed.PreconditionsContract;
import unnamed.Condition;
import unnamed.DashboardModuleItem;
import unnamed.DynamicContentView;
import unnamed.CollectionClickListener;
import unnamed.CollectionItem;
import unnamed.ViewStyleUtils;
import unnamed.FooterData;
import unnamed.Analytics;
import unnamed.ButtonData;
import unnamed.CarouselItem;
import unnamed.DismissibleMessageView;
import unnamed.TipOfTheDayCardView;
import unnamed.BannerModuleItem;
import unnamed.StringUtils;
import unnamed.CollectionItemData;
import unnamed.ItemBinder;
import unnamed.BottomBarTab;
import unnamed.AppUtils;

/**
 * The fragment itself acts as every listener it implements, and onContentLoaded passes it six
 * times to renderComponent.
 */
public class DynamicScreenFragment extends BaseFragment implements DynamicContentView,
        SectionView.SectionClickListener, CollectionClickListener, TipOfTheDayCardView.Listener, PageListener, ItemBinder, DismissibleMessageView.Listener, TileAdapter.ItemListener, PreconditionCheckListener {

    /**
     * Set in onCreate. refreshContent does nothing until it exists.
     */
    public ScreenPresenter presenter;
    public LoadingDialog loadingDialog;
    /**
     * Null until onCreateView. Screen styling and the clearing on refresh are skipped while it is
     * null.
     */
    public LinearLayout container;
    /**
     * Stays null unless the host activity implements ModuleActionListener.
     */
    public ModuleActionListener listener;
    /**
     * screenId starts empty and is replaced by the loaded tab's id, so clicks tracked before
     * content loads report an empty screen id.
     */
    public String moduleName, screenId = "";
    public DashboardModuleItem moduleItem;

    /**
     * Implemented by the host activity. onModuleAction receives items that have already been
     * checked for a non-null type and URL.
     */
    public interface ModuleActionListener {
        void onModuleAction(DashboardModuleItem data);

        void setToolbarTitle(String title);
    }

    /**
     * The keys match those written by DynamicScreenActivity.buildArguments. A missing key leaves
     * its field as it was.
     */
    public final void readArguments(Bundle arguments) {
        if (arguments != null) {
            if (arguments.containsKey("module_name")) {
                moduleName = arguments.getString("module_name");
            }
            if (arguments.containsKey("DYNAMIC_MODULE_ITEM")) {
                moduleItem = (DashboardModuleItem) arguments.getSerializable("DYNAMIC_MODULE_ITEM");
            }
        }
    }

    public final void createLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext());
    }

    public final void createPresenter() {
        this.presenter = new DynamicScreenPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title step and view tracking both read moduleItem, so readArguments must run first.
        // listener is already set because onAttach runs before onCreate.
        createLoadingDialog();
        readArguments(getArguments());
        createPresenter();
        setFragmentTitle();
        trackViewed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the parent, because the fragment manager
        // adds the returned view.
        View view = inflater.inflate(R.layout.fragment_dynamic_default, container, false);
        this.container = (LinearLayout) view.findViewById(R.id.default_container);
        return view;
    }

    public final void applyScreenProperties(BottomBarTab data) {
        if (data != null) {
            Map<String, Object> props = data.getProperties();
            if (container != null) {
                // The tab's property map styles the whole container.
                ViewStyleUtils.applyStyle(container, props);
            }
        }
    }

    public final void refreshContent() {
        if (presenter != null) {
            if (container != null) {
                // Views from the previous load are removed, so reloading on every start does not
                // draw components twice.
                container.removeAllViews();
            }
            presenter.loadModule(getContext(), moduleName);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Content reloads on every start, including each time the fragment becomes visible again.
        refreshContent();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The host activity is only used as listener when it implements the callback interface.
        if (context instanceof ModuleActionListener) {
            listener = (ModuleActionListener) context;
        }
    }

    @Override
    public void showProgress(Context context) {
        // The dialog opens only when it exists, is not already showing and the activity is not
        // finishing. Repeated calls therefore show at most this one dialog.
        if (context != null) {
            Dialog dialog = loadingDialog;
            if (dialog != null && !dialog.isShowing()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    @Override
    public void hideProgress(Context context) {
        if (context != null) {
            Dialog dialog = loadingDialog;
            // Uses the same guards in reverse: dismissal happens only for a showing dialog in an
            // activity that is not finishing.
            if (dialog != null && dialog.isShowing()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void openUrl(Context context, String url) {
        DeviceUtils.openLink(context, url);
    }

    @Override
    public void onContentLoaded(BottomBarTab data) {
        if (data != null) {
            // screenId is stored before rendering, so click tracking from the new components uses
            // this tab's id.
            screenId = data.getId();
            applyScreenProperties(data);
            Map<String, CollectionItemData> components = data.getComponents();
            if (components != null && !components.isEmpty()) {
                Set<String> keys = components.keySet();
                // Components are drawn in the key iteration order of the map the tab returns. Each
                // is rendered first and then handed to the presenter to load.
                for (String key : keys) {
                    CollectionItemData component = components.get(key);
                    if (component != null) {
                        renderComponent(component, container, this, this, this, this, this, this);
                        presenter.loadComponent(getContext(), data, component, new ScreenPresenter.Callback() {
                            @Override
                            public void onComponentLoaded(CollectionItemData data) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Exception error) {

                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onPageLoaded(PageData pageData) {
        // A null page or an empty item list skips the module action, but the page still goes to
        // presenter.handlePage below.
        if (pageData != null && !pageData.items.isEmpty()) {
            // The first item must be a BannerModuleItem, or the cast throws.
            DashboardModuleItem moduleItem = (BannerModuleItem) pageData.items.get(0);
            // This local moduleItem shadows the field, which stays unchanged.
            if (moduleItem != null
                    && moduleItem.getType() != null
                    && moduleItem.getUrl() != null) {
                listener.onModuleAction(moduleItem);
            }
        }
        presenter.handlePage(pageData);
    }

    @Override
    public void onPageRemoved(PageData pageData) {
        // The page is handed to the presenter before dismissibleView, if set, is taken out of the
        // container.
        presenter.handlePage(pageData);
        if (dismissibleView != null) {
            container.removeView(dismissibleView);
        }
    }

    @Override
    public void onServicesAction(ServicesFragment.ToggleCallback callback) {

    }

    @Override
    public void onEventReceived(EventMessage data) {

    }

    @Override
    public void onExpandableItemClick(View view, ButtonData data) {
        if (data != null && data.getType() != null && data.getUrl() != null) {
            if (listener != null) {
                listener.onModuleAction(data);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, CollectionItem data, String name) {
        // CollectionItem is assigned straight to a DashboardModuleItem variable.
        DashboardModuleItem moduleItem = data;
        if (moduleItem != null && moduleItem.getType() != null && moduleItem.getUrl() != null) {
            if (listener != null) {
                // Tracking runs only when a listener exists. It sends the item's title, its
                // position, the current screenId, the collection name and an empty final value.
                trackItemClick(moduleItem.getTitle(),  position, screenId, name, "");
                listener.onModuleAction(moduleItem);
            }
        }
    }

    @Override
    public void onHeaderTapped(View view, FooterData data) {
        if (data != null && data.getType() != null && data.getUrl() != null) {
            listener.onModuleAction(data);
        }
    }

    @Override
    public void onCardClicked(DashboardModuleItem data) {
        // Same rule as the other click handlers: a null item, type or URL, or a missing listener,
        // drops the click.
        if (data != null && data.getType() != null && data.getUrl() != null) {
            if (listener != null) {
                listener.onModuleAction(data);
            }
        }
    }

    @Override
    public void onTipOfDayClicked(DashboardModuleItem data) {
        if (data != null && data.getType() != null && data.getUrl() != null) {
            if (listener != null) {
                listener.onModuleAction(data);
            }
        }
    }

    @Override
    public void onTileClick(View view, int position, DashboardModuleItem data, String name) {
        if (data != null && data.getType() != null && data.getUrl() != null) {
            if (listener != null) {
                listener.onModuleAction(data);
            }
        }
    }

    @Override
    public void onCarouselClick(View view, int position, CarouselItem data, String parentName, String pageTitle)
    {
        if (data != null && data.getType() != null && data.getUrl() != null) {
            if (listener != null) {
                // Carousel clicks use the list-item tracking call with the parent name, not the
                // item-click call.
                trackListItemClick(data.getTitle(),  position, screenId, parentName);
                listener.onModuleAction(data);
            }
        }
    }

    /**
     * Sends the same event name to two separate analytics calls. With an analytics name of Labs,
     * both receive "Labs Viewed". Nothing is logged when the item or its analytics name is
     * missing.
     */
    public final void trackViewed() {
        trackViewedEvent();
        trackViewedAnalytics();
    }

    public final void trackViewedEvent() {
        if (moduleItem != null && StringUtils.hasText(moduleItem.getAnalyticsName())) {
            HealthHubAnalytics.getInstance().recordNamedEvent(moduleItem.getAnalyticsName() + " Viewed");
        }
    }

    public final void trackViewedAnalytics() {
        if (moduleItem != null && StringUtils.hasText(moduleItem.getAnalyticsName())) {
            AnalyticsEvents.track(moduleItem.getAnalyticsName() + " Viewed", "");
        }
    }

    /**
     * The label is used when it has text, and a blank or null label falls back to the title. For
     * example, a blank label with the title "Lab Tests" gives "Lab Tests". Without a listener or
     * item, nothing is set.
     */
    public final void setFragmentTitle() {
        if (listener != null && moduleItem != null) {
            if (StringUtils.isBlankOrNull(moduleItem.getLabel())) {
                listener.setToolbarTitle(moduleItem.getTitle());
            } else {
                listener.setToolbarTitle(moduleItem.getLabel());
            }
        }
    }

    /** A module screen has no preconditions step, so a request for one is not acted on. */
    @Override
    public void onPreconditionsViewRequested(PreconditionsContract<Condition> view) {
    }
}

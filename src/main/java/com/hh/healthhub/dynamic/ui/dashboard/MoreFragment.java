/*
 * Shows the side navigation menu as a tab and routes taps on its entries to the host activity.
 * onCreateView inflates the layout and binds the SideNavigation view, registering this fragment as
 * all three of its listeners. onStart reloads the menu when it has no children or when a previous
 * tap set needsRefresh. Header, record, collection-item and tile taps all end in handleDeeplink.
 * handleDeeplink either hands the account-switch link to homeCallback or passes the item on to
 * parentListener. parentListener comes from the host context and is cleared in onDestroyView, so
 * taps arriving after that are dropped.
 */
package com.hh.healthhub.dynamic.ui.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.BaseFragment;
import com.hh.healthhub.dynamic.ui.sidemenu.SideNavigation;

import unnamed.AppUtils2;
import unnamed.AnalyticsEvents;
import unnamed.UserSession;
import unnamed.AppUtils;
import unnamed.ButtonData;
import unnamed.CollectionItem;
import unnamed.DashboardModuleItem;
import unnamed.FooterData;
import unnamed.CollectionClickListener;
import unnamed.RecordItem;
import unnamed.SectionView;
import unnamed.TileAdapter;
import timber.log.Timber;

public class MoreFragment extends BaseFragment
        implements SideNavigation.ItemClickListener,
        SectionView.Listener,
        CollectionClickListener,
        TileAdapter.ItemListener {

    /**
     * Host that receives item taps. It is set only when the context implements ItemActionListener;
     * while it is null, handleDeeplink ignores every tap.
     */
    public ItemActionListener parentListener;
    public SideNavigation sideNavigation;
    /**
     * Set through setHomeCallback. handleDeeplink calls it without a null check for the
     * account-switch link, so it must be set before such a tap arrives.
     */
    public DashboardHomeFragment.DashboardHomeListener homeCallback;
    /**
     * Set by handleDeeplink for the account-switch and family-profile links. onStart reloads the
     * menu once and then resets it to false.
     */
    public Boolean needsRefresh = false;


    public MoreFragment() {

    }

    @Override
    public void onToggleRequested(ServicesFragment.ToggleCallback callback) {

    }

    @Override
    public void onExpandableItemClick(View view, ButtonData item) {

    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof ItemActionListener) {
            parentListener = (ItemActionListener) ctx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The status bar style is applied before the view is inflated, and applied again in
        // onPause.
        AppUtils2.applyStatusBarStyle(requireContext(), requireActivity());

        // The listener is read again here because onDestroyView nulls it, and onAttach does not
        // run again when only the view is recreated.
        if (getContext() instanceof ItemActionListener) {
            parentListener = (ItemActionListener) getContext();
        }
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Must run before onStart, which reads sideNavigation.getChildCount() and would fail on a
        // null reference.
        bindSideNav(view);

        Timber.d(">>>.here we call profile");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d(getClass().getSimpleName() + "->>>onDestroyView");
        if (sideNavigation != null) {
            sideNavigation.removeAllViews();
        }
        parentListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils2.applyStatusBarStyle(requireContext(), requireActivity());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads on the first show, when the menu has zero children, or after a flagged tap. For
        // example, after returning from the account-switch link the menu still has children, but
        // needsRefresh is true, so it reloads.
        if (needsRefresh || sideNavigation.getChildCount() == 0) {
            refreshMenu();
        }
        needsRefresh = false;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsEvents.trackFooter("Footer", "Profile");
    }

    // ---------------- SIDE NAV ----------------

    public final void bindSideNav(View view) {
        sideNavigation = (SideNavigation) view.findViewById(R.id.side_nav_view);
        // The same fragment instance acts as the item-click, section and collection listener.
        sideNavigation.setListeners(this, this, this);
    }

    public final void refreshMenu() {
        reloadSideMenu();
    }

    public final void reloadSideMenu() {
        sideNavigation.reload(getContext());
    }

    @Override
    public void onHeaderTapped(View view, FooterData item) {
        // Header entries without a title or URL are ignored rather than routed.
        if (item == null ||
                item.getTitle() == null ||
                item.getUrl() == null) return;

        onItemClicked(item);
    }

    @Override
    public void onRecordTapped(View view, int position, DashboardModuleItem item, String componentName,
                               String tab) {
        // Record, collection and tile taps are tracked before routing. Header taps and
        // onItemClicked go straight to handleDeeplink without tracking.
        AnalyticsEvents.trackClick(tab, item.getTrackingName());
        handleDeeplink(item);
    }

    @Override
    public void onItemClick(View view, int position,
                            CollectionItem item, String componentName) {
        AnalyticsEvents.trackClick(componentName, item.getTrackingName());
        handleDeeplink(item);
    }

    @Override
    public void onTileClick(View view, int position, DashboardModuleItem item, String name) {
        AnalyticsEvents.trackClick(name, item.getTrackingName());
        handleDeeplink(item);
    }

    @Override
    public void onItemClicked(DashboardModuleItem item) {
        handleDeeplink(item);
    }

    public final void handleDeeplink(DashboardModuleItem item) {
        // Without a host listener every link is dropped, including the account-switch link,
        // because this check comes first.
        if (parentListener == null) return;

        // Links are matched by exact string equality against resource strings, so item.deeplink
        // must be non-null.
        if (item.deeplink.equals(getString(R.string.deeplink_switch_acc))) {
            // The account-switch link goes to the home callback and is never forwarded to
            // parentListener.
            homeCallback.onRetry();
            needsRefresh = true;
        } else if ((item.deeplink.equals(getString(R.string.deeplink_manage_family_profile)) ||
                item.deeplink.equals(getString(R.string.deeplink_add_family_profile))) &&
                !UserSession.loginType.equalsIgnoreCase(UserSession.defaultLoginType)) {
            // The family-profile links flag a menu reload only when the login type differs,
            // ignoring case, from the default. Otherwise they fall through to a plain forward with
            // no refresh.
            needsRefresh = true;
            parentListener.onItemClicked(item);
        } else {
            parentListener.onItemClicked(item);
        }
    }

    /**
     * Must be called before the account-switch link can be tapped, since handleDeeplink uses
     * homeCallback directly.
     */
    public void setHomeCallback(DashboardHomeFragment.DashboardHomeListener callback) {
        this.homeCallback = callback;
    }
}

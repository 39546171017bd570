package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list;

import android.os.Message;

import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.ServiceListItem;
import unnamed.PharmacyCallbacks;
import unnamed.City2;
import unnamed.ServiceInfo;
import unnamed.ResultFilter;
import unnamed.FilterSelection;

import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

/**
 * Base for the pharmacy list screens. It holds the city, filter, service info and items, and it
 * can store one UI call in pendingMessage (addPendingJob) to replay later through executePendingJobs.
 */
public abstract class PharmacyBaseFragment extends Fragment implements PharmacyCallbacks {
    public boolean isActive;
    public City2 city;
    public List<ServiceListItem> serviceList;
    public FilterSelection searchFilter;
    public boolean useCurrentLocation;
    public ResultFilter resultFilter;
    public ServiceInfo serviceInfo;

    /**
     * Holds at most one call. Storing a new one replaces the earlier one.
     */
    public Message pendingMessage = null;

    // Replays a UI call that was stored by addPendingJob
    public void executePendingJobs() {
        if (pendingMessage != null) {
            // The payload is read before the field is cleared, and the field is cleared before the
            // call. That way a call that stores a new message is not wiped afterwards.
            switch (pendingMessage.what) {
                case 101:
                    pendingMessage = null;
                    showProgress();
                    break;
                case 102:
                    pendingMessage = null;
                    showEmpty();
                    break;
                case 103:
                    String errorMessage = (String) pendingMessage.obj;
                    pendingMessage = null;
                    showError(errorMessage);
                    break;
                case 104:
                    List<ServiceListItem> serviceListItems
                        = (List<ServiceListItem>) pendingMessage.obj;
                    pendingMessage = null;
                    setServiceList(serviceListItems);
                    break;
                default:
                    // Ignored
                    break;
            }
        }
    }

    /**
     * obj must match the code: a String for 103 and a List of items for 104. Otherwise the cast in
     * executePendingJobs throws a ClassCastException.
     */
    public void addPendingJob(int what, Object object) {
        Message message = Message.obtain();
        message.what = what;
        // A null object leaves obj null.
        if (object != null) {
            message.obj = object;
        }
        this.pendingMessage = message;
    }

    public boolean hasPendingJobs() {
        return pendingMessage != null;
    }

    public NewAbstractBaseActivity getBaseActivity() {
        return (NewAbstractBaseActivity) getActivity();
    }

    public boolean isActive() {
        return isActive;
    }

    @Override
    public void onPositionSelected(final int position) {

    }

    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public void setCity(final City2 city) {
        this.city = city;
    }

    public void setResultFilter(final ResultFilter resultFilter) {
        this.resultFilter = resultFilter;
    }

    public void setServiceInfo(final ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    @Override
    public void setServiceList(final List<ServiceListItem> serviceList) {
        this.serviceList = serviceList;
    }

    /** The search the screen applies; the list fragment shows its text in the search box. */
    public void setSearch(final FilterSelection search) {
        this.searchFilter = search;
    }

    public void setFilterSelection(final FilterSelection filterSelection) {
        this.searchFilter = filterSelection;
    }

    public void setUseCurrentLocation(final boolean useCurrentLocation) {
        this.useCurrentLocation = useCurrentLocation;
    }
}

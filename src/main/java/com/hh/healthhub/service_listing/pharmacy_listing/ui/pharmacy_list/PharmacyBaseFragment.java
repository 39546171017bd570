package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list;

import android.os.Message;

import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.ServiceListItem;
import unnamed.PharmacyCallbacks;
import unnamed.City2;
import unnamed.ServiceInfo;
import unnamed.ResultFilter;

/**
 * Base for the pharmacy list screens. It holds the city, filter, service info and items, and it
 * can store one UI call in pendingMessage to replay later through dispatchPendingMessage.
 */
public abstract class PharmacyBaseFragment extends Fragment implements PharmacyCallbacks {
    public boolean isActive;
    public City2 city;
    public List<ServiceListItem> serviceListItems;
    public ResultFilter resultFilter;
    public ServiceInfo serviceInfo;

    /**
     * Holds at most one call. Storing a new one replaces the earlier one.
     */
    public Message pendingMessage = null;

    // Replays a UI call that was stored by setPendingMessage
    public void dispatchPendingMessage() {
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
                    setServiceListItems(serviceListItems);
                    break;
                default:
                    // Ignored
                    break;
            }
        }
    }

    /**
     * obj must match the code: a String for 103 and a List of items for 104. Otherwise the cast in
     * dispatchPendingMessage throws a ClassCastException.
     */
    public void setPendingMessage(int what, Object object) {
        Message message = Message.obtain();
        message.what = what;
        // A null object leaves obj null.
        if (object != null) {
            message.obj = object;
        }
        this.pendingMessage = message;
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

    public void setServiceListItems(final List<ServiceListItem> serviceListItems) {
        this.serviceListItems = serviceListItems;
    }
}

/*
 * Base fragment whose hooks all return harmless defaults: enabled, page id "-1", empty maps, no
 * provider name, valid input, and no-op update, address and keyboard calls. Subclasses override
 * only the hooks they need.
 */
package com.hh.healthhub.new_activity.fragments.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment {
    public boolean isEnabled() {
        return true;
    }

    public void refresh() {
    }

    /**
     * "-1" is the value used when a page sets no id of its own.
     */
    public String getPageId() {
        return "-1";
    }

    /**
     * Each call builds a fresh empty map, so a caller may fill it without affecting other calls.
     */
    public Map getExtraParams() {
        return new HashMap();
    }

    public void updateUserInfo(String isUserPremium, String gymPartnerId, String category, String isStudent) {
    }

    public void updateStreakInfo(String gymPartnerId, String category, String streakNumber, String origin) {
    }

    // The booking-details pages (book-a-test for oneself / for another person) override these.
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public String getProviderName() {
        return null;
    }

    public void addAddress(String addressId, String address, String cityName, String contactNumber) {
    }

    public void updateAddress(String addressId, String address, String cityName, String contactNumber) {
    }

    public void hideKeyboard() {
    }

    public boolean validateInput() {
        return true;
    }

    /**
     * Like getExtraParams, each call returns a new, empty, untyped map.
     */
    public Map getPriceMap() {
        return new HashMap();
    }
}

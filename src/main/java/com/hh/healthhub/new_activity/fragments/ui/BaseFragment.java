package com.hh.healthhub.new_activity.fragments.ui;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Defaults for host screens: always enabled, page id "-1", empty extra params, and refresh and
 * update hooks that do nothing.
 */
public class BaseFragment extends Fragment {
    public boolean isEnabled() {
        return true;
    }

    public void refresh() {
    }

    public String getPageId() {
        return "-1";
    }

    public Map getExtraParams() {
        return new HashMap();
    }

    public void updateUserInfo(String isUserPremium, String gymPartnerId, String category, String isStudent) {
    }

    public void updateStreakInfo(String gymPartnerId, String category, String streakNumber, String origin) {
    }
}

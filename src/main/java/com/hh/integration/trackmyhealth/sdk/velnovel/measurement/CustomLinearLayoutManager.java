/*
 * A LinearLayoutManager whose canScrollVertically always returns false, so vertical scrolling is
 * off for any RecyclerView that uses it.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.measurement;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    protected CustomLinearLayoutManager() {
        super(null);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

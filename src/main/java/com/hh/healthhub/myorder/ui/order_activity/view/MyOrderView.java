/*
 * Callbacks an order screen host provides: the three screens, applying and recording the current
 * one, context, closing activities and loading control.
 */
package com.hh.healthhub.myorder.ui.order_activity.view;

import android.content.Context;

public interface MyOrderView {

    enum OrderScreen {
        MY_ORDER_LIST,
        ORDER_DETAILS,
        ORDER_TRACKER;
    }

    void applyState(OrderScreen screen);

    void setCurrentState(OrderScreen state);

    Context getContext();

    void finishAllActivities();

    void dismissLoading();

    void showLoading();
}

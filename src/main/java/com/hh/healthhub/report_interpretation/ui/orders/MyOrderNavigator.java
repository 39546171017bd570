/*
 * Screen-host contract: open the first order screen, set the title, record the visible screen, and
 * close the activities when leaving.
 */
package com.hh.healthhub.report_interpretation.ui.orders;

import unnamed.BaseView;

public interface MyOrderNavigator extends BaseView {

    void openOrderScreen(Boolean isStartTrackOrderScreen);

    void showScreen(OrderScreen orderScreen);

    void setCurrentScreen(OrderScreen orderScreen);

    void finishAllActivities();

    enum OrderScreen {
        MY_ORDER_LIST, ORDER_DETAILS, ORDER_TRACKER
    }
}

package com.hh.healthhub.myconsult.ui.confirmation

import unnamed.DialogCallback

/**
 * Use where a DialogCallback is required but no button should trigger any action.
 */
class NoOpListener : DialogCallback {
    /**
     * Callback method for 1st action
     */
    override fun onFirstAction() {

    }

    /**
     * Callback method for 2nd action
     */
    override fun onSecondAction() {

    }

    /**
     * Callback method for third action
     */
    override fun onThirdAction() {

    }

    /**
     * Callback method for fourth action
     */
    override fun onFourthAction() {

    }

}

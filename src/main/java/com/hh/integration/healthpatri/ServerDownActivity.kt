/*
 * Shows a fixed error message with a refresh button under a toolbar titled with the account name.
 * Both the refresh button and the back arrow only call onBackPressed, so the user returns to
 * whatever screen lies beneath, such as the detail screen that opened this one through
 * openServerDownScreen.
 */
package com.hh.integration.healthpatri

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hh.core.shared.ui.CoreUIActivity
import unnamed.AppContext
import androidx.databinding.DataBindingUtil
import unnamed.DrawableIds
import unnamed.LocalizedStrings
import unnamed.ServerDownBinding
import unnamed.ViewIds2
import com.hh.healthhub.R

class ServerDownActivity : CoreUIActivity() {
    private lateinit var binding: ServerDownBinding
    /**
     * The title uses the same USERS_HEALTH_PATRI pattern as the progress screen, formatted with
     * the account name.
     */
    private fun setupToolbar() {
        (findViewById<View>(ViewIds2.toolbar_actionbar) as Toolbar).also { toolbar ->
            (toolbar.findViewById<View>(ViewIds2.toolbar_title) as TextView).text = String.format(
                LocalizedStrings.getInstance().getString("USERS_HEALTH_PATRI"),
                AppContext.account?.name
            )
            toolbar.setNavigationIcon(DrawableIds.abc_ic_ab_back_material)
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationOnClickListener { navigateBack(this, it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_server_down)
        setupToolbar()
        binding.errorText.text =
            LocalizedStrings.getInstance().getString("SOMETHING_BROKEN")
        binding.refreshButton.text = LocalizedStrings.getInstance().getString("REFRESH")
        binding.refreshButton.setOnClickListener {
            onRetryClicked(
                this@ServerDownActivity,
                it
            )
        }
    }

    private fun navigateBack(activity: ServerDownActivity, view: View) {
        activity.onBackPressed()
    }

    /**
     * Reloads nothing itself; leaving this screen hands control back to the screen underneath.
     */
    fun retry() {
        onBackPressed()
    }

    /**
     * The refresh button's click handler, which passes straight to retry.
     */
    private fun onRetryClicked(activity: ServerDownActivity, view: View?) {
        activity.retry()
    }
}

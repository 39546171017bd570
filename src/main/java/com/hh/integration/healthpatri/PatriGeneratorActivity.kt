/*
 * Shows a progress screen that fills in steps over about five seconds, then opens the health index
 * screen and closes itself. The toolbar title is the USERS_HEALTH_PATRI pattern formatted with the
 * account name. onCreate sets the layout, toolbar and views before starting the timer, because
 * each tick writes into the views found in initViews.
 */
package com.hh.integration.healthpatri

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hh.core.shared.ui.CoreUIActivity
import com.hh.integration.healthpatri.index.HealthPatriIndexActiviy
import unnamed.AppContext
import unnamed.DrawableIds
import unnamed.LocalizedStrings
import kotlin.math.roundToInt
import unnamed.ViewIds2
import com.hh.healthhub.R

class PatriGeneratorActivity : CoreUIActivity() {
    private lateinit var messageTextView: TextView
    private lateinit var progressView: ProgressBar
    private lateinit var progressTextView: TextView
    private var countDownTimer: CountDownTimer? = null
    private fun setupToolbar() {
        (findViewById<View>(ViewIds2.toolbar_actionbar) as Toolbar).also { toolbar ->
            (toolbar.findViewById<View>(ViewIds2.toolbar_title) as TextView).text = String.format(
                LocalizedStrings.getInstance().getString("USERS_HEALTH_PATRI"),
                AppContext.account?.name.toString()
            )
            toolbar.setNavigationIcon(DrawableIds.abc_ic_ab_back_material)
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationOnClickListener { navigateBack(this, it) }
        }
    }

    private fun initViews() {
        messageTextView = findViewById(ViewIds2.genetator_text)
        messageTextView.text = LocalizedStrings.getInstance().getString("GENERATING_HEALTH_PATRI")
        progressView = findViewById(ViewIds2.load_data_progress)
        progressTextView = findViewById(ViewIds2.progress_text)
    }

    /**
     * A 5000 ms timer ticking every 1000 ms; each tick adds 20 percent, so tick 1 shows 20% and
     * tick 3 shows 60%.
     */
    private fun startCountdown() {
        var ticks = 0
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                ticks++
                val progress = ticks * 100f / 5
                progressView.progress = progress.roundToInt()
                // Same value truncated instead of rounded; with steps of 20 both give the same
                // whole number.
                val convertProgress =
                    (ticks * 100f / 5).toInt().toString() + "%"
                progressTextView.text = convertProgress
            }

            // finish removes this screen so going back from the index screen does not land here
            // again.
            override fun onFinish() {
                val startHealthPatriScreen =
                    Intent(applicationContext, HealthPatriIndexActiviy::class.java)
                startActivity(startHealthPatriScreen)
                finish()
            }
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patri_generator)
        setupToolbar()
        initViews()
        startCountdown()
    }

    /**
     * Cancelling stops a pending onFinish from opening the index screen after the user has left,
     * and stops ticks from writing to views of a destroyed activity.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * The toolbar arrow just leaves, which also cancels the countdown through onDestroy.
     */
    private fun navigateBack(activity: PatriGeneratorActivity, view: View) {
        activity.onBackPressed()
    }
}

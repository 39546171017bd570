/*
 * Shows a symptom survey in a WebView. onCreate reads the workflow and item ids from the intent
 * extras, sets up a toolbar whose close icon acts as back, turns on JavaScript, and loads a survey
 * URL built from the configured base URL with age, gender, user id and workflow query parameters.
 * The call order matters: the extras must be read before loadSurveyUrl picks a workflow, and
 * setupWebView must run first because loadSurveyUrl uses webView. SurveyWebViewClient reports back
 * through the listener methods.
 */
package com.hh.integration.healthpatri

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hh.core.shared.ui.CoreUIActivity
import unnamed.AppContext
import unnamed.AppInfo
import unnamed.DrawableIds
import unnamed.LocalizedStrings
import unnamed.SurveyWebViewClient
import unnamed.TextUtils2
import unnamed.ViewIds
import com.hh.healthhub.R

class SymptomsPromptActivity : CoreUIActivity(), SurveyWebViewClient.Listener {

    lateinit var webView: WebView
    lateinit var webSettings: WebSettings
    var workflowId: String = ""
    var itemId: String = ""
    lateinit var toolbarTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symptoms_prompt)
        loadIntentExtras()
        setupToolbar()
        setupWebView()
        loadSurveyUrl()
    }

    fun loadIntentExtras() {
        val extras = intent.extras
        extras?.let {
            // If there are extras but no WORKFLOW_ID, the generic survey id is used. If there are
            // no extras, both fields stay "", and loadSurveyUrl treats "" like the generic id.
            workflowId = it.getString("WORKFLOW_ID", "health_patri_generic_survey_v1")
            itemId = it.getString("ITEM_ID", "")
        }
    }

    fun setupToolbar() {
        val toolbar = findViewById<View>(ViewIds.toolbar_actionbar) as Toolbar
        toolbarTitle = toolbar.findViewById<View>(ViewIds.toolbar_title) as TextView
        toolbarTitle.text = LocalizedStrings.getInstance().getString("SYMPTOMS")
        toolbar.setNavigationIcon(DrawableIds.ic_close_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun setupWebView() {
        webView = findViewById<WebView>(ViewIds.webView)
        webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.setVerticalScrollBarEnabled(true)
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // The client gets this activity as its listener, so onPageLoaded and onSessionResult are
        // its callbacks.
        webView.webViewClient = SurveyWebViewClient(this)
    }


    fun loadSurveyUrl() {
        val apphash = AppInfo.versionCode(this)
        val sb = AppContext.healthConfig?.symptomCheckerBaseUrl + "?"
        val url =
                sb + "age=" + age + "&" + "relation=self" + "&" + "version_number=" + apphash + "&" + "gender=" + gender + "&" + "source_user_id=" + AppContext.account?.userId + "&" + "source_id=SampleCareApp" + "&workflow_id=health_patri_generic_survey_v1" + "&device_type=2"

        // The generic id and "" both load the fixed-id URL. Any other id, for example "abc", is
        // sent as workflow_id=abc.
        if (workflowId.equals("health_patri_generic_survey_v1") || workflowId.equals(""))
            webView.loadUrl(url)
        else {
            val workflowUrl =
                    sb + "age=" + age + "&" + "relation=self" + "&" + "version_number=" + apphash + "&" + "gender=" + gender + "&" + "source_user_id=" + AppContext.account?.userId + "&" + "source_id=SampleCareApp" + "&workflow_id=" + workflowId + "&device_type=2"
            webView.loadUrl(workflowUrl)
        }

    }

    override fun onPageLoaded() {
        // Nothing to do here.
    }

    /**
     * Only an expired session closes the screen. If isSessionExpired is false, the page stays
     * open.
     */
    override fun onSessionResult(isSessionExpired: Boolean) {
        if (isSessionExpired)
            finish()
    }

    val age: String
        get() {
            val dob = AppContext.account?.dateOfBirth!!
            if (TextUtils2.isEmpty(dob))
                return ""

            return ""
        }

    val gender: String
        get() {
            // Only genderCode "1" maps to "male". Any other code, or a missing account, gives
            // "female".
            return if (AppContext.account?.genderCode.equals("1")) "male" else "female"
        }
}

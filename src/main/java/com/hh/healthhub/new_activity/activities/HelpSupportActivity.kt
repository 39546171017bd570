/*
 * Shows a help-and-support screen whose list of contact options is built from three parallel
 * resource arrays (icons, header keys, sub-header keys) and localized through LocalizedStrings.
 * When no screenType extra arrives, the list is rebuilt with one video entry added at the end.
 * Taps are routed by matching the tapped option's localized title, which opens FAQs, WhatsApp, an
 * email chooser or a how-to-videos web page. Back navigation can clear the task and open
 * WeCareTokenWebViewActivity instead of simply finishing.
 */
package com.hh.healthhub.new_activity.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity
import java.io.UnsupportedEncodingException
import unnamed.ApiEndpoints
import androidx.databinding.DataBindingUtil
import unnamed.DeepLinkRouter
import unnamed.HelpOption
import unnamed.HelpOptionsAdapter
import unnamed.HelpSupportLayoutBinding
import unnamed.LocalizedStrings
import unnamed.StringUtils
import unnamed.openWhatsApp
import unnamed.returnToWeCareText

class HelpSupportActivity : NewAbstractBaseActivity(), HelpOptionsAdapter.OptionClickListener {
    private lateinit var binding: HelpSupportLayoutBinding
    private var returnToWeCare: Boolean = false

    private lateinit var adapter: HelpOptionsAdapter
    /**
     * Stays empty unless the intent carries a non-null "screenType". Empty means the video option
     * gets appended, and the value is passed on to openWhatsApp.
     */
    private var screenType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help_support_layout)
        // This must run before setupViews, because setupViews reads screenType to decide whether
        // the video option is added.
        readIntentExtras()
        setupViews()
    }

    private fun readIntentExtras() {
        val intent = intent
        if (null != intent && intent.hasExtra("screenType")) {
            screenType = intent.getStringExtra("screenType") ?: ""
        }

        if (null != intent && intent.hasExtra(returnToWeCareText)) {
            returnToWeCare = intent.getBooleanExtra(returnToWeCareText, false)
        }
    }

    private fun setupViews() {
        setupToolbar()
        binding.tvTitle.text = LocalizedStrings.getInstance().getString("HELP_FOR_EVERYTHING")
        binding.tvSubTitle.text = LocalizedStrings.getInstance().getString("CHOOSE_AS_PER_CONVINIENCE")

        val options = buildHelpOptions()
        adapter = HelpOptionsAdapter(options, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = adapter

        // With no "screenType" extra, the adapter's list is replaced right after it is attached.
        // With a value such as "x", the list keeps only the regular options.
        if (StringUtils.isEmptyOrNull(screenType)) {
            addVideoOption()
        }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val titleView: TextView = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        titleView.text = LocalizedStrings.getInstance().getString("HELP_AND_SUPPORT")
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }


    /**
     * All three arrays are read at the same index, and the headers length sets the loop count, so
     * the icon and sub-header arrays need at least that many entries. An index without a drawable
     * is dropped, so list positions can trail the resource indices.
     */
    private fun buildHelpOptions(): ArrayList<HelpOption> {
        val icons = resources.obtainTypedArray(R.array.help_support_option_icons)
        val headers = resources.getStringArray(R.array.help_support_option_header)
        val subHeaders = resources.getStringArray(R.array.help_support_option_sub_header)
        val options = ArrayList<HelpOption>()

        for (i in headers.indices) {
            // Options without an icon are skipped
            val icon = icons.getDrawable(i)
            if (null != icon) {
                val title: String = LocalizedStrings.getInstance().getString(headers[i])
                val subTitle: String = LocalizedStrings.getInstance().getString(subHeaders[i])
                options.add(HelpOption(icon, title, subTitle))
            }
        }
        icons.recycle()
        return options
    }

    /**
     * Routing compares display text, so a change to a localized value changes which branch runs. A
     * title matching none of the four keys does nothing.
     */
    override fun onOptionClick(data: HelpOption) {
        val title = data.title
        if (title == LocalizedStrings.getInstance().getString("FAQS")) {
            FAQsActivity.openFaqs(this)
        } else if (title == LocalizedStrings.getInstance().getString("WHATSAPP_CHAT")) {
            openWhatsApp(
                context = this, screenType = screenType
            )
        } else if (title == LocalizedStrings.getInstance().getString("EMAIL")) {
            // The email body starts with a blank line followed by the text from
            // MyAccountActivity.getDisplayInfo.
            MyAccountActivity.sendHelpSupportEmail(
                this,
                "\n" + MyAccountActivity.getDisplayInfo(this),
                "support@helpdesk.example",
                LocalizedStrings.getInstance().getString("SELECT_EMAIL_CLIENT")
            )
        } else if (title == LocalizedStrings.getInstance().getString("HOW_TO_VIDEOS")) {
            openHowToVideos()
        }
    }

    private fun openHowToVideos() {

        // The URL holds both "Fragment" and a single "~", which openArticleUrl requires.
        // Everything after the "~" becomes the web fragment's link.
        val articleUrl =
            "/articles?url_link=Fragment~" + ApiEndpoints.NOTIFICATION_URL + "popular-articles/?category=how-to-videos@@How%20To%20Videos"
        openArticleUrl(articleUrl)
    }

    // Appends the first video option after the regular help options
    private fun addVideoOption() {

        val icons = resources.obtainTypedArray(R.array.video_option_icon)
        val headers = resources.getStringArray(R.array.video_option_header)
        val subHeaders = resources.getStringArray(R.array.video_option_sub_header)

        val options: ArrayList<HelpOption> = buildHelpOptions()

        // Only index 0 of each video array is used. Inserting at options.size appends it. The !!
        // calls throw if the drawable or a localized string is null.
        options.add(
            options.size, HelpOption(
                icons.getDrawable(0)!!,
                LocalizedStrings.getInstance().getString(headers[0])!!,
                LocalizedStrings.getInstance().getString(subHeaders[0])!!
            )
        )
        icons.recycle()
        // This replaces the list the adapter was built with in setupViews, and
        // notifyDataSetChanged redraws every row.
        adapter.setItems(options)
        adapter.notifyDataSetChanged()
    }


    /**
     * With returnToWeCare true (read from the returnToWeCareText extra), back starts
     * WeCareTokenWebViewActivity and finishAffinity closes this task's activities beneath it.
     * Otherwise back behaves normally.
     */
    override fun onBackPressed() {
        if (returnToWeCare) {
            startActivity(Intent(this, WeCareTokenWebViewActivity::class.java))
            finishAffinity()
        } else {
            super.onBackPressed()
        }
    }

    private fun openArticleUrl(url: String) {

        var fragmentLink = ""

        val uri = Uri.parse(url)
        val callUrl = uri.toString()
        try {

            // URLs without "Fragment" start nothing. The fragment link stays empty when there is
            // no "~".
            if (StringUtils.hasText(callUrl) && callUrl.contains("Fragment")) {
                // The part after "~" is the link loaded by the web fragment
                if (StringUtils.hasText(callUrl) && callUrl.contains("~")) {
                    // form[1] is the text between the first and second "~". With a single tilde,
                    // as in openHowToVideos, it is everything after it.
                    val form = callUrl.split("~".toRegex()).toTypedArray()
                    fragmentLink = form[1]
                }
                val newIntent = DeepLinkRouter.createWebLinkIntent(this, uri, callUrl)
                newIntent.putExtra("FRAGMENT_WEB_URL", fragmentLink)
                newIntent.putExtra("IS_SEND_USER_DETAILS", true)
                startActivity(newIntent)
            }
        } catch (exception: UnsupportedEncodingException) {
            exception.printStackTrace()
        }


    }
}

/*
 * Displays a finished reading: BPM, SBP and DBP come from the intent's measurement extra, and the
 * screen adds fixed reference labels. A three-image carousel opens a recommendations bottom sheet
 * at the clicked page. Other buttons open the adult cut-off sheet, a retake confirmation, the
 * notes screen and the health profile. The carousel position indexes into buildRecommendationList,
 * so the image order and the recommendation order must match. Both toolbar and system back leave
 * through onBackPressed, which starts the web view screen in a fresh task.
 */
package com.hh.healthhub.bpmonitor.ui.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.hh.healthhub.R
import com.hh.healthhub.bpmonitor.model.BpDiagnosticCutOffModel
import com.hh.healthhub.bpmonitor.model.BpMeasurementValue
import com.hh.healthhub.bpmonitor.model.BpRecommendationModel
import com.hh.healthhub.bpmonitor.model.BpRecommendationTipsModel
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.BpCutOffDialog
import unnamed.BpRecommendationBottomSheet
import unnamed.CarouselAdapter
import unnamed.CarouselListener
import unnamed.ActivityBloodPressureMonitoringResultBinding
import unnamed.DeepLinkRouter
import androidx.core.content.ContextCompat
import unnamed.ListUtils
import unnamed.LocalizedStrings
import unnamed.DecimalFormatUtils
import unnamed.ViewPagerSideItemsHelper

/**
 * Implements CarouselListener because the carousel adapter receives `this` and reports taps
 * through onCarouselItemClick.
 */
class BloodPressureMonitoringResultActivity : NewAbstractBaseActivity(), CarouselListener {

    private lateinit var binding: ActivityBloodPressureMonitoringResultBinding
    /**
     * Created on first use and then reused, so every later tap shows the same dialog instance.
     */
    private var cutOffDialog: BpCutOffDialog? = null
    /**
     * Cleared on each carousel tap so the sheet is rebuilt with the tapped start position.
     */
    private var recommendationDialog: BpRecommendationBottomSheet? = null
    private var measurementData: BpMeasurementValue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_1ECCB0)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_blood_pressure_monitoring_result
        )
        setupToolbar()

        val viewPager = binding.viewPager
        val offsetPx = viewPager.resources.getDimensionPixelOffset(R.dimen.pageMargin)
        val paddingPx = viewPager.resources.getDimensionPixelOffset(R.dimen.pagerOffset)
        // The margin and padding in pixels are handed to the helper so neighbouring pages stay
        // partly visible at the sides.
        ViewPagerSideItemsHelper.INSTANCE.setShowSideItems(viewPager, offsetPx, paddingPx)

        // ViewPager2 hosts its pages in an inner RecyclerView as its first child; over-scroll is
        // turned off on that view.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        // Three pages, in the same order as the three entries from buildRecommendationList;
        // position 0 here opens recommendation 0.
        val imageResIds = ListUtils.asList(
            R.drawable.blood_pressure_recommendation_first,
            R.drawable.blood_pressure_recommendation_second,
            R.drawable.blood_pressure_recommendation_third
        )
        val carouselAdapter = CarouselAdapter(imageResIds, this)
        viewPager.adapter = carouselAdapter
        val tabLayout = binding.tabLayout
        // The tab configuration is empty, so tabs get no text or icon and only mirror the current
        // page.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> }.attach()

        populateViews()
        bindClickListeners()
    }

    @SuppressLint("InflateParams")
    private fun showRetakeAttentionDialog() {
        val dialogView = layoutInflater.inflate(R.layout.bp_attention_dialog, null)
        dialogView.findViewById<TextView>(R.id.attention_txt).text = "Attention"
        dialogView.findViewById<TextView>(R.id.attention_info).text =
            "You are retaking the BP monitoring test again within ‘5 mins’ of the last reading"
        dialogView.findViewById<TextView>(R.id.btn_ok).text = LocalizedStrings.getInstance().get("OK")
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .show()
        dialogView.findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            dialog.dismiss()
            startActivity(DeepLinkRouter.createBpMonitorIntent(this))
            finish()
        }
    }

    /**
     * Builds four categories, from Normal to Stage-2. Each description string carries HTML bold
     * and break tags around its SBP and DBP ranges.
     */
    private fun buildCutOffList(): ArrayList<BpDiagnosticCutOffModel> {
        val cutOffList = ArrayList<BpDiagnosticCutOffModel>()
        cutOffList.add(
            BpDiagnosticCutOffModel(
                R.drawable.ic_bp_green_dot, "Normal",
                "<b>SBP:</b> Less than 120<br></br><b>DBP:</b> Less than 80"
            )
        )
        cutOffList.add(
            BpDiagnosticCutOffModel(
                R.drawable.ic_bp_yellow_dot,
                "Prehypertension",
                "<b>SBP:</b> 120 - 139<br></br><b>DBP:</b> 80 - 89"
            )
        )
        cutOffList.add(
            BpDiagnosticCutOffModel(
                R.drawable.ic_bp_orange_dot,
                "Hypertension (Stage-1)",
                "<b>SBP:</b> 140 - 159<br></br><b>DBP:</b> 90 - 99"
            )
        )
        cutOffList.add(
            BpDiagnosticCutOffModel(
                R.drawable.ic_bp_red_dot,
                "Hypertension (Stage-2)",
                "<b>SBP:</b> 160 or higher<br></br><b>DBP:</b> 100 or higher"
            )
        )
        return cutOffList
    }

    /**
     * First page of the sheet, so its buttons read "Close" and "Next".
     */
    private fun buildFirstRecommendation(): BpRecommendationModel {
        val tipsList = ArrayList<BpRecommendationTipsModel>()
        tipsList.add(
            BpRecommendationTipsModel(
                "1.",
                "Maintain normal body weight",
                "(BMI 18.5-23 Kg/m2)"
            )
        )
        tipsList.add(
            BpRecommendationTipsModel(
                "2.",
                "Engage in aerobic physical activity",
                "Brisk walking, jogging for at least 30 min/day for 5 days a week"
            )
        )
        return BpRecommendationModel(
            R.drawable.bp_recommendation_first_bottomsheet_image, tipsList,
            "Close", "Next"
        )
    }

    /**
     * Middle page, so it offers both "Previous" and "Next".
     */
    private fun buildSecondRecommendation(): BpRecommendationModel {
        val tipsList = ArrayList<BpRecommendationTipsModel>()
        tipsList.add(
            BpRecommendationTipsModel(
                "1.",
                "Reduce total salt intake",
                "No more than 2 small tbps (less than 6g Sodium Chloride) & avoid processed foods, pickles, chips, soy"
            )
        )
        tipsList.add(
            BpRecommendationTipsModel(
                "2.",
                "Consume a balanced meal",
                "Intake fruits, vegetables, low-fat dairy products with reduced content of maida, vanaspati, bakery items, sweet"
            )
        )

        return BpRecommendationModel(
            R.drawable.bp_recommendation_second_bottomsheet_image, tipsList,
            "Previous", "Next"
        )
    }

    /**
     * Last page: "Previous" and "Close", with three tips instead of two.
     */
    private fun buildThirdRecommendation(): BpRecommendationModel {
        val tipsList = ArrayList<BpRecommendationTipsModel>()
        tipsList.add(
            BpRecommendationTipsModel(
                "1.",
                "Quit Smoking",
                "Avoid or quit smoking cigarettes and consumption of any tobacco products"
            )
        )
        tipsList.add(BpRecommendationTipsModel("2.", "Alcohol Consumption", "Limit consumption of alcohol"))
        tipsList.add(BpRecommendationTipsModel("3.", "Overweight & obese", "Overweight & obese person should completely avoid alcohol consumption"))

        return BpRecommendationModel(
            R.drawable.bp_recommendation_third_bottomsheet_image, tipsList,
            "Previous", "Close"
        )
    }

    /**
     * List order fixes which page a carousel position opens: 0 is weight and activity, 1 is diet
     * and 2 is smoking and alcohol.
     */
    private fun buildRecommendationList(): ArrayList<BpRecommendationModel> {
        val recommendationList = ArrayList<BpRecommendationModel>()
        recommendationList.add(buildFirstRecommendation())
        recommendationList.add(buildSecondRecommendation())
        recommendationList.add(buildThirdRecommendation())
        return recommendationList
    }

    private fun bindClickListeners() {
        binding.cutOffsButton.setOnClickListener {
            showCutOffSheet(buildCutOffList())
        }

        binding.retakeButton.setOnClickListener {
            showRetakeAttentionDialog()
        }

        binding.notesButton.setOnClickListener {
            startActivity(Intent(this, ImportantNotesActivity::class.java))
        }

        binding.healthProfileButton.setOnClickListener {
            // Opens whatever screen DeepLinkRouter resolves for the "/health_patri" path.
            startActivity(DeepLinkRouter.resolveDeepLink(this, Uri.parse("/health_patri")))
        }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar_actionbar)
        val textView: TextView = toolbar.findViewById(R.id.toolbar_title)
        textView.text = LocalizedStrings.getInstance().get("BP_MONITORING_RESULTS")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Routes the toolbar arrow through the onBackPressed override, so the arrow and system
        // back behave alike.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun showCutOffSheet(cutOffList: ArrayList<BpDiagnosticCutOffModel>) {
        if (cutOffDialog == null) {
            cutOffDialog = BpCutOffDialog(this, R.style.BpMonitoringBottomSheet, cutOffList)
        }
        // The isShowing check keeps a quick second tap from calling show on a dialog already on
        // screen.
        if (!cutOffDialog!!.isShowing) {
            cutOffDialog!!.show()
        }
    }

    /**
     * Builds a sheet only when none is cached; the list and start position are fixed at
     * construction.
     */
    private fun showRecommendationSheet(recommendationList: ArrayList<BpRecommendationModel>, position: Int) {
        if (recommendationDialog == null) {
            recommendationDialog = BpRecommendationBottomSheet(
                this,
                R.style.BpMonitoringBottomSheet,
                recommendationList,
                position)
        }
        if (!recommendationDialog!!.isShowing) {
            recommendationDialog!!.show()
        }
    }

    /**
     * Tapping image 1, for example, discards the old sheet and opens a new one on the diet page;
     * without the reset, the first-tapped position would be kept.
     */
    override fun onCarouselItemClick(position: Int) {
        recommendationDialog = null
        showRecommendationSheet(buildRecommendationList(), position)
    }


    private fun populateViews() {
        // The extra is required: the `!!` calls below throw if "measurement_data" is absent. Each
        // value is passed as a Double to formatInteger.
        measurementData = intent.getSerializableExtra("measurement_data") as BpMeasurementValue?
        binding.bpmText.text = DecimalFormatUtils.formatInteger(measurementData!!.bpm.toDouble())
        binding.sbpText.text = DecimalFormatUtils.formatInteger(measurementData!!.sbp.toDouble())
        binding.dbpText.text = DecimalFormatUtils.formatInteger(measurementData!!.dbp.toDouble())

        binding.systolicLabel.text = LocalizedStrings.getInstance().get("SYSTOLIC")
        binding.diastolicLabel.text = LocalizedStrings.getInstance().get("DIASTOLIC")
        binding.cutOffsButton.text = "BP diagnostic cut offs for adults"

        binding.heartRateLabel.text = LocalizedStrings.getInstance().get("HEART_RATE")
        binding.heartRateValue.text = "60-100 BPM"

        binding.recommendationsLabel.text = "Recommendations"
        binding.importantNotesLabel.text = "Important Notes"

        binding.retakeButton.text = "Take A New Assessment"
        binding.healthProfileButton.text = "View Health Profile"
    }

    override fun onBackPressed() {
        val intent = Intent(this, WeCareTokenWebViewActivity::class.java)
        // NEW_TASK with CLEAR_TASK makes the web view screen the only activity in its task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // finishAffinity also closes every activity under this one that shares its affinity in the
        // task.
        finishAffinity()
    }

}

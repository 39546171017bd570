/*
 * Runs a payment page inside a web view that is built in code, and keeps a loading layout on
 * screen until the first page finishes without an error. PaymentWebViewClient watches the page
 * URLs: some paths send the user to consultation detail or back to the listing, "upi:" links copy
 * a UPI address, and a confirmation URL whose status is not "Failed" records a purchase. Pressing
 * back either leaves the screen or asks the user to confirm cancelling, and a confirmed cancel
 * calls the view model. The view model's state and error LiveData then drive the loading dialog
 * and the return to the listing. onCreate must inject dependencies, then create the view model,
 * the dialog and the observers, in that order.
 */
package com.hh.healthhub.myconsult.ui.view

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingListActivity
import com.hh.healthhub.mycareteam.ui.view.MyCareTeamListActivity
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.ui.consultationdetail.ConsultationDetailActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView

import java.util.HashMap

import javax.inject.Inject

import unnamed.ActivityModule2
import unnamed.Analytics
import unnamed.AnalyticsEvents
import unnamed.ProductAnalytics
import unnamed.AppComponentBuilder
import unnamed.HealthHubAnalytics
import unnamed.ConsultViewModel
import unnamed.DialogCallback
import unnamed.ActivityCallback
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.PaymentTracker
import unnamed.ProfileScreen
import unnamed.StringUtils
import unnamed.ViewModelFactory
import unnamed.ViewState
import androidx.core.content.ContextCompat
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import unnamed.AppUtils2
import unnamed.ErrorMessages
import unnamed.ScreenNames
import unnamed.ConfirmDialog
import unnamed.LayoutUtils2
class ConsultPaymentGatewayActivity : NewAbstractBaseActivity(), ProfileScreen {

    private var mWebView: WebView? = null
    private var rootLayout: LinearLayout? = null
    private var loadingText: UbuntuRegularTextView? = null
    private var loadingLayout: LinearLayout? = null
    private var mProgressBar: ProgressBar? = null
    /**
     * Set by onReceivedError and never cleared, so after one reported error every later finished
     * page shows the connectivity message.
     */
    private var isError = false
    private var paymentTracker: PaymentTracker? = null
    private var appointmentId = 0
    private var isDeepLink = false
    private var isFromReceptionist = false

    @Inject
    lateinit var mConsultViewModelFactory: ViewModelFactory
    private lateinit var mViewModel: ConsultViewModel
    private lateinit var fullScreenLoadingDialog: LoadingDialog
    private var isDoctorListing: Boolean = false
    private var mPaymentScreenModel: PaymentScreenModel? = null
    /**
     * Nothing in this class changes it, so loadPaymentData always sends -1.
     */
    private var scheduleId: Int = -1
    private var orderId: String = ""
    private var partnerName: String = ""
    private var slotDayTitle: String = ""

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootLayout = LinearLayout(this)
        rootLayout!!.gravity = Gravity.CENTER
        if (intent.hasExtra("is_query_from_deeplink")) isDeepLink =
            intent.getBooleanExtra("is_query_from_deeplink", false)
        if (intent.hasExtra("is_doctor_listing")) isDoctorListing =
            intent.getBooleanExtra("is_doctor_listing", false)
        if (intent.hasExtra("payment_screen_model")) mPaymentScreenModel =
            intent.getParcelableExtra("payment_screen_model")
        // If a key is present but holds no string, the non-null assertion throws during onCreate.
        if (intent.hasExtra("order_id")) orderId = intent.getStringExtra("order_id")!!
        if (intent.hasExtra("partner_name")) partnerName = intent.getStringExtra("partner_name")!!
        if (intent.hasExtra("slot_day_title")) slotDayTitle =
            intent.getStringExtra("slot_day_title")!!
        loadingLayout = LinearLayout(this)
        loadingLayout!!.orientation = LinearLayout.VERTICAL
        loadingLayout!!.gravity = Gravity.CENTER
        mProgressBar = ProgressBar(this)
        mProgressBar!!.indeterminateDrawable = ContextCompat.getDrawable(
            this,
            R.drawable.progress
        )
        LayoutUtils2.addView(
            loadingLayout,
            mProgressBar,
            -999,
            -999,
            0
        )
        loadingText = UbuntuRegularTextView(this)
        loadingText!!.text = LocalizedStrings.getInstance().getString("LOADING")
        loadingText!!.gravity = Gravity.CENTER
        loadingText!!.setTextColor(Color.argb(255, 90, 90, 90))
        loadingText!!.textSize = 16f
        LayoutUtils2.setMargins(loadingText, 0, 8, 0, 0)
        LayoutUtils2.addView(
            loadingLayout,
            loadingText,
            -999,
            -999,
            0
        )
        LayoutUtils2.addView(
            rootLayout,
            loadingLayout,
            -999,
            -999,
            0
        )
        // Starts hidden; onPageFinished reveals it only when no error has been recorded.
        mWebView = WebView(this)
        mWebView?.getSettings()?.javaScriptEnabled = true
        mWebView?.webViewClient = PaymentWebViewClient()
        mWebView?.visibility = View.GONE
        configureWebView()
        if (AppUtils2.isMixedContentSupported()) {
            mWebView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // Caching is turned off, so each load of the payment page is fetched again.
        mWebView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        LayoutUtils2.addView(
            rootLayout,
            mWebView,
            -1001,
            -1001,
            0
        )
        setContentView(rootLayout)
        ScreenNames.logScreen(68)
        paymentTracker = PaymentTracker()
        // Must come before setupViewModel, which reads the lateinit factory that injection fills;
        // the other order throws UninitializedPropertyAccessException.
        injectDependencies()
        setupViewModel()
        // Created before observeViewModel because an observer can fire at once and call
        // showLoading, which reads this lateinit field.
        fullScreenLoadingDialog = LoadingDialog(this)
        observeViewModel()

        if (intent != null) {
            if (intent.hasExtra("appointment_id")) {
                appointmentId = intent.getIntExtra("appointment_id", 0)
            }

            if (intent.hasExtra("payment_url")) {
                // The tracker starts just before the payment URL loads; without a "payment_url"
                // extra it never starts and nothing loads, so the loading layout stays up.
                val url = intent.getStringExtra("payment_url")!!
                if (paymentTracker != null) paymentTracker?.start()
                mWebView!!.loadUrl(url)
            }

            if (intent.hasExtra("isFromReceptionist")) {
                isFromReceptionist = intent.getBooleanExtra("isFromReceptionist", false)
            }
        }
        // Records the order event each time onCreate runs, including when the activity is
        // recreated.
        trackOrderPlaced()
    }

    private fun handleUiState(state: ViewState) {
        // SHOW_LOADING opens the full-screen dialog; POPULATED, EMPTY and NO_INTERNET close it,
        // and only NO_INTERNET also shows a toast. Any other state is ignored.
        when (state) {
            ViewState.SHOW_LOADING -> {
                showLoading()
            }
            ViewState.POPULATED -> {
                hideLoading()
            }
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET_MESSAGE)
            }
            ViewState.EMPTY -> {
                hideLoading()
            }
            else -> {}
        }
    }

    /**
     * Every emitted error leaves the screen for the listing; the toast appears only when the
     * message is non-empty.
     */
    private fun handleErrorMessage(message: String?) {
        if (StringUtils.isNotEmpty(message)) {
            AppUtils2.showToast(this, message, Toast.LENGTH_LONG)
        }
        navigateToListing()
    }

    private fun navigateToListing() {
        // Doctor listing uses CLEAR_TOP to drop the activities above an existing instance, while
        // My Care Team reorders an existing instance to the front.
        val homeIntent = if (isDoctorListing) {
            Intent(this, DoctorListingListActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        } else {
            Intent(this, MyCareTeamListActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        }
        startActivity(homeIntent)
        finish()
    }

    private fun showLoading() {
        // The isShowing checks make repeated SHOW_LOADING or hide calls harmless.
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    private fun injectDependencies() {
        AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).getAppComponent())
            .activityModule(ActivityModule2(this))
            .build()
            .inject(this)
    }

    private fun observeViewModel() {
        mViewModel.viewState().observe(this) { state ->
            handleUiState(state)
        }
        mViewModel.errorMessage().observe(this) { errorMessage ->
            handleErrorMessage(errorMessage)
        }
    }

    private fun setupViewModel() {
        mViewModel = ViewModelProvider(
            this, mConsultViewModelFactory
        )[ConsultViewModel::class.java]
    }

    /**
     * Runs only after the user confirms cancelling; the result comes back through the viewState
     * and errorMessage observers, not through a return value.
     */
    private fun loadPaymentData() {
        mViewModel.updateAppointmentStatus(appointmentId, "", scheduleId, true)
    }

    /**
     * Returning true consumes the long press, so the web view starts no text selection or context
     * menu.
     */
    private fun blockLongClick(v: View): Boolean {
        return true
    }

    /**
     * Copy UPI ID to clipboard
     */
    fun copyUpiId(upiId: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("upiId", upiId)
        clipboard.setPrimaryClip(clip)
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("UPI_COPIED_MESSAGE"))
    }

    private fun configureWebView() {
        if(mWebView != null) {
            mWebView!!.setOnLongClickListener { v -> blockLongClick(v) }
            mWebView!!.isLongClickable = false
            mWebView!!.isHapticFeedbackEnabled = false
        }
    }

    private fun onCancelClicked(trackingLabel: String) {
        AnalyticsEvents.trackEvent(
            "Video Consult Cancel Clicked", buildTrackingLabel().append(" | ")
                .append("").append(" | ")
                .append(trackingLabel).toString()
        )
    }

    private fun buildTrackingLabel(): StringBuffer {
        val sb = StringBuffer()
        sb.append("").append(" | ").append("").append(" ").append("")
        return sb
    }

    fun trackPurchase() {
        // Does nothing without the parcelable model; the consultation fee is used as both the unit
        // price and the transaction revenue, with a quantity of one.
        if (mPaymentScreenModel != null) {
            val builder = Product()
                .setId(mPaymentScreenModel?.bookingId.toString())
                .setName(mPaymentScreenModel!!.doctorName)
                .setCategory("Consult")
                .setBrand(partnerName).setVariant(slotDayTitle)
                .setQuantity(1).setPrice(mPaymentScreenModel!!.consultationFee)
            val productActionBuilder = ProductAction("purchase")
                .setTransactionRevenue(mPaymentScreenModel!!.consultationFee)
                .setTransactionId(orderId)
            if(isDoctorListing) {
                productActionBuilder.setProductActionList("Doctor Listing")
            }else{
                productActionBuilder.setProductActionList("My Care Team")
            }
                ProductAnalytics.trackProductAction("Payment Gateway", builder, productActionBuilder)
        }
    }

    private fun trackOrderPlaced() {
        // The service type is always "Second Opinion", whatever the booking is.
        val parameters = HashMap<String, Any?>()
        parameters["Service Type"] = "Second Opinion"
        HealthHubAnalytics.getInstance().recordEvent("Order Placed", parameters)
        AnalyticsEvents.trackOrderEvent(
            "Order Placed",
            "Second Opinion"
        )
    }

    fun tryAgain() {
        openConsultationDetail()
    }

    fun openConsultationDetail() {
        AnalyticsEvents.trackEvent("Video Consult Try Again Clicked", "")
        // finish() follows, so back from consultation detail does not come back to the payment
        // page.
        val intent = Intent(this, ConsultationDetailActivity::class.java)
        intent.putExtra("appointment_id", appointmentId)
        intent.putExtra("dashboardBackStack", true)
        startActivity(intent)
        finish()
    }

    private fun openListingForRetry() {
        AnalyticsEvents.trackEvent("Video Consult Retry Booking Clicked", "")
        HealthHubAnalytics.getInstance().recordNamedEvent("Doctor Consult Retry Booking Clicked")
        val intent = if (isDoctorListing) {
            Intent(this, DoctorListingListActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        } else {
            Intent(this, MyCareTeamListActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        }
        startActivity(intent)
        finish()
    }

    /**
     * Handle UPI deep link - parse and copy only UPI ID
     */
    private fun handleUpiIntent(url: String) {
        if (StringUtils.isNotEmpty(url)) {
            // Callers pass only URLs that start with "upi:", so the string is at least four
            // characters long. Example: "upi:a@b#$Clinic#$12#$R9" becomes "a@b#$Clinic#$12#$R9",
            // the literal "#$" split gives four parts, and "a@b" is copied.
            val data = url.substring(4) // Remove "upi:"
            val values = data.split("#$")
            // Any count other than exactly four parts is ignored, and nothing is copied.
            if (values.isNotEmpty() && values.size == 4) {
                val upiAddress = values[0]
                val partnerName = values[1]
                val appointmentId = values[2]
                val partnerRefNo = values[3]
                // Always copy UPI ID to clipboard
                copyUpiId(upiAddress)
            }
        }
    }

    private inner class PaymentWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            if (isError.not()) {
                // The first successful finish swaps the loading layout for the web view; later
                // successful pages keep it that way.
                loadingLayout!!.visibility = View.GONE
                mWebView!!.visibility = View.VISIBLE
                if (url.contains("gateway_integrations/confirmation_url")) {
                    val uri = Uri.parse(url)
                    val urlParamName = "payment_status"
                    // The non-null assertion throws if a confirmation URL has no payment_status
                    // parameter.
                    val urlParamValue = uri.getQueryParameter(urlParamName)!!
                    // The comparison ignores case, so "failed" skips tracking, while "Success",
                    // "Pending" or any other value records a purchase.
                    if (urlParamValue.equals("Failed", true).not()) {
                        trackPurchase()
                    }
                }
            } else {
                displayConnectivityError()
            }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            // Only sets the flag; the error screen appears when onPageFinished runs next.
            isError = true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Each check is a substring test on the full URL and the first match wins; returning
            // true stops the web view from loading it.
            if (request.url.toString().contains("patient_appointments/try_again")) {
                tryAgain()
                return true
            } else if (request.url.toString()
                    .contains("patient_appointments/place_another_order")
            ) {
                openConsultationDetail()
                return true
            } else if (request.url.toString()
                    .contains("patient_appointments/retry_booking")
            ) {
                openListingForRetry()
                return true
            }else if (request.url.toString().lowercase().startsWith("upi:")) {
                handleUpiIntent(request.url.toString())
                return true
            }
            // Every other URL gets the default WebViewClient handling.
            return super.shouldOverrideUrlLoading(view, request)

        }
    }

    private fun displayConnectivityError() {
        loadingLayout!!.visibility = View.VISIBLE
        mWebView!!.visibility = View.GONE
        mProgressBar!!.visibility = View.GONE
        loadingText!!.text = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
    }

    override fun onBackPressed() {
        if (isFromReceptionist) {
            openConsultationDetail()
        } else {
            // url can be null before any page has loaded, and the fallback sends that case to the
            // cancel dialog.
            val currentUrl: String = mWebView!!.url ?: ""
            if (currentUrl.contains("gateway_integrations/confirmation_url")) {
                val uri = Uri.parse(mWebView!!.url)
                val paymentStatus = uri.getQueryParameter("payment_status") ?: ""
                // Unlike onPageFinished, a missing status here becomes "", which is not "Failed",
                // so consultation detail opens.
                if (paymentStatus.equals("Failed", true)) {
                    navigateToListing()
                } else {
                    openConsultationDetail()
                }
            } else {
                confirmCancelBooking()
            }
        }
    }

    private fun confirmCancelBooking() {
        // Only the positive button acts: it sends the cancel analytics event, then asks the view
        // model to update the appointment status.
        ConfirmDialog.show(this, object : ActivityCallback {
            override fun onPositiveClick() {
                onCancelClicked("Payment Reject")
                loadPaymentData()
            }

            override fun onNegativeClick() {}
            override fun onNeutralClick() {}
            override fun onDismiss() {}
        }, 50, LocalizedStrings.getInstance().getString("CONFIRMATION_CANCEL_BOOKING"))
    }

    companion object
}

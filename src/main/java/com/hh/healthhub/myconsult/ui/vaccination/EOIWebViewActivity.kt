/*
 * Shows a web page inside a WebPageViewLayOut after a two-step exchange through
 * VaccinationViewModel. At start it asks the view model for tags. The tags observer folds them
 * into a VaccinationRequest, or builds a fallback request with blank contact fields and the
 * accessType value, and submits it through fetchData. On a success status, the urlResult observer
 * builds a query string from the returned user id and message, the session name and the default
 * address pin code, then loads the page. All observers share one full-screen LoadingDialog, which
 * is shown before each network call and hidden when any result arrives.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.views.WebPageViewLayOut
import java.net.URLEncoder
import javax.inject.Inject
import org.json.JSONException
import unnamed.ActivityModule2
import unnamed.ProfileDto
import unnamed.AppComponentBuilder
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.StringUtils
import unnamed.TagItem
import unnamed.UrlConstants
import unnamed.UrlResult
import unnamed.VaccinationRequest
import unnamed.VaccinationViewModel
import unnamed.ViewModelFactory
import unnamed.ViewState
import timber.log.Timber
import unnamed.AppUtils2
import unnamed.ErrorMessages
import unnamed.UserSession

class EOIWebViewActivity : NewAbstractBaseActivity(), ProfileScreen {
    private var contentLayout:LinearLayout? = null
    private var webPageView:WebPageViewLayOut? = null
    private var viewUrl:String? = null
    /**
     * Sent as the first field of every VaccinationRequest; the source_id query parameter on the
     * loaded page is a separate literal.
     */
    private val sourceId = "jiohealthhub"
    /**
     * Used as the final request field when there are no tags to send, in place of the joined tag
     * string.
     */
    private val accessType = "public"
    /**
     * Matched ignoring case against the UrlResult status.
     */
    private val successStatus = "success"
    private lateinit var mViewModel: VaccinationViewModel
    @Inject lateinit var consultViewModelFactory: ViewModelFactory
    /**
     * Created in initContentView; showLoading and hideLoading read it, so calling either before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog
    private var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_page_displayer)
        // Must run before createViewModel, which reads the injected consultViewModelFactory.
        injectDependencies()
        createViewModel()
        // Observers are attached before loadInitialData starts the first request; LiveData
        // delivers to them once the activity is started.
        observeViewModel()
        readViewUrlExtra()
        setupToolbar()
        // initContentView creates fullScreenLoadingDialog, which showLoading in loadInitialData
        // needs, so this order must hold.
        initContentView()
        loadInitialData()
    }

    override fun onDestroy() {
        // Dismisses the dialog while the window still exists.
        hideLoading()
        super.onDestroy()
        // Balances the registerNetworkReceiver call made in initContentView.
        webPageView!!.unregisterNetworkReceiver(this)
    }

    private fun readViewUrlExtra(){
        if (intent.hasExtra("view_url")){
            viewUrl = intent.getStringExtra("view_url")
        }
    }

    private fun injectDependencies() {
        // Fills the @Inject fields, including consultViewModelFactory, through a per-activity
        // component built on the application's appComponent.
        AppComponentBuilder.builder().appComponent((application as HealthHubApplication).appComponent).activityModule(ActivityModule2(this)).build().inject(this)
    }

    private fun observeViewModel() {
        mViewModel.viewState.observe(this, Observer<ViewState> { viewState ->
            when (viewState) {
                // When offline or empty, the same fallback request with blank email, name and
                // phone is submitted; fetchData checks the network again and only shows a toast if
                // the connection is still down.
                ViewState.NO_INTERNET -> {
                    hideLoading()
                    val request = VaccinationRequest(sourceId, UserSession.jioId,"","","",accessType)
                    fetchData(request)
                }
                ViewState.SHOW_EMPTY_SCREEN -> {
                    hideLoading()
                    val request = VaccinationRequest(sourceId, UserSession.jioId,"","","",accessType)
                    fetchData(request)
                }
                ViewState.SHOW_LOADING -> {
                    showLoading()
                }
                ViewState.HIDE_LOADING -> {
                    hideLoading()
                }
                ViewState.IS_ERROR -> {
                    hideLoading()
                    AppUtils2.showShortToast(this@EOIWebViewActivity, ErrorMessages.GENERIC_ERROR)
                }
                ViewState.POPULATED -> {
                    hideLoading()
                }
                else -> {
                }
            }
        })

        mViewModel.tags.observe(this, Observer<List<TagItem>>{ tagArrays ->
            hideLoading()
            var tags = ""
            var name = ""
            var email = ""
            var phone = ""
            // Example: items tagged "a", "" and "b" give "a~b~", which is trimmed to "a~b". For
            // email, name and phone, the last non-empty value in list order wins.
            if (tagArrays.isNotEmpty()) {
                val tagsStringBuffer = StringBuffer()
                for (item in tagArrays){
                    if (StringUtils.isNotEmpty(item.getTag())){
                        tagsStringBuffer.append(item.getTag()).append("~")
                    }
                    if (StringUtils.isNotEmpty(item.getEmail())){
                        email = item.getEmail()
                    }
                    if (StringUtils.isNotEmpty(item.getName())){
                        name = item.getName()
                    }
                    if (StringUtils.isNotEmpty(item.getPhone())){
                        phone = item.getPhone()
                    }
                }
                tags = tagsStringBuffer.toString()
                tags = removeTrailingTilde(tags)
                val request = VaccinationRequest(sourceId, UserSession.jioId,email,name,phone,tags)
                fetchData(request)
            }
            else{
                // An empty list gets the same fallback request used for the offline and empty
                // states.
                val request = VaccinationRequest(sourceId, UserSession.jioId,"","","",accessType)
                fetchData(request)
            }

        })

        mViewModel.urlResult.observe(this, Observer<UrlResult>{ urlResult ->
            hideLoading()
            // Only a success status leads to loading the page; otherwise the message, if any, is
            // shown as a long toast.
            if (urlResult!=null && urlResult.getStatus().equals(successStatus, true)) {
                // the user's name is sent Base64 encoded, then URL encoded
                var userNameEncoded = ""
                if (StringUtils.isNotEmpty(UserSession.name)) {
                    val bytes = UserSession.name.toByteArray(Charsets.UTF_8)
                    // Base64.DEFAULT inserts line breaks and ends with one, so the URL-encoded
                    // value contains %0A.
                    val encoded = Base64.encode(bytes, Base64.DEFAULT)
                    userNameEncoded = urlEncode(String(encoded, Charsets.UTF_8))
                }
                var sourceUserId = ""
                if (StringUtils.isNotEmpty(urlResult.getSourceUserId())) {
                    sourceUserId = urlEncode(urlResult.getSourceUserId())
                }
                var authToken = ""
                if (StringUtils.isNotEmpty(urlResult.getMessage())) {
                    // On success, the response message is sent as the auth_token parameter.
                    authToken = urlEncode(urlResult.getMessage())
                }
                val sourceId=urlEncode("JioHealthHub")
                var pinCodeEncoded = ""
                val pinCode = getPinCode(this)
                if (StringUtils.isNotEmpty(pinCode)) {
                    pinCodeEncoded = urlEncode(pinCode)
                }

                // Each value is already URL-encoded, and an empty value still keeps its key, e.g.
                // "&pin=" when no pin code is found.
                val mainParameters = "source_user_id=" + sourceUserId + "&" + "auth_token=" + authToken + "&" + "source_id=" + sourceId+"&"+"t="+userNameEncoded+"&pin="+pinCodeEncoded
                val urlToOpen = UrlConstants.WEB_PAGE_URL+"?"+mainParameters
                // Only the base URL is logged, not the query carrying the token.
                Timber.d("Web page url is ${UrlConstants.WEB_PAGE_URL}")
                webPageView!!.loadUrl(urlToOpen)
            }
            else{
                if (urlResult!=null && StringUtils.isNotEmpty(urlResult.getMessage())) {
                    val message = urlResult.getMessage()
                    Toast.makeText(this,message, Toast.LENGTH_LONG).show()
                }
            }
        })

        mViewModel.errorMessage.observe(this, Observer<String>{ message ->
            hideLoading()
            if (message!=null && StringUtils.isNotEmpty(message)){
                AppUtils2.showShortToast(this, message)
            }

        })

    }

    /**
     * Encodes as application/x-www-form-urlencoded in UTF-8, so a space becomes "+".
     */
    fun urlEncode(value: String): String {
        return URLEncoder.encode(value, "UTF-8")
    }

    /**
     * Returns an empty string when there is no default address (id -1) or when reading the profile
     * throws JSONException.
     */
    private fun getPinCode(context: Context):String{
        var pinCode = ""
        try {
            val addressId = ProfileDto.getDefaultAddressId(context)
            if (addressId != -1){
                val addressIdValue = "" + addressId
                pinCode = ProfileDto.findPinCode(context, addressIdValue)
            }
        } catch (e: JSONException) {
        }
        return pinCode
    }

    private fun showLoading() {
        // The isShowing guards make show and hide repeatable, so observers can call hideLoading
        // even when nothing is showing.
        if (!this.fullScreenLoadingDialog.isShowing) {
            this.fullScreenLoadingDialog.show()
        }
    }

    private fun hideLoading() {
        if (this.fullScreenLoadingDialog.isShowing) {
            this.fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     * Starts the flow by requesting tags; when offline, only a toast appears and nothing further
     * is fetched.
     */
    private fun loadInitialData(){
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            mViewModel.fetchTags()
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
        }
    }

    fun fetchData(request: VaccinationRequest){
        if (AppUtils2.isNetworkAvailable(this)) {
            // The dialog is shown before submitting, and whichever observer receives the result
            // hides it.
            showLoading()
            mViewModel.submitRequest(request)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // The toolbar is hidden, yet it is still installed as the action bar with a back arrow
        // that calls onBackPressed.
        toolbar?.visibility = View.GONE
        val titleTextView = toolbar!!.findViewById<TextView>(R.id.toolbar_title)
        titleTextView.text = ""
        toolbar!!.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(this.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar!!.setNavigationOnClickListener { this.onBackPressed() }
    }

    private fun initContentView() {
        fullScreenLoadingDialog = LoadingDialog(this)
        this.contentLayout = this.findViewById(R.id.main_content_view)
        // The web view is added into main_content_view and registers a network receiver, which
        // onDestroy unregisters.
        webPageView = WebPageViewLayOut(this,contentLayout)
        contentLayout!!.addView(webPageView)
        webPageView!!.registerNetworkReceiver(this)
    }


    /**
     * Drops the last character of any non-empty input without checking that it is a tilde; the
     * tags observer only passes strings built with a trailing "~". An empty input stays empty.
     */
    private fun removeTrailingTilde(tags: String): String {
        var stringToReturn = ""
        if (StringUtils.isNotEmpty(tags)){
            stringToReturn = tags.substring(0, tags.length - 1)
        }
        return stringToReturn
    }

    private fun createViewModel() {
        // Scoped to this activity, so the same VaccinationViewModel instance survives
        // configuration changes.
        mViewModel = ViewModelProvider(this, consultViewModelFactory).get(VaccinationViewModel::class.java)
    }

}

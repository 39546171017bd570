package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hh.healthhub.corporateprofile.model.PartnerDiscoveryResponseModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * State of the corporate-id screens: linking an id of a partner (AddNewIdActivity), its OTP
 * (AddNewIdOtpActivity) and the success screen. Each request runs on its own thread; a failed
 * request turns the view state to ERROR_MSG with errorMessage set, or comes back as a result
 * carrying the error message where the screen shows results (submitted id, OTP replies). The
 * benefits intro (CorporateBenefitsActivity) loads the benefits of linking ids here too.
 */
class CorporateProfileViewModel : ViewModel() {

    private val discoveryPath = StringDecoder.decode("")
    private val submitIdPath = StringDecoder.decode("")
    private val verifyOtpPath = StringDecoder.decode("")
    private val resendOtpPath = StringDecoder.decode("")
    private val partnersPath = StringDecoder.decode("")
    private val proceedPath = StringDecoder.decode("")
    private val benefitsPath = StringDecoder.decode("")
    private val managedIdsPath = StringDecoder.decode("")
    private val linkedIdsPath = StringDecoder.decode("")
    private val unlinkPath = StringDecoder.decode("")

    private val gson = Gson()

    private val viewStateData = MutableLiveData<ViewState>()
    private val partnerDiscoveryData = MutableLiveData<PartnerDiscoveryResponseModel>()
    private val categoriesData = MutableLiveData<ArrayList<DomainItem>>()
    private val partnersData = MutableLiveData<List<PartnerModel>>()
    private val linkSuccessData = MutableLiveData<String>()
    private val verifyResultData = MutableLiveData<OtpResponse>()
    private val resendResultData = MutableLiveData<OtpResponse>()
    private val benefitsData = MutableLiveData<BenefitsResponse>()
    private val idListData = MutableLiveData<ArrayList<IdItem>>()
    private val linkedIdsData = MutableLiveData<List<LinkedId>>()
    private val unlinkResultData = MutableLiveData<MessageEvent>()

    /** All domains of the last discovery; the category dialog's search filters these. */
    private var allDomains: List<DomainItem> = emptyList()

    /** Message of the last failed request (shown on ERROR_MSG). */
    var errorMessage: String = ""
        private set

    val viewState: LiveData<ViewState> get() = viewStateData
    val partnerDiscovery: LiveData<PartnerDiscoveryResponseModel> get() = partnerDiscoveryData
    val categories: LiveData<ArrayList<DomainItem>> get() = categoriesData
    val partners: LiveData<List<PartnerModel>> get() = partnersData
    val linkSuccess: LiveData<String> get() = linkSuccessData
    val verifyResult: LiveData<OtpResponse> get() = verifyResultData
    val resendResult: LiveData<OtpResponse> get() = resendResultData

    /** Loads the partner's domains (the categories offered when the typed id is not an e-mail). */
    fun loadPartnerDiscovery(partnerType: String) {
        launch {
            val params = authParams()
            params["partner_type"] = partnerType
            val contents = post(discoveryPath, params).optJSONArray("contents") ?: JSONArray()
            val domains = ArrayList<DomainItem>()
            for (i in 0 until contents.length()) {
                domains.add(gson.fromJson(contents.getJSONObject(i).toString(), DomainItem::class.java))
            }
            allDomains = domains
            categoriesData.postValue(ArrayList(domains))
            viewStateData.postValue(if (domains.isEmpty()) ViewState.EMPTY else ViewState.POPULATED)
        }
    }

    /** Shows the domains whose name contains the query (ignoring case); an empty query shows all. */
    fun filterCategories(query: String) {
        val text = query.trim()
        categoriesData.value = ArrayList(allDomains.filter { text.isEmpty() || it.domainName.contains(text, true) })
    }

    /**
     * Submits the id (an e-mail, or with partnerId the domain picked in the category dialog); the
     * reply tells where the OTP was sent. A failure comes back as a model with only errorMessage.
     */
    fun submitEmail(email: String, partnerId: String, partnerType: String) {
        Thread {
            val result = try {
                val params = authParams()
                params["user_profile_id"] = email
                params["partner_id"] = partnerId
                params["partner_type"] = partnerType
                gson.fromJson(contents(post(submitIdPath, params)).toString(), PartnerDiscoveryResponseModel::class.java)
            } catch (e: ApiException) {
                PartnerDiscoveryResponseModel().also { it.errorMessage = e.message ?: ErrorMessages.GENERIC_ERROR }
            } catch (e: NetworkException) {
                PartnerDiscoveryResponseModel().also { it.errorMessage = e.message ?: ErrorMessages.GENERIC_ERROR }
            } catch (e: RuntimeException) {
                PartnerDiscoveryResponseModel().also { it.errorMessage = ErrorMessages.GENERIC_ERROR }
            }
            partnerDiscoveryData.postValue(result)
        }.start()
    }

    fun verifyOtp(requestId: String, otp: String, userProfileId: String, partnerType: String) {
        otpRequest(verifyResultData, verifyOtpPath, requestId, userProfileId, partnerType, otp)
    }

    fun requestResendOtp(requestId: String, userProfileId: String, partnerType: String) {
        otpRequest(resendResultData, resendOtpPath, requestId, userProfileId, partnerType, null)
    }

    /** Reloads the partners the user can link into the session list (AppSessionState.sessionData.partners). */
    fun loadPartners() {
        launch {
            val contents = post(partnersPath, authParams()).optJSONArray("contents") ?: JSONArray()
            val list = ArrayList<PartnerModel>()
            for (i in 0 until contents.length()) {
                list.add(gson.fromJson(contents.getJSONObject(i).toString(), PartnerModel::class.java))
            }
            synchronized(AppSessionState.sessionData) {
                AppSessionState.sessionData.partners.clear()
                AppSessionState.sessionData.partners.addAll(list)
            }
            partnersData.postValue(list)
            viewStateData.postValue(ViewState.POPULATED)
        }
    }

    fun benefits(): LiveData<BenefitsResponse> = benefitsData

    /** The user's ids to choose from (ManageIdsActivity). */
    val idList: LiveData<ArrayList<IdItem>> get() = idListData

    fun ids(): LiveData<List<LinkedId>> = linkedIdsData

    fun unlinkResult(): LiveData<MessageEvent> = unlinkResultData

    fun refreshIds() {
        launch {
            val contents = post(managedIdsPath, authParams()).optJSONArray("contents") ?: JSONArray()
            idListData.postValue(gson.fromJson(contents.toString(), object : TypeToken<ArrayList<IdItem>>() {}.type))
            viewStateData.postValue(ViewState.POPULATED)
        }
    }

    /** The ids linked to the account (AssociateIdsFragment); none: EMPTY. */
    fun fetchIds() {
        launch {
            val contents = post(linkedIdsPath, authParams()).optJSONArray("contents") ?: JSONArray()
            val ids: List<LinkedId> = gson.fromJson(contents.toString(), object : TypeToken<List<LinkedId>>() {}.type)
            linkedIdsData.postValue(ids)
            viewStateData.postValue(if (ids.isEmpty()) ViewState.EMPTY else ViewState.POPULATED)
        }
    }

    /** Unlinks an id; the reply's message is the result, and the list is loaded again. */
    fun unlinkId(id: String, data: LinkedId) {
        launch {
            val params = authParams()
            params["id"] = id
            params["email"] = data.email()
            val response = post(unlinkPath, params)
            unlinkResultData.postValue(MessageEvent(HealthHubApiClient.getMessage(response)))
            fetchIds()
        }
    }

    fun screenState(): LiveData<ViewState> = viewStateData

    /** The benefits of linking ids (an empty list: EMPTY). */
    fun fetchBenefits() {
        launch {
            val benefits = gson.fromJson(contents(post(benefitsPath, authParams())).toString(), BenefitsResponse::class.java)
            benefitsData.postValue(benefits)
            viewStateData.postValue(if (benefits.benefits.isNullOrEmpty()) ViewState.EMPTY else ViewState.POPULATED)
        }
    }

    /** Completes the linking after the success screen; linkSuccess gets the linked id of the reply. */
    fun proceed() {
        launch {
            val reply = contents(post(proceedPath, authParams()))
            linkSuccessData.postValue(reply.optString("id"))
        }
    }

    private fun otpRequest(target: MutableLiveData<OtpResponse>, path: String, requestId: String,
                           userProfileId: String, partnerType: String, otp: String?) {
        Thread {
            val result = try {
                val params = authParams()
                params["request_id"] = requestId
                params["user_profile_id"] = userProfileId
                params["partner_type"] = partnerType
                if (otp != null) params["otp"] = otp
                gson.fromJson(contents(post(path, params)).toString(), OtpResponse::class.java)
            } catch (e: ApiException) {
                OtpResponse.error(e.message ?: ErrorMessages.GENERIC_ERROR)
            } catch (e: NetworkException) {
                OtpResponse.error(e.message ?: ErrorMessages.GENERIC_ERROR)
            } catch (e: RuntimeException) {
                OtpResponse.error(ErrorMessages.GENERIC_ERROR)
            }
            target.postValue(result)
        }.start()
    }

    /** Runs a request on its own thread; a failure sets errorMessage and the ERROR_MSG state. */
    private fun launch(request: () -> Unit) {
        Thread {
            try {
                request()
            } catch (e: ApiException) {
                fail(e.message)
            } catch (e: NetworkException) {
                fail(e.message)
            } catch (e: Exception) {
                fail(null)
            }
        }.start()
    }

    private fun fail(message: String?) {
        errorMessage = message ?: ErrorMessages.GENERIC_ERROR
        viewStateData.postValue(ViewState.ERROR_MSG)
    }

    private fun authParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        UserSession.addAuthDetails(params)
        return params
    }

    private fun post(path: String, params: Map<String, Any>): JSONObject =
        NetworkRequestClient(AuthRequest(path, params)).postRequest()

    private fun contents(response: JSONObject): JSONObject = response.optJSONObject("contents") ?: response
}

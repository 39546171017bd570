package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hh.healthhub.familyprofile.model.FamilyProfileResponseModel
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.familyprofile.model.RelationCategoryModel
import com.hh.healthhub.familyprofile.model.RemoveLinkedProfileModel

/**
 * State of the manage-profile tabs (linked by me, linked to me) and of a member's profile screen. Each load runs on its own
 * thread; the result arrives as a LinkedProfileModel (an error comes as one with only a message)
 * and the view state turns POPULATED, or NO_INTERNET when the request could not be made.
 */
class FamilyProfileViewModel : ViewModel() {

    private val viewState = MutableLiveData<ViewState>()
    private val linkedByMeProfiles = MutableLiveData<LinkedProfileModel>()
    private val linkedToMeProfiles = MutableLiveData<LinkedProfileModel>()
    private val removeProfileResult = MutableLiveData<RemoveLinkedProfileModel>()

    fun getViewState(): LiveData<ViewState> = viewState

    fun getLinkedByMeProfiles(): LiveData<LinkedProfileModel> = linkedByMeProfiles

    fun getLinkedToMeProfiles(): LiveData<LinkedProfileModel> = linkedToMeProfiles

    fun getRemoveProfileResult(): LiveData<RemoveLinkedProfileModel> = removeProfileResult

    /** showLoading: whether the screen shows its loading dialog while the list loads. */
    fun loadLinkedByMeProfiles(showLoading: Boolean) {
        if (showLoading) viewState.value = ViewState.SHOW_LOADING
        load(linkedByMeProfiles) { FamilyProfileRepository.fetchLinkedByMe() }
    }

    fun loadLinkedToMeProfiles() {
        load(linkedToMeProfiles) { FamilyProfileRepository.fetchLinkedToMe() }
    }

    fun removeLinkedProfile(relation: FamilyRelationshipModel) {
        remove { FamilyProfileRepository.removeLinkedProfile(relation) }
    }

    /** Removes a profile linked to the user (member screen opened from the linked-to-me tab). */
    fun updateLinkedProfile(member: FamilyRelationshipModel) {
        remove { FamilyProfileRepository.removeLinkedProfile(member) }
    }

    /** Removes a profile the user linked (member screen opened from the linked-by-me tab). */
    fun updateFamilyMember(member: FamilyRelationshipModel) {
        remove { FamilyProfileRepository.removeFamilyMember(member) }
    }

    private fun remove(request: () -> RemoveLinkedProfileModel) {
        Thread {
            try {
                removeProfileResult.postValue(request())
                viewState.postValue(ViewState.POPULATED)
            } catch (e: ApiException) {
                viewState.postValue(ViewState.NO_INTERNET)
            } catch (e: NetworkException) {
                viewState.postValue(ViewState.NO_INTERNET)
            } catch (e: RuntimeException) {
                viewState.postValue(ViewState.NO_INTERNET)
            }
        }.start()
    }

    private fun load(target: MutableLiveData<LinkedProfileModel>, request: () -> LinkedProfileModel) {
        Thread {
            val result = try {
                request()
            } catch (e: ApiException) {
                FamilyProfileRepository.messageOnly(e.message ?: ErrorMessages.GENERIC_ERROR)
            } catch (e: NetworkException) {
                FamilyProfileRepository.messageOnly(e.message ?: ErrorMessages.GENERIC_ERROR)
            } catch (e: RuntimeException) {
                FamilyProfileRepository.messageOnly(ErrorMessages.GENERIC_ERROR)
            }
            target.postValue(result)
            viewState.postValue(ViewState.POPULATED)
        }.start()
    }

    // Adding a member by mobile number (LoginWithAnotherMobNumberActivity): the OTP sent to the
    // member's number (or Jio Health Hub id), its check, the member's mPIN when the account exists,
    // and the link itself. Adding a member without a number (AddExistingMobileNumberActivity):
    // the relations offered and the new member's profile.

    private val sendOtpPath = StringDecoder.decode("")
    private val resendOtpPath = StringDecoder.decode("")
    private val verifyOtpPath = StringDecoder.decode("")
    private val verifyPinPath = StringDecoder.decode("")
    private val linkAccountPath = StringDecoder.decode("")
    private val relationCategoriesPath = StringDecoder.decode("")
    private val addFamilyMemberPath = StringDecoder.decode("")
    private val gson = Gson()

    private val uiState = MutableLiveData<LoginUiState>()
    private val sendOtpResult = MutableLiveData<FamilyProfileResponseModel>()
    private val resendOtpResult = MutableLiveData<FamilyProfileResponseModel>()
    private val linkedProfileResult = MutableLiveData<LinkedProfileModel>()
    private val profileFetchedResult = MutableLiveData<LinkedProfileModel>()
    private val accountLinkedResult = MutableLiveData<LinkedProfileModel>()
    private val relationCategories = MutableLiveData<ArrayList<RelationCategoryModel>>()
    private val linkedProfile = MutableLiveData<LinkedProfileModel>()
    private val createAccountResult = MutableLiveData<LinkedProfileModel>()

    /** The member found by the OTP check (or by the mPIN check), whose account linkAccount links. */
    private var memberProfile: LinkedProfileModel? = null
    private var mPinRequired = true

    fun uiState(): LiveData<LoginUiState> = uiState
    fun sendOtpResult(): LiveData<FamilyProfileResponseModel> = sendOtpResult
    fun resendOtpResult(): LiveData<FamilyProfileResponseModel> = resendOtpResult
    fun linkedProfileResult(): LiveData<LinkedProfileModel> = linkedProfileResult
    fun profileFetchedResult(): LiveData<LinkedProfileModel> = profileFetchedResult
    fun accountLinkedResult(): LiveData<LinkedProfileModel> = accountLinkedResult
    fun relationCategories(): LiveData<ArrayList<RelationCategoryModel>> = relationCategories
    fun linkedProfile(): LiveData<LinkedProfileModel> = linkedProfile
    fun createAccountResult(): LiveData<LinkedProfileModel> = createAccountResult

    fun sendMobileNumber(mobileNumber: String, countryCode: String, jioId: String) {
        otpRequest(sendOtpResult, LoginUiState.NO_INTERNET_SEND_OTP,
            memberParams(sendOtpPath, mobileNumber, countryCode, jioId))
    }

    fun requestResendOtp(mobileNumber: String, countryCode: String, jioId: String, profileId: Int) {
        val request = memberParams(resendOtpPath, mobileNumber, countryCode, jioId)
        request.second["profile_id"] = profileId
        otpRequest(resendOtpResult, LoginUiState.NO_INTERNET_RESEND_OTP, request)
    }

    /** The OTP check answers with the member's profile: whether the account exists, and whether it needs the mPIN. */
    fun verifyOtp(mobileNumber: String, countryCode: String, jioId: String, profileId: Int, otp: String) {
        val request = memberParams(verifyOtpPath, mobileNumber, countryCode, jioId)
        request.second["profile_id"] = profileId
        request.second["otp"] = otp
        profileRequest(linkedProfileResult, LoginUiState.NO_INTERNET_VERIFY_OTP, request) { memberProfile = it }
    }

    /** Checks the member's mPIN (encrypted with the member's Jio id); the answer carries the member's relation. */
    fun verifyPin(familyUserId: Int, familyJioId: String, encryptedPin: String?) {
        val params = authParams()
        params["family_user_id"] = familyUserId
        params["family_jio_id"] = familyJioId
        params["mpin"] = encryptedPin ?: ""
        profileRequest(profileFetchedResult, LoginUiState.NO_INTERNET, verifyPinPath to params) { memberProfile = it }
    }

    /**
     * Whether the member's mPIN must still be checked. Once it need not be (the OTP check said so,
     * or the mPIN was checked), the member's account is linked; accountLinkedResult gets the answer.
     */
    fun setMPinRequired(required: Boolean) {
        mPinRequired = required
        if (required) return
        val member = memberProfile ?: return
        val params = authParams()
        params["family_user_id"] = member.family_user_id
        params["family_jio_id"] = member.family_jio_id ?: ""
        profileRequest(accountLinkedResult, LoginUiState.NO_INTERNET, linkAccountPath to params) {}
    }

    fun fetchRelationCategories() {
        viewState.value = ViewState.SHOW_LOADING
        Thread {
            try {
                val response = NetworkRequestClient(AuthRequest(relationCategoriesPath, authParams())).postRequest()
                val contents = response.optJSONArray("contents")
                val list: ArrayList<RelationCategoryModel> = if (contents == null) ArrayList()
                    else gson.fromJson(contents.toString(), object : TypeToken<ArrayList<RelationCategoryModel>>() {}.type)
                relationCategories.postValue(list)
                viewState.postValue(if (list.isEmpty()) ViewState.EMPTY else ViewState.POPULATED)
            } catch (e: ApiException) {
                viewState.postValue(ViewState.NO_INTERNET)
            } catch (e: NetworkException) {
                viewState.postValue(ViewState.NO_INTERNET)
            } catch (e: RuntimeException) {
                viewState.postValue(ViewState.NO_INTERNET)
            }
        }.start()
    }

    /** Creates a member's profile; linkedProfile gets the answer (its message is empty on success). */
    fun addFamilyMember(name: String, gender: Int, dateOfBirth: String, email: String, mobileNumber: String,
                        hasMobileNumber: Boolean, mPin: String, familyUserId: String, familyJioId: String,
                        relationId: String) {
        val params = authParams()
        params["name"] = name
        params["gender"] = gender
        params["date_of_birth"] = dateOfBirth
        params["email_id"] = email
        params["mobile_number"] = mobileNumber
        params["is_mobile_number"] = hasMobileNumber
        params["mpin"] = mPin
        params["family_user_id"] = familyUserId
        params["family_jio_id"] = familyJioId
        params["family_master_relationship_id"] = relationId
        Thread {
            val result = try {
                val response = NetworkRequestClient(AuthRequest(addFamilyMemberPath, params)).postRequest()
                gson.fromJson((response.optJSONObject("contents") ?: response).toString(), LinkedProfileModel::class.java)
            } catch (e: ApiException) {
                FamilyProfileRepository.messageOnly(e.message ?: ErrorMessages.GENERIC_ERROR)
            } catch (e: NetworkException) {
                FamilyProfileRepository.messageOnly(e.message ?: ErrorMessages.GENERIC_ERROR)
            } catch (e: RuntimeException) {
                FamilyProfileRepository.messageOnly(ErrorMessages.GENERIC_ERROR)
            }
            linkedProfile.postValue(result)
        }.start()
    }

    /** Reloads the profiles the user linked (after a member was added); createAccountResult gets them. */
    fun fetchProfiles() {
        load(createAccountResult) { FamilyProfileRepository.fetchLinkedByMe() }
    }

    private fun authParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        UserSession.addAuthDetails(params)
        return params
    }

    private fun memberParams(path: String, mobileNumber: String, countryCode: String, jioId: String):
            Pair<String, HashMap<String, Any>> {
        val params = authParams()
        params["mobile_number"] = mobileNumber
        params["country_code"] = countryCode
        params["jio_id"] = jioId
        return path to params
    }

    private fun otpRequest(target: MutableLiveData<FamilyProfileResponseModel>, offline: LoginUiState,
                           request: Pair<String, HashMap<String, Any>>) {
        uiState.value = LoginUiState.SHOW_LOADING
        Thread {
            try {
                val response = NetworkRequestClient(AuthRequest(request.first, request.second)).postRequest()
                target.postValue(gson.fromJson(response.toString(), FamilyProfileResponseModel::class.java))
                uiState.postValue(LoginUiState.POPULATED)
            } catch (e: ApiException) {
                uiState.postValue(offline)
            } catch (e: NetworkException) {
                uiState.postValue(offline)
            } catch (e: RuntimeException) {
                uiState.postValue(offline)
            }
        }.start()
    }

    private fun profileRequest(target: MutableLiveData<LinkedProfileModel>, offline: LoginUiState,
                               request: Pair<String, HashMap<String, Any>>, onResult: (LinkedProfileModel) -> Unit) {
        uiState.value = LoginUiState.SHOW_LOADING
        Thread {
            try {
                val response = NetworkRequestClient(AuthRequest(request.first, request.second)).postRequest()
                val contents = response.optJSONObject("contents")
                val profile = gson.fromJson((contents ?: response).toString(), LinkedProfileModel::class.java)
                // The answer's message goes with the profile, as the screen tells success by it.
                if (contents != null && profile.message.isNullOrEmpty()) profile.message = response.optString("message")
                onResult(profile)
                target.postValue(profile)
                uiState.postValue(LoginUiState.POPULATED)
            } catch (e: ApiException) {
                uiState.postValue(offline)
            } catch (e: NetworkException) {
                uiState.postValue(offline)
            } catch (e: RuntimeException) {
                uiState.postValue(offline)
            }
        }.start()
    }
}

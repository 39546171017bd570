package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.VaccinationDataModel
import com.hh.healthhub.myconsult.model.VaccinationDoseStatusModel
import com.hh.healthhub.myconsult.model.VaccineDoseFilterDataModel
import com.hh.healthhub.myconsult.ui.vaccination.VaccineAppointmentPatientDetail
import org.json.JSONObject

/**
 * State of the vaccination screens (dashboard, profile pick, centre listing, booking by reference,
 * dose details, expression of interest, appointment details, QR patient details): the centres of a
 * page, the city of the listing, the user's corporate tags, the dose status and the vaccine/dose
 * filters, the linked profiles, the booking replies and the appointment shown. Requests run on their own
 * thread; a failed request sets NO_INTERNET, an error reply IS_ERROR, and a city that cannot be
 * resolved CITY_NOT_FOUND.
 */
class VaccinationViewModel : ViewModel() {

    val viewState = MutableLiveData<ViewState>()
    val centers = MutableLiveData<VaccinationDataModel>()
    val city = MutableLiveData<City2>()
    val tags = MutableLiveData<List<TagItem>>()
    val bookingResponse = MutableLiveData<ApiResponse>()
    val doseStatus = MutableLiveData<VaccinationDoseStatusModel>()
    val doseStatusResponse = MutableLiveData<VaccinationDoseStatusModel>()
    val doseFilters = MutableLiveData<ArrayList<VaccineDoseFilterDataModel>>()
    val linkedProfile = MutableLiveData<LinkedProfileModel>()
    val bookingProfiles = MutableLiveData<ArrayList<VaccineListItem>>() // the dashboard's sorted list: no request of the first commit fills it
    val patientDetails = MutableLiveData<VaccineAppointmentPatientDetail>()
    val urlResult = MutableLiveData<UrlResult>()
    val errorMessage = MutableLiveData<String>()
    val consultation = MutableLiveData<ConsultationDataModel>()
    val updateResult = MutableLiveData<ApiResponse>()

    private val centersPath = StringDecoder.decode("")
    private val cityPath = StringDecoder.decode("")
    private val tagsPath = StringDecoder.decode("")
    private val doseStatusPath = StringDecoder.decode("")
    private val doseFiltersPath = StringDecoder.decode("")
    private val bookingStatusPath = StringDecoder.decode("")
    private val eligibilityPath = StringDecoder.decode("")
    private val linkedProfilesPath = StringDecoder.decode("")
    private val patientDetailsPath = StringDecoder.decode("")
    private val bookingPath = StringDecoder.decode("")
    private val eoiPath = StringDecoder.decode("")
    private val doseUpdatePath = StringDecoder.decode("")
    private val consultationPath = StringDecoder.decode("")
    private val cowinUpdatePath = StringDecoder.decode("")
    private val gson = Gson()

    /** One page of centres; an empty first page of a corporate listing is IS_CORPORATE_LIST_EMPTY. */
    fun fetchCenters(request: VaccinationCentersRequest) {
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["latitude"] = request.latitude
            params["longitude"] = request.longitude
            params["page_size"] = request.pageSize
            params["page_number"] = request.pageNumber
            params["city"] = request.cityName
            params["req_count"] = request.requestCount
            params["tags"] = request.tags
            params["search_query"] = request.searchQuery
            params["vaccine_filter"] = request.vaccineFilter
            val model = gson.fromJson(contentsOf(NetworkRequestClient(AuthRequest(centersPath, params)).postRequest()), VaccinationDataModel::class.java)
            if (model.centers.isNullOrEmpty() && request.pageNumber == 1) {
                viewState.postValue(if (request.tags == "public") ViewState.EMPTY else ViewState.IS_CORPORATE_LIST_EMPTY)
            } else {
                centers.postValue(model)
            }
        }
    }

    /** The city of the listing for the service; CITY_NOT_FOUND when the server knows none. */
    fun fetchCity(serviceInfo: ServiceInfo) {
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["service_type_name"] = serviceInfo.type ?: ""
            val response = NetworkRequestClient(AuthRequest(cityPath, params)).postRequest()
            val contents = response.optJSONObject("contents")
            if (contents == null) viewState.postValue(ViewState.CITY_NOT_FOUND)
            else city.postValue(gson.fromJson(contents.toString(), City2::class.java))
        }
    }

    /** The user's corporate tags, which choose the centres listed (and the expression-of-interest form). */
    fun fetchTags() {
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            val contents = contentsOf(NetworkRequestClient(AuthRequest(tagsPath, params)).postRequest())
            tags.postValue(gson.fromJson<List<TagItem>>(contents, object : TypeToken<List<TagItem>>() {}.type) ?: emptyList())
        }
    }

    /** The status of the given dose of a vaccine. */
    fun fetchDoseStatus(request: DoseStatusRequest) {
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["dose_number"] = request.doseNumber
            params["vaccine_name"] = request.vaccineName
            val response = NetworkRequestClient(AuthRequest(doseStatusPath, params)).postRawRequest()
            doseStatusResponse.postValue(gson.fromJson(contentsOf(response), VaccinationDoseStatusModel::class.java))
        }
    }

    /** Records a dose the user took; the reply is the new dose status (or the server's message). */
    fun updateDoseStatus(request: DoseUpdateRequest) {
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["dose_number"] = request.doseNumber
            params["vaccination_date"] = request.vaccinationDate
            val response = NetworkRequestClient(AuthRequest(doseUpdatePath, params)).postRawRequest()
            doseStatusResponse.postValue(gson.fromJson(contentsOf(response), VaccinationDoseStatusModel::class.java))
        }
    }

    /** The vaccine and dose filters of the centre listing. */
    fun fetchDoseStatus() {
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            val filters = contentsOf(NetworkRequestClient(AuthRequest(doseFiltersPath, params)).postRequest())
            doseFilters.postValue(gson.fromJson<ArrayList<VaccineDoseFilterDataModel>>(filters, object : TypeToken<ArrayList<VaccineDoseFilterDataModel>>() {}.type) ?: ArrayList())
        }
    }

    /** Whether the (current) user may book (an error reply comes back as it is, with its message and link). */
    fun checkEligibility() {
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            val response = NetworkRequestClient(AuthRequest(eligibilityPath, params)).postRawRequest()
            bookingResponse.postValue(gson.fromJson(response.toString(), ApiResponse::class.java))
        }
    }

    /** The user's booking and dose status. */
    fun fetchBookingStatus() {
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            val response = NetworkRequestClient(AuthRequest(bookingStatusPath, params)).postRequest()
            doseStatus.postValue(gson.fromJson(contentsOf(response), VaccinationDoseStatusModel::class.java))
        }
    }

    /** The dashboard's Book: the linked profiles asked anew, the request the profile list makes (fetchProfiles). */
    fun reload(forceRefresh: Boolean) = fetchProfiles(forceRefresh)

    /** Books an appointment by reference; the reply (success or the server's message) comes back as it is. */
    fun submit(request: BookingRequest) {
        viewState.postValue(ViewState.SHOW_LOADING)
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["mobile_number"] = request.mobileNumber
            params["reference_id"] = request.referenceId
            params["name"] = request.name
            val response = NetworkRequestClient(AuthRequest(bookingPath, params)).postRawRequest()
            viewState.postValue(ViewState.HIDE_LOADING)
            bookingResponse.postValue(gson.fromJson(response.toString(), ApiResponse::class.java))
        }
    }

    /** Registers the user's interest; the reply carries the web form's token, or a message. */
    fun submitRequest(request: VaccinationRequest) {
        Thread {
            try {
                val params = HashMap<String, Any>()
                UserSession.addAuthDetails(params)
                params["source_id"] = request.sourceId
                params["jio_id"] = request.jioId
                params["email"] = request.email
                params["name"] = request.name
                params["phone"] = request.phone
                params["tags"] = request.tags
                val response = NetworkRequestClient(AuthRequest(eoiPath, params)).postRawRequest()
                urlResult.postValue(gson.fromJson(response.toString(), UrlResult::class.java))
            } catch (e: ApiException) {
                errorMessage.postValue(e.message ?: ErrorMessages.GENERIC_ERROR)
            } catch (e: NetworkException) {
                errorMessage.postValue(e.message ?: ErrorMessages.GENERIC_ERROR)
            }
        }.start()
    }

    /** The profiles linked to the user (forceRefresh asks the server again rather than its cache). */
    fun fetchProfiles(forceRefresh: Boolean) {
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["force_refresh"] = forceRefresh
            val response = NetworkRequestClient(AuthRequest(linkedProfilesPath, params)).postRawRequest()
            linkedProfile.postValue(gson.fromJson(contentsOf(response), LinkedProfileModel::class.java))
        }
    }

    /** The appointment of a scanned QR code; an error reply comes back with its msg. */
    fun fetchPatientDetails(qrCode: String) {
        viewState.postValue(ViewState.SHOW_LOADING)
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["qr_code"] = qrCode
            val response = NetworkRequestClient(AuthRequest(patientDetailsPath, params)).postRawRequest()
            viewState.postValue(ViewState.POPULATED)
            patientDetails.postValue(gson.fromJson(contentsOf(response), VaccineAppointmentPatientDetail::class.java))
        }
    }

    /** A vaccination appointment; an error reply comes back with its message. */
    fun fetchConsultation(appointmentId: Int, refresh: Boolean) {
        if (!refresh) viewState.postValue(ViewState.SHOW_LOADING)
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["appointment_id"] = appointmentId
            val response = NetworkRequestClient(AuthRequest(consultationPath, params)).postRawRequest()
            viewState.postValue(ViewState.POPULATED)
            consultation.postValue(HealthHubResponseParser.Companion().parseConsultationDataFromContents(response))
        }
    }

    /** Saves the CoWIN details of an appointment; the reply (status and message) comes back as it is. */
    fun updateCowinDetails(request: CowinDetailsRequest, appointmentId: Int, orderId: String?) {
        viewState.postValue(ViewState.SHOW_LOADING)
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["appointment_id"] = appointmentId
            params["order_id"] = orderId ?: ""
            params["mobile"] = request.mobile
            params["reference_id"] = request.referenceId
            params["name"] = request.name
            val response = NetworkRequestClient(AuthRequest(cowinUpdatePath, params)).postRawRequest()
            viewState.postValue(ViewState.POPULATED)
            updateResult.postValue(gson.fromJson(response.toString(), ApiResponse::class.java))
        }
    }

    /** The "contents" of a reply as JSON text, or the whole reply when it has none. */
    private fun contentsOf(response: JSONObject): String = (response.opt("contents") ?: response).toString()

    private fun call(request: () -> Unit) {
        Thread {
            try {
                request()
            } catch (e: ApiException) {
                viewState.postValue(ViewState.IS_ERROR)
            } catch (e: NetworkException) {
                viewState.postValue(ViewState.NO_INTERNET)
            } catch (e: RuntimeException) {
                viewState.postValue(ViewState.IS_ERROR)
            }
        }.start()
    }
}

package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.doctorlisting.model.DoctorListingModel
import com.hh.healthhub.doctorlisting.model.LanguagePrefModel
import com.hh.healthhub.doctorlisting.model.SpecialityModel
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel

/**
 * State of the doctor listing (DoctorListingListActivity): the current page of doctors, the city
 * of the listing, the search suggestions and the filter types. Requests run on their own thread;
 * a failed request sets NO_INTERNET, an error reply IS_ERROR, and a city that cannot be resolved
 * CITY_NOT_FOUND.
 * The find-a-doctor page (ConsultDoctorActivity) also reads the care team's doctors (specialities),
 * the city's popular and other specialities, the user's and the popular doctor languages, the
 * latest consultations, and the saved language choice (searchText), on which it opens the listing.
 */
class DoctorListingViewModel : ViewModel() {

    val doctorListing = MutableLiveData<DoctorListingModel>()
    val viewState = MutableLiveData<ViewState>()
    val city = MutableLiveData<City2>()
    val suggestions = MutableLiveData<List<SearchSuggestion>>()
    val filters = MutableLiveData<ArrayList<FilterType>>()

    val specialities = MutableLiveData<List<DoctorDataModel>>()
    val specialityMap = MutableLiveData<HashMap<String, List<SpecialityModel>>>()
    val languageMap = MutableLiveData<HashMap<String, Any>>()
    val popularLanguages = MutableLiveData<List<LanguagePrefModel>>()
    val consultList = MutableLiveData<List<ConsultationDataModel>>()
    val searchText = MutableLiveData<String>()

    private val doctorsPath = StringDecoder.decode("")
    private val careTeamPath = StringDecoder.decode("")
    private val specialitiesPath = StringDecoder.decode("")
    private val languagesPath = StringDecoder.decode("")
    private val saveLanguagesPath = StringDecoder.decode("")
    private val suggestionsPath = StringDecoder.decode("")
    private val filtersPath = StringDecoder.decode("")
    private val cityPath = StringDecoder.decode("")
    private val gson = Gson()

    fun fetchDoctors(request: DoctorListingRequest) {
        call {
            val params = HashMap<String, Any>(request.filters)
            params.putAll(request.partnerFilters)
            UserSession.addAuthDetails(params)
            params["latitude"] = request.latitude
            params["longitude"] = request.longitude
            params["suggestion_type_id"] = request.suggestionTypeId
            params["type_key"] = request.typeKey
            params["page_size"] = request.pageSize
            params["page_number"] = request.pageNumber
            params["city"] = request.cityName
            params["consult_type"] = request.consultType
            val contents = contentsOf(NetworkRequestClient(AuthRequest(doctorsPath, params)).postRequest())
            doctorListing.postValue(gson.fromJson(contents, DoctorListingModel::class.java))
        }
    }

    fun searchSuggestions(request: SuggestionRequest) {
        call {
            val params = HashMap<String, Any>(request.partnerFilters)
            UserSession.addAuthDetails(params)
            params["keyword"] = request.keyword
            params["latitude"] = request.latitude
            params["longitude"] = request.longitude
            params["consult_type"] = request.consultType
            val contents = contentsOf(NetworkRequestClient(AuthRequest(suggestionsPath, params)).postRequest())
            suggestions.postValue(gson.fromJson<List<SearchSuggestion>>(contents, object : TypeToken<List<SearchSuggestion>>() {}.type) ?: emptyList())
        }
    }

    fun loadFilters() {
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            val contents = contentsOf(NetworkRequestClient(AuthRequest(filtersPath, params)).postRequest())
            filters.postValue(gson.fromJson<ArrayList<FilterType>>(contents, object : TypeToken<ArrayList<FilterType>>() {}.type) ?: ArrayList())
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

    /** The care team's doctors. */
    fun loadPopularSpecialities() {
        call {
            val contents = contentsOf(NetworkRequestClient(AuthRequest(careTeamPath, authParams())).postRequest())
            specialities.postValue(gson.fromJson<List<DoctorDataModel>>(contents, object : TypeToken<List<DoctorDataModel>>() {}.type) ?: emptyList())
        }
    }

    /** The popular and other specialities ("popular_speciality_key", "other_speciality_key") of the city. */
    fun loadCityDoctors() {
        call {
            val params = authParams()
            params["latitude"] = city.value?.latitude ?: 0.0
            params["longitude"] = city.value?.longitude ?: 0.0
            val contents = contentsOf(NetworkRequestClient(AuthRequest(specialitiesPath, params)).postRequest())
            specialityMap.postValue(gson.fromJson(contents, object : TypeToken<HashMap<String, List<SpecialityModel>>>() {}.type))
        }
    }

    /** The user's and the popular doctor languages ("user_preferred_language_key", "popular_language_key"). */
    fun refresh() {
        call {
            val contents = contentsOf(NetworkRequestClient(AuthRequest(languagesPath, authParams())).postRequest())
            val map: HashMap<String, List<LanguagePrefModel>> =
                gson.fromJson(contents, object : TypeToken<HashMap<String, List<LanguagePrefModel>>>() {}.type)
            popularLanguages.postValue(map["popular_language_key"] ?: emptyList())
            languageMap.postValue(HashMap<String, Any>(map))
        }
    }

    /** Saves the chosen language levels ("3~0~"); once saved, they are the search text. */
    fun updateLanguages(selectedLanguagePreferences: String) {
        call {
            val params = authParams()
            params["language_ids"] = selectedLanguagePreferences
            NetworkRequestClient(AuthRequest(saveLanguagesPath, params)).postRequest()
            searchText.postValue(selectedLanguagePreferences)
        }
    }

    /** The user's consultations of one kind ("upcoming", "past"). */
    fun loadConsults(type: String, doctorId: String, fetchFrom: String) {
        call {
            val params = HashMap<String, Any>(ConsultationListRequest(type, doctorId, fetchFrom, 0, HealthHubApplication.getConsultTypeId()).toParams())
            UserSession.addAuthDetails(params)
            val items = NetworkRequestClient(AuthRequest(ConsultRequests.APPOINTMENT_LIST_URL, params)).postRequest()
                .optJSONObject("contents")?.optJSONArray("appointments")
            consultList.postValue((0 until (items?.length() ?: 0)).mapNotNull { items!!.optJSONObject(it) }
                .map { HealthHubResponseParser.Companion().parseConsultationData(it) })
        }
    }

    private fun authParams(): HashMap<String, Any> = HashMap<String, Any>().also { UserSession.addAuthDetails(it) }

    /** The "contents" of a reply as JSON text, or the whole reply when it has none. */
    private fun contentsOf(response: org.json.JSONObject): String = (response.opt("contents") ?: response).toString()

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

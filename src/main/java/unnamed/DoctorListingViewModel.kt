package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hh.healthhub.doctorlisting.model.DoctorListingModel

/**
 * State of the doctor listing (DoctorListingListActivity): the current page of doctors, the city
 * of the listing, the search suggestions and the filter types. Requests run on their own thread;
 * a failed request sets NO_INTERNET, an error reply IS_ERROR, and a city that cannot be resolved
 * CITY_NOT_FOUND.
 */
class DoctorListingViewModel : ViewModel() {

    val doctorListing = MutableLiveData<DoctorListingModel>()
    val viewState = MutableLiveData<ViewState>()
    val city = MutableLiveData<City2>()
    val suggestions = MutableLiveData<List<SearchSuggestion>>()
    val filters = MutableLiveData<ArrayList<FilterType>>()

    private val doctorsPath = StringDecoder.decode("")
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
            }
        }.start()
    }
}

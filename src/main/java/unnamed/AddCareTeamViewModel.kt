/*
 * Holds the add/edit-doctor form's LiveData and fills it from server requests and geocoder
 * lookups. Server calls go through the base class's request, which takes the url, the parameters,
 * a handler for a string and a trailing handler for the JSON response. Address lookups run on a
 * new background thread. lookUp posts loading, not-found or populated to the shared state LiveData
 * through the main-thread handler, and the caller then posts the found address to addressData or
 * locationData.
 */
package unnamed

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import com.hh.healthhub.mycareteam.model.SpecialityModel
import java.util.Locale
import kotlin.concurrent.thread

/**
 * The add/edit-doctor form's state (AddCareTeamActivity): the specialities to choose from, the
 * address found for a pincode or a picked place (the platform's geocoder), and the save of the
 * doctor. An empty save result means saved; otherwise it is the message to show.
 */
class AddCareTeamViewModel : CareTeamViewModelBase() {

    private val locationData = MutableLiveData<AddressUiState>()
    private val addressData = MutableLiveData<AddressUiState>()
    private val specialityList = MutableLiveData<List<SpecialityModel>>()
    private val saveResult = MutableLiveData<String>()
    /**
     * LiveData.value may only be set on the main thread, so the worker threads below post every
     * update through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getViewState() = state
    fun getLocationData() = locationData
    fun getAddressData() = addressData
    fun getSpecialityList() = specialityList
    fun getSaveResult() = saveResult

    fun loadSpecialities() {
        request(SPECIALITIES_URL, HashMap(), null) { response ->
            val contents = response.optJSONArray("contents")
            // A response without a contents array gives an empty list rather than null, so
            // observers always receive a list.
            specialityList.value = if (contents == null) emptyList()
            else Gson().fromJson(contents.toString(), Array<SpecialityModel>::class.java).toList()
        }
    }

    fun saveDoctorDetails(doctor: DoctorDataModel, isEdit: Boolean) {
        val params = HashMap<String, String>()
        // Only an edit sends doctor_id; apart from that, the same map serves both the add and the
        // update url.
        if (isEdit) params["doctor_id"] = doctor.doctorId.toString()
        params["name"] = doctor.name
        params["gender"] = doctor.gender.toString()
        // A speciality id of 0 or less counts as none chosen, and then neither speciality field is
        // sent; a chosen speciality with a null name sends an empty name.
        if (doctor.specialityId > 0) {
            params["speciality_id"] = doctor.specialityId.toString()
            params["speciality_name"] = doctor.specialityName ?: ""
        }
        // A null list becomes an empty string; contact numbers ["p","q"] give "p~q", while emails
        // join with commas, so ["p","q"] gives "p,q".
        params["contact_numbers"] = (doctor.contactNumbers ?: emptyList()).joinToString("~")
        params["email_ids"] = (doctor.emailIds ?: emptyList()).joinToString(",")
        params["city"] = doctor.city
        params["pincode"] = doctor.pincode
        params["state"] = doctor.state
        params["address1"] = doctor.address1
        params["address2"] = doctor.address2
        params["country"] = doctor.country
        // Both handlers write saveResult: the string handler stores its text directly, and the
        // response handler stores ResponseParser's error message, so the screen reads one LiveData
        // for either outcome.
        request(if (isEdit) UPDATE_DOCTOR_URL else ADD_DOCTOR_URL, params, { saveResult.value = it }) { response ->
            saveResult.value = ResponseParser.getErrorMessage(response)
        }
    }

    fun loadAddressByPincode(country: String, pincode: String) {
        // Geocoder lookups block, so they run on a fresh thread. Locale.ENGLISH fixes the language
        // of the returned names, and a maximum of 1 result means only the best match is asked for.
        thread {
            lookUp { Geocoder(it, Locale.ENGLISH).getFromLocationName("$pincode, $country", 1) }
                ?.let { mainHandler.post { addressData.value = it } }
        }
    }

    /**
     * Looks up by coordinates through LocationHelper with the caller's context. The result goes to
     * locationData, not addressData, so the pincode lookup and the place lookup have separate
     * observers.
     */
    fun loadAddressByLocation(context: Context, latitude: Double, longitude: Double, address: String) {
        thread {
            lookUp { LocationHelper().getAddressList(context, latitude, longitude) }
                ?.let { mainHandler.post { locationData.value = it } }
        }
    }

    fun clearData() {
        disposables.clear()
    }

    /**
     * Runs on the worker thread. It posts SHOW_LOADING first and then exactly one of
     * CITY_NOT_FOUND or POPULATED. An exception from find, a null list and an empty list all count
     * as not found and return null, so the caller posts no address. On success, locality maps to
     * city, adminArea to state and subLocality to locality.
     */
    private fun lookUp(find: (Context) -> List<Address>?): AddressUiState? {
        mainHandler.post { state.value = ViewState.SHOW_LOADING }
        val found = try {
            find(HealthHubApplication.getAppContext())?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        if (found == null) {
            mainHandler.post { state.value = ViewState.CITY_NOT_FOUND }
            return null
        }
        // The caller posts the address after this line returns, and the handler runs posts in
        // order, so observers see POPULATED before the address arrives.
        mainHandler.post { state.value = ViewState.POPULATED }
        return AddressUiState(found.locality, found.adminArea, found.subLocality)
    }

    private companion object {
        /** The specialities a doctor can be listed under, and the add and update of a care-team doctor. */
        val SPECIALITIES_URL: String = StringDecoder.decode("")
        val ADD_DOCTOR_URL: String = StringDecoder.decode("")
        val UPDATE_DOCTOR_URL: String = StringDecoder.decode("")
    }
}

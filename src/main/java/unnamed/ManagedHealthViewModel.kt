package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hh.healthhub.mycareteam.model.DurationFromConfig

/**
 * The periods a managed-health request can be made for (ManagedHealthBottomSheet). They come from
 * the app's config, kept in AppPrefs as a JSON list under "managed_health_durations"; none until set.
 */
class ManagedHealthViewModel : ViewModel() {

    private val durations = MutableLiveData<MutableList<DurationFromConfig>>()

    fun getDurations(): LiveData<MutableList<DurationFromConfig>> = durations

    fun loadData() {
        val json = AppPrefs.getStringFromPrefs("managed_health_durations", "")
        durations.value = if (json.isNullOrEmpty()) ArrayList()
        else Gson().fromJson(json, object : TypeToken<ArrayList<DurationFromConfig>>() {}.type)
    }
}

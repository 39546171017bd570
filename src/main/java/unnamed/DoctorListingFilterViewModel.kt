package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * State of the doctor listing filter screen: the filter types loaded from the server (the same
 * filter list the doctor listing uses) and the value ids chosen per type, restored from the
 * previous filter result. A failed request sets NO_INTERNET, an error reply IS_ERROR.
 */
class DoctorListingFilterViewModel : ViewModel() {

    val viewState = MutableLiveData<ViewState>()
    private val serviceFilters = MutableLiveData<ArrayList<FilterType>>()
    private var selectedFilters = HashMap<Int, HashSet<Int>>()

    private val filtersPath = StringDecoder.decode("")
    private val gson = Gson()

    fun getServiceFilters(): LiveData<ArrayList<FilterType>> = serviceFilters

    /** The value ids chosen before, by filter type id. */
    fun setSelectedFilters(filters: HashMap<Int, HashSet<Int>>) {
        selectedFilters = filters
    }

    fun loadFilters() {
        viewState.value = ViewState.SHOW_LOADING
        Thread {
            try {
                val params = HashMap<String, Any>()
                UserSession.addAuthDetails(params)
                val response = NetworkRequestClient(AuthRequest(filtersPath, params)).postRequest()
                val contents = (response.opt("contents") ?: response).toString()
                val filters: ArrayList<FilterType> =
                    gson.fromJson(contents, object : TypeToken<ArrayList<FilterType>>() {}.type) ?: ArrayList()
                serviceFilters.postValue(filters)
                viewState.postValue(if (filters.isEmpty()) ViewState.EMPTY else ViewState.POPULATED)
            } catch (e: ApiException) {
                viewState.postValue(ViewState.IS_ERROR)
            } catch (e: NetworkException) {
                viewState.postValue(ViewState.NO_INTERNET)
            } catch (e: RuntimeException) {
                viewState.postValue(ViewState.IS_ERROR)
            }
        }.start()
    }

    /**
     * The chosen value ids of every loaded type (an empty set for types with none). Each restored
     * value is reported to onContentChanged (checked), and the position of the first type with
     * chosen values to onTypeSelected.
     */
    fun updateFilters(
        filters: ArrayList<FilterType>,
        onContentChanged: (FilterContent) -> Unit,
        onTypeSelected: (Int) -> Unit
    ): HashMap<Int, HashSet<Int>> {
        val result = HashMap<Int, HashSet<Int>>()
        var firstSelected = -1
        filters.forEachIndexed { position, type ->
            val ids = HashSet(selectedFilters[type.id] ?: emptySet())
            result[type.id] = ids
            for (content in contentsOf(type, ids)) {
                if (content.selected) onContentChanged(content)
            }
            if (ids.isNotEmpty() && firstSelected < 0) firstSelected = position
        }
        if (firstSelected >= 0) onTypeSelected(firstSelected)
        return result
    }

    companion object {
        /** The values of a filter type as chips/rows, those in selectedIds checked. */
        @JvmStatic
        fun contentsOf(type: FilterType, selectedIds: Set<Int>): ArrayList<FilterContent> {
            val contents = ArrayList<FilterContent>()
            for (option in type.options) {
                val content = FilterContent()
                content.id = option.id
                content.filterTransactedId = type.id
                content.name = option.name
                content.selected = selectedIds.contains(option.id)
                contents.add(content)
            }
            return contents
        }
    }
}

package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * The consultation filter screen's model: it loads the filters offered for a category of
 * consultations ("past", "upcoming") and keeps the selections the screen was opened with.
 */
class ConsultationFilterViewModel : ViewModel() {
    val filterList = MutableLiveData<ArrayList<ServiceFilter>>()
    val errorState = MutableLiveData<ViewState>()
    private val disposables = CompositeDisposable()
    private var restoredFilters: HashMap<Int, HashSet<Int>> = HashMap()

    /** The selections (filter id to value ids) the screen was opened with. */
    fun restoreFilters(selectedFilters: HashMap<Int, HashSet<Int>>) {
        restoredFilters = selectedFilters
    }

    fun loadFilters(appointmentCategory: String) {
        val params = HashMap<String, String>()
        params["appointment_category"] = appointmentCategory
        disposables.add(
            ConsultRequests.post(ConsultRequests.APPOINTMENT_FILTERS_URL, params).subscribe(
                { response -> filterList.value = parseFilters(response) },
                { error -> errorState.value = ConsultRequests.errorState(error) }
            )
        )
    }

    /**
     * Builds the screen's selection map from the restored selections: every filter gets its set
     * (empty when nothing was chosen). Each restored value is marked selected and handed to
     * success; the first filter holding a restored value is handed to select by position.
     */
    fun bindFilterCallbacks(
        filters: List<ServiceFilter>,
        success: (RemovableChip) -> Unit,
        select: (Int) -> Unit
    ): HashMap<Int, HashSet<Int>> {
        val selectedIds = HashMap<Int, HashSet<Int>>()
        var firstSelected = -1
        filters.forEachIndexed { position, filter ->
            val restored = restoredFilters[filter.filterId] ?: HashSet()
            val chosen = HashSet<Int>()
            for (content in filter.contents) {
                if (restored.contains(content.id)) {
                    content.isSelected = true
                    chosen.add(content.id)
                    success(content)
                }
            }
            if (chosen.isNotEmpty() && firstSelected < 0) firstSelected = position
            selectedIds[filter.filterId] = chosen
        }
        if (firstSelected >= 0) select(firstSelected)
        return selectedIds
    }

    private fun parseFilters(response: JSONObject): ArrayList<ServiceFilter> {
        val filters = ArrayList<ServiceFilter>()
        val contents = response.optJSONArray("contents") ?: return filters
        for (i in 0 until contents.length()) {
            val item = contents.optJSONObject(i) ?: continue
            val filter = ServiceFilter(item.optInt("id"), item.optString("name"))
            val values = item.optJSONArray("values")
            if (values != null) {
                for (j in 0 until values.length()) {
                    val value = values.optJSONObject(j) ?: continue
                    filter.contents.add(RemovableChip(value.optInt("id"), filter.filterId, value.optString("name")))
                }
            }
            filters.add(filter)
        }
        return filters
    }

    override fun onCleared() {
        disposables.clear()
    }
}

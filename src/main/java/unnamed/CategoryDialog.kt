/*
 * Shows a searchable list of DomainItem entries in a DomainAdapter, which reports a pick to the
 * listener. Each edit of the search field sends its text to viewModel.filterCategories. The dialog
 * does not watch the view model itself: refresh() copies viewModel.categories' current value into
 * the adapter. Its owner calls refresh() after the filtered list changes, so the order is type,
 * filter in the view model, then refresh.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R

/**
 * Search-and-select dialog of a partner's domains (AddNewIdActivity). Typing filters the list
 * through the view model, whose categories the screen observes and answers with refresh().
 */
class CategoryDialog(
    context: Context,
    themeResId: Int,
    private val listener: DomainAdapter.CategorySelectionListener,
    private val viewModel: CorporateProfileViewModel,
    categories: ArrayList<DomainItem>,
    private val title: String
) : Dialog(context, themeResId) {

    /**
     * The adapter is created with the dialog rather than in onCreate, so refresh() always has an
     * adapter to update.
     */
    private val adapter = DomainAdapter(categories, listener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_category_search)
        findViewById<TextView>(R.id.category_dialog_title).text = title
        val list = findViewById<RecyclerView>(R.id.category_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        findViewById<EditText>(R.id.category_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty query rather than as null.
                viewModel.filterCategories(s?.toString() ?: "")
            }
        })
    }

    /** Shows the view model's current categories. */
    fun refresh() {
        // When the view model holds no value yet, an empty list is shown instead of null.
        adapter.update(viewModel.categories.value ?: ArrayList())
    }
}

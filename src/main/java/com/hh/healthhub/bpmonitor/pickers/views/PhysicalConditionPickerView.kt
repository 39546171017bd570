/*
 * The list from ConditionProvider fills a vertical RecyclerView that has a LinearSnapHelper, so
 * the row the snap helper settles on is the current choice. inflateView builds the list and
 * applies any condition stored earlier by setInitialValue. A later setInitialValue scrolls
 * straight to its value. getCondition reads the snapped row back.
 */
package com.hh.healthhub.bpmonitor.pickers.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.bpmonitor.model.ConditionModel
import unnamed.ConditionProvider
import unnamed.PickerAdapter

/**
 * Single-list picker of the physical condition at measuring time, taken from ConditionProvider;
 * the snapped row is the picked condition (same layout as the medicine pickers).
 */
class PhysicalConditionPickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var condition: ConditionModel? = null
    private var recyclerConditionValue: RecyclerView? = null
    private val conditionAdapter = PickerAdapter()
    private val conditionLayoutManager = LinearLayoutManager(context)
    private val conditionSnapHelper = LinearSnapHelper()

    fun inflateView() {
        val wrapper = ContextThemeWrapper(context, R.style.CmtpViewTheme)
        val view = inflate(wrapper, R.layout.pickers_strength_view, this)
        recyclerConditionValue = view.findViewById(R.id.recyclerValue)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        recyclerConditionValue?.let {
            it.setHasFixedSize(true)
            it.adapter = conditionAdapter
            it.layoutManager = conditionLayoutManager
            conditionSnapHelper.attachToRecyclerView(it)
        }
        refreshSelection()
    }

    private fun refreshSelection() {
        // Before inflateView there is no list, so nothing happens here; the stored condition is
        // applied by the call that inflateView makes.
        val list = recyclerConditionValue ?: return
        conditionAdapter.setItems(ConditionProvider.getConditions())
        // indexOf gives -1 when no condition is stored or when its value is not in the list.
        conditionLayoutManager.scrollToPosition(ConditionProvider.getConditions().indexOf(condition?.value))
        // A one-pixel scroll ends in an idle scroll state, which makes the snap helper align the
        // nearest row.
        list.smoothScrollBy(0, 1)
    }

    /** The snapped condition, or null when no row is snapped. */
    fun getCondition(): ConditionModel? {
        val view = conditionSnapHelper.findSnapView(conditionLayoutManager) ?: return null
        // The snapped view's position picks the adapter item, which is wrapped into a new
        // ConditionModel.
        return ConditionModel(conditionAdapter.getItems()[conditionLayoutManager.getPosition(view)])
    }

    fun setInitialValue(initialValue: ConditionModel) {
        condition = initialValue
        refreshSelection()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half of this view's height goes above and below the rows, e.g. 150 px each for a 300 px
        // view, giving the list room to bring the first and last rows toward the middle.
        val padding = measuredHeight / 2
        recyclerConditionValue?.setPadding(0, padding, 0, padding)
    }
}

/*
 * Pages through a list of BpRecommendationModel entries one at a time in a bottom-sheet dialog,
 * showing each page's items in a vertical RecyclerView and its icon. The constructor stores the
 * list and start index, then calls initViews before setupRecyclerView, because the adapter setup
 * and first showPage need the binding. The title and subtitle texts act as back and forward
 * buttons whose labels come from the current page and decide what a tap does.
 */
package unnamed

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hh.healthhub.R
import com.hh.healthhub.bpmonitor.model.BpRecommendationModel

class BpRecommendationBottomSheet : BottomSheetDialog {

    private lateinit var binding: RecordListBinding
    private var mContext: Context
    private var themeResId: Int
    private val modelList: ArrayList<BpRecommendationModel>
    /**
     * Index of the page on screen; every move reads modelList at this index plus or minus one, so
     * it must stay within the list.
     */
    private var currentIndex: Int = 0
    private lateinit var adapter: BpRecommendationAdapter

    constructor(
        mContext: Context,
        theme: Int,
        modelList: ArrayList<BpRecommendationModel>,
        currentIndex: Int
    ) : super(mContext,theme) {
        this.mContext = mContext
        this.themeResId = theme
        this.modelList = modelList
        this.currentIndex = currentIndex
        initViews()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = BpRecommendationAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // Shows the start page's items and icon; its button labels are already set in initViews.
        showPage(currentIndex)
    }
    private fun onPreviousClicked(view: View){
        // Behaviour depends on the shown label: "Close" hides the sheet, "Previous" steps back one
        // page, and any other label makes the tap do nothing.
        if(binding.titleText.text == "Close")
            hide()
        else if(binding.titleText.text == "Previous") {
            // The target page's labels are set before the index moves; for example, at index 2 a
            // Previous tap loads page 1's labels and items, then currentIndex becomes 1.
            binding.titleText.text = modelList[currentIndex - 1].button1Text
            binding.subtitleText.text = modelList[currentIndex - 1].button2Text
            showPage(currentIndex - 1)
            currentIndex = currentIndex - 1
        }
    }

    private fun onNextClicked(view: View){
        // Mirrors onPreviousClicked, but reads the subtitle label and moves forward one page.
        if(binding.subtitleText.text == "Close")
            hide()
        else if(binding.subtitleText.text == "Next") {
            binding.titleText.text = modelList[currentIndex + 1].button1Text
            binding.subtitleText.text = modelList[currentIndex + 1].button2Text
            showPage(currentIndex +1)
            currentIndex = currentIndex + 1
        }
    }

    private fun showPage(index: Int) {
        // Swaps the adapter's items for the page's own list and sets the page's icon.
        adapter.updateItems(modelList[index].modelList)
        binding.iconImage.setImageResource(modelList[index].image)
    }

    private fun attachBottomSheetCallback(contentView: View) {
        val bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Once the sheet is swiped fully hidden, the whole dialog is dismissed.
                    BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                }
            }
        })
    }

    private fun initViews() {
        val inflate = LayoutInflater.from(mContext)
        binding = DataBindingUtil.inflate<RecordListBinding>(inflate, R.layout.bp_recommendation_bottomsheet, null, false)
        setContentView(binding.root)
        var test = binding.root
        attachBottomSheetCallback(test)
        // The first button labels come from the start page.
        binding.titleText.text = modelList[currentIndex].button1Text
        binding.subtitleText.text = modelList[currentIndex].button2Text
        binding.footerText.text = Html.fromHtml(
            "<b><font color='#222222'>Source-</font></b> " +
                "American Heart Association & Joint National Commission 7")
        binding.titleText.setOnClickListener{onPreviousClicked(it)}
        binding.subtitleText.setOnClickListener{onNextClicked(it)}
    }
}

/*
 * Shows a bottom sheet with a three-page carousel of self-test steps, three page indicators, a
 * localized title and a close button. The init block runs setupViews, which inflates the layout,
 * fills items, builds SelfTestPagerAdapter over them and adds the indicator images. It then sets
 * up the scroller, the sheet behaviour and the close button. Auto-scroll is a Runnable on a
 * Handler that moves to the next page every 4000 ms and wraps at the adapter count. onStart
 * reschedules it and onStop cancels it. Both timed and swiped page changes reach onPageSelected,
 * which repaints the indicators.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.measurement

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Scroller
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.DrawableIds
import androidx.core.content.ContextCompat
import unnamed.LayoutIds3
import unnamed.LocalizedStrings
import unnamed.SelfTestBottomSheetDialogBinding
import unnamed.ViewIds

open class SelfTestBottomSheetDialog(context: Context, style: Int) : BottomSheetDialog(context, style), View.OnClickListener, ViewPager.OnPageChangeListener {

    // Scroller that always uses a fixed duration for page changes
    class FixedSpeedScroller(context: Context?) : Scroller(context) {
        /**
         * Every page change animates over 800 ms, whatever duration the ViewPager asks for.
         */
        val scrollDuration = 800
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }

        /**
         * This overload normally uses a default duration; here it also gets the fixed 800 ms.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }
    }

    class SelfTestItem(val iconRes: Int, val number: Int, val header: String)

    class SelfTestPagerAdapter(var startPosition: Int,
                               var res: ArrayList<SelfTestItem>) : PagerAdapter() {
        private var position = startPosition
        var resList = ArrayList<SelfTestItem>()

        init {
            resList = res
        }

        /**
         * The modulo keeps the index within resList. The tag saves that index so setPrimaryItem
         * can read it back from the view.
         */
        override fun instantiateItem(collection: ViewGroup, index: Int): Any {
            var index = index
            index %= resList.size
            val inflater = LayoutInflater.from(collection.context)
            val layout = inflater.inflate(LayoutIds3.self_test_view_pager_item, collection, false)
            val selfTest = resList[index]
            layout.findViewById<View>(ViewIds.velnovelIV).setBackgroundResource(selfTest.iconRes)
            layout.findViewById<TextView>(ViewIds.numberTV).text = selfTest.number.toString()
            layout.findViewById<TextView>(ViewIds.selfTestDescriptionTV).text = selfTest.header
            layout.tag = index
            (collection as ViewPager).addView(layout, 0)
            return layout
        }

        /**
         * Reads back the index tag that instantiateItem put on the view.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            setPosition((`object` as View).tag as Int)
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            (collection as ViewPager).removeView(view as View)
        }

        override fun getCount(): Int {
            return resList.size
        }

        /**
         * instantiateItem returns the page view itself, so matching by identity is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        fun setPosition(newPosition: Int) {
            position = newPosition
        }
    }

    private var binding: SelfTestBottomSheetDialogBinding? = null
    private var context: Context? = null
    private var listener: CloseListener? = null
    private var adapter: SelfTestPagerAdapter? = null
    private var viewPager: ViewPager? = null
    /**
     * Filled in setupViews in page order, so index x is the indicator for page x.
     */
    private var indicators: ArrayList<ImageView>? = ArrayList()
    /**
     * Starts at -1 so the first run of the runnable moves it to 0 and shows the first page.
     */
    private var currentPage = -1
    private val handler = Handler()
    private val items = ArrayList<SelfTestItem>()
    /**
     * onPageSelected indexes indicators by page position, so this must stay equal to the number of
     * items added in initSelfTestItems.
     */
    private val indicatorCount = 3

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            if (viewPager != null) {
                // With a count of 3, currentPage goes from 2 to 3 and then wraps back to 0.
                currentPage++
                if (currentPage == viewPager!!.adapter!!.count) {
                    currentPage = 0
                }
                viewPager!!.setCurrentItem(currentPage, true)
                // Reposts itself, so the chain only stops when handler.removeCallbacks is called.
                handler.postDelayed(this, 4000.toLong())
            }
        }
    }

    init {
        setupViews(context)
    }

    interface CloseListener {
        fun onClose()
    }

    /**
     * The content view's parent is the sheet container, so setContentView must have run first.
     * When the sheet reaches the hidden state, the dialog is dismissed and the listener is
     * notified.
     */
    private fun configureBottomSheet(view: View?) {
        val behavior = BottomSheetBehavior.from(view?.parent as View)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                    listener?.onClose()
                }
            }
        })
    }

    /**
     * The order here matters: the content must be set before root.parent is used for the
     * background and by configureBottomSheet. Items are cleared first so that a repeat call does
     * not add the pages twice.
     */
    protected fun setupViews(context: Context?) {
        this.context = context
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds3.self_test_bottom_sheet_dialog, null, false)
        setContentView(binding?.root!!)
        binding?.titleTV?.text = LocalizedStrings.getInstance().getString("HOW_TO_DO_SELF_TEST")
        clearItems()
        initSelfTestItems()
        (binding?.root?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // The adapter gets currentPage, which is still -1 at this point.
        adapter = SelfTestPagerAdapter(currentPage, items)
        viewPager = binding?.selfTestViewPager
        viewPager?.adapter = adapter
        // Builds indicatorCount unselected indicator images, with 12 px side margins, inside
        // pageIndicatorLL.
        for (x in 0..indicatorCount - 1) {
            val rdbtn = ImageView(context)
            rdbtn.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableIds.ic_self_test_indicator_unselected))
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(12, 0, 12, 0)
            binding?.pageIndicatorLL!!.addView(rdbtn, params)
            indicators?.add(rdbtn)
        }
        indicators?.get(0)?.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableIds.ic_self_test_indicator_selected))
        // setupScroller also starts auto-scroll right away, before the dialog is shown.
        setupScroller()
        configureBottomSheet(binding!!.root)
        setupCloseButton(binding!!.root)
        viewPager?.addOnPageChangeListener(this)

    }

    /**
     * Sets a ViewPager field through reflection. Any exception is caught and ignored, which leaves
     * the default scroller in place, and auto-scroll starts either way.
     */
    private fun setupScroller() {
        // Replace ViewPager's internal scroller with one of fixed duration
        try {
            val viewpager = ViewPager::class.java
            val scroller = viewpager.getDeclaredField("E")
            scroller.isAccessible = true
            scroller[viewPager] = FixedSpeedScroller(viewPager!!.context)
        } catch (e: Exception) {
        }
        // Calling run() directly selects page 0 at once and schedules the next page in 4000 ms.
        startAutoScroll()
    }


    open fun setupCloseButton(contentView: View) {
        binding!!.closeTV.text = LocalizedStrings.getInstance().getString("CLOSE")
        binding!!.closeTV.setOnClickListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Resets every indicator to unselected, then marks the one at position. The position must be
     * less than indicatorCount.
     */
    override fun onPageSelected(position: Int) {
        for (x in 0..indicatorCount - 1) {
            indicators?.get(x)?.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.ic_self_test_indicator_unselected))
        }
        indicators?.get(position)?.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.ic_self_test_indicator_selected))

    }

    /**
     * Clicks are ignored when no listener is set. The close button only notifies the listener and
     * does not dismiss the dialog here.
     */
    override fun onClick(v: View) {
        if(listener == null) return
        when (v.id) {
            ViewIds.closeTV -> listener!!.onClose()
        }
    }


    fun setListener(listener: CloseListener?) {
        this.listener = listener
    }


    private fun startAutoScroll() {
        autoScrollRunnable.run()
    }

    override fun onStart() {
        super.onStart()
        // Removing the callback first drops the chain started in setupScroller, so only one 4000
        // ms cycle is ever pending.
        handler.removeCallbacks(autoScrollRunnable)
        handler.postDelayed(autoScrollRunnable, 4000.toLong())
    }

    override fun onStop() {
        // Stops the timer so no page changes are posted while the dialog is not started.
        handler.removeCallbacks(autoScrollRunnable)
        super.onStop()
    }

    /**
     * The order in which items are added sets the page order and the numbers shown on the pages.
     */
    private fun initSelfTestItems() {
        items.add(SelfTestItem(DrawableIds.self_test1, 1, LocalizedStrings.getInstance().getString("SELF_TEST_TEXT1")))
        items.add(SelfTestItem(DrawableIds.self_test2, 2, LocalizedStrings.getInstance().getString("SELF_TEST_TEXT2")))
        items.add(SelfTestItem(DrawableIds.self_test3, 3, LocalizedStrings.getInstance().getString("SELF_TEST_TEXT3")))
    }

    private fun clearItems() {
        items.clear()
    }
}

/*
 * Runs a three-page introduction to the medicine reminder and then moves on to the reminder
 * screen. The page list is filled from localized strings and shown through an endlessly paging
 * adapter, and page positions are folded onto the list with modulo. A runnable on the main-thread
 * handler advances the pager every five seconds, and a reflected scroller makes each slide take a
 * fixed 800 ms. Selecting a page updates the dot indicator and swaps the skip and proceed buttons.
 * Skip and proceed record in UserSession that the intro was shown, start
 * MyMedicineReminderActivity and finish this screen; back records the same flag.
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Scroller
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.views.WalkThroughCirclePageIndicator
import androidx.viewpager.widget.PagerAdapter
import androidx.databinding.DataBindingUtil
import unnamed.LocalizedStrings
import unnamed.UserSession
import unnamed.WalkThroughBindingBase

class TrackMyMedicineIntroActivity : NewAbstractBaseActivity(), ViewPager.OnPageChangeListener {
    lateinit var binding: WalkThroughBindingBase

    private var indicator: WalkThroughCirclePageIndicator? = null
    private var viewPager: ViewPager? = null
    private var adapter: PagerAdapter? = null
    /**
     * Raw pager position, not a list index. The first auto-scroll tick turns 14 into 15, and 15 %
     * 3 = 0 shows the first item. The adapter's setPrimaryItem overwrites this value, so after a
     * manual swipe the auto-scroll continues from the page now shown.
     */
    private var currentPage = 14
    private val handler = Handler(Looper.getMainLooper())

    private val walkThroughList = ArrayList<WalkThroughItem>()
    /**
     * Slide duration in milliseconds, applied by FixedDurationScroller whatever duration the pager
     * asks for.
     */
    private val scrollDelay = 800
    /**
     * Each run advances one page with a smooth scroll and reposts itself after 5000 ms. The loop
     * runs until onDestroy clears the handler. The wrap to 0 is only reached at Int.MAX_VALUE, the
     * adapter's count.
     */
    private val autoScrollRunnable: Runnable? = object : Runnable {
        override fun run() {
            if (viewPager != null && handler != null) {
                currentPage++
                if (currentPage == viewPager!!.adapter!!.getCount()) {
                    currentPage = 0
                }
                viewPager!!.setCurrentItem(currentPage, true)
                handler.postDelayed(this, 5000)
            }
        }
    }

    /**
     * Marks the intro as seen before leaving, so the flag is stored even though this activity
     * finishes.
     */
    private fun onSkipClick(tmmIntroActivity: TrackMyMedicineIntroActivity, view: View?) {
        UserSession.setMedicineReminderIntroScreenShown(tmmIntroActivity, true)
        openMyMedicineReminder()
    }

    private fun onProceedClick(tmmIntroActivity: TrackMyMedicineIntroActivity, view: View?) {
        UserSession.setMedicineReminderIntroScreenShown(tmmIntroActivity, true)
        openMyMedicineReminder()
    }

    override fun onPageSelected(position: Int) {
        updateIndicator(position)
        updateButtons(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * The step numbers 1 to 3 must match the check in updateButtons, where step 3 counts as the
     * last page.
     */
    private fun populateWalkThroughList() {
        walkThroughList.add(
            WalkThroughItem(
                1,
                R.drawable.ic_never_miss_pill,
                LocalizedStrings.getInstance().getString("NEVER_MISS_ANY_PILL"),
                LocalizedStrings.getInstance().getString("TRACK_MY_MEDICINE_INTRODUCTION_1")
            )
        )
        walkThroughList.add(
            WalkThroughItem(
                2,
                R.drawable.ic_customized_reminder,
                LocalizedStrings.getInstance().getString("SET_CUSTOMISED_REMINDER"),
                LocalizedStrings.getInstance().getString("TRACK_MY_MEDICINE_INTRODUCTION_2")
            )
        )
        walkThroughList.add(
            WalkThroughItem(
                3,
                R.drawable.ic_nv_run_out_of_medicine,
                LocalizedStrings.getInstance().getString("NEVER_RUN_OUT_OF_MEDICINE_AGAIN"),
                LocalizedStrings.getInstance().getString("TRACK_MY_MEDICINE_INTRODUCTION_3")
            )
        )
    }

    /**
     * The mScroller field is private to ViewPager, so it is reached by reflection and replaced
     * with a scroller whose duration is fixed. If that fails, the default scroller stays.
     * Auto-scroll is started either way.
     */
    private fun setViewPagerScroller() {
        // Swaps the pager's internal scroller via reflection to get a fixed scroll duration
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            scrollerField.set(viewPager, FixedDurationScroller(viewPager!!.context))
        } catch (e: Exception) {
            // Keeps the default scroller if the field cannot be replaced
        }

        startAutoScroll()
    }

    /**
     * finish() takes this intro out of the back stack, so back on the reminder screen does not
     * return here.
     */
    private fun openMyMedicineReminder() {
        val myMedicineReminderIntent =
            Intent(this@TrackMyMedicineIntroActivity, MyMedicineReminderActivity::class.java)
        startActivity(myMedicineReminderIntent)
        finish()
    }

    /**
     * Folds the endless position onto a dot index, e.g. position 17 with 3 items gives dot 2.
     */
    private fun updateIndicator(position: Int) {
        if (!walkThroughList.isEmpty()) {
            val pos = position % walkThroughList.size
            indicator!!.setCurrentItem(pos)
        }
    }

    /**
     * Needs binding to be set, so it runs only after onCreate has inflated the layout.
     */
    private fun setupViews() {
        binding.backButton.setOnClickListener { view: View? ->
            onBackClick(
                this@TrackMyMedicineIntroActivity,
                view
            )
        }
        binding.skipButton.text = LocalizedStrings.getInstance().getString("SKIP")
        binding.skipButton.setOnClickListener { view: View? ->
            onSkipClick(
                this@TrackMyMedicineIntroActivity,
                view
            )
        }
        binding.proceedButton.text = LocalizedStrings.getInstance().getString("PROCEED")
        binding.proceedButton.setOnClickListener { view: View? ->
            onProceedClick(
                this@TrackMyMedicineIntroActivity,
                view
            )
        }
        // Clearing first keeps the list at three items if setup runs again, and the indicator's
        // item count is taken from it.
        clearWalkThroughList()
        populateWalkThroughList()
        viewPager = findViewById(R.id.landing_pager) as ViewPager
        adapter = WalkThroughPagerAdapter()
        viewPager!!.adapter = adapter
        viewPager!!.addOnPageChangeListener(this)
        indicator = findViewById(R.id.indicator) as WalkThroughCirclePageIndicator
        indicator!!.setViewGroup(viewPager)
        indicator!!.setItemCount(walkThroughList.size)
        setViewPagerScroller()
    }

    /**
     * Proceed shows only on the step 3 page and skip on the others. For example, position 16 gives
     * 16 % 3 = 1, which is step 2, so skip is visible.
     */
    private fun updateButtons(position: Int) {
        if (!walkThroughList.isEmpty()) {
            if (walkThroughList[position % walkThroughList.size].step == 3) {
                binding.proceedButton.visibility = View.VISIBLE
                binding.skipButton.visibility = View.GONE
            } else {
                binding.proceedButton.visibility = View.GONE
                binding.skipButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * The flag is written after the default back handling, which finishes the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        UserSession.setMedicineReminderIntroScreenShown(this, true)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding =
            DataBindingUtil.setContentView<WalkThroughBindingBase>(
                this,
                R.layout.activity_track_my_medicine_introduction
            ) as WalkThroughBindingBase
        setContentView(binding.root)
        setupViews()
    }

    /**
     * Drops the pending auto-scroll post so the runnable stops rescheduling itself.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun onBackClick(tmmIntroActivity: TrackMyMedicineIntroActivity, view: View?) {
        tmmIntroActivity.onBackPressed()
    }

    private fun clearWalkThroughList() {
        walkThroughList.clear()
    }

    /**
     * Calls run() at once rather than posting it, so the first page change happens during setup
     * and later ones every 5000 ms.
     */
    private fun startAutoScroll() {
        autoScrollRunnable?.run()
    }

    /**
     * Both startScroll overloads pass scrollDuration instead of the caller's duration, so every
     * programmatic or settle scroll takes 800 ms.
     */
    inner class FixedDurationScroller(context: Context?) : Scroller(context) {
        private val scrollDuration = scrollDelay
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }
    }

    /**
     * Reports Int.MAX_VALUE pages and maps each position to position % list size, so paging in
     * either direction repeats the three items.
     */
    inner class WalkThroughPagerAdapter : PagerAdapter() {
        override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
            val index = position % walkThroughList.size
            val inflater = layoutInflater
            val collectionView =
                inflater.inflate(R.layout.view_walkthrough_tmm_introduction, viewGroup, false)
            val items = walkThroughList[index]
            collectionView.findViewById<View>(R.id.walkthrough_center_image)
                .setBackgroundResource(items.iconRes)
            val value: TextView = collectionView.findViewById(R.id.walkthrough_header_text)
            value.text = items.header
            val subHeader: TextView = collectionView.findViewById(R.id.walkthrough_subheader)
            subHeader.text = items.subHeader
            // The raw position is stored on the view so setPrimaryItem can copy it into
            // currentPage.
            collectionView.tag = position
            (viewGroup as ViewPager).addView(collectionView, 0)
            return collectionView
        }

        /**
         * Runs when the pager settles on a page. It keeps the auto-scroll counter in step with
         * swipes made by the user.
         */
        override fun setPrimaryItem(viewGroup: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(viewGroup, position, obj)
            val collectionView: View = obj as View
            val pos = collectionView.tag as Int
            currentPage = pos
        }

        override fun destroyItem(viewGroup: ViewGroup, position: Int, obj: Any) {
            (viewGroup as ViewPager).removeView(obj as View)
        }

        override fun getCount(): Int {
            return Int.MAX_VALUE
        }

        /**
         * instantiateItem returns the inflated view itself as the page key, so identity comparison
         * is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj as View
        }
    }

    /**
     * A single walkthrough page. step identifies the page for button logic, and iconRes is a
     * drawable resource set as the image background.
     */
    class WalkThroughItem constructor(
        val step: Int,
        val iconRes: Int,
        val header: String,
        val subHeader: String
    )
}

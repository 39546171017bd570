/*
 * Shows a bottom-sheet dialog that asks for consent to share a HealthPatri record for a chosen
 * period, and reports the outcome through ShareHealthPatriCallback. Construction inflates the
 * layout and runs setupContent. setupContent fills in the localized texts, wires the click
 * listeners and builds an auto-scrolling walkthrough ViewPager. show() and dismiss() reset the
 * shared duration and consent state, so each opening starts with "24 hrs" selected and the confirm
 * button disabled. The confirmed and skipped flags let dismiss() tell the callback about a
 * cancellation only when neither confirm nor skip ended the dialog.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Scroller
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hh.healthhub.new_activity.views.WalkThroughCirclePageIndicator

/**
 * Dialog that doubles as the click listener for every button and option and as the page listener
 * of its own pager; source picks the button captions in setupContent.
 */
open class HealthPatriShareSheet(
    context: Context,
    shareHealthPatriInterface: ShareHealthPatriCallback,
    private val source: String // e.g. "DURING_BOOKING" or "DOCTOR_REQUEST_HP"
) : BottomSheetDialog(context), View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Outcome hooks; onShareConfirmed receives the selectedDuration string, one of "24 hrs", "7
     * days", "30 days" or "1 year".
     */
    interface ShareHealthPatriCallback {
        fun onCancelled()
        fun onSkipSelected()
        fun onTermsClicked()
        fun onShareConfirmed(duration: String)
        fun onShareChecked()
    }

    private lateinit var listener: ShareHealthPatriCallback
    lateinit var binding: ShareHealthPatriBottomsheetBinding
    var hostContext: Context? = null

    /**
     * Set by the confirm or skip/close paths just before dismiss(), so dismiss() does not also
     * report onCancelled; cleared again in dismiss() and show().
     */
    private var confirmed = false
    private var skipped = false

    /**
     * Holds the label passed to onShareConfirmed; every reset path puts it back to "24 hrs".
     */
    private var selectedDuration: String = ""
    private val items = ArrayList<WalkThroughItem>()

    // ViewPager Autoscroll & Components
    private var pager: ViewPager? = null
    private var adapter: PagerAdapter? = null
    private lateinit var indicator: WalkThroughCirclePageIndicator
    private val scrollDuration = 800
    private val handler = Handler()
    /**
     * Position the auto-scroll task moves from; setPrimaryItem overwrites it with the shown page's
     * tag, so scrolling resumes from wherever the user swiped.
     */
    private var currentPage = 14
    private var autoScrollTask: Runnable? = null

    init {
        initLayout(context, shareHealthPatriInterface)

        // Each run advances one page and reposts itself 5000 ms later; it wraps to 0 only when
        // currentPage reaches the adapter count, which is Int.MAX_VALUE. Because initLayout runs
        // above this assignment, the startAutoScroll call made during construction finds the task
        // still null, so scrolling first starts from show() or refresh().
        autoScrollTask = object : Runnable {
            override fun run() {
                pager ?: return
                handler?.let {
                    currentPage++
                    if (currentPage == pager!!.getAdapter()!!.getCount()) {
                        currentPage = 0
                    }
                    pager!!.setCurrentItem(currentPage, true)
                    handler.postDelayed(this, 5000)
                }
            }
        }
    }

    /**
     * Adds the two walkthrough pages; initPager calls clearItems first so refresh() does not
     * duplicate them.
     */
    private fun buildItems() {
        items?.add(
            WalkThroughItem(
                DrawableIds.ic_consent,
                LocalizedStrings.getInstance().getString("HEALTHPATRI_OVERALL_HEALTH_MESSAGE")
            )
        )
        items?.add(
            WalkThroughItem(
                DrawableIds.ic_consent_hp,
                LocalizedStrings.getInstance().getString("HEALTHPATRI_LIFESTYLE_MODIFICATION_MESSAGE")
            )
        )
    }

    private fun clearItems() {
        items.clear()
    }

    /**
     * The inflated root's parent is the sheet container, so BottomSheetBehavior is looked up on
     * it; the sheet opens expanded, and dragging it down to collapsed closes the dialog through
     * dismiss().
     */
    private fun setupBottomSheet(view: View) {
        (view.getParent() as View).let { parent ->
            BottomSheetBehavior.from(parent).let { sheet ->
                sheet.setState(BottomSheetBehavior.STATE_EXPANDED)
                sheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismiss()
                        }
                    }
                })
            }
        }
    }

    private fun initLayout(context: Context, callback: ShareHealthPatriCallback) {
        hostContext = context
        listener = callback

        // Inflated with a null parent and then passed to setContentView; setupBottomSheet must
        // follow setContentView because the root has no parent before that.
        DataBindingUtil.inflate<ShareHealthPatriBottomsheetBinding>(
            LayoutInflater.from(context),
            R.layout.share_health_patri_bottomsheet_dialog,
            null,
            false
        ).let { dataBinding ->
            binding = dataBinding as ShareHealthPatriBottomsheetBinding
            setContentView(binding.root)
            setupBottomSheet(binding.root)
            setupContent()
        }
    }

    /**
     * Replaces the value of ViewPager's declared field "E" with a FixedDurationScroller. Any
     * exception, such as the field being absent, is swallowed, leaving the pager's default
     * scrolling and still starting auto-scroll.
     */
    private fun installScroller() {
        // Replace the pager's internal scroller so page changes use a fixed duration
        try {
            val livePagerScroller =
                ViewPager::class.java.getDeclaredField("E").also { it.setAccessible(true) }

            livePagerScroller.set(
                pager,
                FixedDurationScroller(pager!!.getContext())
            )
        } catch (ex: Exception) {
        }
        startAutoScroll()
    }

    /** Lays out the sheet's content again, as when it was opened (after the consent changed elsewhere). */
    fun refresh() {
        setupContent()
    }

    /**
     * Safe to call more than once (refresh does); each call rebuilds the pager and items and
     * re-applies the initial button and selection state.
     */
    open fun setupContent() {
        initPager()

        // Set dialog title and message
        binding.titleText.setText(LocalizedStrings.getInstance().getString("WANT_TO_SHARE_HEALTHPATRI_WITH_DOCTOR"))
        binding.messageText.setText(LocalizedStrings.getInstance().getString("SHARE_HEALTHPATRI_MESSAGE"))

        // Set button texts based on source
        if (source == "DURING_BOOKING") {
            binding.confirmButton.setText(LocalizedStrings.getInstance().getString("SHARE_AND_PAY"))
            binding.skipButton.setText(LocalizedStrings.getInstance().getString("PAY_WITHOUT_SHARING"))
        } else if (source == "DOCTOR_REQUEST_HP") {
            binding.confirmButton.setText(LocalizedStrings.getInstance().getString("CONTINUE"))
            binding.skipButton.setText(LocalizedStrings.getInstance().getString("SKIP"))
            binding.skipButton.setVisibility(View.GONE) // Hide skip button
        } else {
            // Any other source
            binding.confirmButton.setText(LocalizedStrings.getInstance().getString("CONTINUE"))
            binding.skipButton.setText(LocalizedStrings.getInstance().getString("SKIP"))
        }

        // Top label
        binding.timePeriodLabel.setText(LocalizedStrings.getInstance().getString("SHARE_HEALTHPATRI_TIME_PERIOD"))

        // T&C Label
        binding.termsLabel.setText(LocalizedStrings.getInstance().getString("TERMS_AND_CONDITIONS"))

        // T&C Text
        binding.termsText.setText(LocalizedStrings.getInstance().getString("HEALTHPATRI_SHARE_TNC"))

        // Duration option labels
        binding.option24Hrs.setText("24 ${LocalizedStrings.getInstance().getString("HRS")}")
        binding.option7Days.setText("7 ${LocalizedStrings.getInstance().getString("DAYS")}")
        binding.option30Days.setText("30 ${LocalizedStrings.getInstance().getString("DAYS")}")
        binding.option1Year.setText("1 ${LocalizedStrings.getInstance().getString("YEAR")}")

        // Default select "24 hrs" and set color
        binding.option24Hrs.setChecked(true)
        // Must stay in step with the checked option; the radio options only change
        // selectedDuration through onClick.
        selectedDuration = "24 hrs"
        binding.option24Hrs.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#10A8AB")))

        // Duration option listeners
        binding.option24Hrs.setOnClickListener(this)
        binding.option7Days.setOnClickListener(this)
        binding.option30Days.setOnClickListener(this)
        binding.option1Year.setOnClickListener(this)

        // Confirm / Close / T&C / Skip
        binding.confirmButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.termsLabel.setOnClickListener(this)
        binding.skipButton.setOnClickListener(this)

        // Initial state
        binding.confirmButton.setEnabled(false)
        binding.confirmButton.setBackgroundColor(Color.parseColor("#CFEEEE"))
        binding.confirmButton.setTextColor(Color.parseColor("#4CCED1"))

        // Checkbox listener
        binding.consentCheckBox.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (ConnectivityHelper.isConnected(getContext())) {
                if (isChecked) {
                    binding.consentCheckBox.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#10A8AB")))
                    binding.confirmButton.setBackgroundColor(Color.parseColor("#10A8AB"))
                    binding.confirmButton.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.confirmButton.setEnabled(true)
                    if (!AppContext.navigator!!.isFeatureEnabled()) {
                        listener.onShareChecked()
                    }
                } else {
                    binding.consentCheckBox.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#BABABA")))
                    binding.confirmButton.setBackgroundColor(Color.parseColor("#CFEEEE"))
                    binding.confirmButton.setTextColor(Color.parseColor("#4CCED1"))
                    binding.confirmButton.setEnabled(false)
                }
            } else {
                ConnectivityHelper.showMessage(
                    getContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                )
                // Revert the change while offline
                binding.consentCheckBox.setChecked(!binding.consentCheckBox.isChecked())
            }
        }
    }

    /**
     * Greys all four duration options; onClick calls this before tinting the selected one, so only
     * one option appears highlighted.
     */
    private fun resetTintColors() {
        binding.option24Hrs.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#BABABA")))
        binding.option7Days.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#BABABA")))
        binding.option30Days.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#BABABA")))
        binding.option1Year.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#BABABA")))
    }

    /**
     * Puts the consent box and confirm button back to the unconsented look; setChecked(false) also
     * runs the checkbox listener when the box was checked.
     */
    fun resetConfirmButton() {
        binding.confirmButton.setEnabled(false)
        binding.consentCheckBox.setChecked(false)
        binding.consentCheckBox.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#BABABA")))
        binding.confirmButton.setBackgroundColor(Color.parseColor("#CFEEEE"))
        binding.confirmButton.setTextColor(Color.parseColor("#4CCED1"))
    }

    /**
     * Maps the pager's very large page number onto the item count, e.g. page 15 with 2 items shows
     * indicator dot 1; skipped when there are no items.
     */
    private fun syncIndicator(position: Int) {
        if (!items.isEmpty()) {
            val currentIndex = position % items.size
            indicator.setCurrentItem(currentIndex)
        }
    }

    /**
     * Builds the items before the adapter and indicator are created, since both read items.size.
     */
    private fun initPager() {
        clearItems()
        buildItems()
        pager = findViewById(ViewIds.landing_pager)
        adapter = WalkThroughPagerAdapter()
        pager!!.setAdapter(adapter)
        pager!!.addOnPageChangeListener(this)

        indicator = findViewById<View>(ViewIds.indicator) as WalkThroughCirclePageIndicator
        indicator.setViewGroup(pager)
        indicator.setItemCount(items.size)

        installScroller()
    }

    /**
     * Stops the auto-scroll loop and reports onCancelled only when neither confirmed nor skipped
     * is set, which covers swiping the sheet down. It then resets the flags, consent box and
     * duration for the next show().
     */
    override fun dismiss() {
        super.dismiss()
        autoScrollTask?.let { handler.removeCallbacks(it) }
        if (!confirmed && !skipped) {
            listener.onCancelled()
        }
        confirmed = false
        skipped = false
        binding.consentCheckBox.setChecked(false)
        binding.option24Hrs.setChecked(true)
        binding.option24Hrs.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#10A8AB")))
        selectedDuration = "24 hrs"
        binding.consentCheckBox.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#BABABA")))
        binding.confirmButton.setBackgroundColor(Color.parseColor("#AAAAAA"))
        binding.confirmButton.setEnabled(false)
    }

    /**
     * Duration options only change selectedDuration and tints; confirm, skip and close end the
     * dialog, and the terms label just forwards to the callback.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.option24Hrs -> {
                resetTintColors()
                binding.option24Hrs.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#10A8AB")))
                selectedDuration = "24 hrs"
            }

            binding.option7Days -> {
                resetTintColors()
                binding.option7Days.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#10A8AB")))
                selectedDuration = "7 days"
            }

            binding.option30Days -> {
                resetTintColors()
                binding.option30Days.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#10A8AB")))
                selectedDuration = "30 days"
            }

            binding.option1Year -> {
                resetTintColors()
                binding.option1Year.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#10A8AB")))
                selectedDuration = "1 year"
            }

            // confirmed is set before the checkbox test; with the box checked it reports the
            // duration and then dismisses, so onCancelled is not sent.
            binding.confirmButton -> {
                if (ConnectivityHelper.isConnected(getContext())) {
                    confirmed = true
                    if (binding.consentCheckBox.isChecked()) {
                        listener.onShareConfirmed(selectedDuration)
                        dismiss()
                    }
                } else {
                    ConnectivityHelper.showMessage(
                        getContext(),
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                    )
                }
            }

            // skipped is set before dismiss() so no onCancelled is sent; onSkipSelected then fires
            // after the dialog has closed.
            binding.skipButton -> {
                if (ConnectivityHelper.isConnected(getContext())) {
                    binding.option24Hrs.setChecked(true)
                    selectedDuration = "24 hrs"
                    binding.option24Hrs.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#10A8AB")))
                    skipped = true
                    dismiss()
                    listener.onSkipSelected()
                } else {
                    ConnectivityHelper.showMessage(
                        getContext(),
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                    )
                }
            }

            // Setting skipped stops dismiss() from reporting, so onCancelled is sent exactly once,
            // by the explicit call that follows.
            binding.closeButton -> {
                binding.option24Hrs.setChecked(true)
                selectedDuration = "24 hrs"
                binding.option24Hrs.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#10A8AB")))
                skipped = true
                dismiss()
                listener.onCancelled()
            }

            binding.termsLabel -> {
                listener.onTermsClicked()
            }
        }
    }

    /**
     * Resets all selection and consent state after super.show(). It forces the sheet to expanded
     * (3 is BottomSheetBehavior.STATE_EXPANDED) and restarts auto-scroll.
     */
    override fun show() {
        super.show()
        confirmed = false
        skipped = false
        resetTintColors()
        binding.consentCheckBox.setChecked(false)
        binding.option24Hrs.setChecked(true)
        binding.option24Hrs.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#10A8AB")))
        selectedDuration = "24 hrs"
        binding.consentCheckBox.setButtonTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#BABABA")))
        binding.confirmButton.setBackgroundColor(Color.parseColor("#CFEEEE"))
        binding.confirmButton.setTextColor(Color.parseColor("#4CCED1"))
        binding.confirmButton.setEnabled(false)
        resetConfirmButton()
        val parent = binding.root.getParent() as View
        BottomSheetBehavior.from(parent).setState(3)
        startAutoScroll()
        // Posted so that it runs after layout; 130 is View.FOCUS_DOWN, so fullScroll moves the
        // scroll view to its bottom.
        binding.scrollView.post {
            binding.scrollView.fullScroll(130)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageSelected(position: Int) {
        syncIndicator(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    /**
     * Removes any pending post before running the task, so repeated show() calls keep a single
     * 5-second loop rather than stacking several.
     */
    private fun startAutoScroll() {
        autoScrollTask?.let { handler.removeCallbacks(it) }
        autoScrollTask?.run()
    }

    class WalkThroughItem(val iconRes: Int, val header: String)

    /**
     * Ignores any requested duration and always animates over scrollDuration (800 ms), for both
     * swipes and setCurrentItem.
     */
    inner class FixedDurationScroller(context: Context?) : Scroller(context) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }
    }

    /**
     * Presents a practically endless strip by reporting Int.MAX_VALUE pages and reusing the items
     * cyclically, e.g. position 7 with 2 items shows item 1. Needs items to be non-empty, since
     * the index is taken modulo items.size.
     */
    inner class WalkThroughPagerAdapter : PagerAdapter() {
        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val index = position % items.size

            val layout =
                layoutInflater.inflate(R.layout.view_walkthrough_consent_hp, collection, false)

            val item: WalkThroughItem = items[index]
            layout.findViewById<View>(ViewIds.walkthrough_center_image)
                .setBackgroundResource(item.iconRes)
            layout.findViewById<TextView>(ViewIds.walkthrough_header_text).setText(item.header)
            // The raw position stored here is what setPrimaryItem reads back into currentPage.
            layout.setTag(position)
            (collection as ViewPager).addView(layout, 0)
            return layout
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            // Keeps the auto-scroll counter aligned with the page actually in front, so the next
            // tick goes to tag + 1.
            setCurrentPage((`object` as View).getTag() as Int)
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            (container as ViewPager).removeView(view as View)
        }

        override fun getCount(): Int {
            return Int.MAX_VALUE
        }

        /**
         * Pages are identified by the inflated view itself, which instantiateItem returns as its
         * key.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object` as View
        }
    }
}

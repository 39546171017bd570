/*
 * Shows a bottom sheet where the user asks a doctor to manage their health conditions: an
 * auto-advancing walkthrough pager, the doctor's name, specialities and photo or initials, and a
 * horizontal list of durations to pick from. onViewCreated wires the duration list and its
 * LiveData observer first, then initView builds the pager, binds the doctor and asks the view
 * model to load data. A Handler reposts a runnable every 5000 ms to move the pager, and
 * onDestroyView removes it. Choosing a duration stores it in selectedDuration, which the confirm
 * button checks, and every dismissal is reported through Listener.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Scroller
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.mycareteam.model.DoctorModelForManagedHealthBottomSheet
import com.hh.healthhub.mycareteam.model.DurationFromConfig
import com.hh.healthhub.new_activity.views.WalkThroughCirclePageIndicator
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import java.util.Comparator
import java.util.Locale
import unnamed.AppUtils2
import unnamed.AppPrefs
import unnamed.ImageLoaderHelper
import unnamed.DurationAdapter
import unnamed.DurationSelector
import unnamed.LocalizedStrings
import unnamed.ManagedHealthBottomSheetBinding
import unnamed.ManagedHealthViewModel
import unnamed.StringUtils

class ManagedHealthBottomSheet(
    viewModel: ManagedHealthViewModel,
    private val doctorModel: DoctorModelForManagedHealthBottomSheet,
    private var context: Context,
    private val listener: Listener
) : BottomSheetDialogFragment(),
    ViewPager.OnPageChangeListener,
    View.OnClickListener,
    DurationSelector.Callback {

    //UI elements
    private lateinit var binding: ManagedHealthBottomSheetBinding
    /**
     * Set in setUpViews; the auto-scroll runnable does nothing while this is still null.
     */
    private var viewPager: ViewPager? = null
    private var pagerAdapter: PagerAdapter? = null
    private var indicator: WalkThroughCirclePageIndicator? = null
    /**
     * Must be assigned in onViewCreated before observeDurations runs, because the observer calls
     * updateList on it and an unset lateinit would throw.
     */
    lateinit var durationAdapter: DurationAdapter

    //runnables
    private val autoScrollRunnable: Runnable? = object : Runnable {
        // Moves one page forward and reposts itself every 5000 ms, so scrolling keeps going until
        // onDestroyView removes the callback. pageIndex is the raw pager position, and it wraps to
        // 0 only when it reaches the adapter count.
        override fun run() {
            if (viewPager != null && handler != null) {
                pageIndex += 1
                if (pageIndex == viewPager!!.adapter!!.count) pageIndex = 0
                viewPager!!.setCurrentItem(pageIndex, true)
                handler.postDelayed(this, 5000)
            }
        }
    }

    //logical elements
    private var listOfItems = ArrayList<WalkthroughItem>()
    private var selectedDuration = ""
    /**
     * Holds the raw, unwrapped pager position. setPrimaryItem overwrites it with the page on
     * screen, so auto-scroll carries on from wherever the user swiped to.
     */
    private var pageIndex = 14
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, which is
     * where the runnable's posts are delivered.
     */
    private val handler = Handler()
    /**
     * Scroll animation length in milliseconds that DurationScroller forces on every page change.
     */
    private val duration = 800
    private var viewModel: ManagedHealthViewModel? = viewModel
    private var durations = mutableListOf<DurationFromConfig>()

    /**
     * Pairs a drawable resource for the page image with its localized header text.
     */
    internal class WalkthroughItem(val iconRes: Int, val header: String)

    /**
     * Orders durations ascending by their duration field. compareValues puts a null value before
     * any non-null one.
     */
    private class DurationComparator : Comparator<DurationFromConfig> {
        override fun compare(o1: DurationFromConfig, o2: DurationFromConfig): Int {
            return compareValues(o1.duration, o2.duration)
        }
    }

    /**
     * Observes with the fragment as lifecycle owner, so updates stop once the fragment is
     * destroyed. Each emission replaces the local list, because onDurationSelected edits and sorts
     * that list.
     */
    fun observeDurations() {
        viewModel!!.getDurations().observe(this, Observer {
            durations = it
            durationAdapter.updateList(it)
        }

        )
    }

    /**
     * Marks only the tapped entry as enabled, then re-sorts and pushes the list back to the
     * adapter. position indexes the list as it stood before this sort, so the adapter's positions
     * must match the current order of durations.
     */
    override fun onDurationSelected(duration: String, position: Int) {
        for (i in 0 until durations.size) {
            durations.get(i).isEnabled = false
        }
        durations.get(position).isEnabled = true
        if (durations!!.size > 1) {
            durations.sortWith(DurationComparator())
        }
        selectedDuration = duration
        durationAdapter!!.updateList(durations)
    }

    /**
     * Reports Integer.MAX_VALUE pages so the walkthrough can be swiped without end. Each position
     * is folded onto the four items with a modulo.
     */
    private inner class WalkthroughPagerAdapter : PagerAdapter() {


        override fun getCount(): Int {
            return Integer.MAX_VALUE
        }


        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            // Wraps the raw position onto the item list, e.g. position 9 with 4 items gives pos 1.
            // This needs loadWalkthroughItems to have filled the list before the adapter is
            // attached.
            val pos = position % listOfItems.size

            val view = layoutInflater
                    .inflate(R.layout.view_walkthrough_managed_health, collection, false) as View
            val mContentItem = listOfItems.get(pos)

            view.findViewById<View>(R.id.walkthrough_center_image).setBackgroundResource(mContentItem.iconRes)
            val walkthroughHeader = view.findViewById<View>(R.id.walkthrough_header_text) as TextView
            walkthroughHeader.text = mContentItem.header
            // The tag keeps the raw position, not pos, so setPrimaryItem can hand the exact pager
            // position back to pageIndex.
            view.tag = position
            (collection as ViewPager).addView(view, 0)

            return view
        }

        /**
         * Called with the page that is currently shown, after swipes and programmatic moves alike.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            // Keep the position of the current active view
            updatePageIndex((`object` as View).tag as Int)
        }


        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            (collection as ViewPager).removeView(view as View)
        }
    }

    /**
     * Adds the four pages in a fixed order, each header taken from LocalizedStrings by its key.
     */
    private fun loadWalkthroughItems() {
        if (listOfItems != null) {
            var message = LocalizedStrings.getInstance().getString("MANAGE_HEALTH_OPT_IN_MESSAGE")
            listOfItems.add(WalkthroughItem(R.drawable.ic_managed_health_1, message))
            message = LocalizedStrings.getInstance().getString("MANAGE_HEALTH_CONDITIONS_GUIDANCE_MESSAGE")
            listOfItems.add(WalkthroughItem(R.drawable.ic_managed_health_2, message))
            message = LocalizedStrings.getInstance().getString("MANAGE_HEALTH_MONITORING_HEALTH_MESSAGE")
            listOfItems.add(WalkthroughItem(R.drawable.ic_managed_health_3, message))
            message = LocalizedStrings.getInstance().getString("MANAGE_HEALTH_CONNECT_WITH_DOCTOR_MESSAGE")
            listOfItems.add(WalkthroughItem(R.drawable.ic_managed_health_4, message))

        }
    }

    /**
     * Runs before loadWalkthroughItems so that setting up the views again does not add the four
     * pages a second time.
     */
    private fun clearWalkthroughItems() {
        listOfItems.clear()
    }

    /**
     * Only the indicator follows the selected page here. pageIndex is updated through
     * setPrimaryItem.
     */
    override fun onPageSelected(position: Int) {
        updateIndicator(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun updatePageIndex(pos: Int) {
        pageIndex = pos

    }

    private fun startAutoScroll() {
        if (autoScrollRunnable != null)
            autoScrollRunnable.run()
    }

    /**
     * Folds the raw pager position onto the indicator's item count, e.g. 6 with 4 items selects
     * dot 2. Nothing happens while the list is empty.
     */
    private fun updateIndicator(pos: Int) {
        if (listOfItems != null && !listOfItems.isEmpty()) {
            val position = pos % listOfItems.size
            indicator!!.setCurrentItem(position)
        }
    }

    /**
     * Specialities are joined with a bare comma, e.g. ["Cardiology","ENT"] becomes
     * "Cardiology,ENT". A URL that is empty or does not start with "http" shows the initials.
     * Otherwise the image loader fetches the photo.
     */
    private fun bindDoctorInfo() {
        val imageUrl = doctorModel.imageUrl
        val name = doctorModel.name
        val specialties = doctorModel.specialties
        val speciality = specialties!!.joinToString(",")
        binding.name.text = name
        binding.speciality.text = speciality
        if (!StringUtils.isNotEmpty(imageUrl) || !imageUrl!!.startsWith("http")) {
            binding.layoutImg.contactIconName.text = AppUtils2.getInitials(name)
            AppUtils2.updateInitialsVisibility(
                false, binding.layoutImg.contactIconImage,
                binding.layoutImg.contactIconName
            )
            loadImageWithPlaceholder(binding.layoutImg.contactIconImage, binding.layoutImg.contactIconName)
        } else if (StringUtils.isNotEmpty(imageUrl)) {
            // Cancels any display still pending on this ImageView, so an earlier request cannot
            // overwrite the new image.
            ImageLoaderHelper.cancelDisplayTask(binding.layoutImg.contactIconImage)
            ImageLoaderHelper.load(
                imageUrl,
                binding.layoutImg.contactIconImage,
                ImageLoaderHelper.createOptions(3)
            )
        }
    }

    private fun loadImageWithPlaceholder(image: ImageView, textInitial: TextView) {
        updateImageVisibility(image, textInitial)
        if (hasHttpImage()) {
            ViewCompat.setBackground(
                image,
                ResourcesCompat.getDrawable(image.resources, R.drawable.circle_border, null)
            )
            ImageLoaderHelper.loadImage("", image, 2, object : ImageLoadingListener {
                override fun onLoadingStarted(imageUri: String, view: View) {
                    image.visibility = View.GONE
                    textInitial.visibility = View.VISIBLE
                }

                override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {}

                override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {

                    updateImageVisibility(image, textInitial)
                }

                override fun onLoadingCancelled(imageUri: String, view: View) {

                }
            })
        }
    }


    /**
     * Always leaves exactly one of the photo and the initials visible.
     */
    private fun updateImageVisibility(
        image: ImageView,
        textInitial: TextView
    ) {
        if (hasHttpImage()) {
            textInitial.visibility = View.GONE
            image.visibility = View.VISIBLE
        } else {
            textInitial.visibility = View.VISIBLE
            image.visibility = View.GONE
        }
    }

    private fun hasHttpImage() =
        StringUtils.isNotEmpty("") && "".lowercase(Locale.US)
                .startsWith("http")


    /**
     * Items must be loaded before the adapter is set, and before setItemCount, which gives the
     * indicator one dot per item.
     */
    private fun setUpViews() {
        clearWalkthroughItems()
        loadWalkthroughItems()
        viewPager = binding.walkthroughPager
        pagerAdapter = WalkthroughPagerAdapter()
        viewPager!!.adapter = pagerAdapter
        viewPager!!.addOnPageChangeListener(this)
        indicator = binding.walkthroughIndicator
        indicator!!.setViewGroup(viewPager)
        indicator!!.setItemCount(listOfItems.size)
        replaceViewPagerScroller()
        binding.requestHeader.text = LocalizedStrings.getInstance().getString("REQUEST_MANAGE_HEALTH_CONDITIONS_FOR")
        binding.timePeriodHeader.text=LocalizedStrings.getInstance().getString("HEALTH_PATRI_SHARE_DOCTOR_TIME_PERIOD")
    }

    /**
     * Uses reflection to swap ViewPager's private scroller for DurationScroller, making page
     * changes take 800 ms. If that fails the exception is swallowed and auto-scroll still starts
     * with the default scroller.
     */
    private fun replaceViewPagerScroller() {
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            scrollerField.set(viewPager, DurationScroller(viewPager!!.context))
        } catch (ignore: Exception) {
        }

        startAutoScroll()
    }

    /**
     * loadDoctorData comes after the views are built, so data the observer receives finds the
     * pager and doctor info in place. The scroll is posted so that it runs after the layout pass.
     */
    private fun initView() {
        setUpViews()
        bindDoctorInfo()
        setClickListeners()
        loadDoctorData()

            binding.scrollView.post {
                binding.scrollView.fullScroll(130)

            }
    }

    private fun setClickListeners() {
        binding.cancel.setOnClickListener(this)
        binding.confirm.setOnClickListener(this)

    }

    private fun loadDoctorData() {
        viewModel!!.loadData()
    }

    override fun dismiss() {
        super.dismiss()
        // Every dismissal, including onCancel, notifies the listener. The cancel and confirm paths
        // therefore report onSheetDismissed before their own callback.
        listener!!.onSheetDismissed()
    }

    /**
     * Confirm checks, in order, for a network connection, then whether managed health is enabled
     * in AppPrefs, then whether a duration was chosen. Only when all three pass does the sheet
     * close and call onBookRequested with the doctor and selectedDuration.
     */
    override fun onClick(v: View?) {

        if (v === binding.cancel)
        {
            dismiss()
            listener!!.onCancelClicked()
        }
        else if (v === binding.confirm)
        {
            if (AppUtils2.isNetworkAvailable(context)) {
                if (AppPrefs.isManagedHealthEnabled()) {
                    if (StringUtils.isEmpty(selectedDuration)) {
                        AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SELECT_DURATION"))
                    } else {
                        dismiss()
                        if (doctorModel != null) {
                            listener!!.onBookRequested(
                                doctorModel,
                                selectedDuration
                            )
                        }
                    }
                } else {
                    // The sheet stays open on this path. The choice of what to do is left to the
                    // listener.
                    listener!!.onConfirmFallback()
                }
            } else {
                AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
            }
        }
    }

    /**
     * Callbacks to the host. onSheetDismissed fires on every dismissal, and the cancel and book
     * callbacks fire after it.
     */
    interface Listener {
        fun onCancelClicked()
        fun onConfirmFallback()
        fun onBookRequested(
            doctor: DoctorModelForManagedHealthBottomSheet,
            duration: String
        )

        fun onSheetDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the style in onCreate, before the dialog is built, so that the theme applies to it.
        setStyle(STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.managed_health_bottom_sheet, container, false)
        return binding.getRoot()
    }

    /**
     * The root's parent is the sheet container the behaviour is attached to. The sheet opens fully
     * expanded, and dragging it to the collapsed state closes it through dismiss, which also
     * notifies the listener.
     */
    private fun setUpBottomSheetBehavior(view: View) {
        val sheetContainer = (view.parent) as View
        val behaviour = BottomSheetBehavior.from(sheetContainer)
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
        behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(view: View, state: Int) {
                if (state == BottomSheetBehavior.STATE_COLLAPSED) dismiss()
            }
        })
    }

    /**
     * The order matters here. The adapter is created before observeDurations and initView, since
     * both can lead to updateList calls. Clearing the container's background leaves only the
     * inflated layout's own background visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setUpBottomSheetBehavior(binding.getRoot())
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.durationList.setLayoutManager(layoutManager)
        durationAdapter = DurationAdapter(viewModel!!, this, this)
        binding.durationList.setAdapter(durationAdapter)
        observeDurations()
        initView()
    }

    /**
     * Removes the pending auto-scroll post so that the runnable stops advancing a pager whose view
     * is gone.
     */
    override fun onDestroyView() {
        autoScrollRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    /**
     * Routes back-press and outside-touch cancels through the overridden dismiss, so the listener
     * learns of these too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    /**
     * Replaces whatever duration the pager asks for with the fixed 800 ms, in both startScroll
     * overloads, so swipes and automatic advances animate at the same speed.
     */
    private inner class DurationScroller(context: Context?) : Scroller(context) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this@ManagedHealthBottomSheet.duration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this@ManagedHealthBottomSheet.duration)
        }
    }

}

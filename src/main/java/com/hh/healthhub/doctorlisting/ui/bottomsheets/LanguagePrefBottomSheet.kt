/*
 * Lets the user choose language preferences for a doctor consultation from a three-column grid of
 * popular languages, plus fixed "Other" and "No Preference" tiles. The host activity passes the
 * full and popular lists through the setters. initView then appends the two fixed tiles, builds
 * the adapter and fills otherLanguages with full-list entries whose names are not among the
 * popular ones. Tapping "Other" opens a separate activity with those leftovers; its result
 * replaces otherLanguages and updates the tile's rank. Continue joins the levels of the active
 * entries with "~" and hands the string to the host, which also gets it on every dismiss.
 */
package com.hh.healthhub.doctorlisting.ui.bottomsheets

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.doctorlisting.model.LanguagePrefModel
import com.hh.healthhub.doctorlisting.ui.view.ConsultDoctorActivity
import com.hh.healthhub.doctorlisting.ui.view.LanguageSelectionActivity
import unnamed.LanguagePrefAdapter
import unnamed.LanguagePrefBottomSheetLayoutBinding
import unnamed.LocalizedStrings
import unnamed.StringUtils

/**
 * The hosting activity must be a ConsultDoctorActivity, since onCreateView casts to it and any
 * other host throws ClassCastException.
 */
class LanguagePrefBottomSheet : BottomSheetDialogFragment(), View.OnClickListener,
    LanguagePrefAdapter.ItemClickListener {

    var adapter: LanguagePrefAdapter? = null
    /**
     * Backs the grid; updateSubmitState reads isActive here, and clickedPosition indexes into it.
     */
    private var popularLangPrefItems: ArrayList<LanguagePrefModel> = ArrayList()

    private var allLangPrefItems: ArrayList<LanguagePrefModel> = ArrayList()
    private var backupLangPrefItems: ArrayList<LanguagePrefModel> = ArrayList()

    private lateinit var binding: LanguagePrefBottomSheetLayoutBinding
    lateinit var mActivity: ConsultDoctorActivity
    /**
     * Index of the "Other" tile once it has been tapped; while it is -1, handleSelectionResult
     * ignores returned results.
     */
    private var clickedPosition = -1

    private var otherLanguages = ArrayList<LanguagePrefModel>()
    /**
     * Built by onClick as levels each followed by "~", e.g. levels 3 and 5 give "3~5~".
     */
    private var selectedLanguages = StringBuffer()
    private var otherModel = LanguagePrefModel()
    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires. Only RESULT_OK results that carry a "selected_language" extra
     * are handled.
     */
    private val languageSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null && result.data!!.hasExtra(
                    "selected_language"
                )
            ) {
                handleSelectionResult(result.data!!)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mActivity = activity as ConsultDoctorActivity
        binding =
            DataBindingUtil.inflate(inflater, R.layout.language_pref_bottom_sheet_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Makes the sheet's parent container transparent; the cast throws if view is null at this
     * point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one after Continue, so the host receives an empty
        // string when nothing was confirmed.
        mActivity.onLanguagePreferencesCleared(selectedLanguages.toString())
    }

    override fun onClick(v: View?) {
        if (v == binding.closeButton) {
            dismiss()
        }
        if (v == binding.continueButton || v == binding.continueIcon) {
            // Languages chosen through "Other" are appended so they are counted together with the
            // grid tiles.
            val selectedEntities = adapter?.getLanguageList().apply {
                this?.addAll(otherLanguages)
            }

            // The !! throws if adapter is null, which holds only before setupRecyclerView has run.
            if (selectedEntities!!.isNotEmpty()) {
                for (lang in selectedEntities) {
                    // Level -1 skips the "Other" tile itself, while "No Preference" (level 0)
                    // contributes "0~".
                    if (lang.isActive && lang.level != -1) {
                        selectedLanguages.append(lang.level).append("~")
                    }
                }
            }

            // The sheet stays open if no level was appended.
            if (StringUtils.isNotEmpty(selectedLanguages.toString())) {
                mActivity.onLanguagePreferencesSelected(selectedLanguages.toString())
                dismiss()
            }
        }
    }

    override fun onItemClick(model: LanguagePrefModel, position: Int) {
        // "Other" is detected by its name, ignoring case, not by its level.
        if (model.name.equals("Other", ignoreCase = true)) {
            clickedPosition = position
            openOtherLanguageSelection()
        } else {
            // Level 0 is "No Preference": it becomes the only selected tile, and every language
            // picked through "Other" is deactivated.
            if (model.level == 0) {
                adapter?.selectOnly(position)

                otherLanguages.map { it.isActive = false }

                updateSubmitState(popularLangPrefItems)
            } else {
                adapter?.toggleSelection(position)
                updateSubmitState(popularLangPrefItems)
            }
        }
    }

    /**
     * Only the passed list is checked, so languages active only in otherLanguages do not enable
     * Continue here. With no active entry, the icon is dimmed to 0.3 alpha, the texts turn gray
     * and the whole bottom layout is disabled.
     */
    private fun updateSubmitState(list: ArrayList<LanguagePrefModel>) {
        val selectedEntities = list.filter { it.isActive }

        if (selectedEntities.isEmpty()) {
            binding.continueIcon.alpha = 0.3f
            binding.continueButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_light
                )
            )
            binding.savePreferenceText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_light
                )
            )
            setViewGroupEnabled(binding.bottomLayout, false)
        } else {
            binding.continueIcon.alpha = 1f
            binding.continueButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.my_care_team_expandable
                )
            )
            binding.savePreferenceText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.header_text_color
                )
            )
            setViewGroupEnabled(binding.bottomLayout, true)
        }
    }

    /**
     * Recurses into nested groups so every descendant view, not just direct children, gets the
     * same enabled state.
     */
    fun setViewGroupEnabled(layout: ViewGroup, enable: Boolean) {
        layout.isEnabled = enable
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is ViewGroup) {
                setViewGroupEnabled(child, enable)
            } else {
                child.isEnabled = enable
            }
        }
    }

    private fun handleSelectionResult(intent: Intent) {
        // The returned list replaces otherLanguages entirely, so the next "Other" launch sends
        // back these updated states.
        otherLanguages =
            intent.getParcelableArrayListExtra<LanguagePrefModel>("selected_language") as ArrayList<LanguagePrefModel>
        if (otherLanguages.isNotEmpty() && clickedPosition != -1 ) {
            // Makes sure the "Other" tile is active before deciding from the returned selections.
            if (!popularLangPrefItems[clickedPosition].isActive) {
                adapter?.toggleSelection(clickedPosition)
            }

            val selectedEntities = otherLanguages.filter { it.isActive }

            // If nothing was picked, the "Other" tile is toggled back off and Continue is dimmed.
            if (selectedEntities.isEmpty()) {
                adapter?.toggleSelection(clickedPosition)
                binding.continueIcon.alpha = 0.3f
                binding.continueButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_light
                    )
                )
                binding.savePreferenceText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_light
                    )
                )
                setViewGroupEnabled(binding.bottomLayout, false)
            } else {
                binding.continueIcon.alpha = 1f
                binding.continueButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.my_care_team_expandable
                    )
                )
                binding.savePreferenceText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.header_text_color
                    )
                )
                setViewGroupEnabled(binding.bottomLayout, true)
            }

            // This recomputes the button state from the grid alone and overrides the block above.
            // For example, with nothing picked under "Other" but "Hindi" active in the grid,
            // Continue ends up enabled.
            updateSubmitState(popularLangPrefItems)

            if (selectedEntities.isNotEmpty()) {
                // The tile's rank becomes the count of picks, e.g. 2 chosen languages give rank 2,
                // and the grid is redrawn.
                popularLangPrefItems[clickedPosition].rank = selectedEntities.size
                adapter?.notifyDataSetChanged()
            }

        }
    }

    private fun openOtherLanguageSelection() {
        // If every language is already in the popular list, tapping "Other" does nothing.
        if (otherLanguages.isNotEmpty()) {
            val intent = Intent(context, LanguageSelectionActivity::class.java).apply {
                putParcelableArrayListExtra("other_languages", otherLanguages)
            }
            languageSelectionLauncher.launch(intent)
        }
    }

    // Languages from the full list that are not shown among the popular ones
    private fun computeOtherLanguages() {
        // Entries with an empty name never count as present, so they always land in
        // otherLanguages. For example, with full [A, B, C] and popular [B, Other, No Preference],
        // the result is [A, C].
        otherLanguages.clear()
        for (i in allLangPrefItems.indices) {
            var isPresent = false
            for (j in popularLangPrefItems.indices) {
                if (allLangPrefItems[i].name.isNotEmpty() &&
                    allLangPrefItems[i].name == popularLangPrefItems[j].name
                ) {
                    isPresent = true
                    break
                }
            }
            if (!isPresent) {
                otherLanguages.add(allLangPrefItems[i])
            }
        }

    }

    private fun setupRecyclerView(list: ArrayList<LanguagePrefModel>) {
        // Three tiles per row.
        val layoutManager = GridLayoutManager(context, 3)
        binding.languageRecyclerView.apply {
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
        }
        // A fresh adapter reports tile taps back to onItemClick.
        adapter = LanguagePrefAdapter(this)
        adapter?.updateList(list)
        binding.languageRecyclerView.adapter = adapter
    }

    fun setAllLangPrefItems(langPrefItems: ArrayList<LanguagePrefModel>) {
        // The old list is emptied, then the field refers to the caller's list itself, so later
        // changes here also change the caller's list.
        allLangPrefItems.clear()
        allLangPrefItems = langPrefItems
    }

    fun setPopularLangPrefItems(langPrefItems: ArrayList<LanguagePrefModel>) {
        popularLangPrefItems.clear()
        popularLangPrefItems = langPrefItems
    }

    private fun initView() {
        binding.headerLayout.bringToFront()
        binding.closeButton.setOnClickListener(this)
        binding.continueButton.setOnClickListener(this)
        binding.continueIcon.setOnClickListener(this)
        // Level -1 keeps "Other" out of the string built in onClick; both fixed tiles are appended
        // after the popular languages.
        otherModel.apply {
            this.level = -1
            this.name = "Other"
        }

        val noPreferenceModel = LanguagePrefModel().apply {
            this.level = 0
            this.name = "No Preference"
        }

        popularLangPrefItems.add(otherModel)
        popularLangPrefItems.add(noPreferenceModel)
        setupRecyclerView(popularLangPrefItems)
        computeOtherLanguages()
        // Continue starts disabled until some tile becomes active.
        binding.continueIcon.alpha = 0.3f
        binding.continueButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.gray_light
            )
        )
        binding.savePreferenceText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.gray_light
            )
        )
        setViewGroupEnabled(binding.bottomLayout, false)

        binding.titleText.text = LocalizedStrings.getInstance().getString("SELECT_LANGUAGE_PREFERENCE")
        binding.subtitleText.text = LocalizedStrings.getInstance().getString("SPEAK_TO_DOCTOR_IN_YOUR_LANGUAGE")
        binding.savePreferenceText.text = LocalizedStrings.getInstance().getString("YOUR_PREFERENCES_WILL_BE_SAVED")

        binding.continueButton.text = LocalizedStrings.getInstance().getString("CONTINUE")
    }

}

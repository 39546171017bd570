/*
 * Loads the current account's listed conditions through the view model, shows them in a checkable
 * list, and hands the ticked and fetched lists to the host activity on save or back press.
 * Resources from the view model drive the activity's loading dialog. On success, a
 * ConditionsAdapter is built with this fragment as its listener. Its check callbacks then fill
 * selectedConditions, and its info callbacks open a dialog and log an analytics event. The host
 * must be an AddRecordActivity, because onCreateView casts to it.
 */
package com.hh.integration.healthpatri.addnewrecord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.integration.domain.patri.Conditions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import androidx.databinding.DataBindingUtil
import unnamed.FragmentAddConditionsBinding
import unnamed.HorizontalDividerDecoration
import unnamed.ListedConditions
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import unnamed.ResourceStatus
import unnamed.ScreenIdentifier
import unnamed.ToastUtils
import com.hh.healthhub.R

/**
 * isUpdate only chooses whether the action text reads the "UPDATE" or the "ADD" string.
 */
class AddConditionsFragment(
    viewModel: PatriViewModel? = null,
    private var isUpdate: Boolean = false
) : Fragment(), ConditionsAdapter.Listener {
    // Re-created by the fragment manager (after a rotation or a process restore), the fragment
    // takes its host's view model.
    private val viewModel by lazy { viewModel ?: ViewModelProvider(requireActivity())[PatriViewModel::class.java] }
    private lateinit var binding: FragmentAddConditionsBinding
    /**
     * This is set by a cast in onCreateView, so any other host activity throws a
     * ClassCastException there.
     */
    private lateinit var mActivity: AddRecordActivity
    private lateinit var constants: ScreenIdentifier
    private lateinit var updateConditionsTextView: TextView
    private lateinit var conditionsRecyclerViewAdapter: ConditionsAdapter
    private lateinit var conditionsRecyclerView: RecyclerView
    /**
     * This is empty until a SUCCESS result arrives, and then refers to the fetched list itself.
     */
    private lateinit var availableConditions: ArrayList<Conditions>
    /**
     * This holds the conditions ticked in this view, in tick order and without duplicates.
     */
    private lateinit var selectedConditions: ArrayList<Conditions>

    private var conditionsArgument: String = ""

    /**
     * Both values are read when the fragment is constructed, so an account must already be set by
     * then or the non-null assertion throws.
     */
    private val userId: String = AppContext.account!!.userId
    private val accessToken: String = AppContext.account!!.language


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        constants = ScreenIdentifier()
        mActivity = activity as AddRecordActivity
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_conditions, container, false) as FragmentAddConditionsBinding
        // This falls back to an empty string when there are no arguments or no value under the
        // key.
        conditionsArgument = arguments?.getString(constants.key) ?: ""

        // The callback is bound to the view's lifecycle, so it is dropped with the view. It reads
        // both lists, which onViewCreated has set before any back press can reach it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (mActivity.hasConditionsChanged(selectedConditions, availableConditions)) {
                mActivity.showLeaveConfirmDialog()
            } else {
                mActivity.finish()
            }
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated view starts with no selections, even when the adapter rows come back
        // checked.
        availableConditions = ArrayList()
        selectedConditions = ArrayList()
        setupViews(isUpdate)
    }

    override fun onInfoClick(condition: Conditions) {
        mActivity.showConditionsInfoDialog(condition)

        val logMsg = "Total no. of clicks on " + condition.displayName + " info"
        AppContext.analytics?.logEvent(
            "Conditions info",
            "HP_Conditions",
            logMsg
        )
    }

    /**
     * The contains checks keep the list free of duplicates, judged by Conditions equality. Ticking
     * the same condition twice leaves one entry, and unticking one that is absent does nothing.
     */
    override fun onCheckedChange(condition: Conditions, isChecked: Boolean) {
        if (isChecked) {
            if (!selectedConditions.contains(condition)) selectedConditions.add(condition)
        } else {
            if (selectedConditions.contains(condition)) {
                selectedConditions.remove(condition)
            }
        }
    }

    private fun setupViews(isUpdate: Boolean) {

        //set text to Update or add
        if (isUpdate)
            binding.updateConditionsTv.text = LocalizedStrings.getInstance().getString("UPDATE")
        else
            binding.updateConditionsTv.text = LocalizedStrings.getInstance().getString("ADD")

        conditionsRecyclerView = binding.rvAddConditions
        updateConditionsTextView = binding.updateConditionsTv

        observeConditions()

        // Saving passes both lists as they stand, so a tap before SUCCESS sends an empty available
        // list.
        updateConditionsTextView.setOnClickListener {
            onUpdateClick(it)
        }
    }

    private fun onUpdateClick(view: View) {
        mActivity.onConditionsSaved(selectedConditions, availableConditions)
    }

    private fun observeConditions() {
        // Observation is tied to the view lifecycle, so results stop reaching a destroyed view.
        viewModel.getListedConditionsForUser(userId, accessToken).observe(viewLifecycleOwner, {
            if (it != null) {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        mActivity.hideLoadingDialog()
                        if (it.data != null && it.data != null) {
                            showConditions(it.data)
                        }
                    }
                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // The loading dialog is always hidden; only a non-null message shows
                            // the toast.
                            mActivity.hideLoadingDialog()
                            it.message?.let {
                                ToastUtils.showToast(mActivity, it)
                            }
                        }
                    }
                    // LOADING shows the dialog, while SUCCESS and ERROR both hide it.
                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            mActivity.showLoadingDialog()
                        }
                    }
                }
            }
        })
    }

    private fun showConditions(data: ListedConditions) {

        conditionsRecyclerView.visibility = View.VISIBLE
        val sortedList = data.conditions
        conditionsRecyclerViewAdapter = ConditionsAdapter(sortedList, this)
        conditionsRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The check stops a second divider from stacking when another SUCCESS rebuilds the list on
        // the same view.
        if (conditionsRecyclerView.itemDecorationCount == 0) {
            conditionsRecyclerView.addItemDecoration(HorizontalDividerDecoration(requireContext()))
        }
        conditionsRecyclerView.adapter = conditionsRecyclerViewAdapter
        // The cast does not copy, so availableConditions and the adapter share one list object.
        availableConditions = data.conditions as ArrayList<Conditions>
    }
}

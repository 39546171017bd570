/*
 * Shows the corporate IDs linked to the signed-in user and lets the user unlink one after a
 * confirmation dialog. Setup runs in onViewCreated: injection, then the shared view model, then
 * the views, then the observers. Every onResume asks the view model for the list again. Results
 * come back through three observers. The list observer fills the adapter, or shows the empty
 * layout and moves the host activity to its link-new-IDs tab. The state observer handles errors,
 * and the unlink-result observer reports the result. The unlink fields carry the chosen item from
 * the dialog click to the result handler.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.app.AlertDialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import java.util.regex.Pattern
import javax.inject.Inject
import unnamed.AppPrefs
import unnamed.AppUtils
import unnamed.AppUtils2
import unnamed.AssociatedIdsAdapter
import unnamed.CorporateProfileComponent
import unnamed.CorporateProfileModule
import unnamed.CorporateProfileViewModel
import unnamed.CorporateProfileViewModelFactory
import unnamed.ErrorMessages
import unnamed.FontManager
import unnamed.FragmentAssociatedIdsBinding
import unnamed.LinkedId
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.MessageEvent
import unnamed.ProfileActions
import unnamed.UserSession
import unnamed.ViewState

class AssociateIdsFragment : Fragment(), ProfileActions, AssociatedIdsAdapter.OnUnlinkListener {

    lateinit var binding: FragmentAssociatedIdsBinding
    lateinit var mActivity: ManageIdsActivity
    lateinit var viewModel: CorporateProfileViewModel
    lateinit var adapter: AssociatedIdsAdapter
    lateinit var fullScreenLoadingDialog: LoadingDialog

    @Inject
    lateinit var viewModelFactory: CorporateProfileViewModelFactory
    /**
     * Set only when the user confirms an unlink and read when the result arrives; after an NDHM
     * unlink it is reset to empty.
     */
    private var selectedId: String = ""
    private var selectedName:String = ""
    /**
     * True only between a confirmed unlink request and its first result, so a result that arrives
     * with no unlink started here only hides the loader.
     */
    private var unlinkPending = false
    private val NDHM_CODE = "ndhm"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment must be hosted by ManageIdsActivity; any other host makes this cast throw.
        mActivity = activity as ManageIdsActivity
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_associated_ids,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: viewModelFactory is lateinit and must be injected before
        // initViewModel uses it. The adapter and loading dialog must exist before the observers
        // can call onIdsLoaded or hideLoading.
        injectDependencies()
        initViewModel()
        initView()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so the view model is ready, and the list is fetched again each
        // time the fragment comes back to the foreground.
        refreshIds()
    }

    private fun injectDependencies() {
        CorporateProfileComponent
            .builder()
            .appComponent((mActivity.application as HealthHubApplication).appComponent)
            .module(CorporateProfileModule(mActivity))
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CorporateProfileViewModel::class.java)
    }

    private fun initView() {
        fullScreenLoadingDialog = LoadingDialog(requireContext())
        setHasOptionsMenu(true)
        binding.txtMsg.text = highlightAccountId(
            String.format(LocalizedStrings.getInstance().getString("ASSOCIATED_ID_LINKED_JHH_ID"),UserSession.jioId)
        )
        binding.txtEmpty.text = LocalizedStrings.getInstance().getString("NO_ID_ADDED")
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = AssociatedIdsAdapter(ArrayList(), this)
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvItems.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.ids().observe(viewLifecycleOwner) { list -> onIdsLoaded(list) }
        viewModel.screenState().observe(viewLifecycleOwner) { state -> onScreenState(state) }
        viewModel.unlinkResult().observe(viewLifecycleOwner) { event -> onUnlinkResult(event) }
    }


    private fun refreshIds() {
        // When offline, only a toast is shown and no loader is started, so the current list stays
        // as it is.
        if (AppUtils.isNetworkAvailable(requireContext())) {
            showLoading()
            viewModel.fetchIds()
        } else {
            AppUtils2.showToast(
                requireContext(),
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Fills the confirmation template with the email, then colours every exact occurrence of that
     * email. Pattern.quote stops characters such as '.' or '+' in the address from acting as regex
     * syntax.
     */
    private fun buildUnlinkMessage(email: String): SpannableStringBuilder {

        val template = LocalizedStrings.getInstance()
            .getString("CONFIRMATION_UNLINK_ACCOUNT")

        val fullText = java.lang.String.format(template, email)

        val ss = SpannableStringBuilder(fullText)

        val pattern = Pattern.compile(Pattern.quote(email))
        val matcher = pattern.matcher(fullText)

        while (matcher.find()) {
            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(),
                        R.color.color_034ea1)
                ),
                matcher.start(),
                matcher.end(),
                0
            )
        }

        return ss
    }

    /**
     * Gives each occurrence of UserSession.jioId in value the typeface loaded from the font asset
     * and the primary colour. Both spans cover the same matcher range.
     */
    private fun highlightAccountId(value: String): SpannableStringBuilder {
        val robotoTypeface =
            FontManager.getInstance().getTypeface(requireContext(), "fonts/JioType-Medium.ttf")
        val pattern = Pattern.compile(Pattern.quote(UserSession.jioId))
        val spannable: SpannableStringBuilder = SpannableStringBuilder(value)
        val matcher = pattern.matcher(value)
        // The isNotEmpty check stops the loop when jioId is empty, so no spans are set in that
        // case.
        while (UserSession.jioId.isNotEmpty() && matcher.find()) {
            spannable.setSpan(
                CustomTypefaceSpan(robotoTypeface),
                matcher.start(),
                matcher.end(),
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.primaryColor)),
                matcher.start(),
                matcher.end(),0
            )
        }
        return spannable
    }

    /**
     * Any list result ends the loading state. An empty list, for example [], shows the empty
     * layout and calls mActivity.selectLinkNewIdsTab(). A list of two items shows the RecyclerView
     * with those two rows.
     */
    private fun onIdsLoaded(list: List<LinkedId>) {
        hideLoading()
        if (list.isNotEmpty()) {
            showContent()
            adapter.submitList(list)
        } else {
            showEmptyState()
            mActivity.selectLinkNewIdsTab()
        }
    }

    private fun onScreenState(state: ViewState) {
        // EMPTY only stops the loader, because the empty layout is driven by onIdsLoaded.
        // ERROR_MSG shows the empty layout and switches tabs in the same way as an empty list.
        when (state) {
            ViewState.POPULATED -> hideLoading()
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(requireContext(), ErrorMessages.NO_INTERNET)
            }
            ViewState.EMPTY -> hideLoading()
            ViewState.ERROR_MSG -> {
                hideLoading()
                showEmptyState()
                mActivity.selectLinkNewIdsTab()
            }
            else -> Unit
        }
    }

    private fun onUnlinkResult(event: MessageEvent) {
        // The loader is hidden before the pending check, so it also closes for a result that is
        // then ignored.
        hideLoading()
        if (!unlinkPending) return
        unlinkPending = false
        // The NDHM id was unlinked: clear its cached and stored value
        if(selectedId.equals(NDHM_CODE)){
            selectedId = ""
            UserSession.abdmIdImage = ""
            AppPrefs.saveAbdmIdImage(requireContext(),"",UserSession.jioId)
        }
        AppUtils2.showShortToast(requireContext(), event.message())
    }

    private fun showContent() {
        binding.emptyLayout.visibility = View.GONE
        binding.rvItems.visibility = View.VISIBLE
    }

    private fun  showEmptyState() {
        binding.emptyLayout.visibility = View.VISIBLE
        binding.rvItems.visibility = View.GONE
    }

    private fun showLoading() {
        // The isShowing guards let several observers call showLoading and hideLoading in any order
        // without showing or dismissing the dialog twice.
        if (!fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.show()
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.dismiss()
    }

    override fun onUnlinkRequested(data: LinkedId) {
        showUnlinkDialog(data)
    }

    private fun showUnlinkDialog(data:LinkedId) {
        val dialogInflater = LayoutInflater.from(requireContext())
        val confirmUnlink: View =
            dialogInflater.inflate(R.layout.corporate_profile_unlink_dialog, null)
        // The dialog is shown before its texts are set. That works because the texts are set on
        // views inside the inflated layout that the dialog displays.
        val alertDialog = AlertDialog.Builder(requireContext()).setView(confirmUnlink).show()
        confirmUnlink.findViewById<TextView>(R.id.title_sub_msg).text = buildUnlinkMessage(data.email())
        confirmUnlink.findViewById<TextView>(R.id.title).text =
            LocalizedStrings.getInstance().getString("UNLINK_MANAGE_IDS")
        confirmUnlink.findViewById<TextView>(R.id.negative_btn).text =
            LocalizedStrings.getInstance().getString("NO")
        confirmUnlink.findViewById<TextView>(R.id.positive_btn).text =
            LocalizedStrings.getInstance().getString("YES")

        confirmUnlink.findViewById<TextView>(R.id.positive_btn).setOnClickListener {
            alertDialog.dismiss()
            // Connectivity is checked when YES is tapped, not when the dialog opens. selectedId
            // and unlinkPending are set before unlinkId so that onUnlinkResult can see them when
            // the result arrives.
            if (AppUtils.isNetworkAvailable(requireContext())) {
                showLoading()
                selectedId = data.id()
                selectedName = data.name()
                unlinkPending = true
                viewModel.unlinkId(data.id(),data)
            } else {
                AppUtils2.showToast(requireContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
            }
        }

        confirmUnlink.findViewById<TextView>(R.id.negative_btn).setOnClickListener {
            alertDialog.dismiss()
        }
    }
}

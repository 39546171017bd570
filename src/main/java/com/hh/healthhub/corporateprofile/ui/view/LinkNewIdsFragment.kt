/*
 * Lists the kinds of ID a user can link inside ManageIdsActivity. The list is the session's
 * partner list minus the first "government" entry, and it comes with a separate national health ID
 * entry. Picking a partner opens AddNewIdActivity with that partner's type. Tapping the national
 * ID entry opens one of three screens, chosen from the session id and whether an image is stored
 * for it. The view is inflated in onCreateView, which also captures the host activity.
 * onViewCreated then runs injection, which needs that activity, creates the view model, builds the
 * views and attaches the state observer, in that order.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import unnamed.AppPrefs
import unnamed.AppSessionState
import unnamed.CorporateProfileComponent
import unnamed.CorporateProfileModule
import unnamed.CorporateProfileViewModel
import unnamed.CorporateProfileViewModelFactory
import unnamed.DateFormatter
import unnamed.ErrorMessages
import unnamed.FontManager
import unnamed.FragmentLinkNewIdsBinding
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.PartnerAdapter
import unnamed.PartnerModel
import unnamed.PartnerSelectionListener
import unnamed.StringUtils
import unnamed.ToastUtils
import unnamed.UserSession
import unnamed.ViewState

class LinkNewIdsFragment : Fragment(), PartnerSelectionListener, PartnerAdapter.Listener {

    @Inject lateinit var viewModelFactory: CorporateProfileViewModelFactory
    private lateinit var mViewModel: CorporateProfileViewModel

    private lateinit var binding: FragmentLinkNewIdsBinding
    private lateinit var fullScreenLoadingDialog: LoadingDialog
    private lateinit var mActivity: ManageIdsActivity
    private lateinit var adapter: PartnerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mActivity = activity as ManageIdsActivity
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_link_new_ids, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()
        initViewModel()
        // initView creates the loading dialog, so it has to run before observeViewModel delivers a
        // state that calls hideLoading.
        initView()
        observeViewModel()
    }

    private fun injectDependencies() {
        val appComponent = mActivity.application as HealthHubApplication
        CorporateProfileComponent.builder()
            .appComponent(appComponent.appComponent)
            .module(CorporateProfileModule(mActivity))
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, viewModelFactory).get(CorporateProfileViewModel::class.java)
    }

    private fun observeViewModel() {
        // Uses the view lifecycle so the observer is removed when the fragment's view is
        // destroyed, even if the fragment itself survives.
        mViewModel.viewState.observe(viewLifecycleOwner, Observer { state -> onStateChanged(state) })
    }

    private fun initView() {
        fullScreenLoadingDialog = LoadingDialog(requireContext())

        setHasOptionsMenu(true)
        // The localized template is filled with the session id using String.format, then every
        // occurrence of that id in the result is emphasized.
        binding.linkedInfoText.text = buildHighlightedText(
            LocalizedStrings.getInstance().getString("ASSOCIATED_ID_LINKED_JHH_ID")
                .format(UserSession.jioId)
        )
        binding.selectIdTypeText.text = LocalizedStrings.getInstance().getString("SELECT_ID_TYPE")

        // The adapter gets the filtered copy, so changing its list does not touch the session's
        // partner list.
        adapter = PartnerAdapter(getAvailableIdTypes(), this)
        binding.idTypeList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.idTypeList.adapter = adapter

        binding.nationalIdSection.nationalIdText.text = LocalizedStrings.getInstance().getString("NATIONAL_HEALTH_ID")
        binding.nationalIdSection.nationalIdContainer.setOnClickListener { onNationalIdClick(it) }
    }

    /**
     * Removes at most the first "government" partner from a copy of the session list and returns
     * that copy.
     */
    private fun getAvailableIdTypes(): ArrayList<PartnerModel> {
        val partners = ArrayList(AppSessionState.sessionData.partners)
        // The break right after remove stops the for-each iterator before it is used again, which
        // would otherwise throw ConcurrentModificationException. For example, types [government,
        // insurance, government] become [insurance, government].
        for (partner in partners) if (partner.type == "government") {
            partners.remove(partner)
            break
        }

        return partners
    }

    private fun onStateChanged(state: ViewState?) {
        // There is no ERROR_MSG branch here, so that state falls to else and any open dialog stays
        // up. This fragment never shows the dialog itself.
        when (state!!) {
            ViewState.POPULATED -> hideLoading()
            ViewState.NO_INTERNET -> {
                hideLoading()
                ToastUtils.showToast(requireContext(), ErrorMessages.NO_INTERNET)
            }
            ViewState.EMPTY -> hideLoading()
            else -> {}
        }
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.dismiss()
    }

    override fun onPartnerSelected(data: PartnerModel) {
        openAddNewId(data.type)
    }

    fun onNationalIdClick(view: View) {
        openAbdmFlow()
    }

    private fun openAbdmFlow() {
        // Routing: with an empty session id, open the family profile list. If an image is stored
        // for the id, open the profile screen with the "abdm_image_string" flag set to true.
        // Otherwise, open the ABDM start screen. The last two both receive the current user as a
        // family model.
        if (StringUtils.isEmpty(UserSession.jioId)) {
            startActivity(Intent(requireContext(), AbdmFamilyProfileListActivity::class.java))
        } else if (AppPrefs.getAbdmIdImage(requireContext(), UserSession.jioId).isNotEmpty()) {
            val intent = Intent(requireContext(), AbdmProfileActivity::class.java)
            intent.putExtra("abdm_image_string", true)
            intent.putExtra("family_profile", buildFamilyModel())
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), AbdmActivity::class.java)
            intent.putExtra("family_profile", buildFamilyModel())
            startActivity(intent)
        }
    }

    private fun openAddNewId(type: String) {
        val intent = Intent(requireContext(), AddNewIdActivity::class.java)
        intent.putExtra("partner_type", type)
        startActivity(intent)
    }

    /**
     * Copies the signed-in user's session fields into a family model. The user id and gender are
     * converted with toInt(), and the date of birth is reformatted by DateFormatter.
     */
    private fun buildFamilyModel(): FamilyRelationshipModel {
        val familyRelationshipModel = FamilyRelationshipModel()
        familyRelationshipModel.setName(UserSession.name)
        familyRelationshipModel.setJio_id(UserSession.jioId)
        familyRelationshipModel.setUser_id(UserSession.userId.toInt())
        familyRelationshipModel.setGender(UserSession.gender.toInt())
        familyRelationshipModel.setDate_of_birth(DateFormatter.getFormattedDateForAuthDetailsToAbdm(UserSession.dob))
        familyRelationshipModel.setMobile_number(UserSession.mobileNo)
        return familyRelationshipModel
    }

    private fun buildHighlightedText(fullText: String): SpannableStringBuilder {
        val typefaceMedium = FontManager.getInstance().getTypeface(requireContext(), "fonts/JioType-Medium.ttf")

        // The id is quoted before compiling, so its characters are matched literally.
        val pattern: Pattern = Pattern.compile(Pattern.quote(UserSession.jioId))
        val spannableString = SpannableStringBuilder(fullText)

        val matcher: Matcher = pattern.matcher(fullText)

        // The emptiness check keeps an empty id from running the loop, since a quoted empty
        // pattern would produce zero-length matches. Each match gets a medium typeface span and a
        // primaryColor span over the same range. For example, with id "AB12" and the text "IDs
        // linked to AB12", both spans cover characters 14 to 18.
        while (UserSession.jioId.isNotEmpty() && matcher.find()) {
            spannableString.setSpan(
                CustomTypefaceSpan(typefaceMedium),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primaryColor)),
                matcher.start(),
                matcher.end(),
                0
            )
        }

        return spannableString
    }
}

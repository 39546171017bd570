/*
 * Shows a full-screen dialog for starting a conversation. Once its view exists it sets up a
 * vertical list, observes up to 20 recent contacts from the view model to show or hide a progress
 * spinner, and wires the toolbar and the new-group row. Tapping the new-group row opens a
 * group-edit dialog and closes this one half a second later. Chat launch packs a contact and the
 * owner into chat parameters for ChatParams.start.
 */
package org.galsavik.meet.chat.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.chat.ChatParams
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.ViewBindingDialogFragment
import org.galsavik.sdk.common.constants.StringConstants
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.contacts.viewModel.ContactsViewModel
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.util.setOnSingleClickListener
import unnamed.NewMessageBinding
import unnamed.R
import unnamed.dismissDelayed

class NewMessageFragment :
    ViewBindingDialogFragment<NewMessageBinding>() {
    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not the
     * fragment itself.
     */
    private val viewModel: ContactsViewModel by viewModels()

    lateinit var diagnosticsRepository: DiagnosticsUtility

    /**
     * Must be assigned before startChatActivity runs, because reading ownerId from an unassigned
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var prefHelper: PrefHelper

    private fun setUpObserver() {
        // Requests from offset 0 with a limit of 20. Observing with viewLifecycleOwner stops
        // updates once the view is destroyed. Loading shows the spinner, while Success and Failure
        // both hide it, and Failure also logs the network error message.
        viewModel.getRecentContact(0, limit = 20).observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    hideLoader()
                }
                is Result.Loading -> {
                    showLoader()
                }
                is Result.Failure -> {
                    hideLoader()
                    Logger.error("AddParticipantDialogFragment",it.networkError.errorMessage)
                }
            }
        }
    }

    /**
     * display loader to the user
     * */
    fun showLoader() {
        binding.progressSpinner.visible()
    }

    /**
     * hide loader from the user
     * */
    fun hideLoader() {
        binding.progressSpinner.gone()
    }

    /**
     * initialize recycler view
     * */
    private fun setUpRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }
    }

    override fun provideBinding(inflater: LayoutInflater) = NewMessageBinding.inflate(
        inflater
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App_NewUi)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRecyclerView()

        setUpObserver()

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.toolbar.setOnMenuItemClickListener {
            // Returns true only for the search item, which marks that click as handled; any other
            // item reports it as not handled.
            it.itemId == R.id.menuItemSearch
        }

        binding.layoutNewGroup.setOnSingleClickListener {
            // The dialog is shown on the activity's fragment manager, not this fragment's child
            // manager, so it stays open after this dialog is dismissed.
            GroupEditInfoDialogFragment.newInstance("", true, null).show(
                requireActivity().supportFragmentManager,
                StringConstants.DialogFragmentTag.GROUP_EDIT_FRAGMENT
            )

            // The 500 ms delay closes this dialog only after the group dialog has been asked to
            // show.
            Handler(Looper.getMainLooper()).postDelayed({
                dismiss()
            }, 500)
        }
    }

    private fun startChatActivity(contacts: LocalSyncContacts) {
        // Members are the contact's user id followed by the owner's id.
        val selectedMembers = arrayListOf<String>()
        selectedMembers.add(contacts.userId)
        selectedMembers.add(prefHelper.ownerId)

        // A null phone number becomes an empty description.
        val description: String = contacts.phoneNo ?: ""

        val name: String = HelperUtility.getFullNameOfLocalSyncContact(
            contacts.name,
            contacts.lname,
            requireContext()
        )

        val params = ChatParams.Params().apply {
            chatDescription = description
            context = contacts.userId
            userModel = contacts
            members = selectedMembers
            ownerId = prefHelper.ownerId
            this.name = name
        }

        // If the fragment is no longer attached, no chat is started, but the dialog still
        // dismisses.
        activity?.let {
            ChatParams.start(it, params)
        }

        dismissDelayed()
    }
}

/*
 * Shows the people taking part in a consultation call for one appointment. onCreate injects the
 * view model factory, creates the ConsultationViewModel, subscribes to its participant list, reads
 * the appointment id from the intent, sets up the toolbar, and only then asks the view model to
 * load. Each emitted list goes to displayParticipants. That method builds a fresh vertical
 * LinearLayout of inflated rows, each showing a name and either initials or a loaded picture. It
 * places the layout in companionLayout under a header with the count, and the observer then marks
 * the view state POPULATED.
 */
package com.hh.healthhub.video

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView

import java.util.Locale

import javax.inject.Inject

import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import unnamed.ActivityModule3
import unnamed.ActivityParticipantsListBinding
import unnamed.AppUtils2
import androidx.databinding.DataBindingUtil
import unnamed.CallParticipant
import unnamed.ConsultViewModelFactory
import unnamed.ConsultationViewModel
import androidx.core.content.ContextCompat
import unnamed.ImageLoaderHelper
import unnamed.InjectorBuilder
import unnamed.ViewState
import unnamed.LocalizedStrings
import unnamed.ProgressView
import unnamed.StringUtils

/**
 * This class is used to show current call participants list which is currently was present in call...
 */
class ParticipantsListActivity : NewAbstractBaseActivity(), ProgressView {
    /**
     * Set in onCreate by DataBindingUtil and used only by displayParticipants to reach
     * companionLayout.
     */
    private lateinit var binding: ActivityParticipantsListBinding
    /**
     * Stays 0 when the intent carries no "appointment_id" extra, and that 0 is then passed to
     * loadModelList.
     */
    var appointmentId = 0
    /**
     * Holds the most recent list emitted by the view model.
     */
    var participants: ArrayList<CallParticipant>? = null
    lateinit var viewModel: ConsultationViewModel

    /**
     * Filled by inject() in injectDependencies. That must run before initViewModel, or reading
     * this lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var consultViewModelFactory: ConsultViewModelFactory

    /**
     * Order matters here: injection must precede view model creation. The observer must be
     * attached and the id read before loadParticipants, so the load uses the real id and its
     * result reaches displayParticipants.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_participants_list)
        injectDependencies()
        initViewModel()
        observeViewModel()
        readAppointmentId()
        setupToolbar()
        loadParticipants()
    }

    fun injectDependencies() {
        val appComponent = (application as HealthHubApplication).getAppComponent()
        InjectorBuilder.builder()
            .appComponent(appComponent)
            .activityModule(ActivityModule3(this))
            .build()
            .inject(this)
    }

    fun initViewModel() {
        viewModel = ViewModelProvider(this, consultViewModelFactory).get(ConsultationViewModel::class.java)
    }

    fun observeViewModel() {
        // The observer is tied to this activity's lifecycle. Every emission rebuilds the whole
        // list, and POPULATED is set only after the rows are drawn.
        viewModel.getModelList().observe(this, Observer { it ->
            displayParticipants(it)
            viewModel.viewState.setValue(ViewState.POPULATED)
        })
    }

    fun setupToolbar() {
        // The toolbar title comes from the localized "PARTICIPANTS" key. Tapping the back arrow
        // calls onBackPressed.
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val titleView = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        titleView.text = LocalizedStrings.getInstance()["PARTICIPANTS"]
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Only finishes the activity, so the back key and the toolbar arrow both close the screen
     * without the superclass handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * First shows exactly one of image or text via updateIconVisibility. In the remote branch, the
     * text stays visible while loading and the image returns when loading completes. A url
     * starting with "doc" is looked up as a drawable name in the com.hh.healthhub package, and
     * getIdentifier returns 0 when no drawable matches.
     */
    fun bindContactIcon(url: String?, imgView: ImageView, textView: TextView) {
        updateIconVisibility(imgView, textView)
        if (isRemoteImage) {
            imgView.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_border))
            ImageLoaderHelper.loadImage(url, imgView, 2, object : ImageLoadingListener {
                override fun onLoadingStarted(s: String, view: View) {
                    imgView.visibility = View.GONE
                    textView.visibility = View.VISIBLE
                }

                override fun onLoadingCancelled(s: String, view: View) {}
                override fun onLoadingComplete(s: String, view: View, bitmap: Bitmap) {
                    updateIconVisibility(imgView, textView)
                }

                override fun onLoadingFailed(s: String, view: View, failReason: FailReason) {}
            })
        } else if (url != null && url.startsWith("doc")) {
            imgView.setImageResource(imgView.resources.getIdentifier(url, "drawable", "com.hh.healthhub"))
            imgView.visibility = View.VISIBLE
            textView.visibility = View.GONE
        }
    }

    val isRemoteImage: Boolean
        get() = StringUtils.hasText("") && "".lowercase(Locale.ENGLISH).startsWith("http")

    /**
     * Keeps the image and text views mutually exclusive, choosing between them with isRemoteImage.
     */
    fun updateIconVisibility(imgView: ImageView, textView: TextView) {
        if (isRemoteImage) {
            textView.visibility = View.GONE
            imgView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.VISIBLE
            imgView.visibility = View.GONE
        }
    }

    fun loadParticipants() {
        viewModel.loadModelList(appointmentId)
    }

    /**
     * Leaves appointmentId untouched when the extra is absent, instead of overwriting it with the
     * default.
     */
    private fun readAppointmentId() {
        if (intent.hasExtra("appointment_id")) {
            appointmentId = intent.getIntExtra("appointment_id", 0)
        }
    }

    /**
     * Replaces the content on each call rather than appending, so repeated emissions do not
     * duplicate rows.
     */
    fun displayParticipants(participantsList: ArrayList<CallParticipant>) {
        participants = participantsList
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.VERTICAL
        val headerText = LocalizedStrings.getInstance()["USERS_IN_CALL"]
        // The count is appended in parentheses. For example, header "Users" with 3 participants
        // gives "Users(3)".
        binding.companionLayout.setHeaderText(headerText + "(" + participants!!.size + ")")
        binding.companionLayout.setHeaderTextBlueColor(this)
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (participants != null && participants!!.isNotEmpty()) {
            for (participant in participants!!) {
                // Inflated with a null parent, so the root's layout_* attributes are not applied.
                // The tag keeps the participant attached to its row.
                val childLayout = layoutInflater.inflate(R.layout.participants_child_layout, null) as LinearLayout
                childLayout.tag = participant
                val tvName = childLayout.findViewById<UbuntuMediumTextView>(R.id.participantName)
                val view = childLayout.findViewById<View>(R.id.view_top)
                // The top divider is shown when indexOf returns 0, meaning the entry matches the
                // list's first element.
                if (participants!!.indexOf(participant) == 0) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
                tvName.text = participant.name
                if (!StringUtils.hasText(participant.imageUrl) || !participant.imageUrl.startsWith("http") || participant.imageUrl.contains("missing.png")) {
                    (childLayout.findViewById<View>(R.id.contact_icon_name) as TextView).text = AppUtils2.getInitials(participant.name)
                    AppUtils2.toggleViews(false, childLayout.findViewById(R.id.contact_icon_image), childLayout.findViewById(R.id.contact_icon_name))
                    bindContactIcon("", childLayout.findViewById(R.id.contact_icon_image), childLayout.findViewById(R.id.contact_icon_name))
                } else if (StringUtils.hasText(participant.imageUrl)) {
                    AppUtils2.toggleViews(true, childLayout.findViewById(R.id.contact_icon_image), childLayout.findViewById(R.id.contact_icon_name))
                    // Cancels any pending display on this ImageView before starting the new load
                    // with options 3.
                    ImageLoaderHelper.cancelDisplay(childLayout.findViewById<ImageView>(R.id.contact_icon_image))
                    ImageLoaderHelper.displayImageWithOptions(participant.imageUrl, childLayout.findViewById(R.id.contact_icon_image), ImageLoaderHelper.getDisplayOptions(3))
                }
                linearLayout.addView(childLayout)
            }
        }
        // The content layout, if present, is collapsed and then expanded, so each redraw opens the
        // section from a collapsed state.
        binding.companionLayout.setContentView(linearLayout)
        if (binding.companionLayout.contentLayout != null) {
            binding.companionLayout.collapseView(binding.companionLayout.contentLayout)
        }
        binding.companionLayout.expand()
    }
}

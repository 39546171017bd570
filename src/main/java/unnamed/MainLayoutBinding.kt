/*
 * Gives typed access to the views of the main_layout call screen: the companion's inflate inflates
 * the layout and passes it to bind, which wraps the root FrameLayout. Every property is resolved
 * once, when the binding is constructed, so later reads use stored references with no lookup.
 * Views inside a sub-layout are reached through a nested ViewBinding built over that sub-layout's
 * root, and that binding looks up its own views from that root. @JvmField makes each property a
 * plain public field for Java callers, with no getter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/main_layout.xml, the call screen: the views its screen looks up. */
class MainLayoutBinding private constructor(private val rootView: android.widget.FrameLayout) : ViewBinding {
    /**
     * Initialisers run top to bottom each time a binding is constructed; none depends on another,
     * only on rootView.
     */
    @JvmField val mainContainer: android.widget.FrameLayout = rootView.requireView(R.id.mainContainer)
    @JvmField val layoutContainer: android.widget.FrameLayout = rootView.requireView(R.id.layoutContainer)
    @JvmField val videoContainer: android.widget.FrameLayout = rootView.requireView(R.id.videoContainer)
    @JvmField val viewVideo: android.widget.FrameLayout = rootView.requireView(R.id.viewVideo)
    @JvmField val previewContainer: android.widget.FrameLayout = rootView.requireView(R.id.previewContainer)
    @JvmField val selfViewPlaceholder: android.widget.ImageView = rootView.requireView(R.id.selfViewPlaceholder)
    @JvmField val handRaiseIcon: android.widget.ImageView = rootView.requireView(R.id.handRaiseIcon)
    @JvmField val noVideoConstraintLayout: android.widget.FrameLayout = rootView.requireView(R.id.noVideoConstraintLayout)
    @JvmField val shortNameText: android.widget.TextView = rootView.requireView(R.id.shortNameText)
    /**
     * control_chat and text_control_chat keep the id's snake_case spelling as the field name, so
     * callers in both languages must use it as written.
     */
    @JvmField val control_chat: android.widget.ImageView = rootView.requireView(R.id.control_chat)
    @JvmField val text_control_chat: android.widget.TextView = rootView.requireView(R.id.text_control_chat)
    @JvmField val audioOnlyPlaceholder: android.widget.LinearLayout = rootView.requireView(R.id.audioOnlyPlaceholder)
    /**
     * placeholder is not a view but a PlaceholderViews binding over the view with id placeholder:
     * its image is placeholder.placeholderImage and the group view itself is
     * placeholder.getRoot().
     */
    @JvmField val placeholder = PlaceholderViews(rootView.requireView(R.id.placeholder))
    @JvmField val mainLinearLayout: android.widget.LinearLayout = rootView.requireView(R.id.mainLinearLayout)
    @JvmField val connectionStateText: android.widget.TextView = rootView.requireView(R.id.connectionStateText)
    @JvmField val statusText: android.widget.TextView = rootView.requireView(R.id.statusText)
    @JvmField val topBar = TopBarViews(rootView.requireView(R.id.topBar))
    @JvmField val controlsContainer: android.widget.LinearLayout = rootView.requireView(R.id.controlsContainer)
    @JvmField val controlButtons: android.widget.LinearLayout = rootView.requireView(R.id.controlButtons)
    /**
     * controls, callControls and bottomBarLayout each bind their own micButton and micLabel; each
     * nested binding searches from its own root, so the one id gives a separate view per group.
     */
    @JvmField val controls = ControlsViews(rootView.requireView(R.id.controls))
    @JvmField val callControls = CallControlsViews(rootView.requireView(R.id.callControls))
    @JvmField val bottomBarLayout = BottomBarLayoutViews(rootView.requireView(R.id.bottomBarLayout))
    @JvmField val previewControls = PreviewControlsViews(rootView.requireView(R.id.previewControls))
    @JvmField val audioOnlyControls = AudioOnlyControlsViews(rootView.requireView(R.id.audioOnlyControls))
    @JvmField val bottomPanel = BottomPanelViews(rootView.requireView(R.id.bottomPanel))
    /**
     * Typed only as View, so callers get View members without casting and nothing more.
     */
    @JvmField val bottomBarTouchArea: android.view.View = rootView.requireView(R.id.bottomBarTouchArea)
    @JvmField val bottomBar = BottomBarViews(rootView.requireView(R.id.bottomBar))
    /**
     * r and s wrap their groups in RViews and SViews, whose child ids carry the group name as a
     * prefix, such as r_s and s_s.
     */
    @JvmField val r = RViews(rootView.requireView(R.id.r))
    @JvmField val s = SViews(rootView.requireView(R.id.s))
    @JvmField val p: android.view.View = rootView.requireView(R.id.p)
    @JvmField val u: android.view.View = rootView.requireView(R.id.u)

    /**
     * Narrows ViewBinding's getRoot to FrameLayout, so callers can use FrameLayout members of the
     * root without a cast.
     */
    override fun getRoot(): android.widget.FrameLayout = rootView

    /**
     * The nested bindings take their root as a plain View with no cast, so a group's view may be
     * of any View type.
     */
    class PlaceholderViews(private val rootView: View) : ViewBinding {
        @JvmField val placeholderImage: android.widget.ImageView = rootView.requireView(R.id.placeholderImage)

        override fun getRoot(): View = rootView
    }

    class TopBarViews(private val rootView: View) : ViewBinding {
        @JvmField val headerIcon: android.widget.ImageView = rootView.requireView(R.id.headerIcon)
        @JvmField val meetingIdText: android.widget.TextView = rootView.requireView(R.id.meetingIdText)
        @JvmField val meetingPinText: android.widget.TextView = rootView.requireView(R.id.meetingPinText)
        @JvmField val participantIconGroup: android.widget.LinearLayout = rootView.requireView(R.id.participantIconGroup)
        @JvmField val audioOnlyModeIcon: android.widget.ImageView = rootView.requireView(R.id.audioOnlyModeIcon)
        @JvmField val pipModeIcon: android.widget.ImageView = rootView.requireView(R.id.pipModeIcon)
        @JvmField val firstTopBarIcon: android.widget.ImageView = rootView.requireView(R.id.firstTopBarIcon)
        @JvmField val secondTopBarIcon: android.widget.ImageView = rootView.requireView(R.id.secondTopBarIcon)
        @JvmField val thirdTopBarIcon: android.widget.ImageView = rootView.requireView(R.id.thirdTopBarIcon)

        override fun getRoot(): View = rootView
    }

    /**
     * camButton and cameraButton are two separate ids in the same group, each with its own field.
     */
    class ControlsViews(private val rootView: View) : ViewBinding {
        @JvmField val micButton: android.widget.ImageView = rootView.requireView(R.id.micButton)
        @JvmField val micLabel: android.widget.TextView = rootView.requireView(R.id.micLabel)
        @JvmField val camButton: android.widget.ImageView = rootView.requireView(R.id.camButton)
        @JvmField val cameraButton: android.widget.ImageView = rootView.requireView(R.id.cameraButton)
        @JvmField val cameraLabel: android.widget.TextView = rootView.requireView(R.id.cameraLabel)
        @JvmField val endCallButton: android.widget.ImageView = rootView.requireView(R.id.endCallButton)

        override fun getRoot(): View = rootView
    }

    class CallControlsViews(private val rootView: View) : ViewBinding {
        @JvmField val micButton: android.widget.ImageView = rootView.requireView(R.id.micButton)
        @JvmField val micLabel: android.widget.TextView = rootView.requireView(R.id.micLabel)
        @JvmField val micStatusText: android.widget.TextView = rootView.requireView(R.id.micStatusText)
        @JvmField val videoButton: android.widget.ImageView = rootView.requireView(R.id.videoButton)
        @JvmField val videoLabel: android.widget.TextView = rootView.requireView(R.id.videoLabel)

        override fun getRoot(): View = rootView
    }

    class BottomBarLayoutViews(private val rootView: View) : ViewBinding {
        @JvmField val micButton: android.widget.ImageView = rootView.requireView(R.id.micButton)
        @JvmField val micLabel: android.widget.TextView = rootView.requireView(R.id.micLabel)

        override fun getRoot(): View = rootView
    }

    class PreviewControlsViews(private val rootView: View) : ViewBinding {
        @JvmField val cameraIcon: android.widget.ImageView = rootView.requireView(R.id.cameraIcon)

        override fun getRoot(): View = rootView
    }

    class AudioOnlyControlsViews(private val rootView: View) : ViewBinding {
        @JvmField val audioOnlyButton: android.widget.ImageView = rootView.requireView(R.id.audioOnlyButton)

        override fun getRoot(): View = rootView
    }

    /**
     * This cameraButton is looked up from bottomPanel's root, so it is a different view from the
     * cameraButton in ControlsViews.
     */
    class BottomPanelViews(private val rootView: View) : ViewBinding {
        @JvmField val cameraButton: android.widget.ImageView = rootView.requireView(R.id.cameraButton)

        override fun getRoot(): View = rootView
    }

    class BottomBarViews(private val rootView: View) : ViewBinding {
        @JvmField val firstActionButton: android.widget.ImageView = rootView.requireView(R.id.firstActionButton)
        @JvmField val secondActionButton: android.widget.ImageView = rootView.requireView(R.id.secondActionButton)
        @JvmField val chatIcon: android.widget.ImageView = rootView.requireView(R.id.chatIcon)
        @JvmField val chatLabel: android.widget.TextView = rootView.requireView(R.id.chatLabel)
        @JvmField val moreOptionsIcon: android.widget.ImageView = rootView.requireView(R.id.moreOptionsIcon)
        @JvmField val moreOptionsLabel: android.widget.TextView = rootView.requireView(R.id.moreOptionsLabel)
        @JvmField val focusedActionIcon: android.widget.ImageView = rootView.requireView(R.id.focusedActionIcon)
        @JvmField val extraActionIcon: android.widget.ImageView = rootView.requireView(R.id.extraActionIcon)
        @JvmField val actionText: android.widget.TextView = rootView.requireView(R.id.actionText)

        override fun getRoot(): View = rootView
    }

    /**
     * The one-letter property names repeat the suffix of their ids: s is r_s, v is r_v, x is r_x
     * and B is r_B.
     */
    class RViews(private val rootView: View) : ViewBinding {
        @JvmField val s: android.widget.ImageView = rootView.requireView(R.id.r_s)
        @JvmField val v: android.widget.ImageView = rootView.requireView(R.id.r_v)
        @JvmField val x: android.widget.TextView = rootView.requireView(R.id.r_x)
        @JvmField val B: android.widget.TextView = rootView.requireView(R.id.r_B)

        override fun getRoot(): View = rootView
    }

    class SViews(private val rootView: View) : ViewBinding {
        @JvmField val s: android.widget.ImageView = rootView.requireView(R.id.s_s)
        @JvmField val u: android.widget.ImageView = rootView.requireView(R.id.s_u)
        @JvmField val w: android.widget.ImageView = rootView.requireView(R.id.s_w)

        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.main_layout, parent, attachToParent))

        /**
         * The view is cast to FrameLayout, so it must be main_layout's root or another FrameLayout
         * that holds every id looked up above; any other view type throws ClassCastException here.
         */
        @JvmStatic
        fun bind(view: View) = MainLayoutBinding(view as android.widget.FrameLayout)
    }
}

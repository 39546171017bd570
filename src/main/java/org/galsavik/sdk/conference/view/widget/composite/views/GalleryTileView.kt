/*
 * Shows one conference participant in a gallery tile: their camera video or screen share, a name
 * label, pin, mic-mute and raised-hand indicators, and placeholders for muted, awaiting or limited
 * video. setTileUser stores the user and, once the view is attached, onUserChanged subscribes to
 * that user's streams and pushes the chosen camera or share into the source subject. That subject
 * drives the viewport video, the placeholders and the label. Detaching drops every subscription
 * and resets source, and attaching rebuilds them. Touches go through a GestureDetector first, and
 * onMeasure can size the tile as a fraction of its parent.
 */
package org.galsavik.sdk.conference.view.widget.composite.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.math.roundToInt

import org.galsavik.sdk.common.Utilities.invisible
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.widget.composite.CompositeAdapter
import org.galsavik.sdk.widget.composite.CompositeView
import org.galsavik.sdk.widget.composite.model.Source
import org.galsavik.sdk.widget.composite.model.SourceVideoState
import org.galsavik.sdk.widget.composite.model.User
import org.galsavik.sdk.widget.composite.utils.CameraMutedPlaceholderDrawable
import org.galsavik.sdk.widget.composite.utils.VideoAwaitingPlaceholderDrawable
import org.galsavik.sdk.widget.composite.utils.VideoLimitedPlaceholderDrawable
import org.galsavik.sdk.widget.composite.utils.rx.orEmpty

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable
import unnamed.DrawableIds
import unnamed.IdResources
import unnamed.LayoutResources
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.disposables.SerialDisposable
import unnamed.StringResources

/**
 * Subscriptions are tied to the window: they exist only between onAttachedToWindow and
 * onDetachedFromWindow, or after a posted setTileUser while attached.
 */
class GalleryTileView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val gestureDetector = GestureDetector(context, GestureListener())
    /**
     * Holds the CompositeDisposable built by the latest onUserChanged; setting a new value or null
     * disposes the previous set.
     */
    private val disposable = SerialDisposable()
    /**
     * Kept apart from disposable so the viewport video subscription can be cleared on its own,
     * both in setTileUser and before it is rebuilt in onUserChanged.
     */
    private val videoDisposable = CompositeDisposable()
    private val placeholderCameraMutedDrawable = CameraMutedPlaceholderDrawable()
    private val placeholderVideoAwaitingDrawable = VideoAwaitingPlaceholderDrawable()
    private val placeholderVideoLimitedDrawable = VideoLimitedPlaceholderDrawable()
    /**
     * These subjects replay their latest value, so the combineLatest chains in onUserChanged emit
     * at once without waiting for a new setter call.
     */
    private val allowShareSubject = BehaviorSubject.createDefault(false)
    private val allowLoudestSubject = BehaviorSubject.createDefault(false)
    /**
     * Starts at Source.Null and is reset to it on detach; onUserChanged feeds it either the camera
     * or the share.
     */
    private val source = BehaviorSubject.createDefault(Source.Null)
    /**
     * Fraction of the parent's width or height used by onMeasure when layoutStrategy is Horizontal
     * or Vertical.
     */
    private var layoutStrategyWeight = 1F
    private var layoutStrategy = LayoutStrategy.None
    private val avatarViews = mutableListOf<ImageView>()
    /**
     * The setter subscribes to trackParticipants with an empty handler, and
     * participantsDisposable.set disposes the subscription made for any earlier adapter.
     */
    var adapter: CompositeAdapter? = null
        set(value) {
            field = value

            value?.trackParticipants?.distinctUntilChanged()?.subscribe {
            }?.let {
                participantsDisposable.set(it)
            }
        }
    private val participantsDisposable = SerialDisposable()
    /**
     * The user that was replaced by the most recent setTileUser call that changed the user.
     */
    var previousUser: User = User.Null
    private var user: User = User.Null

    enum class LayoutStrategy {
        None, Horizontal, Vertical
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Walks up to the nearest CompositeView and hands it the fling. Returning super's result
         * does not mark the event consumed, so dispatchTouchEvent still passes it to the children.
         */
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {

            val parent = findParentCompositeView(this@GalleryTileView)
            if(parent != null){
                val listener = parent.getOnDispatchTouchListener()
                listener?.passOnFlingEvent(e1, e2, velocityX, velocityY)
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        /**
         * Taps that land on the visible pin or mic icons are left to those icons' own click
         * handlers. Returning true consumes the tap, so the tile's children do not also receive
         * it.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!eventBelongsView(pinView, e) && !eventBelongsView(micMuteView, e)) {
                adapter?.superPinParticipant(user.id, allowShare)
            }
            return true
        }
    }
    /**
     * Compares raw screen coordinates with the view's drawing rect moved to its screen position.
     * For example, a 40×40 view at screen (100,200) covers (100,200)-(140,240), so a touch at
     * (120,210) matches. A view that is not shown never matches.
     */
    private fun eventBelongsView(view: View, event: MotionEvent): Boolean {
        if (!view.isShown) return false

        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        val viewRect = Rect()
        var location = IntArray(2)
        view.getDrawingRect(viewRect)
        view.getLocationOnScreen(location)
        viewRect.offset(location[0], location[1])

        return viewRect.contains(x, y)
    }

    // Recursively finds parent compositeView
    private fun findParentCompositeView(parent: View): CompositeView? {

        val parentComposite = (parent.parent as? CompositeView)
        return if (parentComposite != null) {
            parent.parent as? CompositeView
        } else {
            val next = parent.parent as? View
            if (next != null)
                findParentCompositeView(next)
            else null
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so the layout must be
     * inflated here before the findViewById fields below can resolve.
     */
    init {
        inflate(context, LayoutResources.v_gallery_tile, this)
    }

    private val nameView: TextView = findViewById(IdResources.name)
    private val viewportLayout: View = findViewById(IdResources.viewport)
    private val foregroundUsualView: View = findViewById(IdResources.foregroundUsual)
    private val foregroundLoudestView: View = findViewById(IdResources.foregroundLoudest)
    private val placeholderCameraMutedWrapperView: FrameLayout =
            findViewById(IdResources.placeholderCameraMutedWrapper)
    private val placeholderVideoAwaitingWrapperView: FrameLayout =
            findViewById(IdResources.placeholderVideoAwaitingWrapper)
    private val placeholderVideoLimitedWrapperView: FrameLayout =
            findViewById(IdResources.placeholderVideoLimitedWrapper)
    private val placeholderProfilePic: ImageView = findViewById(IdResources.placeholderProfilePic)
    private val placeholderCameraMutedView: ImageView = findViewById(IdResources.placeholderCameraMuted)
    private val placeholderVideoAwaitingView: ImageView = findViewById(IdResources.placeholderVideoAwaiting)
    private val placeholderVideoLimitedView: ImageView = findViewById(IdResources.placeholderVideoLimited)

    init {
        // The placeholder art is set as a background; updatePlaceHolderImage later checks the
        // foreground drawable of placeholderCameraMutedView, not this background.
        placeholderCameraMutedView.background = placeholderCameraMutedDrawable
        placeholderVideoAwaitingView.background = placeholderVideoAwaitingDrawable
        placeholderVideoLimitedView.background = placeholderVideoLimitedDrawable
        avatarViews.add(placeholderCameraMutedView)
        avatarViews.add(placeholderVideoAwaitingView)
        avatarViews.add(placeholderVideoLimitedView)
    }

    private val handView: View = findViewById(IdResources.hand)
    private val pinView: View = findViewById(IdResources.pin)
    private val micMuteView: View = findViewById(IdResources.mic_mute)

    init {
        // Both handlers read the icon's activated state, which the user's pinned and mic-muted
        // streams keep current.
        pinView.setOnClickListener { togglePinView() }
        micMuteView.setOnClickListener { toggleMicMuteView() }
    }

    /**
     * Reads and writes go through the subjects, so a change re-evaluates the combined loudest and
     * share streams.
     */
    var allowLoudest
        get() = allowLoudestSubject.value ?: false
        set(value) = allowLoudestSubject.onNext(value)
    var allowShare
        get() = allowShareSubject.value ?: false
        set(value) = allowShareSubject.onNext(value)

    /**
     * The gesture detector sees every event first, and normal dispatch runs only when it does not
     * consume the event. Always returning true claims the whole gesture for this tile, so the
     * parent keeps sending the following events.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val result = gestureDetector.onTouchEvent(event)
        if (!result) {
            super.dispatchTouchEvent(event)
        }
        return true
    }

    /**
     * Rebuilds the subscriptions for the current user, since detaching disposed them and
     * setTileUser skips the rebuild while detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d("GalleryTileView", "onAttachedToWindow  user.name =" + user.name)
        onUserChanged(user)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d("GalleryTileView", "onDetachedFromWindow  user.name =" + user.name)

        // The user's sharing is stopped and source is reset, so the next attach starts from
        // Source.Null.
        user.stopSharing()
        disposable.set(null)
        videoDisposable.clear()
        participantsDisposable.set(null)
        source.onNext(Source.Null)
    }

    /**
     * Vertical takes the full parent width and a weighted height; Horizontal does the reverse. For
     * example, with a parent 1000 px high and a weight of 0.5, Vertical gives a height of 500 + 1
     * = 501 px. None keeps the incoming specs. The parent must be a ViewGroup for the cast to
     * succeed.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parent = parent as ViewGroup
        val parentWidth = parent.width
        val parentHeight = parent.height
        val width: Int
        val height: Int

        when (layoutStrategy) {
            LayoutStrategy.Vertical -> {
                width = parentWidth
                height = (parentHeight * layoutStrategyWeight).roundToInt() + 1
            }
            LayoutStrategy.Horizontal -> {
                width = (parentWidth * layoutStrategyWeight).roundToInt() + 1
                height = parentHeight
            }
            LayoutStrategy.None -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
        }

        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }

    /**
     * Passing an equal user does nothing. For a different user, the old subscriptions are dropped
     * right away and rebuilt on a later UI loop pass, but only if the view is still attached;
     * otherwise onAttachedToWindow rebuilds them.
     */
    fun setTileUser(newUser: User) {
        if (newUser == this.user) return

        previousUser = this.user
        this.user = newUser

        disposable.set(null)
        videoDisposable.clear()

        post {
            if (isAttachedToWindow) {
                onUserChanged(newUser)
            }
        }
    }

    /**
     * Setting the new CompositeDisposable disposes the previous user's set. Because source is a
     * BehaviorSubject, the source observers first receive the current value, which may belong to
     * the previous user or be Source.Null, and then the value chosen from this user's camera or
     * share.
     */
    private fun onUserChanged(user: User) {
        placeholderCameraMutedDrawable.setUser(user)
        placeholderVideoAwaitingDrawable.setUser(user)
        placeholderVideoLimitedDrawable.setUser(user)

        val disposable = CompositeDisposable()
        this.disposable.set(disposable)
        videoDisposable.clear()

        disposable.add(
            source.subscribe {
                onSourceAndUserChanged(user, it)
            }
        )

        videoDisposable.add(
            source.distinctUntilChanged().switchMap {
                it.galleryTileView = this
                it.show(viewportLayout)
            }.subscribe()
        )

        // Each distinct source replaces the previous source's video-state subscription here, so
        // only the current source drives the placeholders.
        val videoStateDisposable = SerialDisposable()
        disposable.add(videoStateDisposable)
        disposable.add(
            source.distinctUntilChanged().subscribe { source ->
                videoStateDisposable.set(
                    source.trackVideoState.subscribe {
                        onSourceVisibilityChanged(it)
                    }
                )

            }
        )

        disposable.add(
            adapter?.trackHostParticipant().orEmpty().subscribe {
                micMuteView.isEnabled = it
            }
        )

        disposable.add(
            user.trackPinnedState().subscribe {
                pinView.isActivated = it
            }
        )

        disposable.add(
            user.trackRaisedHandState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    handView.setVisibility(if (it) VISIBLE else GONE)
                }
        )

        disposable.add(
            user.trackNameUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateTileName() }
        )

        disposable.add(
            user.trackMicMutedState().subscribe {
                micMuteView.isActivated = it
            }
        )

        // The loudest frame appears only when the tile allows it and the user is currently
        // loudest.
        disposable.add(
            Observable.combineLatest(
                allowLoudestSubject,
                user.trackLoudestState(),
                BiFunction<Boolean, Boolean, Boolean> { a, b -> a && b }
            ).subscribe(::onLoudestStateChanged)
        )

        // Shows the share when it is allowed and valid, otherwise the camera
        disposable.add(
            Observables.combineLatest(
                allowShareSubject,
                user.trackCamera(),
                user.trackShare()
            ).map { (if (it.first && it.third.valid) it.third else null) ?: it.second }
                .subscribe(source::onNext)
        )
    }

    /**
     * Each state shows at most one placeholder wrapper. With On, all wrappers are hidden only when
     * the current source is valid; otherwise the camera-muted placeholder shows, the same as Off.
     */
    private fun onSourceVisibilityChanged(state: SourceVideoState) {
        when (state) {
            SourceVideoState.On -> {
                val source = source.value
                if(source?.valid == true){
                    placeholderCameraMutedWrapperView.visibility = View.GONE
                    placeholderVideoAwaitingWrapperView.visibility = View.GONE
                    placeholderVideoLimitedWrapperView.visibility = View.GONE
                }else{
                    placeholderCameraMutedWrapperView.visibility = View.VISIBLE
                    placeholderVideoAwaitingWrapperView.visibility = View.GONE
                    placeholderVideoLimitedWrapperView.visibility = View.GONE
                }
            }
            SourceVideoState.Off -> {
                placeholderCameraMutedWrapperView.visibility = View.VISIBLE
                placeholderVideoAwaitingWrapperView.visibility = View.GONE
                placeholderVideoLimitedWrapperView.visibility = View.GONE
            }
            SourceVideoState.Requested -> {
                placeholderCameraMutedWrapperView.visibility = View.GONE
                placeholderVideoAwaitingWrapperView.visibility = View.VISIBLE
                placeholderVideoLimitedWrapperView.visibility = View.GONE
            }
            SourceVideoState.Limited -> {
                placeholderCameraMutedWrapperView.visibility = View.GONE
                placeholderVideoAwaitingWrapperView.visibility = View.GONE
                placeholderVideoLimitedWrapperView.visibility = View.VISIBLE
            }
        }
    }

    private fun onLoudestStateChanged(isLoudest: Boolean) {
        // The two foreground views are always activated in opposite states.
        foregroundUsualView.isActivated = !isLoudest
        foregroundLoudestView.isActivated = isLoudest
    }

    private fun onSourceAndUserChanged(user: User, source: Source) {
        // For a share, the label wraps the name in the meeting_share_label string, and the pin and
        // mic icons are hidden. An empty name hides the label but keeps its space, since it uses
        // INVISIBLE.
        if (user.name.isNotEmpty()) {
            val name = if (source.share)
                context.getString(StringResources.meeting_share_label, user.name)
            else
                user.name

            nameView.text = name
            nameView.visibility = View.VISIBLE
        } else {
            nameView.visibility = View.INVISIBLE
        }

        pinView.visibility = if(source.share) View.GONE else View.VISIBLE
        micMuteView.visibility = if(source.share) View.GONE else View.VISIBLE
    }

    private fun toggleMicMuteView() {
        // Asks for the opposite of the mic state currently shown by the icon.
        adapter?.userMutedStateChanged(user.id, user.name, !micMuteView.isActivated)
    }

    private fun togglePinView() {
        // Chooses unpin or pin from the state shown by the icon, which trackPinnedState keeps in
        // sync.
        if (pinView.isActivated) {
            adapter?.unpinParticipant(user.id)
        } else {
            adapter?.pinParticipant(user.id)
        }
    }

    private fun updateTileName() {
        Logger.debug("GalleryTileView", "updateTileName() name = " + user.name + " id = " + user.id)
        // updatePlaceHolderImage runs before nameView's visibility is changed, so it sees the
        // visibility from before this update.
        if (user.name.isNotEmpty()) {
            updatePlaceHolderImage(false)
            nameView.text = user.name
            nameView.visible()
        } else {
            updatePlaceHolderImage(true)
            nameView.invisible()
        }

        placeholderCameraMutedDrawable.setUser(user)
        placeholderVideoAwaitingDrawable.setUser(user)
        placeholderVideoLimitedDrawable.setUser(user)
    }

    /**
     * The profile placeholder is set only when placeholderCameraMutedView has no image drawable,
     * isProfile is true and the name label is not visible. In every other case the image is
     * cleared with resource 0.
     */
    fun updatePlaceHolderImage(isProfile:Boolean){
        if(placeholderCameraMutedView.drawable == null) {
            if (isProfile && nameView.visibility != VISIBLE)
                placeholderProfilePic.setImageResource(DrawableIds.ic_participants_placeholder)
            else
                placeholderProfilePic.setImageResource(0)
        }else
            placeholderProfilePic.setImageResource(0)
    }
}

/*
 * Models a video source (a local camera, a remote camera, a remote window share, or an inert
 * placeholder) that can be bound to an Android View and moved between off, on and limited display
 * states. show() returns a deferred stream that follows the enabled flag and, while enabled, the
 * VideoSemaphore's lock stream. It turns each emitted state into internalShow, internalHide or
 * internalLimit, which use compare-and-set on attached so the subclass callbacks fire only on a
 * real transition. Subclasses track their video pipeline separately in lock and videoState, and
 * every videoState assignment is republished on trackVideoState. Disposing the stream runs
 * finalizeHide, which backs off when the source was marked swapped or the view has since been
 * given another id.
 */
package org.galsavik.sdk.widget.composite.model

import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.view.widget.composite.views.GalleryTileView
import org.galsavik.sdk.network.models.LocalCamera
import org.galsavik.sdk.network.models.RemoteCamera
import org.galsavik.sdk.screenShare.screenshare.RemoteWindowShare
import org.galsavik.sdk.widget.composite.CompositeAdapter
import org.galsavik.sdk.widget.composite.utils.VideoSemaphore

private const val TAG = "Source"

/**
 * Base for every source; fps defaults to 30 and is read only by the window-share factory, which
 * derives the frame interval argument it passes to initiateScreenShare.
 */
abstract class Source(
        val id: String,
        private val semaphore: VideoSemaphore,
        private val enabled: Observable<Boolean>,
        val fps: Long = 30
) {
    /**
     * Only the window-share factory overrides this to true.
     */
    open val share: Boolean = false
    /**
     * Seeded with Off, so a new subscriber to trackVideoState immediately receives the latest
     * state rather than waiting for a change.
     */
    private val videoStateMachine: Subject<SourceVideoState> = BehaviorSubject.createDefault(SourceVideoState.Off)
    /**
     * hide() stops callers from casting back to Subject and pushing states themselves; observers
     * are called on the main thread.
     */
    val trackVideoState: Observable<SourceVideoState> = videoStateMachine.hide()
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The setter emits on every assignment, including one that repeats the current value, because
     * nothing filters duplicates.
     */
    var videoState: SourceVideoState = SourceVideoState.Off
        set(value) {
            field = value
            videoStateMachine.onNext(value)
        }

    fun hasVideoOn(): Boolean = videoState == SourceVideoState.On
    fun isRequested(): Boolean = videoState == SourceVideoState.Requested

    /**
     * Pipeline state used by the remote factories: each transition is a compare-and-set on this
     * integer, so of two concurrent show or hide calls only one moves it. videoState is then
     * assigned to mirror the change.
     */
    val lock = AtomicInteger(SourceVideoState.Off.intValue)
    /**
     * One-shot flag that markAsSwapped sets and finalizeHide consumes, skipping exactly one final
     * hide.
     */
    private val swapped = AtomicBoolean()

    fun markAsSwapped() {
        swapped.set(true)
    }

    /**
     * Remote camera only: the view waiting for its first crop emission before setupRemoteVideo
     * runs; cleared after setup or when a hide cancels the request.
     */
    var requestedView: View? = null
    /**
     * Last crop value seen from the crop stream; it is passed to setupRemoteVideo.
     */
    var requestedCrop = true
    /**
     * SerialDisposable, so setting a new subscription disposes the previous one and set(null)
     * cancels pending main-thread work.
     */
    val videoDisposable = SerialDisposable()
    var currentView: View? = null
    var galleryTileView: GalleryTileView? = null

    /**
     * Attachment state of the current view, kept apart from lock; show() replaces it with a fresh
     * OFF instance on each subscription.
     */
    private var attached: AtomicInteger = AtomicInteger(SourceState.OFF.intValue)

    /**
     * Computed once at construction; Null has an empty id, so it is never valid.
     */
    val valid = id.isNotEmpty()

    /**
     * Written into view.id on each internalShow; finalizeHide compares the view's id with it to
     * tell whether this source still owns the view.
     */
    var generatedViewId: Int = 0

    /**
     * Observable.defer makes the assignments below run on each subscription, not when show is
     * called. distinctUntilChanged keeps a repeated true from restarting the semaphore
     * subscription, and switchMap disposes the previous inner stream whenever the flag flips.
     * Flipping to false emits a single OFF after hiding.
     */
    fun show(view: View): Observable<SourceState> {
        return Observable.defer {

            currentView = view
            // A re-subscription therefore starts from OFF even if an earlier one left the view ON
            // or Limited.
            attached = AtomicInteger(SourceState.OFF.intValue)

            Log.d(TAG, "show source.id=$id")

            // fromCallable runs internalHide at subscription time, that is, each time enabled
            // turns false.
            val hideCompletable = Observable.fromCallable { internalHide(view) }
                    .map { SourceState.OFF }

            // Each semaphore state maps to one transition; a repeated state is a no-op because the
            // compare-and-set in the handler fails.
            val stateChanges = semaphore.lock()
                    .doOnNext { state ->

                        when (state) {
                            SourceState.OFF -> internalHide(view)
                            SourceState.ON -> internalShow(view)
                            SourceState.Limited -> internalLimit(view)
                        }
                    }

            return@defer enabled.distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .switchMap { isEnabled ->
                        if (isEnabled) stateChanges else hideCompletable
                    }
                    .doOnDispose {
                        // doOnDispose runs only when the subscriber disposes, not when the stream
                        // completes or errors.
                        finalizeHide(view)
                    }
        }
    }


    /**
     * Tries ON to OFF, then Limited to OFF. Example: attached is Limited, so the first CAS fails,
     * the second succeeds and onHide(view) runs with finalHide false. If attached is already OFF,
     * both fail and nothing is called.
     */
    private fun internalHide(view: View) {
        if (attached.compareAndSet(
                        SourceState.ON.intValue,
                        SourceState.OFF.intValue
                ) || attached.compareAndSet(
                        SourceState.Limited.intValue,
                        SourceState.OFF.intValue
                )
        ) {
            Log.d(TAG, "internal hide source.id=$id")
            onHide(view)
        }
    }

    /**
     * Moves OFF or Limited to ON. The view id is regenerated only when the transition actually
     * happens, so a repeated ON keeps the same id.
     */
    private fun internalShow(view: View) {
        if (attached.compareAndSet(
                        SourceState.OFF.intValue,
                        SourceState.ON.intValue
                ) || attached.compareAndSet(
                        SourceState.Limited.intValue,
                        SourceState.ON.intValue
                )
        ) {
            Log.d(TAG, "internal show source.id=$id")
            // The millisecond clock is converted from Long with toInt(), which keeps only the low
            // 32 bits.
            generatedViewId = Calendar.getInstance().timeInMillis.toInt()
            view.id = generatedViewId
            onShow(view)
        }
    }

    /**
     * Moves ON or OFF to Limited; from Limited both CAS calls fail and onLimit is not repeated.
     */
    private fun internalLimit(view: View) {
        if (attached.compareAndSet(
                        SourceState.ON.intValue,
                        SourceState.Limited.intValue
                ) || attached.compareAndSet(
                        SourceState.OFF.intValue,
                        SourceState.Limited.intValue
                )
        ) {
            Log.d(TAG, "internal limit source.id=$id")
            onLimit(view)
        }
    }

    /**
     * Final hide for a source. Hide is skipped if any of the following conditions is satisfied:
     * - source view is swapped.
     * - other view is already added to source.
     */
    private fun finalizeHide(view: View) {
        Log.d(TAG, "final hide source.id=$id")
        // compareAndSet also resets the flag, so one markAsSwapped suppresses only the next final
        // hide.
        if (swapped.compareAndSet(true, false)) {
            return
        }
        // A later show has written a newer generated id into this view, so this source leaves the
        // view alone.
        if (view.id != generatedViewId) {
            return
        }
        galleryTileView = null
        // Same transition as internalHide, but it passes finalHide true so subclasses can release
        // the video unconditionally.
        if (attached.compareAndSet(
                        SourceState.ON.intValue,
                        SourceState.OFF.intValue
                ) || attached.compareAndSet(
                        SourceState.Limited.intValue,
                        SourceState.OFF.intValue
                )
        ) {
            onHide(view, true)
        }
        // Cancels any pending setup even when attached was already OFF and onHide was skipped.
        videoDisposable.set(null)
    }

    /**
     * Hides the last shown view without disposing the show stream, so a later semaphore ON can
     * show it again; does nothing if show was never subscribed.
     */
    fun forceStop() {
        Log.d(TAG, "forceStop source.id=$id")
        currentView?.apply {
            if (attached.compareAndSet(
                            SourceState.ON.intValue,
                            SourceState.OFF.intValue
                    ) || attached.compareAndSet(
                            SourceState.Limited.intValue,
                            SourceState.OFF.intValue
                    )
            ) {
                // Inside apply the receiver is the View, so the source id must be qualified; plain
                // id would resolve to the View's integer id.
                Log.d(TAG, "internal forceStop source.id=${this@Source.id}")
                onHide(this)
            }
        }
    }

    abstract fun onShow(view: View)
    /**
     * finalHide is true only when called from finalizeHide.
     */
    abstract fun onHide(view: View, finalHide: Boolean = false)
    abstract fun onLimit(view: View)
    abstract fun onFirstFrameReceived()

    companion object {
        // Placeholder with an empty id, an always-disabled semaphore and enabled fixed at false.
        // show() only reaches hideCompletable, and because attached stays OFF its callbacks are
        // never reached through show and would only log.
        val Null = object : Source("", VideoSemaphore.alwaysDisabled, Observable.just(false)) {

            override fun onShow(view: View) {
                Log.d(TAG, "empty source onShow")
            }


            override fun onHide(view: View, finalHide: Boolean) {
                Log.d(TAG, "empty source onHide")
            }

            override fun onLimit(view: View) {
                Log.d(TAG, "empty source onLimit")
            }

            override fun onFirstFrameReceived() {
                Log.d(TAG, "empty source onFirstFrameReceived")
            }

        }

        // Local camera source: it ignores lock and sets up the local preview directly on the main
        // thread.
        fun from(
                adapter: CompositeAdapter,
                conferenceSdkManager: ConferenceSdkManager,
                semaphore: VideoSemaphore,
                enabled: Observable<Boolean>,
                camera: LocalCamera
        ): Source = object : Source(camera.id, semaphore, enabled) {
            override fun onShow(view: View) {
                Log.d(TAG, "local camera onShow() view visibility = " + view.visibility)
                // The work is posted through videoDisposable so a hide or final hide that runs
                // first cancels it.
                videoDisposable.set(Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            Log.d(TAG, "local camera onShow id=" + id)
                            videoState = SourceVideoState.On
                            // Clearing the tag marks the view as live, so the next onHide will
                            // call stopLocalVideo.
                            view.tag = null
                            conferenceSdkManager.setupLocalVideo(view, camera)
                            adapter.updateSelfViewSubject.onNext(true)
                        })
            }

            override fun onHide(view: View, finalHide: Boolean) {
                Log.d(TAG, "local camera onHide id=" + id)
                videoDisposable.set(null)
                videoState = SourceVideoState.Off
                // The tag holds the value returned by stopLocalVideo, so a second onHide without
                // an intervening setup does not stop the video again.
                if (view.tag == null) {
                    view.tag = conferenceSdkManager.stopLocalVideo(view)
                }
            }

            override fun onLimit(view: View) {
                // NA
            }

            override fun onFirstFrameReceived() {
                // NA
            }

        }

        // Remote camera source: onShow moves lock to Requested, and setup happens only when the
        // crop stream first emits while lock is still Requested.
        fun from(
                conferenceSdkManager: ConferenceSdkManager,
                semaphore: VideoSemaphore,
                crop: Observable<Boolean>?,
                enabled: Observable<Boolean>,
                camera: RemoteCamera
        ): Source = object : Source(camera.id, semaphore, enabled) {
            private val cropDisposable = SerialDisposable()

            override fun onShow(view: View) {
                // From Requested or On both CAS calls fail, so repeated onShow calls do not issue
                // duplicate requests.
                if (lock.compareAndSet(SourceVideoState.Off.intValue, SourceVideoState.Requested.intValue)
                    || lock.compareAndSet(SourceVideoState.Limited.intValue, SourceVideoState.Requested.intValue)
                ) {

                    // Stored in videoDisposable, so finalizeHide or a later onShow cancels the
                    // posted block if it has not run yet.
                    Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        Log.d(TAG, "remote camera onShow id=" + id + " , name = " + camera.name)
                        requestedView = view
                        if (id.isNotEmpty()) {
                            videoState = SourceVideoState.Requested
                            // When crop is null the safe call yields null, set(null) stores
                            // nothing, lock stays Requested and setupRemoteVideo never runs.
                            cropDisposable.set(
                                    crop?.subscribe { enable ->
                                        requestedCrop = enable
                                        // Only the first emission while Requested performs setup;
                                        // later emissions just update requestedCrop for subsequent
                                        // setups.
                                        if (lock.compareAndSet(
                                                        SourceVideoState.Requested.intValue,
                                                        SourceVideoState.On.intValue
                                                )
                                        ) {
                                            requestedView?.apply {
                                                videoState = SourceVideoState.On
                                                tag = null
                                                conferenceSdkManager.setupRemoteVideo(
                                                        this,
                                                        camera,
                                                        requestedCrop
                                                )
                                            }
                                            requestedView = null
                                        }
                                    }
                            )
                        }
                    }.also(videoDisposable::set)
                }
            }

            // Branches by pipeline state: from On the remote video is stopped, from Limited it was
            // already stopped by onLimit, and from Requested the pending crop wait is cancelled.
            // From Off all three CAS calls fail and nothing changes.
            override fun onHide(view: View, finalHide: Boolean) {
                Log.d(TAG, "remote camera onHide id=" + id + " , name = " + camera.name)
                if (lock.compareAndSet(
                                SourceVideoState.On.intValue,
                                SourceVideoState.Off.intValue
                        )
                ) {
                    videoState = SourceVideoState.Off
                    cropDisposable.set(null)
                    // A final hide stops the video even when the tag says it was already stopped.
                    if (finalHide || view.tag == null)
                        view.tag = conferenceSdkManager.stopRemoteVideo(view)
                } else if (lock.compareAndSet(
                                SourceVideoState.Limited.intValue,
                                SourceVideoState.Off.intValue
                        )
                ) {
                    videoState = SourceVideoState.Off
                } else if (lock.compareAndSet(
                                SourceVideoState.Requested.intValue,
                                SourceVideoState.Off.intValue
                        )
                ) {
                    videoState = SourceVideoState.Off
                    cropDisposable.set(null)
                    requestedView = null
                }
            }

            // From On the video is stopped and the crop subscription dropped. From Off or
            // Requested only the state changes; crop emissions arriving after Requested to Limited
            // fail their Requested to On CAS and only record requestedCrop.
            override fun onLimit(view: View) {
                Log.d(TAG, "remote camera onLimit id=" + id + " , name = " + camera.name + ", lock = " + lock)
                if (lock.compareAndSet(
                                SourceVideoState.On.intValue,
                                SourceVideoState.Limited.intValue
                        )
                ) {
                    videoState = SourceVideoState.Limited
                    cropDisposable.set(null)
                    if (view.tag == null)
                        view.tag = conferenceSdkManager.stopRemoteVideo(view)
                } else if (lock.compareAndSet(
                                SourceVideoState.Off.intValue,
                                SourceVideoState.Limited.intValue
                        )
                ) {
                    videoState = SourceVideoState.Limited
                } else if (lock.compareAndSet(
                                SourceVideoState.Requested.intValue,
                                SourceVideoState.Limited.intValue
                        )
                ) {
                    videoState = SourceVideoState.Limited
                }
            }

            override fun onFirstFrameReceived() {
                // NA
            }

        }

        // Remote window-share source: onShow moves lock to Requested and asks the manager to
        // initiate the share; the success callback moves it to On and starts rendering into the
        // view.
        fun from(
                conferenceSdkManager: ConferenceSdkManager,
                semaphore: VideoSemaphore,
                enabled: Observable<Boolean>,
                share: RemoteWindowShare
        ): Source = object : Source(share.id, semaphore, enabled) {
            override fun onShow(view: View) {
                Log.d(TAG, "remote window share onShow lock = " + lock)
                if (lock.compareAndSet(
                                SourceVideoState.Off.intValue,
                                SourceVideoState.Requested.intValue
                        )
                        || lock.compareAndSet(
                                SourceVideoState.Limited.intValue,
                                SourceVideoState.Requested.intValue
                        )
                ) {
                    Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        Log.d(TAG, "remote window share onShow id=" + id + " , name = " + share.name)

                        // videoState becomes Requested only for a non-empty id, but
                        // initiateScreenShare is called in either case.
                        if (id.isNotEmpty()) {
                            videoState = SourceVideoState.Requested
                        }
                        // Width and height are read when the posted block runs and are 0 if the
                        // view has not been laid out yet. The third argument is 1,000,000,000
                        // divided by fps; with the default of 30 that is 33,333,333.
                        conferenceSdkManager.initiateScreenShare(
                                RemoteWindowShare(
                                        view.width,
                                        view.height,
                                        (1000_000_000L / fps),
                                        share.id,
                                        share.name,
                                        share.windowShare,
                                        object : RemoteWindowShare.Callback {
                                            override fun onSuccess(remoteShare: Any) {
                                                // If a hide or limit moved lock off Requested while
                                                // the share was being initiated, this CAS fails and
                                                // rendering is not started.
                                                if (lock.compareAndSet(
                                                                SourceVideoState.Requested.intValue,
                                                                SourceVideoState.On.intValue
                                                        )
                                                ) {
                                                    Observable.just(true)
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe {
                                                                Log.d(
                                                                        TAG,
                                                                        "remote window share onFirstFrameReceived id=" +
                                                                                id + " , name = " +
                                                                                share.name
                                                                )
                                                                videoState = SourceVideoState.On
                                                                view.tag = null
                                                                conferenceSdkManager.startScreenShare(
                                                                        view,
                                                                        share.windowShare
                                                                )
                                                            }.also(videoDisposable::set)
                                                }
                                            }
                                        }
                                )
                        )
                    }.also(videoDisposable::set)
                }
            }

            // Every branch only moves lock to Off and sets videoState; finalHide affects only the
            // On branch check.
            override fun onHide(view: View, finalHide: Boolean) {
                Log.d(
                        TAG,
                        "remote window share onHide id=" + id + " , name = " +
                                share.name + ", finalHide = " + finalHide + ", lock = " + lock
                )
                if (lock.compareAndSet(
                                SourceVideoState.On.intValue,
                                SourceVideoState.Off.intValue
                        )
                ) {
                    videoState = SourceVideoState.Off
                    if (!finalHide) {
                        view.tag?.apply {
                        }
                    }
                } else if (lock.compareAndSet(
                                SourceVideoState.Limited.intValue,
                                SourceVideoState.Off.intValue
                        )
                ) {
                    videoState = SourceVideoState.Off
                } else if (lock.compareAndSet(
                                SourceVideoState.Requested.intValue,
                                SourceVideoState.Off.intValue
                        )
                ) {
                    videoState = SourceVideoState.Off
                }
            }

            // Every branch only moves lock to Limited and sets videoState; from Limited all three
            // CAS calls fail.
            override fun onLimit(view: View) {
                Log.d(
                        TAG,
                        "remote window share onLimit id=" +
                                id + " , name = " +
                                share.name + ", lock = " + lock
                )
                if (lock.compareAndSet(
                                SourceVideoState.On.intValue,
                                SourceVideoState.Limited.intValue
                        )
                ) {
                    videoState = SourceVideoState.Limited
                    view.tag?.apply {
                    }
                } else if (lock.compareAndSet(
                                SourceVideoState.Off.intValue,
                                SourceVideoState.Limited.intValue
                        )
                ) {
                    videoState = SourceVideoState.Limited
                } else if (lock.compareAndSet(
                                SourceVideoState.Requested.intValue,
                                SourceVideoState.Limited.intValue
                        )
                ) {
                    videoState = SourceVideoState.Limited
                }
            }

            // Marks this source as a window share for code that reads Source.share.
            override val share: Boolean = true
            override fun onFirstFrameReceived() {
                // NA
            }

        }
    }

}

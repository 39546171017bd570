/*
 * Shows a video source's view inside an inflated viewport as a tile that can be dragged and that
 * stays inside its parent. Setting source feeds a BehaviorSubject whose switchMap calls show on
 * the viewport and maps each resulting state to foreground and viewport visibility. Attaching
 * re-emits the current source and registers the pre-draw clamp, and detaching emits Source.Null
 * and removes it. Touches go first to a gesture detector that moves the tile by translation, and a
 * configuration change resets that translation.
 */
package org.galsavik.sdk.conference.view.widget.composite.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import io.reactivex.subjects.BehaviorSubject
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.widget.composite.model.Source
import org.galsavik.sdk.widget.composite.model.SourceState
import unnamed.IdResources
import unnamed.LayoutResources

/**
 * SelfTileView class enables users to see his video streams and move it anywhere on the screen.
 */
class SelfTileView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), ViewTreeObserver.OnPreDrawListener {

    companion object {
        private const val TAG = "SelfTileView"
    }

    /**
     * GestureListener for move self-view to anywhere on the view.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Captured at onDown so that each scroll computes the offset from the start of the gesture
         * instead of adding up the per-event distance deltas.
         */
        var originalTranslationX = 0F
        var originalTranslationY = 0F

        override fun onDown(e: MotionEvent): Boolean {
            originalTranslationX = translationX
            originalTranslationY = translationY
            return super.onDown(e)
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Raw screen coordinates don't shift as the view itself moves. For example, start
            // translation 10 and a finger moved from rawX 100 to 160 give translationX 70.
            translationX = originalTranslationX + e2.rawX - e1.rawX
            translationY = originalTranslationY + e2.rawY - e1.rawY
            return true
        }
    }

    /**
     * GestureDetector instance for attaching SelfTileView.
     */
    private val gestureDetector = GestureDetector(context, GestureListener())

    /**
     * ViewGroup in which the source's video view is shown.
     */
    private val viewportLayout: ViewGroup =
        ViewGroup.inflate(context, LayoutResources.v_self_tile, this)
            .findViewById(IdResources.viewport)
    private val foregroundUsualView: View = findViewById(IdResources.foregroundUsual)
    private val sourceSubject: BehaviorSubject<Source> = BehaviorSubject.createDefault(
        Source.Null
    )

    /**
     * Source currently shown in the viewport.
     */
    var source: Source = Source.Null
        set(value) {
            // Equal assignments are ignored. While detached only the field changes, and
            // onAttachedToWindow emits the value later.
            if (field != value) {
                field = value
                if (isAttachedToWindow) {
                    sourceSubject.onNext(value)
                }
            }
        }


    init {

        viewportLayout.bringToFront()

        // switchMap drops the state stream of the previous source when a new one arrives, so only
        // the latest source drives visibility.
        sourceSubject.switchMap { source ->
            source.show(viewportLayout)
        }.subscribe { sourceState ->
            Log.d(TAG, "sourceSubject changed! $sourceState")
            // ON shows and activates the foreground and shows the viewport. Any other state
            // deactivates the foreground and hides both.
            if (sourceState == SourceState.ON) {
                foregroundUsualView.visible()
                foregroundUsualView.isActivated = true
                viewportLayout.visible()
            } else {
                foregroundUsualView.isActivated = false
                foregroundUsualView.gone()
                viewportLayout.gone()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When the detector reports the event as handled, such as during a scroll, children don't
        // receive it. Returning true always claims the gesture, so later move events keep arriving
        // here.
        if (!gestureDetector.onTouchEvent(ev)) {
            super.dispatchTouchEvent(ev)
        }
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        sourceSubject.onNext(source)
        viewTreeObserver.addOnPreDrawListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The reset is posted to run after the current dispatch, which returns the tile to its
        // laid-out position.
        post {
            translationX = 0F
            translationY = 0F
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sourceSubject.onNext(Source.Null)
        viewTreeObserver.removeOnPreDrawListener(this)
    }

    override fun onPreDraw(): Boolean {
        val parent = parent as View
        try {
            // This keeps the tile within the parent's bounds. For example, a parent width of 1000
            // and a tile width of 300 allow x from 0 to 700. If the tile is larger than the
            // parent, the upper bound falls below 0 and coerceIn throws, and the catch then pins
            // the tile to the top-left.
            x = x.coerceIn(0f, parent.width.toFloat() - width)
            y = y.coerceIn(0f, parent.height.toFloat() - height)
        } catch (ex: IllegalArgumentException) {
            x = 0f
            y = x
        }
        return true
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        foregroundUsualView.visibility = visibility
        viewportLayout.visibility = visibility


        // Children of the viewport, such as the source's view, get the same visibility as the
        // tile.
        for (view in viewportLayout.children) {
            view.visibility = visibility
        }

    }
}

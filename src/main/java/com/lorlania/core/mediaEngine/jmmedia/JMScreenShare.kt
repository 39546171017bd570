/*
 * Obtains Android screen-capture permission and hands the result to the JM media engine for screen
 * sharing. start() stores this instance in the nested activity's static mScreenCapture and
 * launches that activity, which shows the system capture prompt. The activity then writes the
 * returned Intent and MediaProjection back into this instance and reports through the listener.
 * Callers should wait for onJoinChannel before calling startJMShare, and call stop to disable
 * sharing and release the projection.
 */
package com.lorlania.core.mediaEngine.jmmedia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.Window
import com.galsavik.jmmediasdk.JMMediaEngine

class JMScreenShare(private val mContext: Context) {
    private var mMediaProjectManager: MediaProjectionManager? = null
    private var mScreenListener: IJMStateListener? = null

    private var mMediaProjection: MediaProjection? = null
    private var mIntent: Intent? = null
    /**
     * Capture size passed to the engine on both enable and disable; nothing here changes it.
     */
    private var mWidth = 1280
    private var mHeight = 720

    class JMMeidaProjectionActivity : Activity() {
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Reuses the manager created in startMediaProjection, falling back to its own system
            // service lookup.
            if (mScreenCapture?.mMediaProjectManager == null) {
                TAG
                mScreenCapture?.mMediaProjectManager =
                    getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            }
            startActivityForResult(
                mScreenCapture?.mMediaProjectManager?.createScreenCaptureIntent(),
                MEDIA_PROJECTION_REQUEST_CODE
            )
        }

        public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Only a granted result for this request code with non-null data is stored.
            if (data != null && requestCode == MEDIA_PROJECTION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                mScreenCapture!!.mIntent = data
                mScreenCapture!!.mMediaProjection =
                    mScreenCapture!!.mMediaProjectManager?.getMediaProjection(
                        resultCode, data
                    )
                mScreenCapture!!.mScreenListener?.onJoinChannel()
            } else {
                TAG
                // A cancelled prompt reports permission denied; an OK result with null data or
                // another request code reports onError with the request code.
                if (resultCode != Activity.RESULT_OK) {
                    mScreenCapture!!.mScreenListener?.onPermissionDenied()
                } else {
                    mScreenCapture!!.mScreenListener?.onError(requestCode)
                }
            }
            // Cleared after every result, so each later request must go through start() again.
            mScreenCapture = null
            finish()
        }

        companion object {
            var mScreenCapture: JMScreenShare? = null
        }
    }

    private fun startMediaProjection() {
        // Must be set before the activity starts, because its onCreate and onActivityResult read
        // it.
        JMMeidaProjectionActivity.mScreenCapture = this
        if (mMediaProjectManager == null) {
            mMediaProjectManager = mContext
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        }
        val intent = Intent(mContext, JMMeidaProjectionActivity::class.java)
        // Needed when mContext is not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    fun start():Boolean {
        startMediaProjection()
        // Always true; the actual outcome arrives through the listener callbacks.
        return true
    }

    fun startJMShare() {
        val engine: JMMediaEngine? = JMMediaSdkManager.jMEngine
        // mIntent stays null until permission is granted.
        engine?.setLocalScreenShareEnabled(mContext, true, mIntent, mWidth, mHeight)
    }

    fun stop() {
        val engine: JMMediaEngine? = JMMediaSdkManager.jMEngine
        engine?.setLocalScreenShareEnabled(mContext, false, null, mWidth, mHeight)
        if (mMediaProjection != null) {
            mMediaProjection!!.stop()
            mMediaProjection = null
        }
        mIntent = null
    }

    fun setOnScreenCaptureListener(screenListener: IJMStateListener?) {
        mScreenListener = screenListener
    }

    companion object {
        private val TAG = JMScreenShare::class.java.simpleName
        const val MEDIA_PROJECTION_REQUEST_CODE = 1001
    }
}

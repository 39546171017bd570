/*
 * Image-loading listener whose callbacks do nothing, for calls that require a listener when no
 * reaction to loading events is wanted.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.graphics.Bitmap
import android.view.View
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

class NoOpImageLoadingListener : SimpleImageLoadingListener() {

    override fun onLoadingStarted(imageUri: String, view: View) {
        //Nothing to do
    }

    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
        //Nothing to do
    }

    /**
     * Unlike the other callbacks, this one defers to the SimpleImageLoadingListener default.
     */
    override fun onLoadingCancelled(imageUri: String, view: View) {
        super.onLoadingCancelled(imageUri, view)
    }

    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
        //Nothing to do
    }
}

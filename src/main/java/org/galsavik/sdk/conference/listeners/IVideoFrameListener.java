/*
 * Callbacks for a video frame being clicked or moved, with a separate callback for a move to the
 * left.
 */
package org.galsavik.sdk.conference.listeners;

public interface IVideoFrameListener {

    void onVideoFrameClicked();

    void onVideoFrameMoved();

    void onVideoFrameMovedLeft();
}

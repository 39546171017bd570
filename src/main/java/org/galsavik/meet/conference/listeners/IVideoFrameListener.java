/*
 * Callbacks a video frame view fires when tapped, moved, or moved left.
 */
package org.galsavik.meet.conference.listeners;

public interface IVideoFrameListener {
    void onVideoFrameClicked();

    void onVideoFrameMoved();

    void onVideoFrameMovedLeft();
}

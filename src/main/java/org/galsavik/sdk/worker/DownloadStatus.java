/*
 * Names the two states a download can report: waiting in the queue or completed.
 */
package org.galsavik.sdk.worker;

public enum DownloadStatus {
    Enqueued,
    Completed
}

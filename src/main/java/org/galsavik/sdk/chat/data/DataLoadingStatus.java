/*
 * Mutable holder for one LoadingStatus value; status stays null until setStatus is first called.
 */
package org.galsavik.sdk.chat.data;

public class DataLoadingStatus {

    public enum LoadingStatus {

        LOADED_FROM_REMOTE,
        FAILURE,
        LOADED_FROM_CACHE,
        LOADING,
        COMPLETED
    }

    private LoadingStatus status;

    public LoadingStatus getStatus() {
        return status;
    }

    public void setStatus(LoadingStatus status) {
        this.status = status;
    }
}

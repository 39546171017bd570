/*
 * Exposes two screen-share flags to observers as read-only LiveData, while the two setter methods
 * post new values into the backing MutableLiveData.
 */
package org.galsavik.sdk.screenShare;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ScreenShareViewModel extends ViewModel {
    @NotNull
    private final MutableLiveData<Boolean> remoteScreenSharingLiveData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> virtualVideoSourceAddedLiveData = new MutableLiveData<>();

    @NotNull
    public final LiveData<Boolean> getRemoteScreenShareSate() {
        return this.remoteScreenSharingLiveData;
    }

    @NotNull
    public final LiveData<Boolean> getVirtualVideoSourceState() {
        return this.virtualVideoSourceAddedLiveData;
    }

    public final void remoteScreenShareAddedState(boolean isAdded) {
        // postValue may be called from any thread and hands the value to the main thread later, so
        // several quick posts can collapse into only the last one; until the first post, observers
        // see no value.
        this.remoteScreenSharingLiveData.postValue(Boolean.valueOf(isAdded));
    }

    public final void setVirtualVideoSourceState(boolean isAdded) {
        this.virtualVideoSourceAddedLiveData.postValue(Boolean.valueOf(isAdded));
    }
}

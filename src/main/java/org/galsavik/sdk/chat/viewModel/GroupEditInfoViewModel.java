/*
 * Tracks the group name typed on an edit screen and publishes whether it is valid. Each
 * setGroupName call stores the name and re-runs validation, which posts true only when both the
 * length check and the group-name check pass.
 */
package org.galsavik.sdk.chat.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.util.StringExtensionsKt;

public final class GroupEditInfoViewModel extends ViewModel {

    @NotNull
    private final MutableLiveData<Boolean> isFormValid = new MutableLiveData<Boolean>();
    @NotNull
    private String groupName = "";

    private final void validateForm() {
        boolean isValidGroupName =
                StringExtensionsKt.isNameLengthValid(this.groupName) && StringExtensionsKt.isValidGroupName(this.groupName);
        if (isValidGroupName) {
            this.isFormValid.postValue(true);
        } else {
            this.isFormValid.postValue(false);
        }
    }

    @NotNull
    public final String getGroupName() {
        return this.groupName;
    }

    @NotNull
    public final MutableLiveData<Boolean> isFormValid() {
        return this.isFormValid;
    }

    public final void setGroupName(@NotNull String value) {
        this.groupName = value;
        validateForm();
    }
}

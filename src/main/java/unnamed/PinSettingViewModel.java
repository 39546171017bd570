package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Values of the PIN settings screen, kept across its views: the recovery mobile number and email
 * (the presenter's header data) and the ask-PIN timer text.
 */
public class PinSettingViewModel extends ViewModel implements HeaderData {
    private final MutableLiveData<String> mobileNumber = new MutableLiveData<>();
    private final MutableLiveData<String> email = new MutableLiveData<>();
    private final MutableLiveData<String> askPinTime = new MutableLiveData<>();

    public MutableLiveData<String> getMobileNumber() {
        return mobileNumber;
    }

    public MutableLiveData<String> getEmail() {
        return email;
    }

    public MutableLiveData<String> getAskPinTime() {
        return askPinTime;
    }

    public void setAskPinTime(String text) {
        askPinTime.setValue(text);
    }

    @Override
    public void setTitle(String title) {
        mobileNumber.setValue(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        email.setValue(subtitle);
    }
}

/*
 * Plain mutable holder for a push notification's contents, with public fields and matching getters
 * and setters and no logic of its own. Colours and images are kept as strings exactly as given,
 * and nothing here parses or checks them. Fields that were never set keep the Java defaults: null
 * for strings, 0 for ints and false for booleans.
 */
package unnamed;

/**
 * Data of a push notification: the custom banner layout (images, texts, colours) and the call/appointment fields.
 */
public class NotificationPayload {
    /**
     * The banner fields, from bannerImage to backgroundImage, are stored unchanged. Nothing here
     * checks that an image field holds a loadable address or that a colour field holds a parsable
     * colour.
     */
    public String bannerImage;
    public String iconImage;
    public String notiText;
    public String notiTextColor;
    public String bgColor;
    public String buttonText;
    public String buttonTextColor;
    public String backgroundImage;
    /**
     * Unset ints stay 0, so a reader cannot tell a missing appointmentStatus, appointmentId or
     * actionType from one that was really set to 0.
     */
    public int appointmentStatus;
    public int appointmentId;
    public int actionType;
    public String message;
    public String title;
    /**
     * The custom-tone choice has two separate flags, one for Oreo (API 26) and later and one for
     * earlier versions. Setting one never changes the other.
     */
    public boolean customToneOreo;
    public int callTimeout;
    public boolean customToneBelowOreo;

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getNotiText() {
        return notiText;
    }

    public void setNotiText(String notiText) {
        this.notiText = notiText;
    }

    public String getNotiTextColor() {
        return notiTextColor;
    }

    public void setNotiTextColor(String notiTextColor) {
        this.notiTextColor = notiTextColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(int appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public int getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(int appointmentId) {
        this.appointmentId = appointmentId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getCustomToneOreo() {
        return customToneOreo;
    }

    public void setCustomToneOreo(boolean customToneOreo) {
        this.customToneOreo = customToneOreo;
    }

    public int getCallTimeout() {
        return callTimeout;
    }

    public void setCallTimeout(int callTimeout) {
        this.callTimeout = callTimeout;
    }

    public boolean getCustomToneBelowOreo() {
        return customToneBelowOreo;
    }

    public void setCustomToneBelowOreo(boolean customToneBelowOreo) {
        this.customToneBelowOreo = customToneBelowOreo;
    }
}

/*
 * Serializable holder for an error code, message, enabled flag and sort key, with two factories
 * that build disabled, empty-message placeholders whose sort key is the PRICE provider type.
 */
package unnamed;

import java.io.Serializable;

public class ErrorInfo2 implements Serializable {

    public int errorCode;
    public String message;
    public boolean enabled;
    public int sortKey;

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    public int getSortKey() {
        return this.sortKey;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * Error code -100; createAltPrice differs only in using -110.
     */
    public static ErrorInfo2 createDefaultPrice() {
        ErrorInfo2 errorInfo = new ErrorInfo2();
        errorInfo.setErrorCode(-100);
        errorInfo.setMessage("");
        errorInfo.setEnabled(false);
        errorInfo.setSortKey(ProviderType.PRICE.getType());
        return errorInfo;
    }

    public static ErrorInfo2 createAltPrice() {
        final ErrorInfo2 errorInfo = new ErrorInfo2();
        errorInfo.setErrorCode(-110);
        errorInfo.setMessage("");
        errorInfo.setEnabled(false);
        errorInfo.setSortKey(ProviderType.PRICE.getType());
        return errorInfo;
    }
}

/*
 * An immutable value that holds a notification id, a notification and a foreground service type,
 * with equality based on all three fields.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundInfo {
    public final int notificationId;
    public final int foregroundServiceType;
    public final Notification notification;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    public Notification getNotification() {
        return this.notification;
    }

    public int getForegroundServiceType() {
        return this.foregroundServiceType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so an instance of a subclass never compares equal.
        if (obj == null || ForegroundInfo.class != obj.getClass()) {
            return false;
        }
        ForegroundInfo other = (ForegroundInfo) obj;
        if (this.notificationId != other.notificationId) {
            return false;
        }
        if (this.foregroundServiceType != other.foregroundServiceType) {
            return false;
        }
        // A null notification makes both equals and hashCode throw NullPointerException.
        return this.notification.equals(other.notification);
    }

    @Override
    public int hashCode() {
        // Example: id 2 and type 8 give (2*31+8)*31 = 70*31 = 2170, plus the notification's hash.
        return (((this.notificationId * 31) + this.foregroundServiceType) * 31) + this.notification.hashCode();
    }

    @Override
    public String toString() {
        return "ForegroundInfo{mNotificationId=" + this.notificationId + ", mForegroundServiceType=" + this.foregroundServiceType + ", mNotification=" + this.notification + '}';
    }
}

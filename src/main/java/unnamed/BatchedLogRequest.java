/*
 * Holds a list of FeedItem entries as a ConsentPreferences value and exposes it through getItems.
 * equals compares the list with the getItems of any ConsentPreferences, and hashCode is derived
 * from the list alone.
 */
package unnamed;

import java.util.List;

public final class BatchedLogRequest extends ConsentPreferences {
    public final List<FeedItem> logRequests;

    public BatchedLogRequest(List<FeedItem> logRequests) {
        // A null list is rejected here, so equals, hashCode and toString can dereference the field
        // without checks.
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests = logRequests;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConsentPreferences)) {
            return false;
        }
        ConsentPreferences that = (ConsentPreferences) obj;
        return this.logRequests.equals(that.getItems());
    }

    @Override
    public List<FeedItem> getItems() {
        return logRequests;
    }

    @Override
    public int hashCode() {
        return (this.logRequests.hashCode() ^ 1000003);
    }


    public String toString() {
        return "BatchedLogRequest{logRequests=" + logRequests + "}";
    }
}

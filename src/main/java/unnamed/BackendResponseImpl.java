/*
 * Immutable value pairing a Status with how long to wait before the next request; equality and
 * hashing cover both fields.
 */
package unnamed;

import java.util.Objects;

public final class BackendResponseImpl extends BackendResponseBase {
    public final Status status;
    public final long waitMillis;

    public BackendResponseImpl(Status status, long j) {
        // A null status fails here with "Null status" rather than later in equals or hashCode.
        Objects.requireNonNull(status, "Null status");
        this.status = status;
        this.waitMillis = j;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any BackendResponseBase through its getters, so another subclass with
        // the same status and wait counts as equal.
        if (obj instanceof BackendResponseBase) {
            BackendResponseBase backendResponseBase = (BackendResponseBase) obj;
            if (!this.status.equals(backendResponseBase.getStatus()) || this.waitMillis != backendResponseBase.getNextRequestWaitMillis()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the status hash with 1000003 before folding in the wait.
        int hashCode = (this.status.hashCode() ^ 1000003) * 1000003;
        long j = this.waitMillis;
        // Folds the 64-bit wait into 32 bits by xoring its halves; a wait of 5 gives 5 ^ 0 = 5.
        return hashCode ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.waitMillis;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return "BackendResponse{status=" + this.status + ", nextRequestWaitMillis=" + this.waitMillis + "}";
    }
}

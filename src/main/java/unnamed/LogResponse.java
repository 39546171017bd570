/*
 * An immutable value holding the wait in milliseconds before the next request, with equality and
 * hashing based only on that value.
 */
package unnamed;

public final class LogResponse extends LogResponseBase {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LogResponseBase)) {
            return false;
        }
        // Compares through the getter, so any LogResponseBase with the same wait is equal.
        return this.nextRequestWaitMillis == ((LogResponseBase) o).getNextRequestWaitMillis();
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the long's two halves, then XORs with 1000003. For example, a wait of 1 hashes to
        // 1 ^ 1000003 = 1000002.
        return ((int) (j ^ (j >>> 32))) ^ 1000003;
    }

    @Override
    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}

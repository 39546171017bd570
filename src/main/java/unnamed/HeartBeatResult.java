/*
 * Value object that holds a user agent and a list of used dates, and requires both to be non-null
 * when it is built. Equality compares against any HeartBeatResultBase through its getters, so an
 * instance of another subclass with the same two values counts as equal.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class HeartBeatResult extends HeartBeatResultBase {
    public final String userAgent;
    public final List<String> usedDates;

    public HeartBeatResult(String userAgent, List<String> usedDates) {
        // Each null check runs before its assignment, so a null argument throws
        // NullPointerException with the given message and no object is built.
        Objects.requireNonNull(userAgent, "Null userAgent");
        this.userAgent = userAgent;
        Objects.requireNonNull(usedDates, "Null usedDates");
        this.usedDates = usedDates;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HeartBeatResultBase) {
            HeartBeatResultBase other = (HeartBeatResultBase) obj;
            return this.userAgent.equals(other.getUserAgent()) && this.usedDates.equals(other.getUsedDates());
        }
        return false;
    }


   @Override
    public int hashCode() {
       // Mixes the two hashes as (userAgent.hashCode() ^ 1000003) * 1000003, then XORs in the list
       // hash, so two HeartBeatResult objects with equal fields get equal hashes.
       return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }


   @Override
    public List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public String getUserAgent() {

        return this.userAgent;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HeartBeatResult{userAgent=");
        sb.append(this.userAgent);
        sb.append(", usedDates=");
        sb.append(this.usedDates);
        sb.append("}");
        return sb.toString();
    }

}

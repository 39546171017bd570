/*
 * Value object that pairs a network type with a mobile subtype, and either may be null. A nested
 * builder collects both fields and constructs an instance. Equality accepts any ConnectionInfo and
 * compares through its getters, so an instance can equal another implementation that reports the
 * same pair.
 */
package unnamed;

public final class NetworkConnectionInfo extends ConnectionInfo {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public MobileSubtype getMobileSubtype() {
        return mobileSubtype;
    }

    @Override
    public NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{"
                + "networkType=" + networkType
                + ", mobileSubtype=" + mobileSubtype
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConnectionInfo) {
            ConnectionInfo that = (ConnectionInfo) o;
            // Each field is compared null-safely: two nulls match, but a null and a non-null value
            // do not.
            return (this.networkType == null
                    ? that.getNetworkType() == null
                    : this.networkType.equals(that.getNetworkType()))
                    && (this.mobileSubtype == null
                    ? that.getMobileSubtype() == null
                    : this.mobileSubtype.equals(that.getMobileSubtype()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, and the multiplication wraps on
        // int overflow. A null field contributes 0, so equal pairs always produce equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= (networkType == null) ? 0 : networkType.hashCode();
        h *= 1000003;
        h ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
        return h;
    }

    /**
     * Fields left unset stay null, and build passes them to the constructor as they are.
     */
    public static final class NetworkConnectionInfoBuilder extends ConnectionInfo.Builder {
        public NetworkType networkType;
        public MobileSubtype mobileSubtype;

        @Override
        public Builder setMobileSubtype(MobileSubtype mobileSubtype) {
            this.mobileSubtype = mobileSubtype;
            return this;
        }

        @Override
        public Builder setNetworkType(NetworkType networkType) {
            this.networkType = networkType;
            return this;
        }

        @Override
        public ConnectionInfo build() {
            return new NetworkConnectionInfo(networkType, mobileSubtype);
        }
    }
}

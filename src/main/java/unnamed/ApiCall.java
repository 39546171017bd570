/*
 * Describes one remote call as an abstract operation plus the feature array, auto-resolve flag and
 * minimum version that go with it. Callers get a Builder from builder(), set an executor,
 * optionally set features, auto-resolve and minimum version, then call build, which hands the
 * builder and those three values to BuiltApiCall. Subclasses implement execute, which works on a
 * client and reports its result through a Sink.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

public abstract class ApiCall<A extends Api.b, ResultT> {

    public final Feature[] features;
    public final boolean autoResolve;
    public final int minVersion;

    // autoResolve only takes effect when features are given
    public ApiCall(Feature[] features, boolean autoResolve, int minApkVesion) {
        this.features = features;
        // For example, features null with autoResolve true stores false, while an empty array with
        // true stores true, since only null counts as absent.
        this.autoResolve = (features != null && autoResolve);
        this.minVersion = minApkVesion;
    }

    public static <A extends Api.b, ResultT> Builder<A, ResultT> builder() {
        // The null token is never read by the Builder constructor.
        return new Builder<>(null);
    }

    public abstract void execute(A client, Sink<ResultT> resultReceiver) throws RemoteException;

    public boolean isAutoResolve() {
        return autoResolve;
    }

    public final int getMinVersion() {
        return minVersion;
    }

    public final Feature[] getFeatures() {
        return features;
    }

    public static class Builder<A extends Api.b, ResultT> {
        public ClientCall executor;
        public Feature[] features;
        public boolean autoResolve;
        public int minVersion;

        /**
         * Until changed, auto-resolve defaults to true and the minimum version to 0.
         */
        public Builder(BuilderToken token) {
            autoResolve = true;
            minVersion = 0;
        }

        public static ClientCall getExecutor(Builder builder) {
            return builder.executor;
        }

        public Builder<A, ResultT> setExecutor(ClientCall<A, Sink<ResultT>> executor) {
            this.executor = executor;
            return this;
        }

        public Builder<A, ResultT> setAutoResolve(boolean autoResolve) {
            this.autoResolve = autoResolve;
            return this;
        }

        public Builder<A, ResultT> setFeatures(Feature... features) {
            this.features = features;
            return this;
        }

        public Builder<A, ResultT> setMinVersion(int minVersion) {
            this.minVersion = minVersion;
            return this;
        }

        public ApiCall<A, ResultT> build() {
            // build needs setExecutor to have been called first; features may still be null.
            Preconditions.b(this.executor != null, "execute parameter required");
            return new BuiltApiCall(this, this.features, this.autoResolve, this.minVersion);
        }
    }
}

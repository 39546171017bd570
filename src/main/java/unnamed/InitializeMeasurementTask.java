/*
 * Creates the owner's measurement client and initializes it with the context, module version data,
 * the bundle and the task's timestamp. The origin, appId and owner's tag are passed only when the
 * owner reports having identifiers for them; otherwise nulls go in their place. Initialization
 * stops early when no client could be created. Any exception thrown along the way is handed to the
 * owner's handleException instead of escaping run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzcl;

public final class InitializeMeasurementTask extends MeasurementTask {
    public final AnalyticsImpl owner;

    public final String origin;

    public final String appId;

    public final Context context;

    public final Bundle params;

    public InitializeMeasurementTask(final AnalyticsImpl owner,
                              final String format,
                              final String appId,
                              final Context context,
                              final Bundle bundle) {
        super(owner, true);
        this.owner = owner;
        this.origin = format;
        this.appId = appId;
        this.context = context;
        this.params = bundle;

    }

    @Override
    public final void run() {
        try {
            String string = null;
            String string2 = null;
            String string3 = null;
            // All three identifier values stay null unless this check passes, so they are either
            // all set or all null.
            if (AnalyticsImpl.hasIdentifiers(owner, this.origin, this.appId)) {
                final String appId = this.appId;
                string2 = this.origin;
                string = appId;
                string3 = AnalyticsImpl.getTag(owner);
            }
            NullChecks.checkNotNull(this.context);
            AnalyticsImpl.setClient(this.owner, this.owner.createClient(this.context, true));
            // Without a client there is nothing to initialize, so the task ends here.
            if (AnalyticsImpl.getClient(this.owner) == null) {
                AnalyticsImpl.getTag(this.owner);
                return;
            }
            final int a = DynamiteModule.getLocalVersion(this.context, "com.google.android.gms.measurement.dynamite");
            final int c = DynamiteModule.getRemoteVersion(this.context, "com.google.android.gms.measurement.dynamite");
            // The higher of the local and remote module versions is used, and c < a records
            // whether the local one is newer; with local 3 and remote 5, n is 5 and the flag is
            // false.
            final int n = Math.max(a, c);
            final zzcl initializationParams = new zzcl(55005L, n, c < a, string3, string2, string, this.params, SignatureUtils.forContext(this.context));
            // The timestamp comes from the MeasurementTask base class.
            NullChecks.checkNotNull(AnalyticsImpl.getClient(this.owner)).initialize(DynamicWrapper.wrap(this.context), initializationParams, this.timestamp);

        } catch (Exception ex) {
            AnalyticsImpl.handleException(this.owner, ex, true, false);
        }
    }
}

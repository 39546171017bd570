/*
 * Sends stored consent settings to a service obtained from the owning pga when run on some
 * executor. If no service is available, it logs the failure and stops without retrying.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

public final class ConsentSettingsRunnable implements Runnable {
    public final pga owner;
    public final zzp settings;

    public ConsentSettingsRunnable(pga client, zzp consentSettings) {
        this.owner = client;
        this.settings = consentSettings;
    }

    @Override // java.lang.Runnable
    public final void run() {
        pga client = this.owner;
        k2a service = pga.H(client);
        if (service == null) {
            this.owner.a.b().r().a("Failed to send consent settings to service");
            return;
        }
        try {
            // Runs g56.j on the settings, then V on the service, then pga.N. A RemoteException
            // from these calls skips the remaining calls, is logged, and is not rethrown.
            g56.j(this.settings);
            service.V(settings);
            pga.N(this.owner);
        } catch (RemoteException e) {
            this.owner.a.b().r().b("Failed to send consent settings to the service", e);
        }
    }
}

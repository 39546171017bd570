/*
 * Runs as an a2a task, built from the delegate's v with true, that reports one activity's
 * destruction: a() resolves a target from the delegate's v and calls onActivityDestroyed with the
 * wrapped activity and the inherited w.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityLifecycleCallback extends a2a {
    public final m3a delegate;
    public final Activity activity;

    public ActivityLifecycleCallback(m3a delegate, Activity activity) {
        super(delegate.v, true);
        this.delegate = delegate;
        this.activity = activity;
    }

    @Override
    public final void a() throws RemoteException {
        g56.j(o3a.q(this.delegate.v)).onActivityDestroyed(a95.l1(this.activity), this.w);
    }
}

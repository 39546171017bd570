/*
 * A factory whose b method casts the options object to hl7, which throws ClassCastException for
 * other types, and builds a gl7 client from the context, looper, settings and callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends gk.a {
    @Override
    public final gk.f b(Context context, Looper looper, kp0 clientSettings, Object obj, ts2.a callbacks, ts2.b failedListener) {
        hl7 googleSignInOptions = (hl7) obj;
        return new gl7(context, looper, true, clientSettings, gl7.j0(clientSettings), callbacks, failedListener);
    }
}

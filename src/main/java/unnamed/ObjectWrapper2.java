package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface for a wrapped object.
 */
public interface ObjectWrapper2 extends IInterface {
    
    abstract class Stub extends bt9 implements ObjectWrapper2 {
        
        public static ObjectWrapper2 asInterface(IBinder binder) {
            // A null binder gives a null result rather than a proxy, so callers must handle null.
            if (binder == null) {
                return null;
            }
            // Use the local implementation when the binder lives in this process, otherwise go through a proxy
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (localInterface instanceof ObjectWrapper2) {
                return (ObjectWrapper2) localInterface;
            }

            return new ut9(binder);
        }

        public Stub() {
            // This descriptor must match the one passed to queryLocalInterface, or in-process
            // lookups fall through to the proxy.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}

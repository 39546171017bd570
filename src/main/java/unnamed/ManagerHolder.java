/*
 * Keeps one process-wide lg3 manager and builds it on first request. A pending mg3 factory is
 * tried first. If it is absent or gives null, the application context is used when it implements
 * mg3; otherwise the manager comes from pg3.a. The result is cached for all later calls.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ManagerHolder {
    @NotNull
    public static final ManagerHolder instance = new ManagerHolder();
    @Nullable
    public static lg3 cachedManager = null;
    @Nullable
    public static mg3 pendingFactory = null;

    public final synchronized lg3 retrieveManager(Context context){
        lg3 manager = cachedManager;
        if(manager!= null) return manager;
        mg3 factory = pendingFactory;
        manager = null;
        if(factory != null){
            lg3 factoryManager = factory.a();
            manager = factoryManager;
        }
        if(manager == null){
            mg3 appFactory = null;
            Context applicationContext = context.getApplicationContext();
            if(applicationContext instanceof mg3){
                appFactory = (mg3)applicationContext;
            }
            if(appFactory != null){
                manager = appFactory.a();
            }else{
                manager = pg3.a(context);
            }
        }
        // The pending factory is used once: it is cleared whether or not it produced the manager.
        pendingFactory = null;
        cachedManager = manager;
        return manager;
    }

    @NotNull
    public static final lg3 getManager(@NotNull Context context){
        lg3 manager = cachedManager;
        if(manager != null) return manager;
        else return instance.retrieveManager(context);
    }
}

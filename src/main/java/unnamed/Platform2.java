/*
 * Picks platform-dependent behaviour once at class load and exposes it through PLATFORM.
 * createPlatform chooses the Android subclass on a Dalvik VM and the base class otherwise. The
 * supportsDefaultMethods flag, fixed in the constructor, decides the extra call-adapter and
 * converter factories, the factory count and whether interface default methods can be detected and
 * invoked. Invoking one builds a Lookup and calls the interface body directly. On Android,
 * callbacks are posted to the main thread.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public class Platform2 {
    public static final Platform2 PLATFORM = createPlatform();

    public final boolean supportsDefaultMethods;
    /**
     * Set only when default methods are supported and the private Lookup(Class, int) constructor
     * exists. It stays null when that constructor is absent.
     */
    public final @Nullable Constructor<Lookup> lookupConstructor;

    public Platform2(boolean supportsDefaultMethods) {
        this.supportsDefaultMethods = supportsDefaultMethods;
        @Nullable Constructor<Lookup> lookupConstructor = null;
        if (supportsDefaultMethods) {
            try {
                lookupConstructor = Lookup.class.getDeclaredConstructor(Class.class, int.class);
                // Making it accessible lets invokeDefaultMethod create a Lookup for any declaring
                // class, not only classes this code can normally reach.
                lookupConstructor.setAccessible(true);
            } catch (NoClassDefFoundError | NoSuchMethodException ignored) {
                // Assume there is no lookup constructor and thus the lookupConstructor is null.
            }
        }
        this.lookupConstructor = lookupConstructor;
    }

    public static Platform2 createPlatform() {
        String vmName = System.getProperty("java.vm.name");
        // Compares against the JVM's reported name; any other VM, or a missing property, gets the
        // base platform with default-method support on.
        if ("Dalvik".equals(vmName)) {
            return new Android();
        }
        return new Platform2(true);
    }

    public List<? extends CallAdapterFactory> createCallAdapters(
            @Nullable Executor callbackExecutor) {
        pg1 executorFactory = new pg1(callbackExecutor);
        // With support on, nu0.a_4 comes before the executor-based factory; otherwise only the
        // executor factory is returned. getCallAdapterFactoryCount mirrors the size of that extra
        // part.
        return supportsDefaultMethods
                ? Arrays.asList(new CallAdapterFactory[]{nu0.a_4, executorFactory})
                : Collections.singletonList(executorFactory);
    }

    @IgnoreJRERequirement
    public @Nullable Object invokeDefaultMethod(
            Method method, Class<?> declaringClass, Object object, Object... args)
            throws Throwable {
        // A private lookup that ignores the visibility of the declaring class
        Constructor<Lookup> constructor = lookupConstructor;
        // Uses the reflective constructor when it was found and otherwise falls back to the
        // ordinary lookup for this class.
        final Lookup lookup =
                constructor != null
                        ? constructor.newInstance(declaringClass, -1)
                        : MethodHandles.lookup();
        // unreflectSpecial gives the interface's own default body instead of dispatching to an
        // override in object's class; bindTo fixes object as the receiver.
        return lookup.unreflectSpecial(method, declaringClass).bindTo(object).invokeWithArguments(args);
    }

    public static final class Android extends Platform2 {
        public Android() {
            // Default methods count as supported from SDK 24, so SDK 23 and below get no extra
            // factories and isDefaultMethod always answers false.
            super(Build.VERSION.SDK_INT >= 24);
        }

        @Override
        public @Nullable
        Object invokeDefaultMethod(
                Method method, Class<?> declaringClass, Object object, Object... args)
                throws Throwable {
            // SDK 24 and 25 report support but cannot invoke, so they fail here before any Lookup
            // is built.
            if (Build.VERSION.SDK_INT < 26) {
                throw new UnsupportedOperationException(
                        "Calling default methods on API 24 and 25 is not supported");
            }
            return super.invokeDefaultMethod(method, declaringClass, object, args);
        }

        @Override
        public Executor defaultCallbackExecutor() {
            return new MainThreadExecutor();
        }

        public static final class MainThreadExecutor implements Executor {
            /**
             * Bound to the main looper, so each task posted by execute runs later on the main
             * thread, not on the calling thread.
             */
            public final Handler handler = new Handler(Looper.getMainLooper());
            @Override
            public void execute(Runnable r) {
                handler.post(r);
            }
        }
    }

    public static Platform2 getInstance() {
        return PLATFORM;
    }

    /**
     * The base platform has no callback executor; only Android supplies one.
     */
    public @Nullable Executor defaultCallbackExecutor() {
        return null;
    }

    public List<? extends ConverterFactory> defaultConverterFactories() {
        return supportsDefaultMethods
                ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
                : Collections.emptyList();
    }

    public int getCallAdapterFactoryCount() {
        return supportsDefaultMethods ? 1 : 0;
    }

    @IgnoreJRERequirement
    public boolean isDefaultMethod(Method method) {
        // The flag is checked first, so Method.isDefault is not reached when support is off.
        return supportsDefaultMethods && method.isDefault();
    }
}

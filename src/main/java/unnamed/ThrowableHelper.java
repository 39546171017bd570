/*
 * Adds a suppressed exception through Throwable.addSuppressed, which it finds by reflection, and
 * does nothing when no such method was found. SuppressedMethods resolves the add and get methods
 * once, in its static initializer. createStrategy returns a new PlatformStrategy.
 */
package unnamed;

import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThrowableHelper {
   public void addSuppressed(@NotNull Throwable cause, @NotNull Throwable exception) {
      try {
         Intrinsics.checkNotNullParameter(cause, "cause");
         Intrinsics.checkNotNullParameter(exception, "exception");
         Method method = ThrowableHelper.SuppressedMethods.addSuppressedMethod;
         if (method != null) {
            method.invoke(cause, exception);
         }
      } catch (Throwable t) {
         // Any throwable is thrown as it is, without being declared, including an
         // InvocationTargetException that invoke wraps around an exception from addSuppressed.
         throw rethrow(t);
      }
   }

   @NotNull
   public ThrowableStrategy createStrategy() {
      return new PlatformStrategy();
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static final <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      // The cast is unchecked and erased, so t keeps its real type; the RuntimeException return
      // type only lets callers write throw rethrow(t).
      throw (T) t;
   }

   public static final class SuppressedMethods {
      @NotNull
      public static final ThrowableHelper.SuppressedMethods INSTANCE;
      @Nullable
      public static final Method addSuppressedMethod;
      @Nullable
      public static final Method getSuppressedMethod;

      static {
         INSTANCE = new ThrowableHelper.SuppressedMethods();
         Method[] throwableMethods = Throwable.class.getMethods();
         Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");

         Method addSuppressed = null;
         for (Method method : throwableMethods) {
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
               Class[] parameterTypes = method.getParameterTypes();
               Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
               // Only the overload whose parameter list reduces to Throwable.class is accepted.
               if (Intrinsics.areEqual(CollectionsUtils.singleOrNull(parameterTypes), Throwable.class)) {
                  addSuppressed = method;
                  break;
               }
            }
         }
         addSuppressedMethod = addSuppressed;

         Method getSuppressed = null;
         // getSuppressed is matched by name alone; the first match wins, and the field stays null
         // if there is none.
         for (Method method : throwableMethods) {
            if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
               getSuppressed = method;
               break;
            }
         }
         getSuppressedMethod = getSuppressed;
      }
   }
}

/*
 * Caches TypefaceResult values per TypefaceRequest in an LruCache created with 16, with every
 * cache access guarded by lock. loadTypeface returns a cached entry whose b() is true; otherwise
 * it calls resolveTypeface with a ResultListener, and caches the immediate result if b() is true
 * and no entry exists yet. The listener later stores the final result when its b() is true, or
 * removes the entry when it is false.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TypefaceCache {
   @NotNull
   public final CacheLock lock = CacheLockFactory.a();
   @NotNull
   public final LruCache<TypefaceRequest, TypefaceResult> cache = new LruCache<>(16);

   @NotNull
   public final AsyncResult<Object> loadTypeface(@NotNull TypefaceRequest typefaceRequest,
         @NotNull Function1<? super Function1<? super TypefaceResult, Unit>, ? extends TypefaceResult> resolveTypeface) {
      Intrinsics.j(typefaceRequest, "typefaceRequest");
      Intrinsics.j(resolveTypeface, "resolveTypeface");
      synchronized(this.lock) {
         // An entry whose b() is false is removed with f before resolving again, so only entries
         // passing b() are returned from the cache.
         TypefaceResult cachedValue = this.cache.d(typefaceRequest);
         if (cachedValue != null) {
            if (cachedValue.b()) {
               return cachedValue;
            }

            this.cache.f(typefaceRequest);
         }

      }
    TypefaceResult result;
      // The lock is not held while the resolver runs, so other callers can use the cache
      // meanwhile; any exception it throws is rethrown as IllegalStateException with the cause
      // kept.
      try {
         // Receives the final result of an asynchronous load and updates the cache
         final class ResultListener extends ArityLambda implements Function1 {
            public final void onResult(@NotNull TypefaceResult finalResult) {
               Intrinsics.j(finalResult, "finalResult");
               CacheLock resultLock = TypefaceCache.this.getLock();
               TypefaceCache owner = TypefaceCache.this;
               TypefaceRequest request = typefaceRequest;
               synchronized(resultLock) {
                  // Runs under the same lock as loadTypeface; a final result whose b() is true
                  // replaces the entry, otherwise the entry for this request is removed.
                  if (finalResult.b()) {
                     TypefaceCache.getCache(owner).e(request, finalResult);
                  } else {
                     TypefaceCache.getCache(owner).f(request);
                  }

                  Unit unit = Unit.a;
               }
            }

            public ResultListener() {
               super(1);
            }

             @Override
             public Object invoke(Object value) {
                 this.onResult((TypefaceResult) value);
                 return Unit.a;
             }
         }
         result = resolveTypeface.invoke(new ResultListener());
      } catch (Exception e) {
         throw new IllegalStateException("Could not load font", e);
      }

      synchronized(this.lock) {
         // Stores only when nothing is cached, so a result the listener already stored is not
         // overwritten by the immediate one.
         if (this.cache.d(typefaceRequest) == null && result.b()) {
            this.cache.e(typefaceRequest, result);
         }

         Unit unit = Unit.a;
      }

       return result;
   }

   /**
    * Lets the ResultListener reach the private-use cache through its owning instance.
    */
   public static final LruCache getCache(TypefaceCache owner) {
      return owner.cache;
   }

    @NotNull
    public final CacheLock getLock() {
        return this.lock;
    }
}

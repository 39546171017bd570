/*
 * Wraps a semaphore and a permit index as an error callback; any error or invoke call hands the
 * stored index to the semaphore's q method.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancelSemaphoreAcquisitionHandler extends BaseHandler
{
    @NotNull
    public final tc7 semaphore;
    public final int permitIndex;
    
    public CancelSemaphoreAcquisitionHandler(@NotNull final tc7 semaphore, final int permitIndex) {
        this.semaphore = semaphore;
        this.permitIndex = permitIndex;
    }
    
    @Override
    public void onError(@Nullable final Throwable t) {
        this.semaphore.q(this.permitIndex);
    }
    
    @Override
    public Object invoke(Object o) {
        onError((Throwable) o);
        return un8.a;
    }
    
    @Override
    @NotNull
    public String toString() {
        return "CancelSemaphoreAcquisitionHandler[" + this.semaphore + ", " + this.permitIndex + ']';
    }
}

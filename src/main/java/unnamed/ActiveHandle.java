/*
 * Reports whether something is active and which job it may be tied to.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ActiveHandle
{

    boolean isActive();

    @Nullable
    JobHandle getJob();
}

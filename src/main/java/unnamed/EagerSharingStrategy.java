/*
 * Sharing strategy that ignores its countFlow argument and always returns gg2.r(sk7.START);
 * toString reports "SharingStarted.Eagerly".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EagerSharingStrategy implements uk7 {
    @Override
    @NotNull
    public cg2<sk7> a(@NotNull qt7<Integer> countFlow) {
        return gg2.r(sk7.START);
    }

    @Override
    @NotNull
    public String toString() {
        return "SharingStarted.Eagerly";
    }
}

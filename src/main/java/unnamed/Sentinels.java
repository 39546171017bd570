/*
 * Holds three shared MarkerSymbol constants labelled NULL, UNINITIALIZED and DONE; each is a
 * single static instance, so it can be recognized by reference.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Sentinels {
    @NotNull
    public static final MarkerSymbol NULL_SENTINEL = new MarkerSymbol("NULL");
    @NotNull
    public static final MarkerSymbol UNINITIALIZED_SENTINEL = new MarkerSymbol("UNINITIALIZED");
    @NotNull
    public static final MarkerSymbol DONE_SENTINEL = new MarkerSymbol("DONE");
}

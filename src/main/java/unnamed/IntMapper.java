/*
 * Declares a pair of int-to-int functions, map and unmap, with a companion that offers a shared
 * identity instance returning its input unchanged both ways.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A simple little thing that provides mapping functions between two sets of integers.
 */
public interface IntMapper {
    int map(int x);

    int unmap(int x);

    public static final class Companion {
        public static final IntMapper.Companion INSTANCE = new IntMapper.Companion();
        @NotNull
        public static final IntMapper IDENTITY = new IntMapper() {
            @Override
            public int map(int x) {
                return x;
            }

            @Override
            public int unmap(int x) {
                return x;
            }
        };

        @NotNull
        public final IntMapper getIdentity() {
            return IDENTITY;
        }
    }

    /**
     * This field and INSTANCE are the same object, so IDENTITY and getIdentity() return one shared
     * mapper.
     */
    @NotNull
    IntMapper.Companion Companion = IntMapper.Companion.INSTANCE;
}

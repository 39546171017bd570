package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CharRange extends CharProgression implements ClosedRange<Character> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final CharRange EMPTY;

    public boolean equals(@Nullable Object obj) {
        if (obj instanceof CharRange) {
            if (!isEmpty() || !((CharRange) obj).isEmpty()) {
                if (l() != ((CharRange) obj).l() || o() != ((CharRange) obj).o()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        return isEmpty() ? -1 : (l() * 31) + o();
    }

    public boolean isEmpty() {
        return Intrinsics.l(l(), o()) > 0;
    }

    static {
        EMPTY = new CharRange('\u0001', '\u0000');
    }

    public CharRange(char first, char last) {
        super(first, last, 1);
    }

    @NotNull
    public Character k() {
        return o();
    }

    @NotNull
    public Character d() {
        return l();
    }

    @NotNull
    public String toString() {
        return l() + ".." + o();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

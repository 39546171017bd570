/*
 * Appends one value to an Appendable, choosing its text form from the optional converter or, when
 * there is none, from the value's runtime type.
 */
package unnamed;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppendableUtils {
    public static final <T> void appendValue(@NotNull Appendable appendable, T t, @Nullable Function1<? super T, ? extends CharSequence> function1) throws IOException {
        Intrinsics.j(appendable, "<this>");
        if (function1 != null) {
            appendable.append(function1.invoke(t));
        } else if (t == null ? true : t instanceof CharSequence) {
            // A null value also takes this branch, and Appendable.append with a null CharSequence
            // writes the four characters "null".
            appendable.append((CharSequence) t);
        } else if (t instanceof Character) {
            appendable.append(((Character) t).charValue());
        } else {
            appendable.append(String.valueOf(t));
        }
    }
}

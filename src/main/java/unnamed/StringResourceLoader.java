/*
 * Resolves a set of string resource ids through the Context once, at construction, and keeps the
 * texts in an array in the same order. The four getters read positions 0 to 3 through
 * CollectionsUtils.I and are marked nullable.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringResourceLoader {
    public final Context context;
    public String[] strings;

    public StringResourceLoader(@NotNull  final Context context, @NotNull final  int... sRID) {
        this.context = context;
        // The array length equals the number of ids passed, so with no ids it is empty.
        this.strings = new String[sRID.length];

        for (int i = 0; i < sRID.length; ++i) {
            String string = this.context.getString(sRID[i]);
            this.strings[i] = string;
        }
    }

    @Nullable
    public final String getFirstString() {
        return CollectionsUtils.I(this.strings, 0);
    }

    @Nullable
    public final String getSecondString() {
        return CollectionsUtils.I(this.strings, 1);
    }

    @Nullable
    public final String getThirdString() {
        return CollectionsUtils.I(this.strings, 2);
    }

    @Nullable
    public final String getFourthString() {
        return CollectionsUtils.I(this.strings, 3);
    }
}

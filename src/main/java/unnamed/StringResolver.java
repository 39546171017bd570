/*
 * Turns a string into a ResolvedString, using lookup first and ResolvedString.of(str) whenever
 * lookup returns null; empty() never finds anything, so its resolve always falls back.
 */
package unnamed;

public abstract class StringResolver {
    public abstract ResolvedString lookup(String str);

    public final ResolvedString resolve(String str) {
        ResolvedString resolved = lookup(str);
        return resolved == null ? ResolvedString.of(str) : resolved;
    }

    public static StringResolver empty() {
        return new StringResolver() {
            @Override
            public ResolvedString lookup(String str) {
                return null;
            }
        };
    }
}

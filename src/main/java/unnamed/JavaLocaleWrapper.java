/*
 * Exposes a java.util.Locale as a NamedItem whose name is the locale's language tag.
 */
package unnamed;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class JavaLocaleWrapper implements NamedItem {

    @NotNull
    public final Locale javaLocale;

    @Override
    @NotNull
    public String getName() {
        // Uses the BCP 47 form, so Locale.US yields "en-US" with a hyphen, not the underscore that
        // toString gives.
        String languageTag = this.javaLocale.toLanguageTag();
        Intrinsics.checkNotNullExpressionValue(languageTag, "javaLocale.toLanguageTag()");
        return languageTag;
    }

    public JavaLocaleWrapper(@NotNull Locale javaLocale) {
        Intrinsics.checkNotNullParameter(javaLocale, "javaLocale");
        this.javaLocale = javaLocale;
    }

    @NotNull
    public final Locale getJavaLocale() {
        return this.javaLocale;
    }
}

/*
 * Converts each entry of a TextLocaleList, in list order, into a platform locale through
 * LocaleConversions, then either wraps the resulting LocaleList in a LocaleSpan or sets it on a
 * StyledTextPaint.
 */
package unnamed

import android.os.LocaleList
import android.text.style.LocaleSpan

internal object LocaleListHelper {
    fun toLocaleSpan(localeList: TextLocaleList): Any {
        val locales = localeList.map { LocaleConversions.toPlatformLocale(it) }.toTypedArray()
        return LocaleSpan(LocaleList(*locales))
    }

    fun applyTextLocales(textPaint: StyledTextPaint, localeList: TextLocaleList) {
        val locales = localeList.map { LocaleConversions.toPlatformLocale(it) }.toTypedArray()
        textPaint.setTextLocales(LocaleList(*locales))
    }
}

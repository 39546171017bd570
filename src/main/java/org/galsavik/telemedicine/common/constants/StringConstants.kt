package org.galsavik.telemedicine.common.constants

import java.text.SimpleDateFormat
import java.util.Locale

object StringConstants {
    object DATE_FORMATE {
        /** The meeting server's date form (ISO 8601; the zone suffix is ignored). */
        val IST_DATE_ENG_SDF = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    }
}

package com.hh.healthhub.myconsult.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One of the user's consents (an entry of "user_consents"): the message channel it is for (WhatsApp,
 * health patri...), the kind of consent, whether it is given, and when it was made and changed.
 * Every field starts from its default and is set only from the keys the reply has.
 */
@Parcelize
data class ConsentModel(
    var consentChannel: Int = 0,
    var consentType: Int = 0,
    var consentStatus: Boolean = false,
    var createdAt: String? = null,
    var updatedAt: String? = null
) : Parcelable {

    /** The channel, as the settings screens compare it with MessageChannel values. */
    val consentId: Int
        get() = consentChannel

    val isConsented: Boolean
        get() = consentStatus
}

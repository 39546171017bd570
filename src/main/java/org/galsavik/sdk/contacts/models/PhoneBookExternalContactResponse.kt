/*
 * Gson-mapped page of external phone-book contacts, with a flag for more results and a total.
 */
package org.galsavik.sdk.contacts.models

import com.google.gson.annotations.SerializedName

data class PhoneBookExternalContactResponse(
		@SerializedName("contacts") var contacts: List<Contact>,
		@SerializedName("moreAvailable") var moreAvailable: Boolean,
		@SerializedName("total") var total: Int
)

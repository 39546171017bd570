package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Whether the blocked slot can still be booked; when it can't, the server's message.
 */
class SlotValidationResult {
    @SerializedName("is_valid") var isValid: Boolean? = null
    @SerializedName("message") var errorMessage: String = ""
}

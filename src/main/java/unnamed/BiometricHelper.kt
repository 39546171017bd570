package unnamed

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Fingerprint / face unlock for the PIN screens, on androidx BiometricPrompt.
 */
object BiometricHelper {

    /**
     * True when the device has biometric hardware with at least one enrolled biometric.
     */
    fun isAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Shows the system prompt over the activity. Without a negative button text the prompt offers
     * the device PIN/pattern instead, as the prompt requires one of the two. The outcome goes to
     * the callback on the main thread; failed attempts that the prompt itself retries are not
     * reported.
     */
    fun authenticate(
        title: String,
        subtitle: String,
        description: String,
        activity: FragmentActivity,
        callback: BiometricCallback,
        negativeButtonText: String?,
        deviceCredentialAllowed: Boolean
    ) {
        val builder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setDescription(description)
        if (negativeButtonText != null && !deviceCredentialAllowed) {
            builder.setNegativeButtonText(negativeButtonText)
        } else {
            builder.setDeviceCredentialAllowed(true)
        }
        val prompt = BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    callback.onAuthenticationSucceeded(result)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    callback.onAuthenticationError(errorCode, errString.toString())
                }
            })
        prompt.authenticate(builder.build())
    }
}

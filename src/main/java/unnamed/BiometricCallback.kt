/*
 * BiometricHelper passes the prompt's success result, or its error code with the message as text,
 * to this callback.
 */
package unnamed

import androidx.biometric.BiometricPrompt

/**
 * Result of a BiometricHelper.authenticate prompt.
 */
interface BiometricCallback {
    fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult)

    fun onAuthenticationError(error: Int, message: String)
}

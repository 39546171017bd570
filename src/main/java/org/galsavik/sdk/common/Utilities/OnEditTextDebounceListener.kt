/*
 * Attaches a text watcher to an edit text that reports its text only after it has stayed unchanged
 * for delayMillis. Each edit to a new value cancels the pending coroutine and starts another on
 * the main thread, so a burst of typing yields one callback with the final text.
 */
package org.galsavik.sdk.common.Utilities

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun AppCompatEditText.afterTextChangedDebounce(
    delayMillis: Long = 300L, input: (String) -> Unit
) {
    // These locals are captured by the watcher, so each call to this function keeps its own last
    // text and pending job.
    var lastInput = ""
    var debounceJob: Job? = null
    val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null editable is ignored.
            editable?.toString()?.let {
                // Text identical to the last value leaves the pending timer running.
                if (lastInput != it) {
                    // Cancel any previously running job
                    debounceJob?.cancel()
                    lastInput = it
                    // Example with 300 ms: typing a, then ab within 300 ms cancels the job for a,
                    // and 300 ms after ab the check below still sees ab as current and calls input
                    // once with ab.
                    debounceJob = uiScope.launch {
                        delay(delayMillis)
                        if (lastInput == it) input(it)
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

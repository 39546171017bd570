/*
 * Starts another activity from the current one, building the Intent from an optional extras bundle
 * and flags, optionally asking for a result and finishing the caller. The reified overload only
 * turns its type argument into a Class and passes everything on.
 */
package org.galsavik.sdk.common.Utilities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

inline fun <reified Destination : Activity> Activity.openActivity(
    bundle: Bundle? = null,
    flags: Int? = null,
    requestCode: Int? = null,
    finishAfter: Boolean? = false
) {
    openActivity(Destination::class.java, bundle, flags, requestCode, finishAfter)
}


/**
 * JvmOverloads gives Java callers overloads that omit the trailing defaulted parameters.
 */
@JvmOverloads
fun <Destination : Activity> Activity.openActivity(
    destination: Class<Destination>,
    bundle: Bundle? = null,
    flags: Int? = null,
    requestCode: Int? = null,
    finishAfter: Boolean? = false
) {
    try {
        val intent = Intent(this, destination)
        flags?.let {
            intent.addFlags(flags)
        }

        bundle?.let {
            intent.putExtras(bundle)
        }

        // A null requestCode starts the activity plainly; any value, including 0, goes through
        // startActivityForResult so the result comes back to this activity.
        if (requestCode == null) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, requestCode)
        }


        // finishAfter is nullable, so only an explicit true finishes the caller; null and false
        // keep it open.
        if (finishAfter == true) {
            finish()
        }
    } catch (cause: Throwable) {
        // Failures while starting the activity are ignored
    }
}

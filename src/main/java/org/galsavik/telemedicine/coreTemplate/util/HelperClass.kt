/*
 * Holds stateless helpers for meeting-time display, permission checks, network availability and
 * host-role checks. getISTTime delegates to getFormatedDate, which parses a string with an
 * IST-zoned formatter and re-renders it in the device zone; getISTTime then keeps only the clock
 * part. getISTTime sets the time zone on the formatter it takes from StringConstants before
 * parsing.
 */
package org.galsavik.telemedicine.coreTemplate.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import com.lorlania.core.log.Logger
import com.lorlania.core.main.models.JMMeetingUser
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.galsavik.telemedicine.common.constants.StringConstants

object HelperClass {

    val TAG = "HelperClass"


    fun getISTTime(date: String?): String {

        val istSdf = StringConstants.DATE_FORMATE.IST_DATE_ENG_SDF
        val userSdf = SimpleDateFormat("dd MMM', 'hh:mm a", Locale.ENGLISH)
        // Forcing GMT+05:30 makes the input read as IST wall-clock time, whatever the device zone
        // is.
        istSdf.timeZone = TimeZone.getTimeZone("GMT+05:30")
        userSdf.timeZone = TimeZone.getDefault()

        var time: String? = null
        try {
            val formatedDate = getFormatedDate(istSdf, userSdf, date)
            formatedDate?.let {
                // keep only the time part after the "dd MMM, " prefix
                val dateTimeSplit = it.split(",")
                dateTimeSplit?.let {
                    // With the user pattern, "05 Mar, 02:30 PM" splits into "05 Mar" and " 02:30
                    // PM", so the result keeps a leading space.
                    time = dateTimeSplit[1]
                }

            }
        } catch (e: ParseException) {
            Logger.error(TAG, e.message, e)
        }
        // A null date, a null parse result or a logged ParseException all yield an empty string.
        return if (time == null) "" else time.toString()
    }

    /**
     * An empty array returns true; every listed permission must be granted, and the loop checks
     * them all without stopping early.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        var hasPermissions = true
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false
            }
        }
        return hasPermissions
    }

    fun isInternetAvailable(context: Context?): Boolean {
        var result = false
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // From API 23 the active network's capabilities are used; only Wi-Fi, cellular or Ethernet
        // transports count as available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val actNw =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            result = when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            connectivityManager.run {
                // A null activeNetworkInfo leaves result false.
                connectivityManager.activeNetworkInfo?.run {
                    result = when (type) {
                        ConnectivityManager.TYPE_WIFI -> true
                        ConnectivityManager.TYPE_MOBILE -> true
                        ConnectivityManager.TYPE_ETHERNET -> true
                        else -> false
                    }

                }
            }
        }
        return result
    }

    /**
     * Formate server date to local/user format
     * The format of @param serverSDF & @param localSDF are parsed from @param date
     * Else Throws [ParseException]
     */
    @Throws(ParseException::class)
    fun getFormatedDate(
        serverSDF: SimpleDateFormat,
        localSDF: SimpleDateFormat,
        date: String?
    ): String? {
        var formateDate: String? = null
        date?.let {
            // An unparsable string throws ParseException to the caller.
            val serverDate = serverSDF.parse(it)
            serverDate?.let { _serverDate ->
                formateDate = localSDF.format(_serverDate)
            }
        }
        return formateDate
    }

    fun hasHostRights(user: JMMeetingUser?): Boolean {
        // A null user is false; being either host or co-host is enough.
        return (user != null && user.isHost) || (user != null && user.isCoHost)
    }
}

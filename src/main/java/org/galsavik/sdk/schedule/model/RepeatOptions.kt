/*
 * RepeatOptions holds a recurrence rule that Gson fills from JSON and that Android passes between
 * components as a Parcelable. The day and week flags are kept as loosely typed lists, and
 * repeatingDays and repeatingWeeks turn them into lists of 0 and 1. weeksCodeInCalendar builds
 * two-letter day codes from the day flags, and weekDaysInMonth puts week numbers from
 * Constants.weekList in front of those codes. writeToParcel and CREATOR must write and read the
 * fields in the same order. meetingEndDate turns endDate into a yyyyMMdd string for the following
 * day.
 */
package org.galsavik.sdk.schedule.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.galsavik.sdk.util.Constants

data class RepeatOptions(

    @field:SerializedName("dateInMonth")
    var dateInMonth: Int = 0,

    @field:SerializedName("daysOfWeek")
    private var daysOfWeek: List<Any> = listOf(),

    @field:SerializedName("endDate")
    var endDate: String? = "",

    @field:SerializedName("repeat")
    var repeat: String? = "none",

    @field:SerializedName("repeatUntill")
    var repeatUntill: String? = "0",

    @field:SerializedName("weeksInMonth")
    private var weeksInMonth: List<Any> = listOf(),

    @field:SerializedName("lastDayOfMonth")
    var lastDayOfMonth: Boolean? = false,

    @field:SerializedName("timeZone")
    var timeZone: String? = "",

    @field:SerializedName("Interval")
    var interval: Int = 1

) : Parcelable {
    /**
     * Gson fills an Any list with Boolean or Double values, so an element counts as set only if it
     * equals Int 1, true or Double 1.0; anything else becomes 0. For example, [true, 0.0, 1.0]
     * gives [1, 0, 1], and the result always has the same length as daysOfWeek.
     */
    var repeatingDays: List<Int>
        get() {
            val days = ArrayList<Int>()
            for (`object` in daysOfWeek) {
                if (`object` == 1 || `object` == true || `object` == 1.0)
                    days.add(1)
                else
                    days.add(0)

            }
            return days
        }
        set(value) {
            // The Int list is stored as it is, and the getter normalizes it again on every read.
            daysOfWeek = value
        }


    /**
     * Same 0/1 normalization as repeatingDays, applied to weeksInMonth.
     */
    var repeatingWeeks: List<Int>
        get() {
            val weeks = ArrayList<Int>()
            for (`object` in weeksInMonth) {
                if (`object` == 1 || `object` == true || `object` == 1.0)
                    weeks.add(1)
                else
                    weeks.add(0)

            }
            return weeks
        }
        set(value) {
            weeksInMonth = value
        }


    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int =0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(dateInMonth)
        // The size is written before the elements so createFromParcel knows how many readValue
        // calls to make; writeValue tags each element's type, so Int, Boolean and Double all
        // survive the round trip.
        out.writeInt(daysOfWeek.size)
        for (value in daysOfWeek) {
            out.writeValue(value)
        }
        out.writeString(endDate)
        out.writeString(repeat)
        out.writeString(repeatUntill)
        out.writeInt(weeksInMonth.size)
        for (value in weeksInMonth) {
            out.writeValue(value)
        }
        // A nullable Boolean is written as a presence flag followed by its value
        val lastDayOfMonth = this.lastDayOfMonth
        if (lastDayOfMonth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (lastDayOfMonth) 1 else 0)
        }
        out.writeString(timeZone)
        out.writeInt(interval)
    }

    companion object {
        // Recreates a RepeatOptions from a Parcel
        @JvmField
        val CREATOR: Parcelable.Creator<RepeatOptions> = object : Parcelable.Creator<RepeatOptions> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): RepeatOptions {
                val dateInMonth = parcel.readInt()
                // The post-decrement loop runs exactly count times, so a count of 0 leaves the
                // list empty.
                var daysOfWeekCount = parcel.readInt()

                val daysOfWeekOut = ArrayList<Any?>(daysOfWeekCount)
                while (daysOfWeekCount-- > 0) {
                    daysOfWeekOut.add(parcel.readValue(RepeatOptions::class.java.classLoader))
                }
                val endDate = parcel.readString()
                val repeat = parcel.readString()
                val repeatUntill = parcel.readString()
                var weeksInMonthCount = parcel.readInt()

                val weeksInMonthOut = ArrayList<Any?>(weeksInMonthCount)
                while (weeksInMonthCount-- > 0) {
                    weeksInMonthOut.add(parcel.readValue(RepeatOptions::class.java.classLoader))
                }

                // Reads the presence flag first and the value only when the flag is nonzero,
                // matching the order of the writes in writeToParcel.
                val lastDayOfMonth = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val timeZone = parcel.readString()
                val interval = parcel.readInt()
                return RepeatOptions(
                    dateInMonth,
                    daysOfWeekOut as List<Any>,
                    endDate,
                    repeat,
                    repeatUntill,
                    weeksInMonthOut as List<Any>,
                    lastDayOfMonth,
                    timeZone,
                    interval
                )
            }

            // Used by Parcelable to create typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<RepeatOptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * For each set week flag j, the number Constants.weekList[j] is put in front of every day
     * code. If weekList[j] were 2 and the codes were "MO,WE", the result would be "2MO,2WE". If no
     * day is set, splitting the empty string gives one empty element, so each set week adds only
     * its number.
     */
    val weekDaysInMonth: String
        get() {
            var date = ""
            val daysIndex = weeksCodeInCalendar.split(",".toRegex()).toTypedArray()
            var j = 0
            while (j < repeatingWeeks.size) {
                if (repeatingWeeks[j] == 1) {
                    // j must be a valid index into Constants.weekList, and the cast throws if that
                    // entry is not an Int.
                    val dateNumber = Constants.weekList[j] as Int
                    for (value in daysIndex) {
                        if (TextUtils.isEmpty(date)) {
                            date = dateNumber.toString() + value
                        } else {
                            date = "$date,$dateNumber$value"
                        }
                    }

                }
                j++
            }
            return date
        }
    val weeksCodeInCalendar: String
        get() {
            var date = ""
            for (i in repeatingDays.indices) {
                if (repeatingDays[i] == 1) {
                    // Takes the first two characters of the matching Constants.daysList entry and
                    // uppercases them in the default locale, so each entry needs at least two
                    // characters.
                    val dayChar =
                        (Constants.daysList[i] as String).substring(0, 2).uppercase(java.util.Locale.getDefault())
                    if (TextUtils.isEmpty(date)) {
                        date = dayChar
                    } else {
                        date += ",$dayChar"
                    }
                }
            }
            return date
        }

    /**
     * A null or empty endDate gives "", the same as a date that fails to parse.
     */
    val meetingEndDate: String
        get() {

            if (endDate.isNullOrEmpty()) {
                return ""
            } else {
                val displayDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                // for added one more extra day in end date
                displayDateFormat.timeZone = TimeZone.getTimeZone("IST+05:30")
                val calendar = Calendar.getInstance()
                try {
                    val date= displayDateFormat.parse(endDate!!)
                    if (null!=date)
                        calendar.time=date
                    // Moves one calendar day past the parsed instant. Because Calendar and sdf use
                    // the device's default zone, that zone decides which day is printed.
                    calendar.add(Calendar.DATE, 1)
                    val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                    return sdf.format(calendar.time)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    return ""
                }

            }

        }

}

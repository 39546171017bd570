package org.galsavik.sdk.participants

import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import org.galsavik.sdk.R

/**
 * The participant list's sort menu, under the sort button: search by name, A to Z, Z to A, camera
 * on first, mic on first. The current order is checked; searching needs a non-empty list. The
 * choice goes to the listener as "name", "atoz", "ztoa", "camera" or "mic".
 */
class ParticipantSortOptionsDialogFragment private constructor() {
    interface ParticipantOptionListener {
        fun sortSelection(type: String)
    }

    companion object {
        private val OPTIONS = listOf(
            "name" to R.string.sort_search_name, "atoz" to R.string.sort_a_to_z, "ztoa" to R.string.sort_z_to_a,
            "camera" to R.string.sort_camera_first, "mic" to R.string.sort_mic_first
        )

        @JvmStatic
        fun show(activity: FragmentActivity, sortingType: String?, itemCount: Int, listener: ParticipantOptionListener, anchor: View): PopupMenu {
            val popup = PopupMenu(activity, anchor)
            OPTIONS.forEachIndexed { index, (type, label) ->
                popup.menu.add(Menu.NONE, index, index, label).apply {
                    isCheckable = type != "name"
                    isChecked = type == sortingType
                    isEnabled = type != "name" || itemCount > 0
                }
            }
            popup.setOnMenuItemClickListener { item ->
                listener.sortSelection(OPTIONS[item.itemId].first)
                true
            }
            popup.show()
            return popup
        }
    }
}

/*
 * Shows the ids as a plain single-line ListView inside the dialog. Each row shows the name, or the
 * id when the name is null, or empty text when both are null.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView

/** Lists the user's ids (ManageIdsActivity's selection dialog), by name. */
class IdSelectionDialog(context: Context, ids: ArrayList<IdItem>) : Dialog(context) {

    init {
        val list = ListView(context)
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, ids.map { it.name ?: it.id ?: "" })
        setContentView(list)
    }
}

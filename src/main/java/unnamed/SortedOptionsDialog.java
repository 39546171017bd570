package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The vaccination dashboard's list of the profiles the user may book for, in the order given
 * (the caller sorts them).
 */
public class SortedOptionsDialog extends Dialog {

    public SortedOptionsDialog(Context context, ArrayList<VaccineListItem> items) {
        super(context);
        List<String> names = new ArrayList<>();
        for (VaccineListItem item : items) {
            names.add(item.getName());
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}

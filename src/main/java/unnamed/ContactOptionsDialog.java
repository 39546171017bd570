package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick which of a service's phone numbers to call: one row per number; a tap hands
 * the number to the listener and closes the dialog.
 */
public class ContactOptionsDialog extends Dialog {

    public interface OnOptionSelectedListener {
        void onOptionSelected(NamedToggle option);
    }

    private final List<NamedToggle> options = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnOptionSelectedListener listener;

    public ContactOptionsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onOptionSelected(options.get(position));
            }
        });
        setContentView(listView);
    }

    public void setOptions(List<NamedToggle> toggles) {
        options.clear();
        adapter.clear();
        // A listing with no numbers gives an empty list, as the pharmacy's numbers sheet does.
        if (toggles != null) {
            for (NamedToggle toggle : toggles) {
                options.add(toggle);
                adapter.add(toggle.getName());
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }
}

package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The option list of a "textDropdown" question of a dynamic form (FormDataView): picking an option
 * stores it as the question's selected value, tells the listener and closes the dialog.
 */
public class DropdownDialog extends Dialog {

    public interface Listener {
        void onValueSelected(QuestionItem selectedQuestion);
    }

    private final QuestionItem item;
    private final Listener listener;

    public DropdownDialog(Context context, QuestionItem item, Listener listener) {
        super(context);
        this.item = item;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> options = item.getOptions() != null ? item.getOptions() : new ArrayList<>();
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, options));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            item.setSelectedValue(options.get(position));
            if (listener != null) {
                listener.onValueSelected(item);
            }
            dismiss();
        });
        setContentView(listView);
    }
}

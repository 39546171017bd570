package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The record category picker (layout category_selection_dialog, which callers may set before
 * showing it to fill in its title): the categories as a single-choice list with the current one
 * checked; picking one tells the listener and closes the dialog, cancelTV just closes it.
 */
public class CategoryPickerDialog extends Dialog {

    private final List<String> categories;
    private final String selectedCategory;
    private final CategorySelectionListener listener;

    public CategoryPickerDialog(Context context, List<String> categories, String selectedCategory,
                                CategorySelectionListener listener) {
        super(context);
        this.categories = categories != null ? categories : new ArrayList<>();
        this.selectedCategory = selectedCategory;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (findViewById(R.id.category_list) == null) {
            setContentView(R.layout.category_selection_dialog);
        }
        ListView list = findViewById(R.id.category_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, categories));
        int checked = categories.indexOf(selectedCategory);
        if (checked >= 0) {
            list.setItemChecked(checked, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onCategorySelected(categories.get(position));
            }
            dismiss();
        });
        View cancel = findViewById(R.id.cancelTV);
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
    }
}

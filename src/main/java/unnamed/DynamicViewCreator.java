package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.hh.healthhub.mycareteam.ui.component.ComponentCustomView;

import java.util.ArrayList;
import java.util.List;

/**
 * A growing list of input rows (the add-doctor form's numbers and emails) in a container: the
 * first row carries the title; typing into the last row adds a new empty row, up to the maximum;
 * a removed row leaves at least one.
 */
public class DynamicViewCreator implements ArrangeTitlesListener {

    private final Context context;
    private final LinearLayout container;
    private final List<ComponentCustomView> views = new ArrayList<>();
    private String title;
    private String hint;
    private int maxLength;
    private String allowedCharacters;
    private int inputType = -1;
    private int maxFields = 1;

    public DynamicViewCreator(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Null allows any character. */
    public void setAllowedCharacters(String allowedCharacters) {
        this.allowedCharacters = allowedCharacters;
    }

    /** An InputUtils input-type code (100-105), or -1 for the default. */
    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setMaxFields(int maxFields) {
        this.maxFields = maxFields;
    }

    public List<ComponentCustomView> getViews() {
        return views;
    }

    public void addEmptyField(boolean removable) {
        addField("", removable);
    }

    /** Adds a row with the value; nothing when the maximum of rows is reached. */
    public void addField(String value, boolean removable) {
        if (views.size() >= maxFields) {
            return;
        }
        final ComponentCustomView view = new ComponentCustomView(context, null, views.isEmpty() ? title : "", hint);
        view.attach(views, container);
        view.setArrangeTitlesListener(this);
        view.setMaxLength(maxLength);
        if (allowedCharacters != null) {
            view.setEditTextWithLimit(allowedCharacters, inputType);
        }
        view.setText(value);
        if (removable && !views.isEmpty()) {
            view.showCancelButton();
        }
        view.setEditTextListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !views.isEmpty() && views.get(views.size() - 1) == view) {
                    addEmptyField(true);
                }
            }
        });
        views.add(view);
        container.addView(view);
    }

    @Override
    public void onComponentRemoved() {
        if (views.isEmpty()) {
            addEmptyField(true);
        } else {
            views.get(0).panelTextView.setText(title);
        }
    }
}

package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** The line between the rows of the My Reports item sheet. */
public class ActionDividerDecoration extends DividerItemDecoration {

    public ActionDividerDecoration(Context context) {
        super(context, VERTICAL);
    }
}

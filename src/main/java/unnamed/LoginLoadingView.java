/*
 * Shows the login loading layout by inflating view_login_loading with a null parent and adding it
 * as the only child of this LinearLayout. The context is kept in a public field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.hh.healthhub.R;

public class LoginLoadingView extends LinearLayout {

    public final Context context;

    public LoginLoadingView(Context context) {
        super(context);

        this.context = context;
        addView(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                 .inflate(R.layout.view_login_loading, null));
    }
}

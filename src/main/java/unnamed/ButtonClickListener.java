package unnamed;

import android.view.View;

/** Told when a CustomButton is clicked; receives the button. */
public interface ButtonClickListener {

    void onClick(View button);
}

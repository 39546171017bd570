package unnamed;

import android.view.View;

/** Gives one tracked property's value for the view that is clicked. */
public interface Callback3<T> {
    T invoke(View view);
}

package unnamed;

import android.view.View;

/**
 * Told when the info icon of a ConsultFieldView row is tapped.
 */
public interface ConsultFieldListener {
    void onConsultFieldInfoClicked(View view);
}

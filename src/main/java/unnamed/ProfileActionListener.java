package unnamed;

import android.view.View;

/** Told when the action icon of a profile card is tapped, with the tag the card's action was set with. */
public interface ProfileActionListener {

    void onActionClick(View view, String tag);
}

package unnamed;

import org.galsavik.sdk.conference.view.fragment.CallButtonsState;

/**
 * Told by the meeting SDK's call screen when one of its call buttons (mic, camera, raised hand)
 * changes state, e.g. because the host muted the user. Implementers that show no such buttons keep
 * the default, which does nothing.
 */
public interface CallCallbacks {
    default void updateButtonState(CallButtonsState button, boolean isOn) {
    }
}

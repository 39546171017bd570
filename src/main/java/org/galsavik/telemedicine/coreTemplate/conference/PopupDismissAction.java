/*
 * Serves as the leave button's click action. It hides the card by setting the shared visibility
 * flag to false and then calls the caller's onClosePopup.
 */
package org.galsavik.telemedicine.coreTemplate.conference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/* compiled from: NoInternetConnectionUI.kt */

final class PopupDismissAction extends Lambda implements Function0 {
  public final MutableState<Boolean> $isPopupVisible;
  public final Function0<Unit> $onClosePopup;

  @Override
  public Object invoke() {
    invoke_2();
    return Unit.INSTANCE;
  }

  public final void invoke_2() {
    // The flag is cleared before the callback runs, so the card is already marked hidden even if
    // onClosePopup throws.
    $isPopupVisible.setValue(false);
    $onClosePopup.invoke();
  }

  public PopupDismissAction(MutableState<Boolean> mutableState, Function0<Unit> onClosePopup) {
    super(0);
    this.$isPopupVisible = mutableState;
    this.$onClosePopup = onClosePopup;
  }
}

/*
 * Supplies the dismiss callback that ProgressDialog hands to Dialog as one shared instance whose
 * onDismissRequest() does nothing, so dismiss requests leave the dialog shown.
 */
package org.galsavik.telemedicine.coreTemplate.ui.common;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class ProgressDialogDismiss extends Lambda implements Function0 {
    public static final ProgressDialogDismiss INSTANCE = new ProgressDialogDismiss();

    public ProgressDialogDismiss() {
        super(0);
    }

    @Override
    public Object invoke() {
        onDismissRequest();
        return Unit.INSTANCE;
    }

    // Dismiss requests are ignored.
    public final void onDismissRequest() {}
}

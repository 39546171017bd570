package org.galsavik.telemedicine.coreTemplate.ui.common;

import unnamed.hz3;
import unnamed.nn2;
import unnamed.un8;

/**
 * Stateless dismiss handler. One shared instance is enough because it holds no fields.
 */
final class ProgressDialogDismiss extends hz3 implements nn2 {
    public static final ProgressDialogDismiss INSTANCE = new ProgressDialogDismiss();

    public ProgressDialogDismiss() {
        super(0);
    }

    @Override
    public Object invoke() {
        onDismissRequest();
        return un8.a;
    }

    // Dismiss requests are ignored.
    public final void onDismissRequest() {}
}

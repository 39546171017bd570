package com.hh.healthhub.devices.hannw;

/** Answer of the band screens' alert dialog (unnamed.DialogUtils.showAlertDialog). */
public interface DialogActionListener {

    void onDialogConfirmed();

    void onDialogDismissed();

    void onDialogCancelled();

    void onScanRetry();
}

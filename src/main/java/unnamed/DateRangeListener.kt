package unnamed

/**
 * The symptoms summary screen's loading dialog: the app's LoadingDialog.
 */
typealias DateRangeListener = LoadingDialog

package unnamed

/** Told by ConsentWebViewClient while the consent page loads and when it has loaded. */
interface ConsentWebListener {
    fun onLoadingChanged(isLoading: Boolean)

    fun onPageFinished()
}

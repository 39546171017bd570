package unnamed

/** Told when the user picks a partner (id type) to link. */
interface PartnerSelectionListener {
    fun onPartnerSelected(data: PartnerModel) {}
}

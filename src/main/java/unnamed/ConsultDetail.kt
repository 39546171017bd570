package unnamed

/**
 * Why ConsultationDetailActivity is opened, sent as its "ConsultDetail" extra: after a booking,
 * after feedback, or after a cancellation. The detail screen adjusts its actions for FEEDBACK and
 * CANCEL_BOOKING.
 */
enum class ConsultDetail {
    BOOKING_CONFIRMED,
    FEEDBACK,
    CANCEL_BOOKING
}

package unnamed

/**
 * State of a consult being rescheduled, held by the booking screen; no step sets it yet, so the
 * screen's getRescheduleState() answers null.
 */
class RescheduleState

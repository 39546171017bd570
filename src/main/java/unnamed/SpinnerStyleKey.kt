package unnamed

/** The pair that picks a Spinner's animation: its appearance and its size. */
data class SpinnerStyleKey(val appearance: SpinnerAppearance?, val size: ImageSize?)

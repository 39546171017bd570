package unnamed

/** Non-null with at least one non-blank character. */
fun CharSequence?.hasText(): Boolean = this != null && this.isNotBlank()

/** Non-null and not empty. */
fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

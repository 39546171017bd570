package unnamed;

/**
 * The listing a city was picked for, kept with a recent city (as ProviderType2 is for the
 * pharmacy listing's cities).
 */
public enum BookingSource {
    BOOK_A_TEST
}

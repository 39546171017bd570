package unnamed;

/**
 * Marks a screen of the consultation and vaccination flows that works on the profile chosen for
 * the booking. It declares nothing; the screens only name it among their types.
 */
public interface ProfileScreen {
}

package unnamed;

/**
 * One choice of when the app asks for the PIN again, as PinTimerSettings' options list it: its
 * title ("If away for 10 mins") and the time away in milliseconds (-1 = only on login).
 */
public class PinTimerItem {

    private final String title;
    private final long timer;

    public PinTimerItem(String title, long timer) {
        this.title = title;
        this.timer = timer;
    }

    public String getTitle() {
        return title;
    }

    public long getTimer() {
        return timer;
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The health tips the dashboard card, the tip dialog, the tips list and the SOS notification page
 * through, with the position of the current tip. A change of the current tip is announced to the
 * registered observer as an "UPDATE_HEALTH_TIP" local broadcast, the action DashboardActivity's
 * receiver listens for.
 */
public final class HealthTipRepository {

    /** Which page getItems returns: the first one, the one after the last page, or the one before. */
    public enum Direction {
        INITIAL,
        NEXT,
        PREVIOUS
    }

    private static HealthTipRepository instance;

    private final List<HealthTipData> tips = new ArrayList<>();

    private int currentIndex;

    /** First index of the page getItems returned last. */
    private int pageStart;

    private Context observer;

    public static synchronized HealthTipRepository getInstance() {
        if (instance == null) {
            instance = new HealthTipRepository();
        }
        return instance;
    }

    /** Starts again from the first tip and first page. */
    public void initialize(Context context) {
        currentIndex = 0;
        pageStart = 0;
        addObserver(context);
    }

    public void addObserver(Context context) {
        if (context != null) {
            observer = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public int getTipCount() {
        return tips.size();
    }

    public HealthTipData getCurrentTip() {
        return tips.isEmpty() ? null : tips.get(currentIndex);
    }

    public HealthTipData getCurrentItem() {
        return getCurrentTip();
    }

    /** The tip on the dashboard card: the current one. */
    public HealthTipData getHealthTip() {
        return getCurrentTip();
    }

    /** Moves to the next tip, back to the first after the last, and returns it. */
    public HealthTipData nextTip() {
        if (tips.isEmpty()) {
            return null;
        }
        currentIndex = (currentIndex + 1) % tips.size();
        notifyObserver();
        return tips.get(currentIndex);
    }

    public String getTipText(TaggedRecord tip) {
        return tip == null ? "" : tip.getLabel();
    }

    /** The tip's id (health_tip_id) as text. */
    public String getItemId(HealthTipData tip) {
        return tip == null || tip.getTimestamp() == null ? "" : String.valueOf(tip.getTimestamp());
    }

    /** Makes the tip with this id the current one; an unknown id leaves the current tip. */
    public void setSelectedTipId(int tipId) {
        for (int i = 0; i < tips.size(); i++) {
            Long id = tips.get(i).getTimestamp();
            if (id != null && id == tipId) {
                currentIndex = i;
                notifyObserver();
                return;
            }
        }
    }

    /** A page of at most count tips; NEXT and PREVIOUS stop at the ends of the list. */
    public List<HealthTipData> getItems(int count, Direction direction) {
        int start;
        if (direction == Direction.NEXT) {
            start = pageStart + count < tips.size() ? pageStart + count : pageStart;
        } else if (direction == Direction.PREVIOUS) {
            start = Math.max(0, pageStart - count);
        } else {
            start = 0;
        }
        pageStart = start;
        return new ArrayList<>(tips.subList(Math.min(start, tips.size()), Math.min(start + count, tips.size())));
    }

    private void notifyObserver() {
        if (observer != null) {
            Intent intent = new Intent();
            intent.setAction("UPDATE_HEALTH_TIP");
            LocalBroadcastManager.getInstance(observer).sendBroadcast(intent);
        }
    }
}

package unnamed;

import java.util.Map;

/** A screen that hands its current data (the offer booking's parameters) to analytics and requests. */
public interface AnalyticsView {
    Map getAnalyticsData();
}

package unnamed;

public interface AnalyticsTracker {
}

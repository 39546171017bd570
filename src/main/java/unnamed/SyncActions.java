package unnamed;

/**
 * Action codes beyond those NotificationIntentHelper declares: the notification actions that open
 * the popular-condition package, the expert opinion and the PME filter screens (each under two
 * codes), and the sync kind the chart screens ask AccountRepository.sync for.
 */
public final class SyncActions {
    public static final Integer OPEN_CHART_PARAMETER = 25;
    public static final Integer OPEN_CHART_PARAMETER_ALT = 26;
    public static final Integer OPEN_EXPERT_OPINION = 27;
    public static final Integer OPEN_EXPERT_OPINION_ALT = 28;
    public static final Integer PME_FILTER = 29;

    public static final Integer CHARTS = 1;

    private SyncActions() {
    }
}

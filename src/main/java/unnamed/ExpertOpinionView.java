package unnamed;

/**
 * View of the expert-opinion screen ({@code ExpertOpinionActivity}); it registers itself with its
 * presenter as the {@link ReportListener}.
 */
public interface ExpertOpinionView extends ReportListener {
}

package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback the user gives from the home screen: its source, the text, and the request it is about
 * (the HealthPatri request id, -1 for none).
 */
public class ConsultationFeedbackRequest {
    private final int source;
    private final String feedback;
    private final int requestId;

    public ConsultationFeedbackRequest(int source, String feedback, int requestId) {
        this.source = source;
        this.feedback = feedback;
        this.requestId = requestId;
    }

    public int getSource() {
        return source;
    }

    public String getFeedback() {
        return feedback;
    }

    public int getRequestId() {
        return requestId;
    }

    public Map<String, Object> toParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("feedback", feedback);
        if (requestId >= 0) {
            params.put("request_id", requestId);
        }
        return params;
    }
}

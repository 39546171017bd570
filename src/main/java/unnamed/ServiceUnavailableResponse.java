package unnamed;

import org.apache.http.HttpVersion;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * What {@link HealthHubApiClient#postRequest} returns when the server answers 503: the same status,
 * with a failure body that carries no message of its own, so callers take their usual error path
 * (and show their default error text).
 */
public class ServiceUnavailableResponse extends BasicHttpResponse {
    public ServiceUnavailableResponse() {
        super(HttpVersion.HTTP_1_1, 503, "Service Unavailable");
        setEntity(new StringEntity("{\"status\":\"failure\",\"message\":\"\"}", ContentType.APPLICATION_JSON));
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Names of the requests a screen has started through ConfigRepository. */
public class RequestTracker {
    public final List<String> requests = new ArrayList<>();

    public synchronized void add(String request) {
        requests.add(request);
    }
}

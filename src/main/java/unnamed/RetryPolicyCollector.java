/*
 * Error handler that passes the value of settled HttpFailure results to a String sink and leaves
 * exceptions unhandled.
 */
package unnamed;

public class RetryPolicyCollector implements ErrorResultHandler {
    public final Sink<String> collector;

    public RetryPolicyCollector(Sink<String> sink) {
        this.collector = sink;
    }

    @Override
    public boolean onError(Exception exc) {
        // Reports every exception as not handled.
        return false;
    }

    @Override
    public boolean onResult(HttpFailure httpFailure) {
        // A result that is none of complete, ready or error is passed over; any one of the three
        // sends its value to the sink and reports it handled.
        if (!httpFailure.isComplete() && !httpFailure.isReady() && !httpFailure.isError()) {
            return false;
        }
        this.collector.offer(httpFailure.getValue());
        return true;
    }
}

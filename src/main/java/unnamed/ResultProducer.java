/*
 * Single-method callback that builds an untyped result from a service configuration and a request
 * context.
 */
package unnamed;

public interface ResultProducer {

    Object produce(ServiceConfig serviceConfig, RequestContext request);

}

/*
 * Produces a new AuthenticatedSession from the config's authenticator on every call; the request
 * context is not used.
 */
package unnamed;

public class SessionFactory implements ResultProducer {

  @Override
  public Object produce(ServiceConfig config, RequestContext context) {
    return new AuthenticatedSession(config.getAuthenticator());
  }
}

/*
 * Each call builds a new SessionFactory from the configuration's authenticator.
 */
package unnamed;

public class SessionFactory2 implements ResultProducer {


    @Override
    public Object produce(ServiceConfig configuration, ServiceContainer container) {
        SessionFactory sessionFactory = new SessionFactory(configuration.getAuthenticator());
        return sessionFactory;
    }
}

/*
 * Immutable set of seven service collaborators built from a mutable Builder. build takes the
 * authenticator and the logger as arguments and fills each other unset field with a default
 * instance. The config then copies all seven values through the Builder's static getters.
 */
package unnamed;

public class ServiceConfig {

    public final RequestAuthenticator authenticator;

    public final ProviderFactory5 clock;

    public final TextFormatter sessionStore;

    public final PayloadSerializer serializer;

    public final TaskExecutor executor;

    public final TokenSource tokenSource;

    public final ConfigLogger logger;

    public TaskExecutor getExecutor() {
        return executor;
    }

    public PayloadSerializer getSerializer() {
        return serializer;
    }

    public ConfigLogger getLogger() {
        return logger;
    }

    public TextFormatter getSessionStore() {
        return sessionStore;
    }

    public RequestAuthenticator getAuthenticator() {
        return authenticator;
    }

    /**
     * Copies the builder's fields as they are. Defaults are filled only by build, so calling this
     * constructor directly can leave fields null.
     */
    public ServiceConfig(Builder b) {
        this.authenticator = Builder.getAuthenticator(b);
        this.clock = Builder.getClock(b);
        this.sessionStore = Builder.getSessionStore(b);
        this.serializer = Builder.getSerializer(b);
        this.executor = Builder.getExecutor(b);
        this.tokenSource = Builder.getTokenSource(b);
        this.logger = Builder.getLogger(b);
    }

    public static class Builder {
        public RequestAuthenticator authenticator;

        public ProviderFactory5 clock;

        public TextFormatter sessionStore;

        public PayloadSerializer serializer;

        public TaskExecutor executor;

        public TokenSource tokenSource;

        public ConfigLogger logger;

        public static RequestAuthenticator getAuthenticator(Builder b) {
            return b.authenticator;
        }

        public static ProviderFactory5 getClock(Builder b) {
            return b.clock;
        }

        public static TextFormatter getSessionStore(Builder b) {
            return b.sessionStore;
        }

        public static PayloadSerializer getSerializer(Builder b) {
            return b.serializer;
        }

        public static TaskExecutor getExecutor(Builder b) {
            return b.executor;
        }

        public static TokenSource getTokenSource(Builder b) {
            return b.tokenSource;
        }

        public static ConfigLogger getLogger(Builder b) {
            return b.logger;
        }

        /**
         * Only the serializer has a setter; the other optional values are reached through the
         * public fields.
         */
        public Builder setSerializer(PayloadSerializer serializer) {
            this.serializer = serializer;
            return this;
        }

        /**
         * Builder fields are changed in place. Authenticator and logger are overwritten on every
         * call, and defaults stay assigned, so a second build from the same builder reuses the
         * same default instances.
         */
        public ServiceConfig build(RequestAuthenticator authenticator, ConfigLogger logger) {
            this.authenticator = authenticator;
            this.logger = logger;
            // Each default is created only when its field is still null, so a value set beforehand
            // is kept.
            if (this.clock == null) {
                this.clock = ProviderFactory5.create();
            }

            if (this.sessionStore == null) {
                this.sessionStore = new DefaultTextFormatter();
            }

            if (this.serializer == null) {
                this.serializer = new DefaultPayloadSerializer();
            }

            if (this.executor == null) {
                this.executor = TaskExecutor.create();
            }

            if (this.tokenSource == null) {
                this.tokenSource = new DefaultTokenSource();
            }

            return new ServiceConfig(this);
        }
    }
}

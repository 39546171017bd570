package unnamed;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

/**
 * Holds a single configuration value; instances are built with {@link ConfigBuilder}.
 */
public final class Config {

    public final MessagingClientEvent config;

    /** The default configuration, with the default values for all members. */
    public static final Config DEFAULT = Config.builder().build();

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    /**
     * Stores the given reference as is; null is accepted.
     */
    public Config(MessagingClientEvent config) {
        this.config = config;
    }

    /** The overall configuration. */
    @Protobuf(tag = 1)
    public MessagingClientEvent getConfig() {
        return this.config;
    }

    /**
     * Builds a Config instance.
     *
     * @see Config
     */
    public static final class ConfigBuilder {
        /**
         * Stays null unless setConfig is called, so DEFAULT carries a null config.
         */
        public MessagingClientEvent config = null;

        public ConfigBuilder setConfig(MessagingClientEvent config) {
            this.config = config;
            return this;
        }

        public Config build() {
            return new Config(this.config);
        }
    }
}

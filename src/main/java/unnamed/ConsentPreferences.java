/*
 * Abstract holder of feed items; of() wraps a list in the concrete implementation, and
 * defaultOptions() builds enabled options on the default channel.
 */
package unnamed;

import java.util.List;

public abstract class ConsentPreferences
{
    public abstract List<FeedItem> getItems();

    public static ConsentPreferences of(final List<FeedItem> list) {
        return new ConsentPreferencesImpl(list);
    }

    public static ConsentOptions defaultOptions() {
        return new ConsentOptionsBuilder().setChannel(ConsentChannel.DEFAULT).setEnabled(true).build();
    }
}

/*
 * Abstract value type for a feed item, built through builder(), which returns a
 * FeedItemImpl.Builder. Every getter and most setters are abstract, so the implementation decides
 * how values are stored.
 */
package unnamed;

import java.util.List;

public abstract class FeedItem {

    public static Builder builder() {
        return new FeedItemImpl.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setSource(FeedSource source);

        public abstract Builder setItems(List<FeedEntry> items);

        public abstract Builder setCount(Integer count);

        public abstract Builder setTitle(String title);

        public abstract Builder setRange(FeedRange range);

        public abstract Builder setStartTime(long time);

        public abstract Builder setEndTime(long time);

        /**
         * Convenience setters that forward to the abstract ones: setCountValue boxes the int, and
         * setTitleValue passes the title through unchanged.
         */
        public Builder setCountValue(int value) {
            return setCount(Integer.valueOf(value));
        }

        public Builder setTitleValue(String title) {
            return setTitle(title);
        }

        public abstract FeedItem build();
    }

    public abstract FeedSource getSource();

    public abstract List<FeedEntry> getItems();

    public abstract Integer getCount();

    public abstract String getTitle();

    public abstract FeedRange getRange();

    public abstract long getStartTime();

    public abstract long getEndTime();
}

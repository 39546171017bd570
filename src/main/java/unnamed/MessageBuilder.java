/*
 * Builder that wraps a fresh Message and sets its text through chained calls, making the instance
 * mutable before the first write after it is flagged.
 */
package unnamed;

public final class MessageBuilder extends BaseWrapper implements SolarTimesSource {
    public MessageBuilder() {
        super(Message.newInstance());
    }

    public final MessageBuilder setText(String value) {
        if (this.dirty) {
            // Runs ensureMutable only once per dirty state; later setText calls write straight to
            // the instance.
            ensureMutable();
            this.dirty = false;
        }
        Message.setText((Message) this.instance, value);
        return this;
    }

    /**
     * The marker only picks this overload and is otherwise unused.
     */
    public MessageBuilder(BuilderMarker marker) {
        super(Message.newInstance());
    }
}

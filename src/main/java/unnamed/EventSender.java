package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Wires together the clocks, the scheduler and the event store that are used to send events.
 */
@Singleton
public class EventSender implements EventSenderApi {
  public final Scheduler scheduler;
  public final ConfigManager wallClock;
  public final ConfigManager uptimeClock;
  public final EventStore store;
  public static volatile EventSenderComponent instance;

  @Override
  public void send(
          PendingEvent pendingEvent, SendCallback callback) {
    // The scheduler gets a copy of the transport context that carries this event's own priority,
    // so events on one transport can be scheduled at different priorities.
    this.scheduler
        .schedule(
                pendingEvent
                        .getTransportContext()
                        .withPriority(pendingEvent.getEventContext().getPriority()),
            buildRequest(pendingEvent),
                callback);
  }

  /**
   * Both clocks are read when the request is built, during send, not when the pending event was
   * made. The wall clock fills the timestamp and the uptime clock fills the duration.
   */
  public final AbstractMetadata buildRequest(
          PendingEvent pendingEvent) {
    return AbstractMetadata
        .builder()
        .setTimestamp(wallClock.getTime())
        .setDuration(uptimeClock.getTime())
        .setName(pendingEvent.getName())
        .setSource(new Source2(pendingEvent.getCode(), pendingEvent.getPayload()))
        .setLevel(pendingEvent.getEventContext().getLevel())
        .build();
  }

  /** Creates an {@link Event} for the given transport event. */
  public Event createEvent(TransportEvent name) {
    return new EventImpl(getSupportedEncodings(name), EventBuilder.builder().setName(name.getName()).setExtras(name.getExtras()).build(), this);
  }

  public static Set<Encoding> getSupportedEncodings(
          TransportEvent transportEvent) {
    Set<Encoding> supportedEncodings;
    // An event that declares its own encodings keeps them, returned as an unmodifiable view so
    // callers cannot add to the set.
    if (transportEvent instanceof EncodingAwareEvent) {
      supportedEncodings =
          Collections.unmodifiableSet(((EncodingAwareEvent) transportEvent).getEncodings());
    } else {
      // Every other event gets the single "proto" encoding. This includes null, which
      // createNamedEvent passes in, because instanceof is false for null.
      supportedEncodings = Collections.singleton(Encoding.of("proto"));
    }
    return supportedEncodings;
  }

  /**
   * @param eventName the event name
   * @return new {@link Event} for the given name.
   * @deprecated Use other methods to create Events and define extra Event parameters
   */
  @Deprecated
  public Event createNamedEvent(String eventName) {
    return new EventImpl(getSupportedEncodings(null), EventBuilder.builder().setName(eventName).build(), this);
  }

  @Inject
  public EventSender(
      ConfigManager wallClock,
      ConfigManager uptimeClock,
      Scheduler scheduler,
      EventStore store,
      ComponentInitializer initializer) {
    this.wallClock = wallClock;
    this.uptimeClock = uptimeClock;
    this.scheduler = scheduler;
    this.store = store;
    // The initializer runs last in the constructor, after every field has been assigned.
    initializer.init();
  }

  /**
   * @return the {@link EventSender}
   * @throws IllegalStateException if not initialized
   */
  public static EventSender getInstance() {
    // The volatile field is read once, so the null check and the call below use the same
    // component.
    EventSenderComponent localRef = EventSender.instance;
    if (localRef == null) {
      throw new IllegalStateException("Not initialized!");
    }
    return localRef.getEventSender();
  }

  /** Returns the {@link EventStore}. */
  public EventStore getStore() {
    return store;
  }

  /** Use this method to initialize the shared component. */
  public static void initialize(Context applicationContext) {
    // Double-checked locking. The field is volatile, so a thread that skips the lock still sees a
    // fully built component. Once a component exists, later calls and their contexts are ignored.
    if (instance == null) {
      synchronized (EventSender.class) {
        if (instance == null) {
          instance =
              DaggerEventSenderComponent.builder()
                  .context(applicationContext)
                  .build();
        }
      }
    }
  }
}

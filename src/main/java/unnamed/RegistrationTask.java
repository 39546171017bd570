package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

/**
 * An operation that registers a listener.
 */
public final class RegistrationTask extends ApiCallTask {

  /** The holder associated with the registration. */
  public final RegistrationHolder registrationHolder;

  /**
   * Constructs a new RegistrationTask for the specified holder.
   *
   * @param registrationHolder The holder associated with the registration.
   * @param taskCompletionSource The source for publishing the task's result.
   */
  public RegistrationTask(
      RegistrationHolder registrationHolder, Sink taskCompletionSource) {
    // The task source given here is the one doRegister hands to register.
    super(3, taskCompletionSource);
    this.registrationHolder = registrationHolder;
  }

  @Override
  public final boolean canRun(ClientInstance client) {
    return registrationHolder.registerMethod.shouldRun();
  }

  @Override
  public final Feature[] getRequiredFeatures(ClientInstance client) {
    return registrationHolder.registerMethod.getRequiredFeatures();
  }

  /**
   * Registration happens first. The holder is stored in the client's listener map only if a
   * listener key exists, so keyless registrations are not tracked there.
   */
  @Override
  public final void doRegister(ClientInstance client) throws RemoteException {
    registrationHolder.registerMethod.register(client.getClient(), taskSource);
    ListenerHandle.Key listenerKey = registrationHolder.registerMethod.getListenerKey();
    if (listenerKey != null) {
      client.getListenerMap().put(listenerKey, registrationHolder);
    }
  }

  /**
   * Nothing to do after completion for a registration.
   */
  @Override
  public final void onPostComplete(PendingCallTracker tracker, boolean connected) {}
}

/*
 * Adapts the ClientCore held in client to the ClientApi listener types. Each setter or fetch wraps
 * the caller's listener in a ClientCore callback that forwards error, message, success, event and
 * status notifications. Every forwarding call checks the listener for null, so passing null drops
 * the notifications without throwing. fetchValue also converts the success payload to an int
 * before delivering it.
 */
package unnamed;

import org.json.JSONException;

public class ClientApiImpl implements ClientApi {

    /**
     * One ClientCore instance receives all three kinds of callback registration made by this
     * adapter.
     */
    public final ClientCore client = new ClientCoreImpl();

    @Override
    public void setStatusListener(StatusListener listener) {
        if (client != null) {
            client.setStatusCallback(new ClientCore.StatusCallback() {
                @Override
                public void onError(String errorMessage, Exception error) {
                    if (listener != null) {
                        listener.onError(errorMessage, error);
                    }
                }

                @Override
                public void onMessage(String message, Object json) {
                    if (listener != null) {
                        listener.onMessage(message, json);
                    }
                }

                @Override
                public void onSuccess(Object json) {
                    if (listener != null) {
                        listener.onSuccess(json);
                    }
                }
            });
        }
    }

    @Override
    public void fetchValue(String name, String defaultValue, ValueListener listener) {
        if (client != null) {
            // The default value goes to ClientCore unchanged; only the success payload that comes
            // back through the callback is converted.
            client.fetchValue(name, defaultValue, new ClientCore.ValueCallback2() {
                @Override
                public void onError(String errorMessage, Exception error) {
                    if (listener != null) {
                        listener.onError(errorMessage, error);
                    }
                }

                @Override
                public void onMessage(String message, Object json) {
                    if (listener != null) {
                        listener.onMessage(message, json);
                    }
                }

                @Override
                public void onSuccess(Object json) {
                    // A null payload leads to neither onSuccess nor onError, so the listener hears
                    // nothing for that call.
                    if (json != null) {
                        try {
                            // JsonUtils.toInt can throw JSONException for a payload it cannot
                            // convert. That failure is reported through listener.onError with the
                            // exception's message and is not passed on to the caller.
                            int res = JsonUtils.toInt(json);
                            if (listener != null) {
                                listener.onSuccess(res);
                            }
                        } catch (JSONException e) {
                            if (listener != null) {
                                listener.onError(e.getMessage(), e);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setEventListener(EventListener listener) {
        if (client != null) {
            // The event callback forwards onEvent, onStatus and onError unchanged; as in the other
            // methods, a null listener means these notifications are ignored.
            client.setEventCallback(new ClientCore.EventCallback() {
                @Override
                public void onEvent(String name, Object payload) {
                    if (listener != null) {
                        listener.onEvent(name, payload);
                    }
                }

                @Override
                public void onStatus(Object status) {
                    if (listener != null) {
                        listener.onStatus(status);
                    }
                }

                @Override
                public void onError(String errorMessage, Exception error) {
                    if (listener != null) {
                        listener.onError(errorMessage, error);
                    }
                }
            });

        }

    }
}

/*
 * Pairs a Message2 handle and a code with a listener. dispatch forwards a code and a response to
 * the listener when one is set, and does nothing otherwise.
 */
package unnamed;

public class ScheduledCall
{

    public MessageListener listener;

    public Message2 handle;

    public int code;

    public ScheduledCall(Message2 handle, MessageListener listener, int code)
    {
        this.listener = listener;
        this.handle = handle;
        this.code = code;
    }

    /**
     * Passes its own code argument to the listener, not the stored code field.
     */
    public void dispatch(int code, ResponseData response)
    {
        // Reading the field once means the null check and the call use the same listener even if
        // the field is reassigned in between.
        MessageListener listener = this.listener;
        if (listener != null)
        {
            listener.onMessage(code, response);
        }
    }

    public Message2 getHandle()
    {
        return handle;
    }

    public int getCode()
    {
        return code;
    }
}

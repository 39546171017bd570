/*
 * Sends an int to another component through an Android Messenger, packing it as arg1 of a Message
 * whose what is 3 and whose data bundle carries this sender's tag.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class MessengerSender implements rs3 {
    public final Messenger messenger;
    public final String tag;

    public MessengerSender(Messenger messenger, String tag) {
        this.messenger = messenger;
        this.tag = tag;
    }

    @Override
    public void send(int arg1) {
        try {
            messenger.send(createMessage(arg1));
        } catch (RemoteException e) {
            // A RemoteException, such as when the receiving process has died, is rethrown wrapped
            // in an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public final Message createMessage(int arg1) {
        // Message.obtain may reuse a pooled Message instead of allocating a new one.
        Message answerMsg = Message.obtain();
        answerMsg.what = 3;
        answerMsg.arg1 = arg1;
        Bundle bundle = new Bundle();
        // The tag under key "tag" lets the receiver tell senders apart.
        bundle.putString("tag", tag);
        answerMsg.setData(bundle);
        return answerMsg;
    }
}

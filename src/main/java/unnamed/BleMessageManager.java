/*
 * Sends queued device messages one at a time over a dedicated handler thread, retrying each until
 * a matching response arrives or its retry limit runs out. sendMessage enqueues a ScheduledCall
 * and posts sendRunnable, which takes the queue head as itemInProcess, registers this manager for
 * its response code and transmits it. Each transmit schedules retryRunnable after the message's
 * retry delay. A matching onMessage cancels that retry, dispatches the status and calls
 * stopMessageHandling2, which removes the head, clears itemInProcess and posts sendRunnable again
 * if more items wait.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.velnovel.singular.mobile.sdk.device.CommonDeviceManager;

import java.util.concurrent.ConcurrentLinkedQueue;

public class BleMessageManager implements MessageListener {
    public static BleMessageManager instance;
    public final String TAG = "MessageManager";
    public Handler handler;
    public int retryCount;
    /**
     * Non-null only while a call awaits its response or retry; sendRunnable starts nothing while
     * it is set.
     */
    public ScheduledCall itemInProcess = null;
    public Runnable sendRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // peek rather than poll keeps the item at the head until stopMessageHandling2 removes
            // it, and resetting retryCount gives each message its own retry budget.
            if (BleMessageManager.this.messageQueue.size() > 0 && BleMessageManager.this.itemInProcess == null) {
                BleMessageManager.this.retryCount = 0;
                BleMessageManager bleMessageManager = BleMessageManager.this;
                bleMessageManager.itemInProcess = (ScheduledCall) bleMessageManager.messageQueue.peek();
                Log2.info(BleMessageManager.this.TAG, "transmitNewMessage() " + BleMessageManager.this.itemInProcess.getHandle().getName());
                ResponseRegistry.getInstance().register(BleMessageManager.this.itemInProcess.getCode(), BleMessageManager.this.getInstance());
                BleMessageManager bleMessageManager2 = BleMessageManager.this;
                bleMessageManager2.transmit(bleMessageManager2.itemInProcess.getHandle());
            }
        }
    };
    public Runnable retryRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {

            Message2 messagePiece = BleMessageManager.this.itemInProcess.getHandle();
            Log2.info(BleMessageManager.this.TAG, "retryMessage() " + messagePiece.getName());
            // Example with getMaxRetries() of 3: the transmits raise retryCount to 1, 2 and 3, and
            // the third firing here sees 3 >= 3, so the message is sent three times before
            // finishing with status 65535 and a response the registry creates for the code.
            if (BleMessageManager.this.retryCount >= messagePiece.getMaxRetries()) {
                BaseDeviceResponse response = (BaseDeviceResponse) ResponseRegistry.getInstance().createResponse(BleMessageManager.this.itemInProcess.getCode());
                BleMessageManager.this.itemInProcess.dispatch(65535, response);
                BleMessageManager.this.stopMessageHandling2();
                return;
            }
            // transmit posts this runnable again, so it keeps firing once per retry delay until a
            // response cancels it or the limit is reached.
            BleMessageManager.this.transmit(messagePiece);
        }
    };
    public ConcurrentLinkedQueue<ScheduledCall> messageQueue = new ConcurrentLinkedQueue<>();

    public static BleMessageManager getInstance() {
        if (instance == null) {
            instance = new BleMessageManager();
        }
        return instance;
    }

    @Override //MessageListener
    public void onMessage(int i, Object obj) {
        BaseDeviceResponse response  = (BaseDeviceResponse) obj;
        Log2.debug(TAG, "Got message " + response.getName() + " message request status " + response.getStatus());
        // Drops responses that arrive while idle or that carry a different code.
        if (itemInProcess == null || itemInProcess.getCode() != response.getCode()) {
            return;
        }
        // Cancels the pending retry so no resend fires for an item that has finished.
        handler.removeCallbacks(this.retryRunnable);
        if (itemInProcess.getCode() != 43690) {
            itemInProcess.dispatch(response.getStatus(), obj);
        }
        stopMessageHandling2();
    }

    public BleMessageManager() {
        itemInProcess = null;

        HandlerThread thread = new HandlerThread("MessageManagerThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public final void sendToBle(Message2 message) {
        CommonDeviceManager common = DeviceUtils.getDeviceManager(null);
        Log2.debug(this.TAG, "sendToBle: "+message.getName() + ": "+ retryCount);
        common.a0(message.getData());
    }

    public void sendMessage(ScheduledCall item) {
        Log2.debug(this.TAG, "sendMessage: "+item.getHandle().getName());
        messageQueue.add(item);
        handler.post(sendRunnable);

    }

    /**
     * Needs itemInProcess set and the queue non-empty, since remove() throws
     * NoSuchElementException on an empty queue.
     */
    public final void stopMessageHandling2(){

        Log2.info(TAG, "stopMessageHandling() " + itemInProcess.getHandle().getName()+" queue size: "+(messageQueue.size()-1));
        ResponseRegistry.getInstance().unregister(itemInProcess.getCode(), this);
        ScheduledCall noMoreMessage = messageQueue.remove();
        if (itemInProcess != noMoreMessage) {
            Log2.error(TAG,"ERROR: mItemInProcess != removed : something went wrong");
        }
        itemInProcess = null;
        // Starts the next item, because sendRunnable is otherwise posted only by sendMessage.
        if(messageQueue.size() > 0){
            handler.post(sendRunnable);
        }
    }

    /**
     * Counts the attempt and arms the retry timer before sending, so a retry is already pending
     * however the send returns.
     */
    public final void transmit(Message2 item) {
        retryCount++;
        handler.postDelayed(retryRunnable,item.getRetryDelay());
        sendToBle(item);
    }
}

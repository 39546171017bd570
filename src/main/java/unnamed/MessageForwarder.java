/*
 * Hands messaging intents to the app, either by starting work on the executor or by dispatching
 * them as an event through the shared client. processRawData first moves a base64 payload into a
 * byte-array extra, then deliver picks the path. A start that answers 402 falls back to event
 * dispatch. The client is created once under lock and shared by every instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.messaging.g;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public class MessageForwarder {

    public final Context context;

    @GuardedBy("lock")
    public static g client;
    public static final Object lock = new Object();

    public final Executor executor;

    public static r48<Integer> dispatchEvent(Context context, Intent intent) {
        Log.isLoggable("FirebaseMessaging", 3);
        g client = getClient(context, "com.google.firebase.MESSAGING_EVENT");
        return client.c(intent).i(Runnable::run, result -> -1);
    }

    public static g getClient(Context context, String action) {
        synchronized (lock) {
            // The lock makes concurrent first calls create exactly one client; the context from
            // the first call is the one it keeps.
            if (client == null) {
                client = new g(context, "com.google.firebase.MESSAGING_EVENT");
            }
            return client;
        }
    }

    public r48<Integer> processRawData(Intent intent) {
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            // Decoded with flag 0, and the base64 key is removed so later handlers see only the
            // decoded bytes.
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = this.context;
        return deliver(context, intent);
    }

    @SuppressLint("InlinedApi")
    public r48<Integer> deliver(Context context, Intent intent) {
        // Event dispatch is considered only for apps whose target SDK is 26 or higher, and only
        // when d06.h() also holds.
        boolean needsEventUpgrade = d06.h() && context.getApplicationInfo().targetSdkVersion >= 26;
        boolean hasNewTaskFlag = (intent.getFlags() & 268435456) != 0;
        // Unflagged intents on newer platforms are dispatched as events instead of starting the service.
        if (needsEventUpgrade && !hasNewTaskFlag) {
            return dispatchEvent(context, intent);
        }
        Executor executor = this.executor;
        // The start runs on the executor and its result is then checked by the continuation below.
        r48<Integer> startTask = h58.c(executor, () -> ah7.b().g(context, intent));
        Executor executor2 = this.executor;
        return startTask.k(executor2, result -> {
            // A 402 result falls back to event dispatch and then reports 403.
            if (d06.h() && result.m() == 402) {
                return dispatchEvent(context, intent).i(Runnable::run, dispatched -> 403);
            }
            return result;
        });
    }

    public MessageForwarder(Context context) {
        this.context = context;
        // The executor runs each Runnable at once on the thread that submits it, so the start and
        // its continuation run on the caller's thread.
        this.executor = Runnable::run;
    }
}

/*
 * Exception holding a required message plus optional pull and sync server responses. Callers
 * attach the responses through setters after construction.
 */
package unnamed;

import com.hh.integration.device.EventPullServerResponseContent;
import com.hh.integration.device.EventSyncServerResponseContent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SyncException extends BaseException{
    /**
     * The text is kept here rather than in the base class, which receives null; getErrorMessage
     * returns it.
     */
    @NotNull
    public final String message;
    @Nullable
    public EventPullServerResponseContent pullResponse;
    @Nullable
    public EventSyncServerResponseContent syncResponse;

    @NotNull
    public final String getErrorMessage() {
        return this.message;
    }

    public SyncException(@NotNull String message) {
        super(null);
        this.message = message;
    }

    public final void setPullResponse(@Nullable EventPullServerResponseContent pullResponse) {
        this.pullResponse = pullResponse;
    }

    public final void setSyncResponse(@Nullable EventSyncServerResponseContent syncResponse) {
        this.syncResponse = syncResponse;
    }

}

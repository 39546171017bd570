/*
 * Runs as a task that tells a remote transfer service that one chunk of a file has been
 * transferred. execute fetches the service's connection stub and sends it the package name, chunk
 * arguments built from session ID, file ID, chunk ID and count, default options, and a
 * ChunkCallback wrapping callback2.
 */
package unnamed;

import android.os.RemoteException;

public final class NotifyChunkTransferredTask extends BaseTask {

    public final TransferService transferService;
    public final int sessionId;
    public final String fileId;
    public final String chunkId;
    public final int chunkCount;
    /**
     * Handed to the ChunkCallback in execute, separately from the callback given to BaseTask.
     */
    public final TransferCallback callback2;

    public NotifyChunkTransferredTask(TransferService transferService, TransferCallback callback, int sessionId, String fileId, String chunkId, int chunkCount, TransferCallback callback2) {
        super(callback);

        this.transferService = transferService;
        this.sessionId = sessionId;
        this.fileId = fileId;
        this.chunkId = chunkId;
        this.chunkCount = chunkCount;

        this.callback2 = callback2;
    }

    @Override
    public final void execute() {
        // A RemoteException from the remote call does not leave execute; it is only logged.
        try {
            ((TransferStub) TransferService.getConnection(this.transferService).get()).notifyChunkTransferred(TransferService.getPackageName(this.transferService), TransferService.buildChunkArgs(this.sessionId, this.fileId, this.chunkId, this.chunkCount), TransferService.getDefaultOptions(), new ChunkCallback<>(this.transferService, this.callback2, (char[]) null));
        } catch (RemoteException e) {
            TransferService.getLogger().d(e, "notifyChunkTransferred");
        }

    }
}

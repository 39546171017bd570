/*
 * Asks the connected transfer service to sync packs. execute converts the map to a pack bundle and
 * calls syncPacks with the client name and a SyncPacksCallback that reports to resultCallback.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Map;

public final class SyncPacksTask extends BaseTask {
    public final TransferService service;
    public final Map map;
    public final TransferCallback resultCallback;

    public SyncPacksTask(TransferService transferService, TransferCallback callback, Map map, TransferCallback transferCallback) {
        super(callback);
        this.service = transferService;
        this.map = map;
        this.resultCallback = transferCallback;
    }

    @Override
    public final void execute() {
        try {
            ((TransferStub) TransferService.getConnection(this.service).getService()).syncPacks(TransferService.getClientName(this.service), TransferService.toPackBundle(this.map), new SyncPacksCallback(this.service, this.resultCallback));
        } catch (RemoteException e) {
            // A RemoteException is logged and passed to resultCallback.fail wrapped in a
            // RuntimeException, so the caller still learns that the remote call failed.
            TransferService.getLogger().error(e, "syncPacks");
            this.resultCallback.fail(new RuntimeException(e));
        }
    }
}

/*
 * Runnable that first calls worker.d(). If zo9.a() holds, it passes itself to worker.a().z.
 * Otherwise it reads dispatcher.e() before hr9.a resets the dispatcher with 0L, then calls c() if
 * that earlier read was true.
 */
package unnamed;

public final class ScheduledTask implements Runnable {
    public final hr9 dispatcher;
    public final d9a worker;

    public ScheduledTask(hr9 dispatcher, d9a worker) {
        this.dispatcher = dispatcher;
        this.worker = worker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.worker.d();
        if (zo9.a()) {
            this.worker.a().z(this);
            return;
        }
        boolean isEmpty = this.dispatcher.e();
        hr9.a(this.dispatcher, 0L);
        if (isEmpty) {
            this.dispatcher.c();
        }
    }
}

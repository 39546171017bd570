/*
 * Runnable that checks a list with the owner's validator and reports through the callback. A true
 * result goes to notifySuccess and a false one to handleFailure.
 */
package unnamed;

import java.util.List;

public final class ProcessTask implements Runnable {

    public final BatchProcessor owner;
    public final List items;
    public final ResultCallback5 callback;

    public ProcessTask(BatchProcessor owner1, List items1, ResultCallback5 callback1) {
        owner = owner1;
        items = items1;
        callback = callback1;
    }

    @Override
    public final void run() {
        boolean isValid;
        try {
            // Any exception from validation is reported as failure code -11. The run then ends
            // without calling either owner handler.
            isValid = BatchProcessor.getValidator(owner).validate(items);
        } catch (Exception e) {
            // An unexpected exception occurred during processing
            callback.onFailure(-11);
            return;
        }

        if (isValid) {
            BatchProcessor.notifySuccess(owner, callback);
        } else {
            BatchProcessor.handleFailure(owner, items, callback);
        }
    }
}

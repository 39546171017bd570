/*
 * Contract for a node that runs, pauses, cancels, completes and removes requests and exposes its
 * root and finished state. In TaskState only SUCCESS and FAILED are terminal.
 */
package unnamed;

public interface TaskNode {
   boolean run(Request2 creq);
   boolean cancel(Request2 creq);
   void complete(Request2 creq);
   boolean pause(Request2 creq);
   TaskNode getRoot();
   void remove(Request2 creq);
   boolean isFinished();

   enum TaskState {
      RUNNING(false),
      PAUSED(false),
      CLEARED(false),
      SUCCESS(true),
      FAILED(true);

      public final boolean terminal;

      TaskState(boolean terminal) {
         this.terminal = terminal;
      }

      public boolean isTerminal() {
         return this.terminal;
      }
   }
}

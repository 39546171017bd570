/*
 * Declares get, clear and dispatch operations on a BridgeEvent for implementers.
 */
package unnamed;

public interface EventBridge {
   BridgeEvent getEvent();

   void clearEvent();

   void dispatchEvent(BridgeEvent event);
}

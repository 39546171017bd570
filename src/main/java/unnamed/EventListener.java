/*
 * Callback interface with one method for string-described events and one for integer status codes.
 */
package unnamed;

public  interface EventListener {
       void onEvent(String event, String anonId, String networkId, String reported, String raw);
       void onStatus(int status);
   }

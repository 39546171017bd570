/*
 * Message channels, each tied to a fixed integer code (1, 3, 7) that getValue returns.
 */
package unnamed;

public enum MessageChannel {
   SMS(1),
   WhatsApp(3),
   HealthPatri(7);

   public final int value;

   /**
    * Builds a new array on every call.
    */
   public static final MessageChannel[] all() {
      return new MessageChannel[]{SMS, WhatsApp, HealthPatri};
   }

   public final int getValue() {
      return this.value;
   }

   private MessageChannel(int value) {
      this.value = value;
   }
}

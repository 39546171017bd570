/*
 * Maps a capacity and an overflow strategy to a concrete channel class. The $default variant fills
 * in omitted arguments from a bit mask, then calls createChannel.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChannelFactoryKt {
   /**
    * Bit 1 resets capacity to 0, bit 2 sets SUSPEND, and bit 4 clears the callback. For example,
    * mask 6 keeps the given capacity but uses SUSPEND and no callback.
    */
   public static ElementChannel createChannel$default(int capacity, OverflowStrategy onBufferOverflow, UnaryFunction onUndeliveredElement, int mask, Object marker) {
      if((mask & 1) != 0) {
         capacity = 0;
      }

      if((mask & 2) != 0) {
         onBufferOverflow = OverflowStrategy.SUSPEND;
      }

      if((mask & 4) != 0) {
         onUndeliveredElement = null;
      }

      return createChannel(capacity, onBufferOverflow, onUndeliveredElement);
   }

   // Capacity -2 is the default buffer, -1 conflated, 0 rendezvous, Integer.MAX_VALUE unlimited.
   @NotNull
   public static final <E> ElementChannel<E> createChannel(int capacity, @NotNull OverflowStrategy onBufferOverflow, @Nullable UnaryFunction<? super E, UnitValue> onUndeliveredElement) {
      ChannelBase channel;
      if(capacity != -2) {
         if(capacity != -1) {
            if(capacity != 0) {
               if(capacity != Integer.MAX_VALUE) {
                  // Capacity 1 with DROP_OLDEST gives a conflated channel. Every other capacity,
                  // including negatives other than -1 and -2, goes to BoundedElementChannel
                  // unchanged.
                  if(capacity != 1 || onBufferOverflow != OverflowStrategy.DROP_OLDEST) {
                     channel = new BoundedElementChannel<>(capacity, onBufferOverflow, onUndeliveredElement);
                  } else {
                     channel = new ConflatedElementChannel<>(onUndeliveredElement);
                  }
               } else {
                  channel = new UnlimitedElementChannel<>(onUndeliveredElement);
               }
            } else if(onBufferOverflow == OverflowStrategy.SUSPEND) {
               channel = new RendezvousElementChannel<>(onUndeliveredElement);
            } else {
               channel = new BoundedElementChannel<>(1, onBufferOverflow, onUndeliveredElement);
            }
         } else {
            // Conflated capacity accepts only SUSPEND; any other strategy throws
            // IllegalArgumentException.
            if(onBufferOverflow != OverflowStrategy.SUSPEND) {
               throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
            }

            channel = new ConflatedElementChannel<>(onUndeliveredElement);
         }
      } else {
         // For the default capacity, SUSPEND uses Defaults.getDefaultCapacity() and any other
         // strategy uses a buffer of 1.
         if(onBufferOverflow == OverflowStrategy.SUSPEND) {
            capacity = ElementChannel.Defaults.getDefaultCapacity();
         } else {
            capacity = 1;
         }

         channel = new BoundedElementChannel<>(capacity, onBufferOverflow, onUndeliveredElement);
      }

      return channel;
   }
}

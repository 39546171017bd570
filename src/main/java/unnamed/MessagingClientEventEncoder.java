/*
 * Encodes a messaging client event by adding its extension to the encoder context under one fixed
 * field descriptor; a single shared instance serves every call.
 */
package unnamed;

import java.io.IOException;

/**
 * Encoder for MessagingClientEvents
 */
public final class MessagingClientEventEncoder implements ProtoEncoder {
  public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
  public static final FieldDescriptor DESCRIPTOR =
      FieldDescriptor.of("messagingClientEventExtension");

  @Override
  public final void encode(Object o, Object encoderContext) throws IOException {
    // Both casts fail with ClassCastException when given any other argument types.
    MessagingClientEvent extension = (MessagingClientEvent) o;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    objectEncoderContext.add(DESCRIPTOR, extension.getExtension());
  }
}

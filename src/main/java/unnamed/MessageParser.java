package unnamed;

/**
 * Parses messages of a specific type.
 */
public interface MessageParser<MessageType> {
  /**
   * Parses a message from the given {@code input}.
   *
   * @throws ProtoParseException The input could not be parsed.
   */
  MessageType parseFromStream(MessageInput input,
                        ExtensionRegistry extensionRegistry)
      throws ProtoParseException;

  /**
   * Parses a message from the given {@code data}.
   *
   * @throws ProtoParseException The input could not be parsed.
   */
  MessageType parseFromBytes(ByteStringData data,
                        ExtensionRegistry extensionRegistry)
      throws ProtoParseException;
}

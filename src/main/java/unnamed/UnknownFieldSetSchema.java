/*
 * Adapts UnknownFieldData to the UnknownFieldSchema contract. It builds field sets, adds fields of
 * each wire kind, and reads and writes the set held in a GeneratedMessageBase's unknownFields;
 * size, serialization and freezing are delegated to UnknownFieldData. One object serves as both
 * builder and finished value, so toImmutable freezes it in place and returns it.
 */
package unnamed;

import java.io.IOException;

public class UnknownFieldSetSchema extends UnknownFieldSchema<UnknownFieldData, UnknownFieldData> {

  @Override
  public UnknownFieldData newBuilder() {
    return UnknownFieldData.newInstance();
  }

  @Override
  public void addVarint(UnknownFieldData fields, int number, long value) {
    // Each add method tags the value with its field number and a protobuf wire type: 0 for varint,
    // 5 for fixed32, 1 for fixed64, 2 for length-delimited and 3 for group.
    fields.storeField(WireFormatUtil.makeTag(number, 0), value);
  }

  @Override
  public void addFixed32(UnknownFieldData fields, int number, int value) {
    fields.storeField(WireFormatUtil.makeTag(number, 5), value);
  }

  @Override
  public void addFixed64(UnknownFieldData fields, int number, long value) {
    fields.storeField(WireFormatUtil.makeTag(number, 1), value);
  }

  @Override
  public void addLengthDelimited(UnknownFieldData fields, int number, ByteStringWrapper value) {
    fields.storeField(WireFormatUtil.makeTag(number, 2), value);
  }

  @Override
  public void addGroup(UnknownFieldData fields, int number, UnknownFieldData subFieldSet) {
    fields.storeField(WireFormatUtil.makeTag(number, 3), subFieldSet);
  }

  @Override
  public UnknownFieldData getBuilderFromMessage(Object message) {
    UnknownFieldData fields = getFromMessage(message);
    // A message that still holds the shared default instance first gets a fresh set, so adding
    // fields never changes the default that other messages share.
    if (fields == UnknownFieldData.getDefaultInstance()) {
      fields = UnknownFieldData.newInstance();
      setToMessage(message, fields);
    }
    return fields;
  }

  @Override
  public void setBuilderToMessage(Object target, UnknownFieldData builder) {
    setToMessage(target, builder);
  }

  @Override
  public void setToMessage(Object target, UnknownFieldData message) {
    ((GeneratedMessageBase) target).unknownFields = message;
  }

  @Override
  public UnknownFieldData toImmutable(UnknownFieldData message) {
    message.makeImmutable();
    return message;
  }

  @Override
  public void makeImmutable(Object message) {
    getFromMessage(message).makeImmutable();
  }

  @Override
  public void writeAsMessageSetTo(UnknownFieldData fields, CodedOutput writer) throws IOException {
    fields.writeAsMessageSetTo(writer);
  }

  @Override
  public void writeTo(UnknownFieldData fields, CodedOutput writer) throws IOException {
    fields.writeTo(writer);
  }

  @Override
  public UnknownFieldData getFromMessage(Object message) {
    return ((GeneratedMessageBase) message).unknownFields;
  }

  @Override
  public int getSerializedSizeAsMessageSet(UnknownFieldData fields) {
    return fields.getSerializedSizeAsMessageSet();
  }

  @Override
  public int getSerializedSize(UnknownFieldData fields) {
    return fields.getSerializedSize();
  }

  @Override
  public UnknownFieldData merge(UnknownFieldData source, UnknownFieldData dest) {
    // When dest equals the default instance, source is returned as is; otherwise merged builds the
    // result from both sets.
    return !dest.equals(UnknownFieldData.getDefaultInstance()) ? UnknownFieldData.merged(source, dest) : source;
  }

  @Override
  public boolean shouldDiscardUnknownFields(CodedInput reader) {
    // Returning false keeps unknown fields for every reader.
    return false;
  }
}

/*
 * Decodes fields of the protocol buffer binary wire format from a byte array. Each reader takes a
 * start position and returns the position just past what it consumed. The decoded result goes into
 * the shared holder: count for 32-bit varints and lengths, timestamp for 64-bit varints, and value
 * for objects. Callers pass the returned position into the next read and must take what they need
 * from the holder before the next call overwrites it. Where a reader checks a length, a negative
 * length or one that runs past the data throws InvalidWireException.
 */
package unnamed;

import java.io.IOException;

public final class WireReader {
    /**
     * Reads a varint length, then that many bytes as a Record. For example, bytes 03 61 62 63 at
     * position 0 give a 3-byte Record and return 4. A zero length gives the shared EMPTY record
     * without calling copyFrom.
     */
    public static int readBytes(byte[] bytes, int pos, ListenerHolder2 holder) throws InvalidWireException {
        int pos2 = readVarint32(bytes, pos, holder);
        int size = holder.count;
        if (size >= 0) {
            if (size <= bytes.length - pos2) {
                if (size == 0) {
                    holder.value = Record.EMPTY;
                    return pos2;
                }
                holder.value = Record.copyFrom(bytes, pos2, size);
                return pos2 + size;
            }
            throw InvalidWireException.truncated();
        }
        throw InvalidWireException.negativeSize();
    }

    /**
     * The schema must be a GeneratedSchema, or the cast throws. The message is parsed within the
     * given bounds and finished before it is stored in dst.value.
     */
    public static int readMessage(MessageCodec schema, byte[] buffer, int limit, int offset, int maxDepth, ListenerHolder2 dst) throws IOException {
        GeneratedSchema generatedSchema = (GeneratedSchema) schema;
        Object message = generatedSchema.newInstance();
        int pos = generatedSchema.parseFrom(message, buffer, limit, offset, maxDepth, dst);
        generatedSchema.finish(message);
        dst.value = message;
        return pos;
    }

    public static int readNestedMessage(MessageCodec messageSchema, byte[] data, int position, int limit, ListenerHolder2 holder) throws IOException {
        // A length below 128 fits in one byte and is read here directly. A negative byte means its
        // high bit is set, and the slow varint path finishes the length.
        int pos2 = position + 1;
        int length = data[position];
        if (length < 0) {
            pos2 = readVarint32Slow(length, data, pos2, holder);
            length = holder.count;
        }
        // The length is checked against limit rather than the array end, so a nested message
        // cannot read beyond the bytes of its enclosing range.
        if (length >= 0 && length <= limit - pos2) {
            Object object = messageSchema.newInstance();
            int pos3 = length + pos2;
            messageSchema.parseInto(object, data, pos2, pos3, holder);
            messageSchema.finish(object);
            holder.value = object;
            return pos3;
        }
        throw InvalidWireException.truncated();
    }

    /**
     * After the first element, this keeps reading elements while the next tag equals tag. It stops
     * at limit or at the first different tag.
     */
    public static int readRepeatedMessage(MessageCodec messageSchema, int tag, byte[] data, int position, int limit, ProtobufList list, ListenerHolder2 holder) throws IOException {
        int pos = readNestedMessage(messageSchema, data, position, limit, holder);
        list.add(holder.value);
        while (pos < limit) {
            int pos2 = readVarint32(data, pos, holder);
            // On a different tag, pos2 is discarded and pos still points at that tag, so the
            // caller can read it again.
            if (tag != holder.count) {
                break;
            }
            pos = readNestedMessage(messageSchema, data, pos2, limit, holder);
            list.add(holder.value);
        }
        return pos;
    }

    public static int readPackedInt32s(byte[] data, int position, ProtobufList output, ListenerHolder2 helper) throws IOException {
        // The output must be an IntArrayList, or the cast throws.
        IntArrayList repeatedInt32List = (IntArrayList) output;
        int pos = readVarint32(data, position, helper);
        // For example, bytes 03 01 96 01 add 1 and 150 and return the position just after the
        // fourth byte.
        int end = helper.count + pos;
        while (pos < end) {
            pos = readVarint32(data, pos, helper);
            repeatedInt32List.addInt(helper.count);
        }
        // A last varint that runs past end leaves pos beyond it, and that is reported as truncated
        // data.
        if (pos == end) {
            return pos;
        }
        throw InvalidWireException.truncated();
    }

    /**
     * Decodes size bytes as UTF-8 with the String constructor. A zero size gives the literal empty
     * string without decoding anything.
     */
    public static int readString(byte[] data, int position, ListenerHolder2 holder) throws InvalidWireException {
        int pos = readVarint32(data, position, holder);
        int size = holder.count;
        if (size >= 0) {
            if (size == 0) {
                holder.value = "";
                return pos;
            }
            holder.value = new String(data, pos, size, Internal.UTF_8);
            return pos + size;
        }
        throw InvalidWireException.negativeSize();
    }

    /**
     * Works like readString, but the bytes are decoded by Utf8Decoder.decodeValid instead of the
     * String constructor.
     */
    public static int readStringRequireUtf8(byte[] data, int position, ListenerHolder2 holder) throws InvalidWireException {
        int pos = readVarint32(data, position, holder);
        int size = holder.count;
        if (size >= 0) {
            if (size == 0) {
                holder.value = "";
                return pos;
            }
            holder.value = Utf8Decoder.decodeValid(data, pos, size);
            return pos + size;
        }
        throw InvalidWireException.negativeSize();
    }

    public static int readUnknownField(int tag, byte[] data, int position, int endPosition, UnknownFields unknownFields, ListenerHolder2 holder) throws InvalidWireException {
        // The low 3 bits of the tag are the wire type and the rest are the field number, and field
        // number 0 is rejected. For example, tag 0x1A is field 3 with wire type 2
        // (length-delimited).
        if ((tag >>> 3) != 0) {
            int pos = 0;
            int tagWireType = tag & 7;
            if (tagWireType == 0) {
                int pos2 = readVarint64(data, position, holder);
                // Wire type 0 stores the 64-bit varint that readVarint64 leaves in
                // holder.timestamp.
                unknownFields.addField(tag, holder.timestamp);
                return pos2;
            } else if (tagWireType == 1) {
                // Wire type 1 is eight little-endian bytes, so the position moves on by 8.
                unknownFields.addField(tag, readFixed64(data, position));
                return position + 8;
            } else if (tagWireType == 2) {
                int pos3 = readVarint32(data, position, holder);
                int size = holder.count;
                if (size < 0) {
                    throw InvalidWireException.negativeSize();
                } else if (size > data.length - pos3) {
                    throw InvalidWireException.truncated();
                } else if (size == 0) {
                    unknownFields.addField(tag, Record.EMPTY);
                    return pos3;
                } else {
                    unknownFields.addField(tag, Record.copyFrom(data, pos3, size));
                    return pos3 + size;
                }
            } else if (tagWireType == 3) {
                // A group ends at the tag with the same field number and wire type 4.
                int endGroupTag = ((tag & -8) | 4);
                UnknownFields subFieldSet = UnknownFields.create();
                // Nested fields are read recursively into subFieldSet until the end-group tag or
                // endPosition is reached. For example, start tag 0x1B (field 3, type 3) stops at
                // 0x1C.
                while (true) {
                    if (position >= endPosition) {
                        break;
                    }
                    int position2 = readVarint32(data, position, holder);
                    pos = holder.count;
                    if (pos == endGroupTag) {
                        position = position2;
                        break;
                    }
                    position = readUnknownField(pos, data, position2, endPosition, subFieldSet, holder);
                }
                // pos starts at 0, so reaching endPosition without seeing the end tag fails here,
                // and so does reading past endPosition.
                if (position > endPosition || pos != endGroupTag) {
                    throw InvalidWireException.invalidEndTag();
                }
                unknownFields.addField(tag, subFieldSet);
                return position;
            } else if (tagWireType == 5) {
                // Wire type 5 is four little-endian bytes, so the position moves on by 4.
                unknownFields.addField(tag, readFixed32(data, position));
                return position + 4;
            } else {
                // Wire types 4, 6 and 7 are rejected, which includes an end-group tag that has no
                // matching start.
                throw InvalidWireException.invalidTag();
            }
        } else {
            throw InvalidWireException.invalidTag();
        }
    }

    /**
     * A non-negative first byte has its high bit clear and is the whole value.
     */
    public static int readVarint32(byte[] data, int position, ListenerHolder2 holder) {
        int position2 = position + 1;
        byte x = data[position];
        if (x >= 0) {
            holder.count = x;
            return position2;
        }
        return readVarint32Slow(x, data, position2, holder);
    }

    /**
     * Assembles 7-bit groups with the lowest group first, where a negative byte (high bit set)
     * means more bytes follow. x is the first byte, already read, and position points at the
     * second. For example, 0xAC 0x02 gives 0x2C | (2 << 7) = 300.
     */
    public static int readVarint32Slow(int x, byte[] buffer, int position, ListenerHolder2 dst) {
        int x2 = x & 127;
        int y = buffer[position];
        if (y >= 0) {
            dst.count = x2 | (y << 7);
            return position + 1;
        }
        int x3 = x2 | ((y & 127) << 7);
        int position3 = position + 1;
        byte y2 = buffer[position3];
        if (y2 >= 0) {
            dst.count = x3 | (y2 << 14);
            return position3 + 1;
        }
        int x4 = x3 | ((y2 & 127) << 14);
        int position5 = position3 + 1;
        byte y3 = buffer[position5];
        if (y3 >= 0) {
            dst.count = x4 | (y3 << 21);
            return position5 + 1;
        }
        int x5 = x4 | ((y3 & 127) << 21);
        int position7 = position5 + 1;
        byte y4 = buffer[position7];
        if (y4 >= 0) {
            // Bits of the fifth byte shifted above bit 31 fall off, so only its low 4 bits end up
            // in the int.
            dst.count = x5 | (y4 << 28);
            return position7 + 1;
        }
        int x6 = x5 | ((y4 & 127) << 28);
        // Skips the remaining bytes of an over-long varint.
        while (true) {
            int position8 = position7 + 1;
            // Continuation bytes past the fifth are consumed but add nothing, which lets a
            // negative int32 sent as a ten-byte varint be read as 32 bits.
            if (buffer[position7] >= 0) {
                dst.count = x6;
                return position8;
            }
            position7 = position8;
        }
    }

    /**
     * Reads an unpacked repeated int32 field: first one value, then tag-value pairs while the next
     * tag equals tag and the position is below limit. As in readRepeatedMessage, a different tag
     * is left unread.
     */
    public static int readRepeatedInt32(int tag, byte[] data, int position, int limit, ProtobufList output, ListenerHolder2 holder) {
        IntArrayList list = (IntArrayList) output;
        int position2 = readVarint32(data, position, holder);
        list.addInt(holder.count);
        while (position2 < limit) {
            int position3 = readVarint32(data, position2, holder);
            if (tag != holder.count) {
                break;
            }
            position2 = readVarint32(data, position3, holder);
            list.addInt(holder.count);
        }
        return position2;
    }

    /**
     * Builds a long from the same 7-bit groups and loops until a byte has its high bit clear. For
     * example, 0x96 0x01 gives 150 and returns position + 2.
     */
    public static int readVarint64(byte[] data, int position, ListenerHolder2 holder) {
        int pos = position + 1;
        long result = (long) data[position];
        if (result >= 0) {
            holder.timestamp = result;
            return pos;
        }
        int pos2 = pos + 1;
        byte next = data[pos];
        long value = (result & 127) | (((long) (next & 127)) << 7);
        int shift = 7;
        while (next < 0) {
            next = data[pos2];
            shift += 7;
            value |= ((long) (next & 127)) << shift;
            pos2++;
        }
        holder.timestamp = value;
        return pos2;
    }

    public static int readFixed32(byte[] data, int position) {
        // Little-endian, with data[position] as the lowest byte. Each byte is masked with 255 so a
        // negative byte does not sign-extend over the higher ones; for example, 01 00 00 00 reads
        // as 1.
        return (data[position] & 255) | ((data[position + 1] & 255) << 8) | ((data[position + 2] & 255) << 16) | ((data[position + 3] & 255) << 24);
    }

    public static long readFixed64(byte[] data, int position) {
        // Works like readFixed32 over eight bytes. Each byte is widened to long before shifting,
        // because an int shift of 32 or more would be taken mod 32.
        return ((long) (data[position] & 255)) | (((long) (data[position + 1] & 255)) << 8) | (((long) (data[position + 2] & 255)) << 16) | (((long) (data[position + 3] & 255)) << 24) | (((long) (data[position + 4] & 255)) << 32) | (((long) (data[position + 5] & 255)) << 40) | (((long) (data[position + 6] & 255)) << 48) | (((long) (data[position + 7] & 255)) << 56);
    }
}

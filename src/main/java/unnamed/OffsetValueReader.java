package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetValueReader extends BaseValueReader {

	// Reads the value stored 44 bytes into the entry at the given position
	public OffsetValueReader(ChannelReader chReader, Layout layout, int position) throws IOException {
		ByteBuffer buf = ByteBuffer.allocate(Integer.BYTES * 2);
		buf.order(layout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		this.value = chReader.readAt(buf, layout.baseOffset + position * layout.entrySize + 44L);
	}
}

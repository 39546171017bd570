/*
 * Holds a fixed set of row buffers, each sized from the row height, and walks them with a cursor
 * that starts before the first buffer, so advance must run before getCurrentBuffer. getChunks
 * copies rows out of the buffers into a chunk array in reverse order.
 */
package unnamed;

public final class ChunkBuffer {

	public final RowBuffer[] buffers;
	public final int rowHeight;
	public final int rowCount;
	public int currentIndex;


	public ChunkBuffer(int rowCount, int rowHeight) {
		buffers = new RowBuffer[rowCount];
		for (int i = 0, m = buffers.length; i < m; i++) {
			buffers[i] = new RowBuffer((rowHeight + 4) * 17 + 1);
		}

		this.rowHeight = rowHeight * 17;
		this.rowCount = rowCount;
		this.currentIndex = -1;

	}

	public byte[][] getChunks(int rowWidth, int rowsPerChunk) {

		// Example: rowCount 2 and rowsPerChunk 3 give 6 chunks; buffer 0 fills output[5] to
		// output[3] and buffer 1 fills output[2] to output[0].
		int cCount = rowCount * rowsPerChunk;

		byte[][] output = new byte[cCount][rowHeight * rowWidth];
		for (int r = 0, m = cCount; r < m; ++r) {
			// each buffer supplies rowsPerChunk rows, filled from the last row upwards
			int bnum = r / rowsPerChunk;
			output[m - r - 1] = buffers[bnum].getBytes(rowWidth);
		}
		return output;
	}



	public RowBuffer getCurrentBuffer() {
		return buffers[currentIndex];
	}

	public void advance() {
		currentIndex++;
	}
}

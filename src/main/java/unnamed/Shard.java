package unnamed;

/**
 * Represents a data shard from a RS block.
 */

public final class Shard {

    public final byte[] data;
    public final int index;


    public Shard(int dataLen, byte[] data) {
        this.index = dataLen;
        this.data = data;
    }

    /**
     * Deinterlaces the incoming byte array to a list of shards according to the
     * given block table and error correction level. This method reserves room
     * for the parity bytes in each shard.
     *
     * @param data The raw interlaced data stream.
     * @param blockTable The target RS block table.
     * @param errorCorrectionLevel The required ECC level.
     * @return A list of Shards ready for RS error correction.
     */
    public static Shard[] distribute(byte[] data,
            BlockTable blockTable,
            ErrorCorrectionLevel errorCorrectionLevel) {

        if (data.length != blockTable.getTotalCodewords()) {
            throw new IllegalArgumentException();
        }

        // Calculate the block sizes.
        BlockTable.BlockSet blockSet = blockTable.getBlockSet(errorCorrectionLevel);
        BlockTable.BlockEntry[] blockEntries = blockSet.getBlockEntries();
        int blockCount = 0;
        for (BlockTable.BlockEntry blockEntry : blockEntries) {
            blockCount += blockEntry.getCount();
        }

        // Define the shards.
        Shard[] shards = new Shard[blockCount];
        int shardIndex = 0;
        for (BlockTable.BlockEntry blockEntry : blockEntries) {
            for (int blockIndex = 0; blockIndex < blockEntry.getCount();
                    blockIndex++) {
                int shardDataLen = blockEntry.getDataPerBlock();
                int shardEccStartIndex = shardDataLen
                        + blockSet.getEccPerBlock();
                shards[shardIndex++] = new Shard(
                        shardDataLen,
                        new byte[shardEccStartIndex]);
            }
        }

        // Distribute the mandatory data.
        int minDataBlockLen = shards[0].getData().length;
        int numShards = shards.length - 1;
        while (true) {
            if (numShards < 0
                    || shards[numShards].getData().length == minDataBlockLen) {
                break;
            }
            numShards--;
        }
        int dataLen = numShards + 1;
        int index = 0;
        int i = 0;
        for (int x = 0; x < minDataBlockLen - blockSet.getEccPerBlock(); x++) {
            for (int y = 0; y < shardIndex; y++) {
                shards[y].getData()[i] = data[index];
                index++;
            }
            i++;
        }
        for (int y = dataLen; y < shardIndex; y++) {
            shards[y].getData()[i] = data[index];
            index++;

        }

        // Distribute the remaining data.
        int maxBlockLen = shards[0].getData().length;
        for (int x = minDataBlockLen - blockSet.getEccPerBlock();
                x < maxBlockLen; x++) {
            for (int y = 0; y < shardIndex; y++) {
                int yOff = x;
                if (y >= dataLen) {
                    yOff = x + 1;
                }
                shards[y].getData()[yOff] = data[index];
                index++;
            }
        }
        return shards;
    }

    public byte[] getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

}

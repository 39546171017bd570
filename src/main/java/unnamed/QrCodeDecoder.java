/*
 * Turns a c10 bit matrix into a dg1 result and retries once on a changed reading when the first
 * pass fails. decodeInternal reads the version and error-correction level from an e10 wrapper,
 * splits its codewords into yc1 blocks, corrects each block and joins only the data codewords,
 * then hands them with the hints to qf1.a. The retry reuses the same e10 object after calling f,
 * g(true), e, d and b on it.
 */
package unnamed;

import java.util.Map;

public final class QrCodeDecoder {

    public final sr6 reedSolomonDecoder;

    public QrCodeDecoder() {
        // Built once per decoder and reused for every block of every decode.
        this.reedSolomonDecoder = new sr6(bq2.l);
    }

    public dg1 decode(c10 bitMatrix,
                      Map<if1, ?> hints) throws zk2, kn0 {
        e10 bits = new e10(bitMatrix);
        // When the retry runs, exactly one of these holds the first pass's exception, since that
        // pass either returns or lands in one of the two catches.
        zk2 formatException = null;
        kn0 checksumException = null;
        try {
            return decodeInternal(bits, hints);
        } catch (zk2 e) {
            formatException = e;
        } catch (kn0 e) {
            checksumException = e;
        }
        try {
            // Second attempt after transforming and re-reading the bits
            bits.f();
            bits.g(true);
            bits.e();
            bits.d();
            bits.b();
            dg1 result = decodeInternal(bits, hints);
            // Only results from the second pass get this rc6(true) marker.
            result.m(new rc6(true));
            return result;
        } catch (zk2 | kn0 retryException) {
            // The first pass's exception is rethrown instead of the retry's, so a failed retry
            // reports the original error.
            if (formatException != null) {
                throw formatException;
            }
            if (checksumException != null) {
                throw checksumException;
            }
            throw retryException;
        }
    }

    public final dg1 decodeInternal(e10 bits,
                                    Map<if1, ?> hints) throws zk2, kn0 {

        // Version and level are read before the blocks because yc1.b needs both to split the
        // codewords.
        zv8 version = bits.e();

        n12 ecLevel = bits.d().d();

        yc1[] dataBlocks = yc1.b(bits.c(), version, ecLevel);

        // A first pass sums data-codeword counts so totalBytes has the exact size; e.g. blocks
        // with 15 and 16 data codewords give 31.
        int totalLength = 0;
        for (yc1 dataBlock : dataBlocks) {
            totalLength += dataBlock.c();
        }
        byte[] totalBytes = new byte[totalLength];
        int resultOffset = 0;
        for (yc1 dataBlock : dataBlocks) {
            byte[] data = dataBlock.a();
            int numDataCodewords = dataBlock.c();
            // Corrects the block in place; only its first numDataCodewords bytes are copied on, so
            // its trailing error-correction codewords are dropped.
            correctErrors(data, numDataCodewords);
            for (int i = 0; i < numDataCodewords; i++) {
                totalBytes[resultOffset + i] = data[i];
            }
            resultOffset += numDataCodewords;
        }

        return qf1.a(totalBytes, version, ecLevel, hints);
    }

    public final void correctErrors(byte[] codewordBytes,
                                    int numDataCodewords) throws kn0 {
        int numCodewords = codewordBytes.length;
        int[] codewordsInts = new int[numCodewords];
        for (int i = 0; i < numCodewords; i++) {
            // Masking reads each signed byte as 0–255, e.g. -1 becomes 255 and -128 becomes 128.
            codewordsInts[i] = codewordBytes[i] & 0xFF;
        }

        // E.g. a 26-byte block with 16 data codewords has 10 error-correction codewords.
        int numECCodewords = codewordBytes.length - numDataCodewords;
        try {
            this.reedSolomonDecoder.a(codewordsInts, numECCodewords);
        } catch (ur6 ignored) {
            // A ur6 failure is turned into kn0, the checksum type that decode catches to trigger
            // its retry.
            throw kn0.a();
        }

        // Copy back into array of bytes -- only need to worry about the bytes that were data
        for (int i = 0; i < numDataCodewords; i++) {
            codewordBytes[i] = (byte) codewordsInts[i];
        }
    }
}

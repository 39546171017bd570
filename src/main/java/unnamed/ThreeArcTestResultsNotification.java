/*
 * A notification of type 8199 that decodes a fixed-layout byte payload. After whatever the base
 * parse consumes, it reads four 2-byte summary values (error results, then the R, G and B arc
 * values) and then 32 records of six 2-byte values each. After the records it reads a trailing
 * 2-byte header value. toMap exposes only the four summary values.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import java.util.HashMap;

public class ThreeArcTestResultsNotification extends NotificationBase {

    public Int16Value arcBValue;
    public Int16Value arcGValue;
    public Int16Value arcRValue;
    public Int16Value errorResults;
    /**
     * The array is sized for the 32 records that parse reads, and its slots stay null until parse
     * has run.
     */
    public ArcTestResult[] arcTestResults = new ArcTestResult[32];

    @Override
    public int getType() {
        return 8199;
    }

    @Override
    public String getNotificationName() {
        return "threeArcTestResultsNotification";
    }

    /**
     * These getters read fields that only parse sets, so calling them before parse throws a
     * NullPointerException.
     */
    public int getErrorResults() {
        return this.errorResults.toInt();
    }

    public int getArcBValue() {
        return this.arcBValue.toInt();
    }

    public int getArcGValue() {
        return this.arcGValue.toInt();
    }

    public int getArcRValue() {
        return this.arcRValue.toInt();
    }

    @Override
    public int parse(byte[] bArr) {
        // The base parse returns the offset p where this payload begins. The four summary values
        // occupy p to p+7, and record k starts at p+8+12k. The array must hold at least p+394
        // bytes, or an ArrayIndexOutOfBoundsException is thrown.
        int parse = super.parse(bArr);
        int i = parse + 1;
        byte b = bArr[parse];
        int i2 = i + 1;
        // Each Int16Value is built from two consecutive bytes in the order read, and fromBytes
        // decides how the two are combined.
        this.errorResults = Int16Value.fromBytes(b, bArr[i]);
        int i3 = i2 + 1;
        byte b2 = bArr[i2];
        int i4 = i3 + 1;
        this.arcRValue = Int16Value.fromBytes(b2, bArr[i3]);
        int i5 = i4 + 1;
        byte b3 = bArr[i4];
        int i6 = i5 + 1;
        this.arcGValue = Int16Value.fromBytes(b3, bArr[i5]);
        int i7 = i6 + 1;
        byte b4 = bArr[i6];
        int i8 = i7 + 1;
        this.arcBValue = Int16Value.fromBytes(b4, bArr[i7]);
        // 32 records of 12 bytes each
        for (int i9 = 0; i9 < 32; i9++) {
            // Each record's start is computed from the loop index rather than a running offset.
            // For example, with p=10 record 0 starts at 18 and record 31 starts at 390.
            int i10 = (i9 * 12) + i8;
            ArcTestResult arcTestResult = new ArcTestResult();
            int i11 = i10 + 1;
            byte b5 = bArr[i10];
            int EntityDeletionOrUpdateAdapter = i11 + 1;
            arcTestResult.setFirstValue(Int16Value.fromBytes(b5, bArr[i11]));
            int i13 = EntityDeletionOrUpdateAdapter + 1;
            byte b6 = bArr[EntityDeletionOrUpdateAdapter];
            int i14 = i13 + 1;
            arcTestResult.setSecondValue(Int16Value.fromBytes(b6, bArr[i13]));
            int i15 = i14 + 1;
            byte b7 = bArr[i14];
            int i16 = i15 + 1;
            arcTestResult.setThirdValue(Int16Value.fromBytes(b7, bArr[i15]));
            int i17 = i16 + 1;
            byte b8 = bArr[i16];
            int i18 = i17 + 1;
            arcTestResult.setFourthValue(Int16Value.fromBytes(b8, bArr[i17]));
            int i19 = i18 + 1;
            byte b9 = bArr[i18];
            int i20 = i19 + 1;
            arcTestResult.setFifthValue(Int16Value.fromBytes(b9, bArr[i19]));
            arcTestResult.setSixthValue(Int16Value.fromBytes(bArr[i20], bArr[i20 + 1]));
            // The record keeps its own position, 0 to 31.
            arcTestResult.setIndex(i9);
            this.arcTestResults[i9] = arcTestResult;
        }
        // 384 is 32 records of 12 bytes each. The header value is read from the two bytes at i21,
        // and i21 itself is returned.
        int i21 = i8 + 384;
        setHeaderValue(Int16Value.fromBytes(bArr[i21], bArr[i21 + 1]).toInt());
        return i21;
    }

    @Override
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Only the summary values are mapped; the 32 records are not included.
        hashMap.put("threeArcTestErrorResults", Integer.valueOf(getErrorResults()));
        hashMap.put("threeArcTestSuccessResultsArcRValue", Integer.valueOf(getArcRValue()));
        hashMap.put("threeArcTestSuccessResultsArcGValue", Integer.valueOf(getArcGValue()));
        hashMap.put("threeArcTestSuccessResultsArcBValue", Integer.valueOf(getArcBValue()));
        return hashMap;
    }

    /**
     * The size is the base size plus 8 bytes for the four summary values and 384 bytes for the
     * records.
     */
    public static int getByteSize() {
        return NotificationBase.getByteSize() + 8 + 384;
    }
}

/*
 * Two record kinds with fixed integer codes, Transaction 1 and Content 2; allValues builds a new
 * array on each call.
 */
package unnamed;

public enum RecordKind {
  Transaction(1),
  Content(2);

  public final int code;

  RecordKind(int code) {
    this.code = code;
  }

  public static final RecordKind[] allValues() {
    return new RecordKind[] { Transaction, Content };
  }

  public final int getCode() {
    return this.code;
  }
}

/*
 * Abstract base holding an integer code fixed at construction, readable by field or final getter.
 */
package unnamed;

public abstract class CodedValue {
    public final int code;

    public CodedValue(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}

/*
 * Entity subclass holding eleven public fields, each with a getter that returns it unchanged, and
 * no setters, so fields are written directly. Only B and C start non-null, at 0L and 1; all the
 * others start null.
 */
package unnamed;

public class ModelBase extends Entity {
    public String w;
    public String x;
    public String y;
    public String z;
    public String A;
    public Long B = 0L;
    public Integer C = 1;
    public String D;
    public String E;
    public String F;
    public String G;

    public String getX() {
        return x;
    }

    public String getD() {
        return D;
    }

    public String getY() {
        return y;
    }

    public String getF() {
        return F;
    }

    public Long getB() {
        return B;
    }

    public String getA() {
        return A;
    }

    public String getZ() {
        return z;
    }

    public Integer getC() {
        return C;
    }

    public String getG() {
        return G;
    }

    public String getE() {
        return E;
    }

    public String getW() {
        return w;
    }
}

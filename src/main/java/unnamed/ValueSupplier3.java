/*
 * get reads ValueSource.currentValue afresh and boxes it on every call. One shared instance lives
 * in the nested Holder and is created when Holder is first loaded.
 */
package unnamed;

public final class ValueSupplier3 implements Factory<Integer> {


    public static ValueSupplier3 getInstance()
    {
        return Holder.getInstance();
    }

    @Override
    public Integer get() {
        return getCachedValue();
    }

    public static int getCachedValue()
    {
        return ValueSource.currentValue();
    }

    public static final class Holder  {

        public static final ValueSupplier3 INSTANCE = new ValueSupplier3();

        public static ValueSupplier3 getInstance() {
            return INSTANCE;
        }
    }
}

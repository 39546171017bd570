/*
 * Immutable pair that binds a MedicineRef key to a ModelListener; both fields are final.
 */
package unnamed;

public final class MedicineKeyPair {

    public final MedicineRefs.MedicineRef key;

    public final ModelListener listener;

    public MedicineKeyPair(MedicineRefs.MedicineRef key, ModelListener listener) {
        this.key = key;
        this.listener = listener;
    }
}

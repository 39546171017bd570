/*
 * Keeps one qb3, stored as whatever g56.j returns for the constructor argument, and exposes it
 * through getValue.
 */
package unnamed;

public final class ValueHolder3 {
    public final qb3 value;

    public ValueHolder3(qb3 value) {
        this.value = g56.j(value);
    }

    public final qb3 getValue() {
        return this.value;
    }
}

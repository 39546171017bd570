/*
 * Lists the aggregation modes, including NONE, for choosing how values combine.
 */
package unnamed;

public enum AggregateType {
    SUM, AVG, PERCENTAGE, NONE;

    private AggregateType() {
    }
}

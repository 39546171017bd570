package unnamed;

/**
 * Stand-in for the attribute value type of the Velnovel finger-sensor meter's BLE SDK (not
 * served): one measured attribute as the meter reports it, a display format code and six integer
 * parts (amount, second part, unit, fourth, fifth and sixth parts). Parts the meter did not send
 * are null.
 */
public class Chunk {
    private final int format;
    private final Integer amount;
    private final Integer secondPart;
    private final Integer unit;
    private final Integer fourthPart;
    private final Integer fifthPart;
    private final Integer sixthPart;

    public Chunk(int format, Integer amount, Integer secondPart, Integer unit, Integer fourthPart,
                 Integer fifthPart, Integer sixthPart) {
        this.format = format;
        this.amount = amount;
        this.secondPart = secondPart;
        this.unit = unit;
        this.fourthPart = fourthPart;
        this.fifthPart = fifthPart;
        this.sixthPart = sixthPart;
    }

    public int getFormat() {
        return format;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getSecondPart() {
        return secondPart;
    }

    public Integer getUnit() {
        return unit;
    }

    public Integer getFourthPart() {
        return fourthPart;
    }

    public Integer getFifthPart() {
        return fifthPart;
    }

    public Integer getSixthPart() {
        return sixthPart;
    }
}

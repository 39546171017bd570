package unnamed;

/** Filter a pharmacy result fragment is given for the results it shows. */
public interface ResultFilter {
}

package unnamed;

/** One entry (an option) of an expert-opinion form field, handed on as the presenter loads it. */
public class FormEntry {
}

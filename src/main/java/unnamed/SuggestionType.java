package unnamed;

/** Kinds of search suggestion on the lab-test search; the id and name go with the suggestion. */
public enum SuggestionType {
    CONDITION(2, "condition");

    private final int id;
    private final String name;

    SuggestionType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

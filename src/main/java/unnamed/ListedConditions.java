package unnamed;

public class ListedConditions {
}

package unnamed;

public class TagType {
}

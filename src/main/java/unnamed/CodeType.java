package unnamed;

public class CodeType {
}

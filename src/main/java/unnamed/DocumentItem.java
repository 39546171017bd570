package unnamed;

public class DocumentItem {
}

package unnamed;

public class ResponseCache<T> {
}

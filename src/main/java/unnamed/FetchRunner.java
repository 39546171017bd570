package unnamed;

public interface FetchRunner {
}

package unnamed;

public interface SearchRepository2 {
}

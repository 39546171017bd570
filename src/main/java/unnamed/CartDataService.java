package unnamed;

public interface CartDataService {
}

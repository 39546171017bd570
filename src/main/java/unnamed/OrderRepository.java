package unnamed;

public class OrderRepository {
}

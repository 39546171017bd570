package unnamed;

public class RequestRunner {
}

package unnamed;

public class ConsultApiViewModel {
}

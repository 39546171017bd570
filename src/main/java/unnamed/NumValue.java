package unnamed;

public class NumValue {
}

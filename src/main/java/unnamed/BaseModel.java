package unnamed;

public class BaseModel {
}

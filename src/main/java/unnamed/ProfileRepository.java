package unnamed;

public interface ProfileRepository {
}

package unnamed;

public interface PartnerDetailsContract {
}

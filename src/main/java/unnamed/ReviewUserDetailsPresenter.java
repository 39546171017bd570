package unnamed;

public class ReviewUserDetailsPresenter {
}

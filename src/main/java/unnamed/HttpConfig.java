package unnamed;

/** Request settings of an ApiService: requests carry the signed-in user's auth details. */
public class HttpConfig {
    public boolean withAuth = true;
}

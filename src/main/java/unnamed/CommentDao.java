package unnamed;

/** The DAO that HealthHubDatabase.commentDao() hands out (UserDataJsonDao, Room's class); no class of the app calls a query on it. */
public interface CommentDao {
}

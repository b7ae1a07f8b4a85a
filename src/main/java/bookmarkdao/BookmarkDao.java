package bookmarkdao;

/**
 * DAO type the bookmark database lists among its DAOs.
 */
public interface BookmarkDao {
}

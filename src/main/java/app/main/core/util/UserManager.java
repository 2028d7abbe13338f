package app.main.core.util;

/**
 * The signed-in user, for whom requests are made. The server knows them by the login token that
 * ApiClient sends with every call, so nothing else is kept here.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }
}

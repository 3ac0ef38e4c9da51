// Part of the stand-in for the app's backend: the comments area.
package stubserver;

/** Routes of this area; filled in with their own seed file under seed/. */
public final class CommentsApi {

    private CommentsApi() {
    }

    public static void register(Backend b) {
    }
}

// Part of the stand-in for the app's backend: the More tab (messages, feedback, about).
package stubserver;

/** Routes of this area; filled in with their own seed file under seed/. */
public final class MoreApi {

    private MoreApi() {
    }

    public static void register(Backend b) {
    }
}

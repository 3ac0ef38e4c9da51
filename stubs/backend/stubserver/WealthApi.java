// Part of the stand-in for the app's backend: the My wealth tab (funds, trade records, financial holdings).
package stubserver;

/** Routes of this area; filled in with their own seed file under seed/. */
public final class WealthApi {

    private WealthApi() {
    }

    public static void register(Backend b) {
    }
}

// Part of the stand-in for the app's backend: the investment area (projects, bids, transfers).
package stubserver;

/** Routes of this area; filled in with their own seed file under seed/. */
public final class InvestApi {

    private InvestApi() {
    }

    public static void register(Backend b) {
    }
}

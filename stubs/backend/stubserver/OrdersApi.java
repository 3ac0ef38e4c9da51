// Part of the stand-in for the app's backend: the orders area.
package stubserver;

/** Routes of this area; filled in with their own seed file under seed/. */
public final class OrdersApi {

    private OrdersApi() {
    }

    public static void register(Backend b) {
    }
}

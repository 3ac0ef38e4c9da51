// Part of the stand-in for the app's backend: the money area (recharge, withdrawal, bank cards).
package stubserver;

/** Routes of this area; filled in with their own seed file under seed/. */
public final class MoneyApi {

    private MoneyApi() {
    }

    public static void register(Backend b) {
    }
}

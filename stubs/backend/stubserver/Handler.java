// Part of the stand-in for the app's backend: what a route does with one request.
package stubserver;

/**
 * Answers one request. The returned object goes out as JSON (fastjson), a byte[] goes out as it
 * is. A thrown exception becomes a 500 reply carrying its message.
 */
@FunctionalInterface
public interface Handler {

    Object handle(Request request) throws Exception;
}

/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): news, events, appointments and photos.
 */
package stubserver;

final class Content {

    static void register() {
    }
}

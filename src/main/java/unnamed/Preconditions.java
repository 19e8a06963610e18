/*
 * Both checks throw with no message; checkNotNull returns its argument, so it can wrap an
 * expression inline.
 */
package unnamed;

final class Preconditions {

    static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}

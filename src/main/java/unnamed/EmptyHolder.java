/*
 * Holds one int field, value, which starts at zero.
 */
package unnamed;

final class EmptyHolder {

    EmptyHolder() {
        this((byte) 0);
    }

    private EmptyHolder(byte ignored) {}

    int value;
}

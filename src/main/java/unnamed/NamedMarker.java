/*
 * Package-private marker whose string form is just its simple class name.
 */
package unnamed;

class NamedMarker {
    NamedMarker() {
    }

    @Override
    public String toString() {
        return NamedMarker.class.getSimpleName();
    }
}

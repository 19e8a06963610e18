/*
 * An empty abstract base type; it declares no fields or methods.
 */
package unnamed;

abstract class BaseRecord {
}

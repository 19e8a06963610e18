/*
 * An empty final class with no fields, constructors or methods declared.
 */
package unnamed;

final class Block {
}

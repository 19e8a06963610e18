/*
 * Abstract base pairing a public byte array with a public int length.
 */
package unnamed;

public abstract class AbstractByteBuffer {
  public byte[] bytes;
  public int length;
}

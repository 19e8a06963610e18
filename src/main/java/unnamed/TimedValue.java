/*
 * Immutable pair of a timestamp and a kind byte, printed as "[time] kind".
 */
package unnamed;

final class TimedValue {
	final long time;
	final byte kind;

	TimedValue(byte k, long ts) {
		time = ts;
		kind = k;
	}

	@Override
	public final String toString() {
		return new StringBuilder("[").append(time).append("] ").append((int) kind).toString();
	}
}

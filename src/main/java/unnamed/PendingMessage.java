/*
 * Plain holder for a message's handler, title, body, tag and time, with no behavior.
 */
package unnamed;

import android.os.Handler;

final class PendingMessage {
	Handler handler;
	String title, body, tag;
	long time;
}

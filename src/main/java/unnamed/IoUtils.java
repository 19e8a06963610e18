/*
 * truncate keeps at most maxLength chars; closeQuietly accepts null and swallows the IOException
 * from close.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

final class IoUtils {

    static String truncate(String value, int maxLength) {
        // truncate("abcdef", 3) gives "abc"; a negative maxLength makes substring throw.
        return value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing more to do
        }
    }
}

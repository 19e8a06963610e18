/*
 * Holds a URL, its header map and a timestamp, and serializes them with DataOutputStream into a
 * byte array. The layout is the URL, a short header count, each key and value truncated by
 * IoUtils, then the timestamp and the extra long. An IOException yields an empty array, and the
 * stream is closed quietly in every case.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

final class CacheEntry {

    private String url;
    private Map headers;
    private long timestamp;
    private long extra;
    private boolean compressed;

    public CacheEntry(String url, Map headers, long timestamp,
            boolean compressed) {
        this.url = url;
        this.headers = headers;
        this.timestamp = timestamp;
        this.compressed = compressed;
    }

    public final byte[] toBytes() {
        DataOutputStream out = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            out = new DataOutputStream(bytes);

            out.writeUTF(url);

            if (headers == null) {
                // A null map is written as a zero count, so the output has the same layout as for
                // an empty map.
                out.writeShort(0);
            } else {
                out.writeShort(headers.size());
                Iterator it = headers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    out.writeUTF(IoUtils
                            .truncate((String) entry.getKey(), 0xFF));
                    out.writeUTF(IoUtils.truncate((String) entry.getValue(), 0xFF));
                }
            }

            out.writeLong(timestamp);
            out.writeLong(extra);

            out.flush();
            return bytes.toByteArray();

        } catch (IOException e) {
            return new byte[0];

        } finally {
            IoUtils.closeQuietly(out);
        }
    }

}

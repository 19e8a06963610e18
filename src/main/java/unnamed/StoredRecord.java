/*
 * Reads a record from a DataInput in a fixed order: a timestamp long, two ints, a UTF key, then an
 * int length followed by exactly that many payload bytes.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;

public final class StoredRecord extends BaseRecord {

    long timestamp;
    int version;
    int count;
    String key;
    byte[] payload;

    StoredRecord() {
    }

    StoredRecord(DataInput in) throws IOException {
        readFields(in);
    }

    final void readFields(DataInput in) throws IOException {
        timestamp = in.readLong();
        version = in.readInt();
        count = in.readInt();
        key = in.readUTF();
        payload = new byte[in.readInt()];
        in.readFully(payload);
    }

}

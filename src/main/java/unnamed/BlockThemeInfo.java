/*
 * Record holding a named theme entry with two byte ids. It is read from a DataInput as a UTF name,
 * then blockId, then themeId, in that order.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;

final class BlockThemeInfo extends BaseRecord {
	
	Block parent;
	String name;
	byte blockId, themeId;
	
	BlockThemeInfo() {}
	
	BlockThemeInfo(DataInput s) throws IOException {
		name = s.readUTF();
		blockId = s.readByte();
		themeId = s.readByte();
	}
	
	@Override
	public final String toString() {
		return new StringBuilder("{name: ").append(name).append(", blockId: ").append(blockId).append(", themeId: ").append(themeId).toString();
	}
	
}

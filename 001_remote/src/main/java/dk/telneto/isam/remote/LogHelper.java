/*
 * Formats bytes as space-separated uppercase hex pairs; for example, {1, -1} gives " 01 FF".
 */
package dk.telneto.isam.remote;

class LogHelper {
	static String byteArrayToString(final byte[] data) {
		StringBuffer b = new StringBuffer();
		for (byte x:data) {
			b.append(" ");
			b.append(String.format("%02X",x));
		}
		return b.toString();
	}
}

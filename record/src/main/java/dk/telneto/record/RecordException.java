/*
 * Thrown when a struct cannot be read or written.
 */
package dk.telneto.record;

@SuppressWarnings("serial")
public class RecordException extends Exception {
    public RecordException(String msg) {
        super(msg);
    }

    public RecordException(String msg,Throwable cause) {
        super(msg,cause);
    }
}

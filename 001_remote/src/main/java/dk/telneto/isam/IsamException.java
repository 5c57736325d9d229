/*
 * Thrown by an ISAM data source and by the remote client and server. A cause's message is added
 * to the message, so a message written on the wire carries what went wrong on the other side.
 */
package dk.telneto.isam;

@SuppressWarnings("serial")
public class IsamException extends Exception {
    public IsamException(String msg) {
        super(msg);
    }

    public IsamException(String msg,Throwable cause) {
        super(msg + ": " + cause.getMessage(),cause);
    }
}

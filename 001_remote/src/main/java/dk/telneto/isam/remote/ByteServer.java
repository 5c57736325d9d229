/*
 * Server end of the byte protocol, mirroring ByteClient request for request. process reads one
 * command byte at a time, decodes its arguments with ByteHelper, calls the matching IsamSource
 * operation and answers with OK plus any payload. A single IsamResult variable holds the cursor
 * opened by the last find command, and the result commands act on it. Any exception inside a
 * command becomes an ERROR byte with its message, and the loop goes on. End of stream, CLOSE, or a
 * failure to send an error ends the loop, and both streams are then closed.
 */
package dk.telneto.isam.remote;

import dk.telneto.isam.IsamException;
import dk.telneto.isam.IsamResult;
import dk.telneto.isam.IsamSource;
import dk.telneto.isam.Key;
import dk.telneto.record.RecordException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

public class ByteServer implements IsamProtocolServer {
    /**
     * With buffering on, each reply leaves only through the flush that ends it.
     */
    private static final boolean USEBUFFER = true;
	private static Logger log = Logger.getLogger(ByteServer.class.getName());
    private OutputStream os;
    private InputStream is;

    public ByteServer(InputStream is, OutputStream os) {
    	if (USEBUFFER) {
    		this.os = new BufferedOutputStream(os);
    		this.is = new BufferedInputStream(is);
    	} else {
    		this.os = os;
    		this.is = is;
    	}
    }
    
    public void process(final IsamSource ls) throws IsamException, RecordException {
        // Cursor for this connection: null until a find command runs, and null again after
        // RESULT_CLOSE.
        IsamResult res = null;
        while (true) {
            try {
                int cmd = is.read();
                // read returns -1 when the client drops the connection without sending CLOSE.
                if (cmd<0) {
                    log.fine("EOF of stream");
                    break;
                }
                log.finer("Received command " + cmd);
                if (cmd == IsamProtocol.READ) {
                    Class<?> rc = ByteHelper.readClass(is);
                    Key key = ByteHelper.readKey(is);
                    log.fine("Read of class " + rc.getName() + " with key " + key);                    
                    Object rec;
                    // Calls on the source are locked on it, so connections handed the same
                    // IsamSource object run its operations one at a time.
                    synchronized(ls) {
                        rec = ls.read(rc,key);
                    }
                    // Status goes first so the client knows whether to decode a record or an error
                    // message.
                    os.write(IsamProtocol.OK);
                    ByteHelper.writeObject(os,log,rec);
                    os.flush();
                    log.fine("OK");                    
                } else if (cmd == IsamProtocol.CREATE) {
                    Object rec = ByteHelper.readObject(is,log);
                    log.fine("Create of class " + rec.getClass().getName() + " with value " + rec);
                    synchronized(ls) {
                        ls.create(rec);
                    }
                    os.write(IsamProtocol.OK);
                    os.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.UPDATE) {
                    Object rec = ByteHelper.readObject(is,log);
                    log.fine("Update of class " + rec.getClass().getName() + " with value " + rec);
                    synchronized(ls) {
                        ls.update(rec);
                    }
                    os.write(IsamProtocol.OK);
                    os.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.DELETE) {
                    Class<?> rc = ByteHelper.readClass(is);
                    Key key = ByteHelper.readKey(is);
                    log.fine("Delete of class " + rc.getName() + " with key " + key);
                    synchronized(ls) {
                        ls.delete(rc,key);
                    }
                    os.write(IsamProtocol.OK);
                    os.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.CLOSE) {
                    log.fine("Close");
                    os.write(IsamProtocol.OK);
                    os.flush();
                    log.fine("OK");
                    // Leaves the loop right after OK is flushed, so the streams are closed below.
                    break;
                } else if (cmd == IsamProtocol.FIND_ALL) {
                    // Class-only find: no key is read, which matches the keyless readXX on the
                    // client.
                    Class<?> rc = ByteHelper.readClass(is);
                    log.fine("FindGE of class " + rc.getName());
                    synchronized(ls) {
                        res = ls.readStart(rc);
                    }
                    os.write(IsamProtocol.OK);
                    os.flush();
                    log.fine("OK");
	            } else if (cmd == IsamProtocol.FIND_GE) {
                    Class<?> rc = ByteHelper.readClass(is);
                    Key key = ByteHelper.readKey(is);
                    log.fine("FindGE of class " + rc.getName() + " with key " + key);
                    synchronized(ls) {
                        res = ls.readGE(rc,key);
                    }
                    os.write(IsamProtocol.OK);
                    os.flush();
                    log.fine("OK");
	            } else if (cmd == IsamProtocol.FIND_GT) {
                    Class<?> rc = ByteHelper.readClass(is);
                    Key key = ByteHelper.readKey(is);
                    log.fine("FindGT of class " + rc.getName() + " with key " + key);
                    synchronized(ls) {
                        res = ls.readGT(rc,key);
                    }
                    os.write(IsamProtocol.OK);
                    os.flush();
                    log.fine("OK");
	            } else if (cmd == IsamProtocol.FIND_LE) {
                    Class<?> rc = ByteHelper.readClass(is);
                    Key key = ByteHelper.readKey(is);
                    log.fine("FindLE of class " + rc.getName() + " with key " + key);
                    synchronized(ls) {
                        res = ls.readLE(rc,key);
                    }
                    os.write(IsamProtocol.OK);
                    os.flush();
                    log.fine("OK");
	            } else if (cmd == IsamProtocol.FIND_LT) {
                    Class<?> rc = ByteHelper.readClass(is);
                    Key key = ByteHelper.readKey(is);
                    log.fine("FindLT of class " + rc.getName() + " with key " + key);
                    synchronized(ls) {
                        res = ls.readLT(rc,key);
                    }
                    os.write(IsamProtocol.OK);
                    os.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.RESULT_READ) {
                    log.fine("Result read");
                    // If no find has run, res is null and the resulting exception is reported to
                    // the client as ERROR.
                    boolean more = res.read();
                    os.write(IsamProtocol.OK);
                    // The flag byte after OK is 1 when another record is available and 0 at the
                    // end.
                    os.write(more?1:0);
                    os.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.RESULT_CURRENT) {
                    log.fine("Result current");
                    Object rec = res.current();
                    os.write(IsamProtocol.OK);
                    ByteHelper.writeObject(os,log,rec);
                    os.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.RESULT_CLOSE) {
                    log.fine("Result close");
                    res.close();
                    // Cleared so later cursor calls get an error instead of reaching a closed
                    // result.
                    res = null;
                    os.write(IsamProtocol.OK);
                    os.flush();
                    log.fine("OK");
                } else {
                    System.err.println("Unexpected command: " + cmd);
                }
            } catch(Exception ex) {
                try {
                    os.write(IsamProtocol.ERROR);
                    ByteHelper.writeException(os,new IsamException("Remote exception",ex));
                    os.flush();
                	log.fine("Not OK");
                } catch(IOException ex2) {
                    // the error cannot reach the client: the connection is gone
                    break;
                }
            }
        }
        // Reached on end of stream, CLOSE or a lost connection. Closing the wrappers also closes
        // the streams passed in.
        try {
            os.close();
            is.close();
        } catch(IOException ex) {
            throw new IsamException("Remote exception",ex);
        }
    }
}

/*
 * Serves the ISAM commands of IsamProtocol over Java object streams, as ByteServer does over byte
 * streams: the class, key and record travel as serialized objects, and an error as its message.
 */
package dk.telneto.isam.remote;

import dk.telneto.isam.IsamException;
import dk.telneto.isam.IsamResult;
import dk.telneto.isam.IsamSource;
import dk.telneto.isam.Key;
import dk.telneto.record.RecordException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

/**
 * One connection's worth of serving: a loop reads a command byte and its arguments, calls the
 * source, and answers with OK plus any reply data. Any exception is answered with ERROR plus a
 * message, and the loop carries on with the next command.
 */
public class ObjectServer implements IsamProtocolServer {
    private static Logger log = Logger.getLogger(ObjectServer.class.getName());
    private ObjectOutputStream oos;
    private ObjectInputStream ois;

    /**
     * The output stream is made and flushed before the input stream because the ObjectInputStream
     * constructor blocks until it has read the peer's stream header. If both ends built their
     * input stream first, each would wait on the other forever.
     */
    public ObjectServer(InputStream is, OutputStream os) throws IOException {
        oos = new ObjectOutputStream(os);
        oos.flush();
        ois = new ObjectInputStream(is);
    }

    /**
     * Runs until the peer's stream ends or a CLOSE arrives, then closes both streams. A failure to
     * close is rethrown as an IsamException carrying the cause's message.
     */
    public void process(final IsamSource ls) throws IsamException, RecordException {
        // At most one range result is open per connection; the FIND commands set it and the RESULT
        // commands use it. While it is null, a RESULT command throws NullPointerException, which
        // goes back to the client as ERROR.
        IsamResult res = null;
        while (true) {
            try {
                // A negative value means the peer closed its side, so the loop stops without
                // replying.
                int cmd = ois.read();
                if (cmd<0) {
                    log.fine("EOF of stream");
                    break;
                }
                log.finer("Received command " + cmd);
                if (cmd == IsamProtocol.READ) {
                    Class<?> rc = (Class<?>)ois.readObject();
                    Key key = (Key)ois.readObject();
                    log.fine("Read of class " + rc.getName() + " with key " + key);
                    Object rec;
                    // One source is handed to every connection's ClientThread, so calls on it are
                    // serialized by locking the source itself.
                    synchronized(ls) {
                        rec = ls.read(rc,key);
                    }
                    oos.write(IsamProtocol.OK);
                    // writeUnshared sends a fresh copy each time instead of a back-reference to an
                    // object already written. Without it, a record read again after an update
                    // could come back as the earlier copy.
                    oos.writeUnshared(rec);
                    oos.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.CREATE) {
                    Object rec = ois.readObject();
                    log.fine("Create of class " + rec.getClass().getName() + " with value " + rec);
                    synchronized(ls) {
                        ls.create(rec);
                    }
                    oos.write(IsamProtocol.OK);
                    oos.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.UPDATE) {
                    Object rec = ois.readObject();
                    log.fine("Update of class " + rec.getClass().getName() + " with value " + rec);
                    synchronized(ls) {
                        ls.update(rec);
                    }
                    oos.write(IsamProtocol.OK);
                    oos.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.DELETE) {
                    Class<?> rc = (Class<?>)ois.readObject();
                    Key key = (Key)ois.readObject();
                    log.fine("Delete of class " + rc.getName() + " with key " + key);
                    synchronized(ls) {
                        ls.delete(rc,key);
                    }
                    oos.write(IsamProtocol.OK);
                    oos.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.CLOSE) {
                    log.fine("Close");
                    oos.write(IsamProtocol.OK);
                    oos.flush();
                    log.fine("OK");
                    break;
                } else if (cmd == IsamProtocol.FIND_ALL) {
                    Class<?> rc = (Class<?>)ois.readObject();
                    log.fine("FindAll of class " + rc.getName());
                    synchronized(ls) {
                        res = ls.readStart(rc);
                    }
                    oos.write(IsamProtocol.OK);
                    oos.flush();
                    log.fine("OK");
                } else if (cmd >= IsamProtocol.FIND_GE && cmd <= IsamProtocol.FIND_LT) {
                    Class<?> rc = (Class<?>)ois.readObject();
                    Key key = (Key)ois.readObject();
                    log.fine("Find " + cmd + " of class " + rc.getName() + " with key " + key);
                    synchronized(ls) {
                        if (cmd == IsamProtocol.FIND_GE) {
                            res = ls.readGE(rc,key);
                        } else if (cmd == IsamProtocol.FIND_GT) {
                            res = ls.readGT(rc,key);
                        } else if (cmd == IsamProtocol.FIND_LE) {
                            res = ls.readLE(rc,key);
                        } else {
                            res = ls.readLT(rc,key);
                        }
                    }
                    oos.write(IsamProtocol.OK);
                    oos.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.RESULT_READ) {
                    log.fine("Result read");
                    boolean more = res.read();
                    oos.write(IsamProtocol.OK);
                    // Whether another record exists goes back as one byte, 1 or 0, after OK.
                    oos.write(more?1:0);
                    oos.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.RESULT_CURRENT) {
                    log.fine("Result current");
                    Object rec = res.current();
                    oos.write(IsamProtocol.OK);
                    oos.writeUnshared(rec);
                    oos.flush();
                    log.fine("OK");
                } else if (cmd == IsamProtocol.RESULT_CLOSE) {
                    log.fine("Result close");
                    res.close();
                    // Clearing the result makes a later RESULT_READ or RESULT_CURRENT fail and
                    // come back as ERROR instead of reusing a closed result.
                    res = null;
                    oos.write(IsamProtocol.OK);
                    oos.flush();
                    log.fine("OK");
                } else {
                    // No reply is written for an unknown code; the loop just reads the next
                    // command.
                    System.err.println("Unexpected command: " + cmd);
                }
            } catch(Exception ex) {
                // The reply is ERROR and then the message as a String object. The message has the
                // form "Remote exception: " plus the cause's message, for example "Remote
                // exception: Duplicate id 7".
                try {
                    oos.write(IsamProtocol.ERROR);
                    oos.writeObject(new IsamException("Remote exception",ex).getMessage());
                    oos.flush();
                    log.fine("Not OK");
                } catch(IOException ex2) {
                }
            }
        }
        // The streams are reached after EOF or CLOSE; the output stream is closed first.
        try {
            oos.close();
            ois.close();
        } catch(IOException ex) {
            throw new IsamException("Remote exception",ex);
        }
    }
}

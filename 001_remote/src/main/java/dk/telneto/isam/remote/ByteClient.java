/*
 * Client end of the byte wire protocol. Each call writes a one-byte command from IsamProtocol plus
 * class names, keys or records encoded by ByteHelper, flushes, and then blocks on a one-byte
 * status. On OK it reads any payload; otherwise the error text that follows is rethrown as
 * IsamException. handshake must come first on a new connection. readXX opens a server-side cursor
 * and returns a RemoteIsamResult holding this client, and the result methods then act on that
 * cursor.
 */
package dk.telneto.isam.remote;

import dk.telneto.isam.IsamException;
import dk.telneto.isam.IsamResult;
import dk.telneto.isam.Key;
import dk.telneto.record.RecordException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

public class ByteClient implements IsamProtocolClient {
    /**
     * When true, both streams are buffered, so each request is sent only when its flush runs.
     */
    private static final boolean USEBUFFER = true;
	private static Logger log = Logger.getLogger(ByteClient.class.getName());
    /**
     * The buffered input may read ahead, so every call on one connection must go through this
     * instance and its stream pair.
     */
    private InputStream is;
    private OutputStream os;
    
    public ByteClient(InputStream is, OutputStream os) {
        if (USEBUFFER) {
            this.is = new BufferedInputStream(is);
            this.os = new BufferedOutputStream(os);
        } else {
            this.is = is;
            this.os = os;
        }
        log.finest("Streams open");
    }
    
    /**
     * Sends only the version byte B_V1 and reads no reply. The server picks its protocol from the
     * connection's first byte, so this must come before every other call.
     */
    public void handshake() throws IsamException {
        try {
            os.write(IsamProtocol.B_V1);
            os.flush();
            log.finer("Handshake complete");
        } catch (IOException ex) {
            throw new IsamException("Remote exception", ex);
        }
    }
    
    /**
     * Sends READ, the class name and the key, and on OK decodes one record. The record is null
     * when the server's read returned null and it wrote the null marker. The cast to T is
     * unchecked.
     */
    public <T,TK extends Comparable<TK>> T read(final Class<T> rc, final Key<TK> key) throws IsamException, RecordException {
    	log.fine("Read class " + rc.getName() + " with key " + key);
        try {
            os.write(IsamProtocol.READ);
            ByteHelper.writeClass(os,rc);
            ByteHelper.writeKey(os,key);
            // Without this flush the request could stay buffered while the read below waits for a
            // reply.
            os.flush();
            log.finer("Command send to server");
            // Any status other than OK is followed by the error message the server wrote after
            // ERROR.
            int res = is.read();
            if (res == IsamProtocol.OK) {
                log.fine("OK");
                return (T)ByteHelper.readObject(is,log);
            } else {
                log.fine("Not OK");
                throw new IsamException("Remote server exception",ByteHelper.readException(is));
            }
        } catch (IOException ex) {
            throw new IsamException("Remote exception", ex);
        } catch (ClassNotFoundException ex) {
            throw new IsamException("Remote exception", ex);
        }
    }    
    
    /**
     * Sends CREATE, then the record as a null marker, class name, two-byte length and StructWriter
     * bytes. The reply is a bare status.
     */
    public <T> void create(final T obj) throws IsamException, RecordException {
    	log.fine("Create class " + obj.getClass().getName() + " with value " + obj);
        try {
            os.write(IsamProtocol.CREATE);
            ByteHelper.writeObject(os, log, obj);
            os.flush();
            log.finer("Command send to server");
            int res = is.read();
            if (res == IsamProtocol.OK) {
                log.fine("OK");
            } else {
                log.fine("Not OK");
                throw new IsamException("Remote server exception",ByteHelper.readException(is));
            }
        } catch (IOException ex) {
            throw new IsamException("Remote exception", ex);
        }
    }
    
    /**
     * Same exchange as create, but under the UPDATE code.
     */
    public <T> void update(final T obj) throws IsamException, RecordException {
    	log.fine("Update class " + obj.getClass().getName() + " with value " + obj);
        try {
            os.write(IsamProtocol.UPDATE);
            ByteHelper.writeObject(os, log, obj);
            os.flush();
            log.finer("Command send to server");
            int res = is.read();
            if (res == IsamProtocol.OK) {
            	log.fine("OK");
            } else {
                log.fine("Not OK");
                throw new IsamException("Remote server exception",ByteHelper.readException(is));
            }
        } catch (IOException ex) {
            throw new IsamException("Remote exception", ex);
        }
    }

    /**
     * Encodes class and key the same way read does, but the reply carries no record.
     */
    public <T,TK extends Comparable<TK>> void delete(final Class<T> rc, final Key<TK> key) throws IsamException, RecordException {
    	log.fine("Delete class " + rc.getName() + " with key " + key);
        try {
            os.write(IsamProtocol.DELETE);
            ByteHelper.writeClass(os, rc);
            ByteHelper.writeKey(os,key);
            os.flush();
            log.finer("Command send to server");
            int res = is.read();
            if (res == IsamProtocol.OK) {
            	log.fine("OK");
            } else {
                log.fine("Not OK");
                throw new IsamException("Remote server exception",ByteHelper.readException(is));
            }
        } catch (IOException ex) {
            throw new IsamException("Remote exception", ex);
        }
    }

    /**
     * Closes both streams only after the server acknowledges CLOSE. On an error status they stay
     * open and the exception propagates.
     */
    public void close() throws IsamException {
    	log.fine("Close");
        try {
            os.write(IsamProtocol.CLOSE);
            os.flush();
            log.finer("Command send to server");
            int res = is.read();
            if (res==IsamProtocol.OK) {
            	log.fine("OK");
            } else {
                log.fine("Not OK");
                throw new IsamException("Remote server exception",ByteHelper.readException(is));
            }
            log.finest("Closing streams");
            os.close();
            is.close();
        } catch (IOException ex) {
            throw new IsamException("Remote exception", ex);
        }
    }

    /**
     * Keyless cursor open, meant for FIND_ALL, which is the one find code for which the server
     * reads no key. The server keeps one cursor per connection, so a new readXX replaces its
     * current one.
     */
    public <T> IsamResult<T> readXX(int command, final Class<T> cls) throws IsamException, RecordException {
    	log.fine("ReadXX class " + cls.getName());
        try {
        	os.write(command);
            ByteHelper.writeClass(os, cls);
            os.flush();
            log.finer("Command send to server");
            int res = is.read();
            if (res == IsamProtocol.OK) {
            	log.fine("OK");
                return new RemoteIsamResult<T>(this);
            } else {
                log.fine("Not OK");
                throw new IsamException("Remote server exception",ByteHelper.readException(is));
            }
        } catch (IOException ex) {
            throw new IsamException("Remote exception", ex);
        }
    }

    /**
     * Keyed cursor open for FIND_GE, FIND_GT, FIND_LE or FIND_LT. No record comes back until
     * resultRead and resultCurrent are called.
     */
    public <T, TK extends Comparable<TK>> IsamResult<T> readXX(int command,final Class<T> rc, final Key<TK> key) throws IsamException, RecordException {
    	log.fine("ReadXX class " + rc.getName() + " with key " + key);
        try {
        	os.write(command);
            ByteHelper.writeClass(os, rc);
            ByteHelper.writeKey(os,key);
            os.flush();
            log.finer("Command send to server");
            int res = is.read();
            if (res == IsamProtocol.OK) {
            	log.fine("OK");
                return new RemoteIsamResult<T>(this);
            } else {
            	log.fine("Not OK");
                throw new IsamException("Remote server exception",ByteHelper.readException(is));
            }
        } catch (IOException ex) {
            throw new IsamException("Remote exception", ex);
        }
    }

    /**
     * After OK, one more byte carries the answer: 1 when the server's result read returned true, 0
     * otherwise.
     */
    public boolean resultRead() throws IsamException, RecordException {
    	log.fine("Result read");
        try {
        	os.write(IsamProtocol.RESULT_READ);
            os.flush();
            log.finer("Command send to server");
            int res = is.read();
            if (res == IsamProtocol.OK) {
            	log.fine("OK");
                return is.read()!=0;
            } else {
                log.fine("Not OK");
                throw new IsamException("Remote server exception",ByteHelper.readException(is));
            }
        } catch (IOException ex) {
            throw new IsamException("Remote exception", ex);
        }
    }
    
    /**
     * Decoded like a read reply, so it is null when the server's current record is null.
     */
    public <T> T resultCurrent() throws IsamException, RecordException {
    	log.fine("Result current");
        try {
        	os.write(IsamProtocol.RESULT_CURRENT);
            os.flush();
            log.finer("Command send to server");
            int res = is.read();
            if (res == IsamProtocol.OK) {
            	log.fine("OK");
                return (T)ByteHelper.readObject(is,log);
            } else {
                log.fine("Not OK");
                throw new IsamException("Remote server exception",ByteHelper.readException(is));
            }
        } catch (IOException ex) {
            throw new IsamException("Remote exception", ex);
        } catch (ClassNotFoundException ex) {
            throw new IsamException("Remote exception", ex);
        }
    }
    
    /**
     * The server clears its cursor afterwards, so further result calls get an error status until
     * the next readXX.
     */
    public void resultClose() throws IsamException {
    	log.fine("Result close");
        try {
        	os.write(IsamProtocol.RESULT_CLOSE);
            os.flush();
            log.finer("Command send to server");
            int res = is.read();
            if (res == IsamProtocol.OK) {
            	log.fine("OK");
            } else {
                log.fine("Not OK");
                throw new IsamException("Remote server exception",ByteHelper.readException(is));
            }
        } catch (IOException ex) {
            throw new IsamException("Remote exception", ex);
        }
    }
}

/*
 * Client-side contract for the remote protocol; ByteClient implements it by sending one command
 * per call and waiting for the reply.
 */
package dk.telneto.isam.remote;

import dk.telneto.isam.IsamException;
import dk.telneto.isam.IsamResult;
import dk.telneto.isam.Key;
import dk.telneto.record.RecordException;

public interface IsamProtocolClient extends IsamProtocol {
    /**
     * Must be called once, before any other method, on a new connection.
     */
    void handshake() throws IsamException;
    
    <T,TK extends Comparable<TK>> T read(Class<T> rc, Key<TK> key) throws IsamException, RecordException;
    
    <T> void create(T row) throws IsamException, RecordException;
    
    <T> void update(T row) throws IsamException, RecordException;

    <T,TK extends Comparable<TK>> void delete(Class<T> rc, Key<TK> key) throws IsamException, RecordException;
    
    void close() throws IsamException;

    <T> IsamResult<T> readXX(int function, Class<T> cls) throws IsamException, RecordException;
    
    <T, TK extends Comparable<TK>> IsamResult<T> readXX(int function, Class<T> rc, Key<TK> key) throws IsamException, RecordException;
    
    /**
     * resultRead, resultCurrent and resultClose act on the cursor opened by the latest readXX.
     */
    boolean resultRead() throws IsamException, RecordException;
    
    <T> T resultCurrent() throws IsamException, RecordException;
    
    void resultClose() throws IsamException;
}

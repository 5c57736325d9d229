/*
 * The ISAM data source that the caller of the remote library hands to ClientThread: single records
 * by key and range reads from the start or from a key.
 */
package dk.telneto.isam;

import dk.telneto.record.RecordException;

public interface IsamSource {
    <T,TK extends Comparable<TK>> T read(Class<T> rc, Key<TK> key) throws IsamException, RecordException;

    <T> void create(T row) throws IsamException, RecordException;

    <T> void update(T row) throws IsamException, RecordException;

    <T,TK extends Comparable<TK>> void delete(Class<T> rc, Key<TK> key) throws IsamException, RecordException;

    <T> IsamResult<T> readStart(Class<T> rc) throws IsamException, RecordException;

    <T,TK extends Comparable<TK>> IsamResult<T> readGE(Class<T> rc, Key<TK> key) throws IsamException, RecordException;

    <T,TK extends Comparable<TK>> IsamResult<T> readGT(Class<T> rc, Key<TK> key) throws IsamException, RecordException;

    <T,TK extends Comparable<TK>> IsamResult<T> readLE(Class<T> rc, Key<TK> key) throws IsamException, RecordException;

    <T,TK extends Comparable<TK>> IsamResult<T> readLT(Class<T> rc, Key<TK> key) throws IsamException, RecordException;
}

/*
 * The records of a range read: read moves to the next one and tells whether there is one, current
 * gives it, close ends the read.
 */
package dk.telneto.isam;

import dk.telneto.record.RecordException;

public interface IsamResult<T> {
    boolean read() throws IsamException, RecordException;

    T current() throws IsamException, RecordException;

    void close() throws IsamException;
}

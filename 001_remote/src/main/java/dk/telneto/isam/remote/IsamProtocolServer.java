/*
 * Server-side contract: process serves one connection's requests against an IsamSource until the
 * session ends.
 */
package dk.telneto.isam.remote;

import dk.telneto.isam.IsamException;
import dk.telneto.isam.IsamSource;
import dk.telneto.record.RecordException;

public interface IsamProtocolServer extends IsamProtocol {
    void process(IsamSource isam) throws IsamException, RecordException;
}

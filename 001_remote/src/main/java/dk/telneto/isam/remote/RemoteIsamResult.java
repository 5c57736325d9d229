/*
 * The result of a range read on the client side: each call goes to the server through the client.
 */
package dk.telneto.isam.remote;

import dk.telneto.isam.IsamException;
import dk.telneto.isam.IsamResult;
import dk.telneto.record.RecordException;

public class RemoteIsamResult<T> implements IsamResult<T> {
    private IsamProtocolClient cli;

    public RemoteIsamResult(IsamProtocolClient cli) {
        this.cli = cli;
    }

    public boolean read() throws IsamException, RecordException {
        return cli.resultRead();
    }

    public T current() throws IsamException, RecordException {
        return cli.<T>resultCurrent();
    }

    public void close() throws IsamException {
        cli.resultClose();
    }
}

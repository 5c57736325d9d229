/*
 * Byte codes for the wire protocol: version bytes, commands, and the OK and ERROR replies.
 */
package dk.telneto.isam.remote;

public interface IsamProtocol {
    /**
     * Versions are read only as a connection's first byte, so sharing values with READ and FIND_GE
     * does not clash.
     */
    int O_V1 = 1;
    int B_V1 = 10;
    int READ = 1;
    int CREATE = 2;
    int UPDATE = 3;
    int DELETE = 4;
    int CLOSE = 9;
    int FIND_GE = 10;
    int FIND_GT = 11;
    int FIND_LE = 12;
    int FIND_LT = 13;
    int FIND_ALL = 14;
    
    int RESULT_READ = 20;
    int RESULT_CURRENT = 21;
    int RESULT_CLOSE = 29;
    
    int OK = 30;
    int ERROR = 31;
}

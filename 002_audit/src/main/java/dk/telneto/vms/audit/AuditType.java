/*
 * Lists the top-level audit record type codes and maps a code to a display name.
 */
package dk.telneto.vms.audit;

public class AuditType {
    public static final int NSA$C_MSG_SERVER = 1;
    public static final int NSA$C_MSG_AUDIT = 2;
    public static final int NSA$C_MSG_BREAKIN = 3;
    public static final int NSA$C_MSG_INSTALL = 4;
    public static final int NSA$C_MSG_LOGFAIL = 5;
    public static final int NSA$C_MSG_LOGIN = 6;
    public static final int NSA$C_MSG_LOGOUT = 7;
    public static final int NSA$C_MSG_MOUNT = 8;
    public static final int NSA$C_MSG_NETPROXY = 9;
    public static final int NSA$C_MSG_ACCESS = 10;
    public static final int NSA$C_MSG_SYSUAF = 11;
    public static final int NSA$C_MSG_RIGHTSDB = 12;
    public static final int NSA$C_MSG_CUSTOMER = 13;
    public static final int NSA$C_MSG_CSS = 14;
    public static final int NSA$C_MSG_LP = 15;
    public static final int NSA$C_MSG_PRVAUD = 16;

    /**
     * Numbering resumes at 21, so values 17 to 20 match no constant here.
     */
    public static final int NSA$C_MSG_SYSTIME = 21;
    public static final int NSA$C_MSG_SYSGEN = 22;
    public static final int NSA$C_MSG_OBJ_CREATE = 23;
    public static final int NSA$C_MSG_OBJ_DELETE = 24;
    public static final int NSA$C_MSG_OBJ_DEACCESS = 25;
    public static final int NSA$C_MSG_OBJ_ACCESS = 26;
    public static final int NSA$C_MSG_CONNECTION = 27;
    public static final int NSA$C_MSG_RESERVED_5 = 28;
    public static final int NSA$C_MSG_NCP = 29;
    public static final int NSA$C_MSG_PROCESS = 30;
    public static final int NSA$C_MSG_OBJECT_SERVICE = 31;
    public static final int NSA$C_MSG_AUTHENTICATE = 32;

    /**
     * Only eight of the types get their own name; every other value, named or not, returns "Other"
     * and never null. For example, typ 4 (NSA$C_MSG_INSTALL) gives "Other", and since
     * AuditSubType.asString returns null for it, AuditRecord.toString prints just "Other :" before
     * the packets.
     */
    public static String asString(int typ) {
        switch(typ) {
            case AuditType.NSA$C_MSG_AUDIT:
                return "Audit";
            case AuditType.NSA$C_MSG_BREAKIN:
                return "Breakin";
            case AuditType.NSA$C_MSG_LOGOUT:
                return "Logout";
            case AuditType.NSA$C_MSG_LOGFAIL:
                return "Login failure";
            case AuditType.NSA$C_MSG_LOGIN:
                return "Login";
            case AuditType.NSA$C_MSG_NETPROXY:
                return "NetProxy";
            case AuditType.NSA$C_MSG_SYSUAF:
                return "SYSUAF";
            case AuditType.NSA$C_MSG_RIGHTSDB:
                return "Rights database";
            default:
                return "Other";
        }
    }
}

/*
 * Names the subtype codes of audit records and turns a type and subtype pair into a short label.
 * Each type reuses the same small integers, so 1 means Disabled, Batch or Add depending on the
 * type, and a subtype only has meaning next to its type. Because this class extends AuditType, the
 * AuditType constants and asString(int) can also be reached through it.
 */
package dk.telneto.vms.audit;

public class AuditSubType extends AuditType {
    /**
     * Values 1 to 13 go with NSA$C_MSG_AUDIT. asString names only 1 to 4, so 5 to 13 come out as
     * "Other".
     */
    public static final int NSA$C_AUDIT_DISABLED = 1;
    public static final int NSA$C_AUDIT_ENABLED = 2;
    public static final int NSA$C_AUDIT_TERMINATE = 3;
    public static final int NSA$C_AUDIT_INITIATE = 4;

    public static final int NSA$C_SNAPSHOT_SAVE = 5;
    public static final int NSA$C_SNAPSHOT_ABORT = 6;
    public static final int NSA$C_SNAPSHOT_STARTUP = 7;
    public static final int NSA$C_SNAPSHOT_ACCESS = 8;

    public static final int NSA$C_AUDIT_STATE = 9;
    public static final int NSA$C_ALARM_STATE = 10;

    public static final int NSA$C_AUDIT_LOG_FINAL = 11;
    public static final int NSA$C_AUDIT_LOG_FIRST = 12;

    public static final int NSA$C_AUDIT_BAD_TCB_AUDIT = 13;

    /**
     * Shared by the login, logout, login failure and breakin types. NSA$C_DIALUP (3) has no case
     * in asString and is therefore labelled "Other".
     */
    public static final int NSA$C_BATCH = 1;
    public static final int NSA$C_DETACHED = 2;
    public static final int NSA$C_DIALUP = 3;
    public static final int NSA$C_LOCAL = 4;
    public static final int NSA$C_NETWORK = 5;
    public static final int NSA$C_REMOTE = 6;
    public static final int NSA$C_SUBPROCESS = 7;

    /**
     * Values 4 to 6 have no name in this group, so NETPROXY_CREATE at 7 is the only one out of
     * sequence.
     */
    public static final int NSA$C_NETPROXY_ADD = 1;
    public static final int NSA$C_NETPROXY_DELETE = 2;
    public static final int NSA$C_NETPROXY_MODIFY = 3;
    public static final int NSA$C_NETPROXY_CREATE = 7;
    
    public static final int NSA$C_SYSUAF_ADD = 1;
    public static final int NSA$C_SYSUAF_COPY = 2;
    public static final int NSA$C_SYSUAF_DELETE = 3;
    public static final int NSA$C_SYSUAF_MODIFY = 4;
    public static final int NSA$C_SYSUAF_RENAME = 5;
    
    /**
     * The rights database group runs from 1 to 7 with no gaps, and asString has a label for every
     * value.
     */
    public static final int NSA$C_RDB_ADD_ID = 1;
    public static final int NSA$C_RDB_CREATE = 2;
    public static final int NSA$C_RDB_GRANT_ID = 3;
    public static final int NSA$C_RDB_MOD_HOLDER = 4;
    public static final int NSA$C_RDB_MOD_ID = 5;
    public static final int NSA$C_RDB_REM_ID = 6;
    public static final int NSA$C_RDB_REVOKE_ID = 7;
    
    /**
     * Picks the label with an outer switch on the type and an inner switch on the subtype. Every
     * inner default returns "Other", so the result is never null for a type that is handled here.
     * Example: typ 11 with subtyp 5 gives "Rename", while typ 11 with subtyp 9 gives "Other".
     */
    public static String asString(int typ,int subtyp) {
        switch(typ) {
            case AuditType.NSA$C_MSG_AUDIT:
                switch(subtyp) {
                    case AuditSubType.NSA$C_AUDIT_DISABLED:
                        return "Disabled";
                    case AuditSubType.NSA$C_AUDIT_ENABLED:
                        return "Enabled";
                    case AuditSubType.NSA$C_AUDIT_INITIATE:
                        return "Startup";
                    case AuditSubType.NSA$C_AUDIT_TERMINATE:
                        return "Shutdown";
                    default:
                        return "Other";
                }
            // Four types fall through to one shared inner switch, so a login and a logout with
            // subtype 6 both yield "Remote".
            case AuditType.NSA$C_MSG_BREAKIN:
            case AuditType.NSA$C_MSG_LOGOUT:
            case AuditType.NSA$C_MSG_LOGFAIL:
            case AuditType.NSA$C_MSG_LOGIN:
                switch(subtyp) {
                    case AuditSubType.NSA$C_BATCH:
                        return "Batch";
                    case AuditSubType.NSA$C_DETACHED:
                        return "Detached";
                    case AuditSubType.NSA$C_LOCAL:
                        return "Local";
                    case AuditSubType.NSA$C_NETWORK:
                        return "Network";
                    case AuditSubType.NSA$C_REMOTE:
                        return "Remote";
                    case AuditSubType.NSA$C_SUBPROCESS:
                        return "Subprocess";
                    default:
                        return "Other";
                }
            case AuditType.NSA$C_MSG_NETPROXY:
                switch(subtyp) {
                    case AuditSubType.NSA$C_NETPROXY_ADD:
                        return "Add";
                    case AuditSubType.NSA$C_NETPROXY_CREATE:
                        return "Create";
                    case AuditSubType.NSA$C_NETPROXY_DELETE:
                        return "Delete";
                    case AuditSubType.NSA$C_NETPROXY_MODIFY:
                        return "Modify";
                    default:
                        return "Other";
                }
            case AuditType.NSA$C_MSG_SYSUAF:
                switch(subtyp) {
                    case AuditSubType.NSA$C_SYSUAF_ADD:
                        return "Add";
                    case AuditSubType.NSA$C_SYSUAF_COPY:
                        return "Copy";
                    case AuditSubType.NSA$C_SYSUAF_DELETE:
                        return "Delete";
                    case AuditSubType.NSA$C_SYSUAF_MODIFY:
                        return "Modify";
                    case AuditSubType.NSA$C_SYSUAF_RENAME:
                        return "Rename";
                    default:
                        return "Other";
                }
            case AuditType.NSA$C_MSG_RIGHTSDB:
                switch(subtyp) {
                    case AuditSubType.NSA$C_RDB_ADD_ID:
                        return "Add ID";
                    case AuditSubType.NSA$C_RDB_CREATE:
                        return "Create";
                    case AuditSubType.NSA$C_RDB_GRANT_ID:
                        return "Grant ID";
                    case AuditSubType.NSA$C_RDB_MOD_HOLDER:
                        return "Modify holder";
                    case AuditSubType.NSA$C_RDB_MOD_ID:
                        return "Modify ID";
                    case AuditSubType.NSA$C_RDB_REM_ID:
                        return "Remove ID";
                    case AuditSubType.NSA$C_RDB_REVOKE_ID:
                        return "Revoke ID";
                    default:
                        return "Other";
                }
            // Types without subtype names, such as NSA$C_MSG_INSTALL, get null rather than
            // "Other". AuditRecord.toString relies on this null to leave out the subtype part.
            default:
                return null;
        }
    }
}

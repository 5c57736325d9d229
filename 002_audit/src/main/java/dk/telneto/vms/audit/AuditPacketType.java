/*
 * Defines the integer codes that name each kind of audit packet, as compile-time constants with no
 * behaviour of their own. The values are written in hexadecimal and fall into separate ascending
 * blocks rather than one continuous run. Each is a static final int initialised with a literal, so
 * the compiler copies the value into every class that uses it, and a changed number here only
 * reaches callers once they are recompiled too. Because they are constant expressions, they can
 * also serve directly as case labels in a switch.
 */
package dk.telneto.vms.audit;

public class AuditPacketType {
    /**
     * The first block runs from 0x0001 to 0x003C (1 to 60) with one break: no name is given to
     * 0x0004, so that value, if met, matches nothing in this class.
     */
    public static final int NSA$C_ACCESS_DESIRED = 0x0001;
    public static final int NSA$C_ACCOUNT = 0x0002;
    public static final int NSA$C_ALARM_NAME = 0x0003;
    public static final int NSA$C_AUDIT_FLAGS = 0x0005;
    public static final int NSA$C_AUDIT_NAME = 0x0006;
    public static final int NSA$C_SYSTEM_NAME = 0x0007;
    public static final int NSA$C_SYSTEM_ID = 0x0008;
    public static final int NSA$C_DEVICE_NAME = 0x0009;
    public static final int NSA$C_DISMOUNT_FLAGS = 0x000A;
    public static final int NSA$C_HOLDER_NAME = 0x000B;
    public static final int NSA$C_HOLDER_OWNER = 0x000C;
    public static final int NSA$C_ID_ATTRIBUTES = 0x000D;
    public static final int NSA$C_ID_NAME = 0x000E;
    public static final int NSA$C_ID_NEW_NAME = 0x000F;
    public static final int NSA$C_ID_VALUE = 0x0010;
    public static final int NSA$C_ID_NEW_VALUE = 0x0011;
    public static final int NSA$C_IDENTIFIERS_USED = 0x0012;
    public static final int NSA$C_IMAGE_NAME = 0x0013;
    public static final int NSA$C_INSTALL_FILE = 0x0014;
    public static final int NSA$C_INSTALL_FLAGS = 0x0015;
    public static final int NSA$C_INSTALL_PRIVS = 0x0016;
    public static final int NSA$C_LOGICAL_NAME = 0x0017;
    public static final int NSA$C_MOUNT_FLAGS = 0x0018;
    public static final int NSA$C_NEW_DATA = 0x0019;
    public static final int NSA$C_FILE_ID = 0x001A;
    public static final int NSA$C_OBJECT_MIN_CLASS = 0x001B;
    public static final int NSA$C_OBJECT_MAX_CLASS = 0x001C;
    public static final int NSA$C_OBJECT_NAME = 0x001D;
    public static final int NSA$C_OBJECT_NAME_2 = 0x001E;
    public static final int NSA$C_OBJECT_OWNER = 0x001F;
    public static final int NSA$C_OBJECT_PROTECTION = 0x0020;
    public static final int NSA$C_OBJECT_TYPE = 0x0021;
    public static final int NSA$C_ORIGINAL_DATA = 0x0022;
    public static final int NSA$C_PARENT_ID = 0x0023;
    public static final int NSA$C_PARENT_NAME = 0x0024;
    public static final int NSA$C_PARENT_OWNER = 0x0025;
    public static final int NSA$C_PARENT_USERNAME = 0x0026;
    public static final int NSA$C_PASSWORD = 0x0027;
    public static final int NSA$C_PRIVS_USED = 0x0028;
    public static final int NSA$C_PROCESS_ID = 0x0029;
    public static final int NSA$C_PROCESS_NAME = 0x002A;
    public static final int NSA$C_REMOTE_NODE_ID = 0x002B;
    public static final int NSA$C_REMOTE_NODENAME = 0x002C;
    public static final int NSA$C_REMOTE_USERNAME = 0x002D;
    public static final int NSA$C_SUBJECT_CLASS = 0x002E;
    public static final int NSA$C_SUBJECT_OWNER = 0x002F;
    public static final int NSA$C_FINAL_STATUS = 0x0030;
    public static final int NSA$C_TERMINAL = 0x0031;
    public static final int NSA$C_TIME_STAMP = 0x0032;
    public static final int NSA$C_UAF_ADD = 0x0033;
    public static final int NSA$C_UAF_DELETE = 0x0034;
    public static final int NSA$C_UAF_MODIFY = 0x0035;
    public static final int NSA$C_UAF_COPY = 0x0036;
    public static final int NSA$C_UAF_FIELDS = 0x0037;
    public static final int NSA$C_USERNAME = 0x0038;
    public static final int NSA$C_UAF_SOURCE = 0x0039;
    public static final int NSA$C_UAF_RENAME = 0x003A;
    public static final int NSA$C_VOLUME_NAME = 0x003B;
    public static final int NSA$C_VOLUME_SET_NAME = 0x003C;
    
    /**
     * 0x0052 to 0x0054 (82 to 84) form a short block of their own; the values between this block
     * and its neighbours carry no name here.
     */
    public static final int NSA$C_DEFAULT_USERNAME = 0x0052;
    public static final int NSA$C_LOCAL_USERNAME = 0x0053;
    public static final int NSA$C_FIELD_NAME = 0x0054;
    
    /**
     * This block starts at 0x008B (139) and is itself broken up: 0x0090, 0x0091, 0x009E, 0x00A3
     * and 0x00B0 to 0x00B8 are skipped, so neighbouring names here do not always differ by one.
     */
    public static final int NSA$C_SNAPSHOT_TIME = 0x008B;
    public static final int NSA$C_TRANSPORT_NAME = 0x008C;
    public static final int NSA$C_DECNET_LINK_ID = 0x008D;
    public static final int NSA$C_DECNET_OBJECT_NAME = 0x008E;
    public static final int NSA$C_DECNET_OBJECT_NUMBER = 0x008F;
    public static final int NSA$C_ASSOCIATION_NAME = 0x0092;
    public static final int NSA$C_REM_ASSOCIATION_NAME = 0x0093;
    public static final int NSA$C_CONNECTION_ID = 0x0094;
    public static final int NSA$C_MESSAGE = 0x0095;
    public static final int NSA$C_MSGFILNAM = 0x0096;
    public static final int NSA$C_OBJECT_POINTER = 0x0097;
    public static final int NSA$C_ID_NEW_ATTRIBUTES = 0x0098;
    public static final int NSA$C_SYSTIM_NEW = 0x0099;
    public static final int NSA$C_SYSTIM_OLD = 0x009A;
    public static final int NSA$C_PARAMS_WRITE = 0x009B;
    public static final int NSA$C_PARAMS_INUSE = 0x009C;
    public static final int NSA$C_MATCHING_ACE = 0x009D;
    public static final int NSA$C_MAILBOX_UNIT = 0x009F;
    public static final int NSA$C_NEW_OWNER = 0x00A0;
    public static final int NSA$C_NEW_PRIORITY = 0x00A1;
    public static final int NSA$C_OLD_PRIORITY = 0x00A2;
    public static final int NSA$C_RESOURCE_NAME = 0x00A4;
    public static final int NSA$C_LNM_TABLE_NAME = 0x00A5;
    public static final int NSA$C_LNM_PARENT_NAME = 0x00A6;
    public static final int NSA$C_EFC_NAME = 0x00A7;
    public static final int NSA$C_TARGET_PROCESS_CLASS = 0x00A8;
    public static final int NSA$C_TARGET_PROCESS_ID = 0x00A9;
    public static final int NSA$C_TARGET_PROCESS_NAME = 0x00AA;
    public static final int NSA$C_TARGET_PROCESS_OWNER = 0x00AB;
    public static final int NSA$C_TARGET_USERNAME = 0x00AC;
    public static final int NSA$C_NEW_PRIVILEGES = 0x00AD;
    public static final int NSA$C_OLD_PRIVILEGES = 0x00AE;
    public static final int NSA$C_REMOTE_NODE_FULLNAME = 0x00AF;
    public static final int NSA$C_PRIVS_MISSING = 0x00B9;
    public static final int NSA$C_TARGET_DEVICE_NAME = 0x00BA;
    public static final int NSA$C_SECTION_NAME = 0x00BB;
    public static final int NSA$C_ID_VALUE_ASCII = 0x00BC;
    public static final int NSA$C_OBJECT_CLASS = 0x00BD;
    public static final int NSA$C_SUPPRESS = 0x00BE;
    
    /**
     * 0x00C0 to 0x00CC (192 to 204) are contiguous, and 0x00BF just before them has no name.
     * Several names here come as NEW/OLD pairs with a separate code for each half, so code that
     * handles one half of a pair does not cover the other.
     */
    public static final int NSA$C_SOURCE_PROCESS_ID = 0x00C0;
    public static final int NSA$C_REQUEST_NUMBER = 0x00C1;
    public static final int NSA$C_ACCESS_MODE = 0x00C2;
    public static final int NSA$C_SYSTEM_SERVICE_NAME = 0x00C3;
    public static final int NSA$C_NEW_AUTH_PRIVILEGES = 0x00C4;
    public static final int NSA$C_OLD_AUTH_PRIVILEGES = 0x00C5;
    public static final int NSA$C_NEW_DEF_PRIVILEGES = 0x00C6;
    public static final int NSA$C_OLD_DEF_PRIVILEGES = 0x00C7;
    public static final int NSA$C_NEW_PROCESS_ID = 0x00C8;
    public static final int NSA$C_NEW_PROCESS_OWNER = 0x00C9;
    public static final int NSA$C_NEW_PROCESS_NAME = 0x00CA;
    public static final int NSA$C_NEW_IMAGE_NAME = 0x00CB;
    public static final int NSA$C_NEW_USERNAME = 0x00CC;

    /**
     * Only two codes here, 0x00D1 and 0x00D2 (209 and 210); 0x00CD to 0x00D0 and 0x00D3 have no
     * name.
     */
    public static final int NSA$C_FILE_NAME = 0x00D1;
    public static final int NSA$C_DIRECTORY_NAME = 0x00D2;

    /**
     * 0x00D4 to 0x00E5 (212 to 229) run without gaps. The _REQ/_REC names such as TIME_REQ and
     * TIME_REC are separate consecutive codes, so each one has to be matched on its own.
     */
    public static final int NSA$C_PRINCIPAL_FULLNAME = 0x00D4;
    public static final int NSA$C_TARGET_FULLNAME = 0x00D5;
    public static final int NSA$C_SOURCE_FULLNAME = 0x00D6;
    public static final int NSA$C_DESIRED_FULLNAME = 0x00D7;
    public static final int NSA$C_CLAIMED_USERNAME = 0x00D8;
    public static final int NSA$C_CLAIMED_FULLNAME = 0x00D9;
    public static final int NSA$C_CLAIMED_NODENAME = 0x00DA;
    public static final int NSA$C_TIME_REQ = 0x00DB;
    public static final int NSA$C_TIME_REC = 0x00DC;
    public static final int NSA$C_REQ_FLAGS = 0x00DD;
    public static final int NSA$C_RET_FLAGS = 0x00DE;
    public static final int NSA$C_LIFETIME_REQ = 0x00DF;
    public static final int NSA$C_LIFETIME_REC = 0x00E0;
    public static final int NSA$C_CRED_USAGE = 0x00E1;
    public static final int NSA$C_CONTEXT_HANDLE = 0x00E2;
    public static final int NSA$C_QOP_STATE = 0x00E3;
    public static final int NSA$C_CONF_STATE = 0x00E4;
    public static final int NSA$C_DELEG_CRED_HANDLE = 0x00E5;

    /**
     * 0x00F1 to 0x00F6 (241 to 246) follow a stretch, 0x00E6 to 0x00F0, that has no names.
     */
    public static final int NSA$C_STATE_FILE_NAME = 0x00F1;
    public static final int NSA$C_DIRECTORY_FULLNAME = 0x00F2;
    public static final int NSA$C_FROM_DIR_FULLNAME = 0x00F3;
    public static final int NSA$C_TO_DIR_FULLNAME = 0x00F4;
    public static final int NSA$C_ISSUER_FULLNAME = 0x00F5;
    public static final int NSA$C_SUBJECT_FULLNAME = 0x00F6;

    /**
     * The last block, 0x0100 to 0x0103 (256 to 259), lies above 255, so any variable or field
     * holding a code from this class needs more than eight bits. Cut down to an unsigned byte,
     * 0x0100 would become 0 and 0x0103 would become 3, the same value as NSA$C_ALARM_NAME.
     */
    public static final int NSA$C_IDENTIFIERS_MISSING = 0x0100;
    public static final int NSA$C_SENSITIVE_FIELD_NAME = 0x0101;
    public static final int NSA$C_SENSITIVE_ORIG_DATA = 0x0102;
    public static final int NSA$C_SENSITIVE_NEW_DATA = 0x0103;
}

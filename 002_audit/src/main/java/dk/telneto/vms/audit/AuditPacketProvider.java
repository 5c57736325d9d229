/*
 * Tells the record library how to decode an `AuditPacket`. Only field 2, the subtype's data, gets
 * a computed length. The stored item codes are turned into AP_ selector constants before a subtype
 * is chosen, and every other query answers -1 or null.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.InfoProvider;
import dk.telneto.record.LengthProvider2;

public class AuditPacketProvider implements InfoProvider {
    @Override
    public int getLength(Object obj,int n) {
        // Field 2 follows the two-byte size and two-byte type, so its length is size minus 4; a
        // size of 12 gives 8 data bytes. Any other field number returns -1.
        if(n == 2) {
            AuditPacket ap = (AuditPacket)obj;
            return ap.getSize()-4;
        } else {
            return -1;
        }
    }

    @Override
    public int getMaxLength() {
        // the range of the INT2 size field
        return Short.MAX_VALUE;
    }

    @Override
    public int getElements(Object obj,int n) {
        return -1;
    }

    @Override
    public LengthProvider2 getLengthProvider(Object obj,int n) {
        return null;
    }

    @Override
    public boolean hasConvertSelector() {
        return true;
    }

    // maps the item code stored in the packet to the AuditPacket subtype selector
    @Override
    public int convertSelector(Object obj) {
        // The unboxing cast requires the item code to arrive as an Integer.
        int sel = (Integer)obj;
        switch(sel) {
            case AuditPacketType.NSA$C_USERNAME:
                return AuditPacket.AP_USERNAME;
            case AuditPacketType.NSA$C_SYSTEM_NAME:
                return AuditPacket.AP_SYSTEM;
            case AuditPacketType.NSA$C_TERMINAL:
                return AuditPacket.AP_TERMINAL;
            case AuditPacketType.NSA$C_PROCESS_ID:
                return AuditPacket.AP_PROCESS_ID;
            case AuditPacketType.NSA$C_PROCESS_NAME:
                return AuditPacket.AP_PROCESS_NAME;
            case AuditPacketType.NSA$C_TIME_STAMP:
                return AuditPacket.AP_TIMESTAMP;
            case AuditPacketType.NSA$C_REMOTE_NODENAME:
                return AuditPacket.AP_REMOTE_SYSTEM;
            case AuditPacketType.NSA$C_REMOTE_USERNAME:
                return AuditPacket.AP_REMOTE_USERNAME;
            case AuditPacketType.NSA$C_IMAGE_NAME:
                return AuditPacket.AP_IMAGENAME;
            // Three subtypes each accept two raw codes, the plain one and its SENSITIVE_ form.
            case AuditPacketType.NSA$C_FIELD_NAME:
            case AuditPacketType.NSA$C_SENSITIVE_FIELD_NAME:
                return AuditPacket.AP_FIELDNAME;
            case AuditPacketType.NSA$C_ORIGINAL_DATA:
            case AuditPacketType.NSA$C_SENSITIVE_ORIG_DATA:
                return AuditPacket.AP_ORIGINAL_DATA;
            case AuditPacketType.NSA$C_NEW_DATA:
            case AuditPacketType.NSA$C_SENSITIVE_NEW_DATA:
                return AuditPacket.AP_NEW_DATA;
            case AuditPacketType.NSA$C_OBJECT_NAME:
                return AuditPacket.AP_OBJECT_NAME;
            case AuditPacketType.NSA$C_OBJECT_CLASS:
                return AuditPacket.AP_OBJECT_CLASS;
            case AuditPacketType.NSA$C_ID_NAME:
                return AuditPacket.AP_ID_NAME;
            case AuditPacketType.NSA$C_ID_NEW_NAME:
                return AuditPacket.AP_ID_NEW_NAME;
            case AuditPacketType.NSA$C_ID_VALUE:
                return AuditPacket.AP_ID_VALUE;
            case AuditPacketType.NSA$C_ID_NEW_VALUE:
                return AuditPacket.AP_ID_NEW_VALUE;
            case AuditPacketType.NSA$C_ID_ATTRIBUTES:
                return AuditPacket.AP_ID_ATTRIBUTES;
            case AuditPacketType.NSA$C_HOLDER_NAME:
                return AuditPacket.AP_HOLDERNAME;
            case AuditPacketType.NSA$C_PASSWORD:
                return AuditPacket.AP_PASSWORD;
            case AuditPacketType.NSA$C_UAF_SOURCE:
                return AuditPacket.AP_SOURCE;
            // Any unlisted code, negative ones included, maps to `AP_DEFAULT`, so every code
            // reaches some subtype.
            default:
                return AuditPacket.AP_DEFAULT;
        }
    }
}

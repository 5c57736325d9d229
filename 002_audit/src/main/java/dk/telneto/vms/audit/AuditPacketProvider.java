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
        // 32767 is the largest signed 16-bit value, the range of the INT2 size field.
        return 32767;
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
            case 56:
                return AuditPacket.AP_USERNAME;
            case 7:
                return AuditPacket.AP_SYSTEM;
            case 49:
                return AuditPacket.AP_TERMINAL;
            case 41:
                return AuditPacket.AP_PROCESS_ID;
            case 42:
                return AuditPacket.AP_PROCESS_NAME;
            case 50:
                return AuditPacket.AP_TIMESTAMP;
            case 44:
                return AuditPacket.AP_REMOTE_SYSTEM;
            case 45:
                return AuditPacket.AP_REMOTE_USERNAME;
            case 19:
                return AuditPacket.AP_IMAGENAME;
            // Three subtypes each accept two raw codes: 84 and 257 both give `AP_FIELDNAME`, 34
            // and 258 give `AP_ORIGINAL_DATA`, and 25 and 259 give `AP_NEW_DATA`.
            case 84:
            case 257:
                return AuditPacket.AP_FIELDNAME;
            case 34:
            case 258:
                return AuditPacket.AP_ORIGINAL_DATA;
            case 25:
            case 259:
                return AuditPacket.AP_NEW_DATA;
            case 29:
                return AuditPacket.AP_OBJECT_NAME;
            case 189:
                return AuditPacket.AP_OBJECT_CLASS;
            case 14:
                return AuditPacket.AP_ID_NAME;
            case 15:
                return AuditPacket.AP_ID_NEW_NAME;
            case 16:
                return AuditPacket.AP_ID_VALUE;
            case 17:
                return AuditPacket.AP_ID_NEW_VALUE;
            case 13:
                return AuditPacket.AP_ID_ATTRIBUTES;
            case 11:
                return AuditPacket.AP_HOLDERNAME;
            case 39:
                return AuditPacket.AP_PASSWORD;
            case 57:
                return AuditPacket.AP_SOURCE;
            // Any unlisted code, negative ones included, maps to `AP_DEFAULT`, so every code
            // reaches some subtype.
            default:
                return AuditPacket.AP_DEFAULT;
        }
    }
}

/*
 * Base layout for one item inside an audit record: a two-byte size, a two-byte type, then data
 * specific to the subtype. The record library uses the type field's selector to build the matching
 * subclass, and each subclass declares field 2 with its own data. Subclasses supply `getKey` and
 * `getValue`, which `toString` joins into printable text. Raw item codes are first turned into the
 * AP_ constants by `AuditPacketProvider.convertSelector`, so the selector list below only needs
 * those constants.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Selector;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;
import dk.telneto.record.SubType;

@Struct
public class AuditPacket {
    /**
     * These are internal selector numbers, not the codes stored in the file. Each one is paired
     * with exactly one subclass in the selector list on `type`.
     */
    static final int AP_USERNAME         = 1;
    static final int AP_SYSTEM           = 2;
    static final int AP_TERMINAL         = 3;
    static final int AP_PROCESS_ID       = 4;
    static final int AP_PROCESS_NAME     = 5;
    static final int AP_TIMESTAMP        = 6;
    static final int AP_REMOTE_SYSTEM    = 7;
    static final int AP_REMOTE_USERNAME  = 8;
    static final int AP_IMAGENAME        = 9;
    static final int AP_FIELDNAME        = 10;
    static final int AP_ORIGINAL_DATA    = 11;
    static final int AP_NEW_DATA         = 12;
    static final int AP_OBJECT_NAME      = 13;
    static final int AP_OBJECT_CLASS     = 14;
    static final int AP_ID_NAME          = 15;
    static final int AP_ID_NEW_NAME      = 16;
    static final int AP_ID_VALUE         = 17;
    static final int AP_ID_NEW_VALUE     = 18;
    static final int AP_ID_ATTRIBUTES    = 19;
    static final int AP_HOLDERNAME       = 20;
    static final int AP_PASSWORD         = 21;
    static final int AP_SOURCE           = 22;
    /**
     * `convertSelector` returns this for any unrecognised code, so such packets decode as
     * `AuditPacketDefault`.
     */
    static final int AP_DEFAULT          = 1000;

    /**
     * This is the total packet length in bytes, counting this field and `type`.
     * `AuditPacketProvider` subtracts 4 from it to get the length of the subclass's field 2.
     */
    @StructField(n = 0,type = FieldType.INT2)
    private int size;
    /**
     * The value stored here, after conversion, picks the subclass to instantiate. Adding a new
     * item kind needs a constant, a `SubType` entry here and a case in `convertSelector`.
     */
    @StructField(n = 1,type = FieldType.INT2)
    @Selector(subtypes = { 
        @SubType(value = AP_USERNAME,type = AuditPacketUsername.class), 
        @SubType(value = AP_SYSTEM,type = AuditPacketSystem.class), 
        @SubType(value = AP_TERMINAL,type = AuditPacketTerminal.class), 
        @SubType(value = AP_PROCESS_ID,type = AuditPacketProcessId.class), 
        @SubType(value = AP_PROCESS_NAME,type = AuditPacketProcessName.class), 
        @SubType(value = AP_TIMESTAMP,type = AuditPacketTimeStamp.class), 
        @SubType(value = AP_REMOTE_SYSTEM,type = AuditPacketRemoteSystem.class), 
        @SubType(value = AP_REMOTE_USERNAME,type = AuditPacketRemoteUsername.class), 
        @SubType(value = AP_IMAGENAME,type = AuditPacketImageName.class), 
        @SubType(value = AP_FIELDNAME,type = AuditPacketFieldName.class), 
        @SubType(value = AP_ORIGINAL_DATA,type = AuditPacketOriginalData.class), 
        @SubType(value = AP_NEW_DATA,type = AuditPacketNewData.class), 
        @SubType(value = AP_OBJECT_NAME,type = AuditPacketObjectName.class), 
        @SubType(value = AP_OBJECT_CLASS,type = AuditPacketObjectClass.class), 
        @SubType(value = AP_ID_NAME,type = AuditPacketIdName.class), 
        @SubType(value = AP_ID_NEW_NAME,type = AuditPacketIdNewName.class), 
        @SubType(value = AP_ID_VALUE,type = AuditPacketIdValue.class), 
        @SubType(value = AP_ID_NEW_VALUE,type = AuditPacketIdNewValue.class), 
        @SubType(value = AP_ID_ATTRIBUTES,type = AuditPacketIdAttributes.class), 
        @SubType(value = AP_HOLDERNAME,type = AuditPacketHolderName.class), 
        @SubType(value = AP_PASSWORD,type = AuditPacketPassword.class), 
        @SubType(value = AP_SOURCE,type = AuditPacketSource.class), 
        @SubType(value = AP_DEFAULT,type = AuditPacketDefault.class) 
    })
    private int type;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Every subclass overrides this and `getValue`. Because `toString` calls both, calling
     * `toString` on a plain `AuditPacket` throws.
     */
    public String getKey() {
        throw new RuntimeException("Base type getKey should never be called");
    }

    public String getValue() {
        throw new RuntimeException("Base type getValue should never be called");
    }

    @Override
    public String toString() {
        // For example, key "Terminal" and value "TTA0:" print as `Terminal="TTA0:"`.
        String key   = getKey();
        String value = getValue();
        if(key != null) {
            if(value != null) {
                return key+"=\""+value+"\"";
            } else {
                return key;
            }
        } else {
            return "";
        }
    }
}

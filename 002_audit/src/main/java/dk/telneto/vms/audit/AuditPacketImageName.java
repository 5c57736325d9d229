/*
 * Image-name item. Field 2 is ISO-8859-1 text sized by the provider as packet size minus 4, and it
 * prints trimmed under the key `ImageName`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketImageName extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String imageName;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public String getKey() {
        return "ImageName";
    }

    @Override
    public String getValue() {
        return imageName.trim();
    }
}

/*
 * The kinds of struct field: little-endian signed integers of 1, 2 and 4 bytes, fixed length text,
 * a nested struct and an OpenVMS time.
 */
package dk.telneto.record;

public enum FieldType {
    INT1, INT2, INT4, FIXSTR, STRUCT, VMSTIME
}

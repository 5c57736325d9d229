/*
 * Answers what the struct annotations leave open, by field number n on the object being filled:
 * a FIXSTR length, an array's element count, the provider for a nested struct and the largest
 * struct size.
 */
package dk.telneto.record;

public interface LengthProvider2 {
    int getLength(Object obj,int n);
    int getMaxLength();
    int getElements(Object obj,int n);
    LengthProvider2 getLengthProvider(Object obj,int n);
}

/*
 * A LengthProvider2 that can also turn a selector value as read into the value of a SubType.
 */
package dk.telneto.record;

public interface InfoProvider extends LengthProvider2 {
    boolean hasConvertSelector();
    int convertSelector(Object obj);
}

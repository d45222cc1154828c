/*
 * Pairs an integer index with a label fixed at construction.
 */
package app.tracing;

public class TagEntry {
    public final int index;
    public final Object label;

    public TagEntry(int index, String label) {
        this.index = index;
        this.label = label;
    }
}

/*
 * Mutable record of five public ints whose constructors set only Cell and counter, leaving the
 * rest zero.
 */
package unnamed;

public final class CacheNode {

    public CacheNode() {
        super();
        this.Cell = 0;
        this.counter = 0;
    }

    public CacheNode(int cell, int counter) {
        this.Cell = cell;
        this.counter = counter;
    }
    
    public int Cell;

    public int counter;
    
    public int Entry;
    
    public int reconnecting;

    public int columnCount;
}

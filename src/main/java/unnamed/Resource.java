/*
 * Holds one name string, which the constructor sets.
 */
package unnamed;

/** A named resource. */
public final class Resource {
    public String name;

    public Resource(String name) {
        this.name = name;
    }
}

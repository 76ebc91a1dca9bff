package unnamed;

/** The figure a map object shows: its kind (state), its name and its head, body and legs animations. */
public final class Entity {
    public int state;
    public String name;
    public int headAnim;
    public int bodyAnim;
    public int legsAnim;
}

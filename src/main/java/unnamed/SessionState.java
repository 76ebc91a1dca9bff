package unnamed;

/** A character of the world: id, position, name, state, its current target and what draws it. */
public class SessionState {
    public int id;
    public int x;
    public int y;
    public String name;
    public boolean active;
    public boolean ready;
    public SessionState currentChunk;
    public Object sprite;
    public Object palette;
    public Object renderable;
}

package unnamed;

/** A unit: a Segment with a lock and a target, and the state of its shot. */
public class Token extends Segment {
    public Segment lock;
    public Token target;
    public boolean local;
    public boolean idle;
    public boolean active;
    public int kind;
    public boolean firing;
    public boolean acting;
    public boolean aiming;
    public Object shotTarget;
    public Object shotPath;
    public Object shotSource;
    public int impactValue;
    public boolean impactLarge;
    public boolean impactQuiet;
}

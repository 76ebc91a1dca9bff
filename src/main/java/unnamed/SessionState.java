package unnamed;

import java.util.Vector;

/**
 * The base of the map objects (HudPanel). Holds the fields that the objects and their facade
 * readers use. The map that creates, moves and draws plain objects is not in the first commit, so
 * the base update and drawing do nothing, and the world fields below stay empty until it exists.
 */
public class SessionState {
    // The map's player, its objects and the player's current state (51 while
    // the objects face the player).
    public static SessionState player;
    public static final Vector objects = new Vector();


    public static int mode;

    public static byte stepType;

    public static Vector clearVector;
    // The last object chosen for an action; the popup bar (ChaserSprite) clears it.
    public static SessionState lastSelection;
    public boolean enabled;
    public boolean busy;
    public boolean pending;
    public int nameId;
    public int posX;
    public int posY;
    public int originX;
    public int originY;
    public int height;
    public int frame;
    public int pose;
    public int state;
    public int level;
    public int timer;
    public int cursorCode;
    public int cursorState;
    public int facing;
    public int parityFlag;
    public int speed;
    public Bridge bridge;
    public SessionState parent;
    public SessionState targetObject;
    public Entity child;
    public StepList steps;
    // The icons shown beside the object, and the one shown now.
    public FrameSet target;
    public int targetIndex;
    // A character of the world: id, position, name, state and what draws it.
    public int id;
    public int x;
    public int y;
    public String name;
    public boolean active;
    public boolean ready;
    public Object sprite;
    public Object palette;
    public Object renderable;
    public void render(ScaledGraphics g) {
    }

    public void update() {
    }

    public void reset4() {
    }

    // An option that Bootstrap toggles and keeps in the store.
    public static boolean boldStyle;
}

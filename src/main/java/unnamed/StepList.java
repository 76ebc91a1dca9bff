package unnamed;

/** The player's steps: how many are done, out of the slots (HudPanel.update tests size + 1 == slots.length). */
public final class StepList {
    public int size;
    public int[] slots;
}

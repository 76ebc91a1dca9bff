/*
 * Keeps one static banner (a name, an optional label and a countdown delay) and draws it in a
 * panel at the top centre of the screen, while each instance holds a list of coloured particles
 * built around a point. startup resets the banner, configure sets its text and delay, tick counts
 * the delay down once per call, and render draws the current name and label. Most reads go through
 * helpers that return null or 0 unless some global state holds.
 */
package unnamed;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import main.Fonts;
import main.Platform;
import main.Screen;
import main.State;
import main.TextRenderer;
import main.UiUtil;

public final class ParticleField {

    static {
        Platform.initialize(53);
        if (Notice.level() < 0) {
        }
    }

    public ParticleField() {
    }

    /**
     * Creates 72 particles at (x, y), each with a random size from 3 to 10 (absolute random value
     * mod 8, plus 3), the loop index times five (0 to 355) and a random palette colour.
     */
    public ParticleField(int x, int y) {
        random = new Random();
        particles = new Vector();
        palette = new int[] { 0xff0000, 0xffff00, 0xff00, 0xffffff, 255, 65535,
                0xf0f0f0, 0xc0c0c0 };
        for (int i = 0; i < 72; i++) {
            Vector target;
            // A particle goes into the list only while UiUtil.flags() is positive; otherwise the
            // target passed is null.
            if (UiUtil.flags() > 0) {
                target = particles;
            } else {
                target = null;
            }
            UiUtil.addElement(target,
                    new Particle(x, y,
                            Screen.abs(Screen.nextInt(getRandom(this)) % 8) + 3,
                            i * 5,
                            getPalette(this)[Screen.abs(Screen.nextInt(getRandom(this))
                                    % getPalette(this).length)]));
        }
    }

    private static String getName() {
        return UiUtil.flags() > 0 ? name : null;
    }

    private static String getLabel() {
        return Screen.orientation() <= 0 ? label : null;
    }

    public static InputStream openResource(String name) {
        return Platform.openResource(Screen.resourceOwner(Texts.title()), name);
    }

    public static void reset() {
        Notice.show(Notice.defaultText(), null, 1000);
        started = true;
    }

    public static void render(ScaledGraphics g) {
        // In compact mode the banner is hidden while the delay is above 4990.
        if (!Screen.isShown() || UiUtil.isCompact() && getDelay() > 4990)
            return;
        // The panel is 150 wide, centred, from y 10 to 65.
        Screen.fillPanel(Screen.centerX() - 75, 10, 150, 55, g);
        if (UiUtil.isCompact()) {
            // icon to the left of the centred name
            UiUtil.drawIcon(Screen.centerX() - UiUtil.stringWidth(Fonts.large(), getName()) / 2 - 10, 38, g);
            TextRenderer.drawText(Fonts.large(), g, getName(), Screen.centerX() + 5, 31, 2);
            return;
        }
        // With a label, the name moves up to y 23 and the label sits at y 40.
        if (getLabel() != null) {
            TextRenderer.drawText(Fonts.large(), g, getName(), Screen.centerX(), 23, 2);
            TextRenderer.drawText(TextRenderer.smallFont(), g, getLabel(), Screen.centerX(), 40, 2);
        } else {
            TextRenderer.drawText(Fonts.large(), g, getName(), Screen.centerX(), 31, 2);
        }
    }

    public static void configure(String name, String label, int delay) {
        // A null name leaves the previous banner, bannerShown included, unchanged.
        if (name == null)
            return;
        bannerShown = true;
        ParticleField.name = name;
        ParticleField.label = label;
        ParticleField.delay = delay;
    }

    public static void tick() {
        // While State.value() is positive, getDelay() reports 0, so the countdown pauses.
        if (getDelay() > 0) {
            // For a delay of 3, calls leave 2, 1, then 0, and only that third call fires
            // onTimerExpired.
            int count = getDelay() - 1;
            ParticleField.delay = count;
            if (count == 0)
                Platform.onTimerExpired();
        }
    }

    public static void startup() {
        name = Texts.title();
        label = null;
        bannerShown = false;
        delay = 0;
        started = false;
    }

    private static int[] getPalette(ParticleField field) {
        return Notice.level() <= 0 ? field.palette : null;
    }

    private static Random getRandom(ParticleField field) {
        return Platform.mode() > 0 ? field.random
                : null;
    }

    private static int getDelay() {
        return State.value() > 0 ? 0 : delay;
    }

    public static boolean bannerShown;
    public static boolean started;
    private static String name;
    private static String label;
    private static int delay;
    Vector particles;
    private Random random;
    private int palette[];
}

package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import main.GameCanvas;
import org.junit.BeforeClass;
import org.junit.Test;

public class PathWalkerTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.startTitle();
    }

    @Test
    public void keysStepTheSelectionAndWrapAtBothEnds() throws Exception {
        // a plain screen in front of the title screen, so that no menu takes the keys
        GameCanvas.gameScreen = new GameScreen();
        PathWalker walker = new PathWalker();
        BoundedVector entries = new BoundedVector("entries");
        entries.addElement("a");
        entries.addElement("b");
        entries.addElement("c");
        // the list's entries: no code of the first commit sets them
        Field path = PathWalker.class.getDeclaredField("path");
        path.setAccessible(true);
        path.set(walker, entries);

        walker.selectedIndex = 2;
        GameCanvas.keys[8] = true;
        walker.advance();
        assertEquals(0, walker.selectedIndex);

        GameCanvas.keys[2] = true;
        walker.advance();
        assertEquals(2, walker.selectedIndex);

        GameCanvas.keys[2] = true;
        walker.advance();
        assertEquals(1, walker.selectedIndex);
    }
}

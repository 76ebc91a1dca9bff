/*
 * Registers a frame under id 7 and checks that lookup returns that same object by id and returns
 * null for an id never registered.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CodeTable2Test {

    @Test
    public void aRegisteredFrameIsFoundByItsId() {
        Frame2 frame = new Frame2();
        frame.id = 7;
        CodeTable2.register(frame);
        assertSame(frame, CodeTable2.lookup((short) 7));
        assertNull(CodeTable2.lookup((short) 8));
    }
}

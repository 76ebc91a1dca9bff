/*
 * Drives a text field with key codes and ticks to check multi-tap entry, input modes, password
 * masking, clearing and full-keyboard dash handling. The static qwerty flag is shared by every
 * test, so each test that sets it to true puts it back to false. Twenty ticks make the pause that
 * commits a pending multi-tap letter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

import main.GameCanvas;

public class EditorScreenTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.start();
        // Starts in keypad mode, so digit keys cycle through their letters from getKeyChars.
        EditorScreen.qwerty = false;
    }

    private static void pause(EditorScreen field) {
        for (int i = 0; i < 20; i++) {
            field.tick();
        }
    }

    @Test
    public void twoPressesAndAPauseCommitTheKeysSecondLetter() {
        EditorScreen field = new EditorScreen();
        field.handleKey('2');
        field.handleKey('2');
        // Two presses of key 2 reach its second letter, and the pause commits it. The third press
        // then starts a new character at the key's first letter, so the text reads second letter
        // then first.
        pause(field);
        field.handleKey('2');
        String key2 = EditorScreen.getKeyChars()[2];
        assertEquals("" + key2.charAt(1) + key2.charAt(0), field.getText());
    }

    @Test
    public void lettersAndDigitsModeTakesNoOtherCharacterAndNumericModeNoStarOrPound() {
        EditorScreen field = new EditorScreen();
        // In mode 3 with a full keyboard, '-' is refused while 'a' and '7' are taken. Then, in
        // mode 1 on the keypad, only '5' gets through, which gives "a75".
        field.setInputMode(3);
        EditorScreen.qwerty = true;
        field.handleKey('-');
        field.handleKey('a');
        field.handleKey('7');
        EditorScreen.qwerty = false;
        field.setInputMode(1);
        field.handleKey('*');
        field.handleKey('#');
        field.handleKey('5');
        assertEquals("a75", field.getText());
    }

    @Test
    public void passwordModeMasksAllButThePendingCharacter() {
        EditorScreen field = new EditorScreen();
        field.setInputMode(2);
        field.setText("ab");
        field.handleKey('3');
        String shown = EditorScreen.displayTextOf(field);
        char typed = field.getText().charAt(2);
        // The character just typed stays readable until the pause commits it.
        assertEquals(typed, shown.charAt(2));
        pause(field);
        shown = EditorScreen.displayTextOf(field);
        assertEquals(3, shown.length());
        // Once it is committed, none of the three typed characters may show in the masked text.
        assertFalse(shown.indexOf('a') >= 0 || shown.indexOf('b') >= 0 || shown.indexOf(typed) >= 0);
    }

    @Test
    public void deleteOrTheClearTapThenTheSameKeyStartsANewCharacter() {
        EditorScreen field = new EditorScreen();
        field.handleKey('2');
        // Key 8 deletes the pending letter, so the next press of 2 starts fresh at the first
        // letter instead of cycling on to the second.
        field.handleKey(8);
        field.handleKey('2');
        assertEquals(EditorScreen.getKeyChars()[2].substring(0, 1), field.getText());

        // a tap on the field's right end clears it
        field.width = 100;
        field.height = 20;
        // x 95 lies at the right end of the 100-wide field and y 5 lies within its height of 20;
        // the tick that follows reads the press.
        GameCanvas.pointerX = 95;
        GameCanvas.pointerY = 5;
        GameCanvas.pointerPressed = true;
        field.tick();
        GameCanvas.pointerPressed = false;
        field.handleKey('2');
        assertEquals(EditorScreen.getKeyChars()[2].substring(0, 1), field.getText());
    }

    @Test
    public void onAFullKeyboardTwoDashesInARowMakeAnUnderscore() {
        EditorScreen.qwerty = true;
        EditorScreen field = new EditorScreen();
        field.handleKey('-');
        field.handleKey('a');
        // A letter between the two dashes keeps them apart, so both stay plain dashes.
        field.handleKey('-');
        assertEquals("-a-", field.getText());

        field.setText("ab");
        // Key 14 has to leave the cursor between a and b, since the two dashes end up there as a
        // single underscore.
        field.handleKey(14);
        field.handleKey('-');
        field.handleKey('-');
        EditorScreen.qwerty = false;
        assertEquals("a_b", field.getText());
    }
}

/*
 * Starts the midlet once and runs its tests in name order on that run, from the splash screens
 * through choosing a language to exiting. Each test expects the screen the previous one left.
 */
package Tattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartScreensTest extends EmulatorTest
{
    @BeforeClass
    public static void startMidlet() throws Exception
    {
        start();
    }

    @Test
    public void t1StartShowsSplashesThenLanguageMenu() throws Exception
    {
        waitFor(SplashCanvas.class);
        LangMenu menu=(LangMenu)waitFor(LangMenu.class);
        assertEquals(1, menu.selection);
    }

    @Test
    public void t2KeysWrapAndChooseLanguage() throws Exception
    {
        LangMenu menu=(LangMenu)waitFor(LangMenu.class);
        keys(Canvas.UP);
        // UP from 1 wraps to buttons.length, so 5 means five language buttons; DOWN from 5 wraps
        // back to 1.
        assertEquals(5, menu.selection);
        keys(Canvas.DOWN);
        assertEquals(1, menu.selection);
        keys(Canvas.DOWN, Canvas.FIRE);
        waitFor(MainMenu.class);
        assertEquals(midlet.LANG_FR, midlet.language);
        assertEquals("Tatouer", midlet.tattooCommand.getLabel());
        assertEquals("Retour", midlet.backCommand.getLabel());
    }

    @Test
    public void t3ExitEndsMidlet() throws Exception
    {
        MainMenu menu=(MainMenu)waitFor(MainMenu.class);
        keys(Canvas.UP);
        // The main menu has two buttons, so UP wraps to 2, which notifySelected passes on as 5.
        assertEquals(2, menu.selection);
        keys(Canvas.FIRE);
        // Waits up to 5 s (100 × 50 ms) for the emulator to drop the midlet.
        for(int i=0;i<100&&MIDletBridge.getCurrentMIDlet()==midlet;i++) Thread.sleep(50);
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}

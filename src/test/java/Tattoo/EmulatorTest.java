package Tattoo;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs TattooMidlet in the headless emulator and works it as a user does:
 * keys, taps and commands go in through the emulator's display.
 */
public abstract class EmulatorTest
{
    static TattooMidlet midlet;
    static DisplayAccess access;

    static void start() throws Exception
    {
        // --impl adds the emulator's JSR-75 file system for saveImage. The system class loader
        // lets test code and the midlet share classes, so casts and isInstance work.
        Headless.main(new String[]{"--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem", "Tattoo.TattooMidlet"});
        midlet=(TattooMidlet)MIDletBridge.getCurrentMIDlet();
        while(MIDletBridge.getMIDletAccess(midlet).getDisplayAccess()==null) Thread.sleep(50);
        access=MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Waits for the screen of the given class and returns it */
    static Displayable waitFor(Class<?> screen) throws InterruptedException
    {
        // Waits up to 200 x 50 ms, i.e. 10 s.
        for(int i=0;i<200&&!screen.isInstance(access.getCurrent());i++) Thread.sleep(50);
        assertTrue("showing "+access.getCurrent(), screen.isInstance(access.getCurrent()));
        return access.getCurrent();
    }

    /** Waits until the events given so far are handled */
    static void sync() throws InterruptedException
    {
        CountDownLatch done=new CountDownLatch(1);
        // callSerially runs after the events already queued, so the countdown means earlier keys
        // and commands are handled.
        Display.getDisplay(midlet).callSerially(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    static void keys(int... gameActions) throws InterruptedException
    {
        // Key codes come from the current canvas, so game actions work with any key mapping.
        for(int action:gameActions) access.keyPressed(((Canvas)access.getCurrent()).getKeyCode(action));
        sync();
    }

    static void tap(int x, int y) throws InterruptedException
    {
        access.pointerPressed(x, y);
        access.pointerReleased(x, y);
        sync();
    }

    /** Gives the midlet's command of that field to the screen shown, as its soft key does */
    static void command(String field) throws Exception
    {
        // The field is found by name at run time, so renaming a command field in TattooMidlet
        // breaks tests only when they run.
        java.lang.reflect.Field f=TattooMidlet.class.getDeclaredField(field);
        f.setAccessible(true);
        access.commandAction((Command)f.get(midlet), access.getCurrent());
        sync();
    }
}

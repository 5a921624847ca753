/*
 * Drives the midlet to the camera once, then runs its tests in name order on the shared static
 * camera, each starting on the screen the previous test left. The sequence is: a failed capture, a
 * real capture, tattoo placement, saving, and going back. Renaming or reordering the tests breaks
 * that chain.
 */
package Tattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CameraTest extends EmulatorTest
{
    static final int CELTIC=0x207040;
    static CameraCanvas camera;

    @BeforeClass
    public static void openCamera() throws Exception
    {
        // A tap chooses a language; then FIRE on the main menu takes its first button, since
        // selection starts at 1 and MainMenu maps 1 to the camera.
        start();
        waitFor(LangMenu.class);
        tap(20, 20);
        waitFor(MainMenu.class);
        keys(Canvas.FIRE);
        camera=(CameraCanvas)waitFor(CameraCanvas.class);
    }

    /** The colour of the photo screen's pixel at x,y, as drawn */
    static int shown(int x, int y)
    {
        // Repaints the photo screen into an off-screen image instead of reading the emulator's
        // screen. The mask drops the alpha byte that getRGB returns.
        DisplayImageUI ui=(DisplayImageUI)access.getCurrent();
        Image screen=Image.createImage(ui.getWidth(), ui.getHeight());
        ui.paint(screen.getGraphics());
        int rgb[]=new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0]&0xffffff;
    }

    @Test
    public void t1FailedCaptureKeepsCamera() throws Exception
    {
        // A missing picture file makes the stub's getSnapshot throw MediaException, which
        // capture() rethrows as IOException. The finally block restores the scene so later tests
        // capture the real file.
        String scene=System.getProperty("camera.image");
        System.setProperty("camera.image", "no-such-picture.png");
        try{command("captureCommand");}
        finally{System.setProperty("camera.image", scene);}
        assertEquals(camera, access.getCurrent());
    }

    @Test
    public void t2CaptureShowsPhoto() throws Exception
    {
        command("captureCommand");
        waitFor(DisplayImageUI.class);
        BufferedImage scene=ImageIO.read(new File(System.getProperty("camera.image")));
        assertEquals(scene.getWidth(), camera.capturedImg.getWidth());
        assertEquals(scene.getHeight(), camera.capturedImg.getHeight());
    }

    @Test
    public void t3TattooTypeDrawnAndMoved() throws Exception
    {
        // On the tattoo type menu, DOWN then FIRE picks the second type, which DisplayImageUI
        // loads as celtic and centres on the photo.
        command("tattooCommand");
        waitFor(TattooTypeMenu.class);
        keys(Canvas.DOWN, Canvas.FIRE);
        DisplayImageUI ui=(DisplayImageUI)waitFor(DisplayImageUI.class);
        int x=ui.getWidth()/2-18, y=ui.getHeight()/2;
        assertEquals(CELTIC, shown(x, y));
        // At DisplayImageUI's step of 5, four RIGHT and two UP presses move the tattoo 20 px right
        // and 10 px up. The first sampled point then falls off it.
        keys(Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.UP, Canvas.UP);
        assertTrue(shown(x, y)!=CELTIC);
        assertEquals(CELTIC, shown(x+40, y-15));
    }

    @Test
    public void t4SaveWritesBmpWithTattoo() throws Exception
    {
        command("saveCommand");
        String name=access.getCurrent().getTicker().getString();
        assertTrue(name, name.startsWith("file:///c/") && name.endsWith(".bmp"));
        File file=new File(System.getProperty("user.home"), ".microemulator/filesystem/"+name.substring(8));
        BufferedImage saved=ImageIO.read(file);
        // toBmp writes the photo at its own size, not the screen's, so the file matches the
        // capture.
        assertEquals(camera.capturedImg.getWidth(), saved.getWidth());
        assertEquals(camera.capturedImg.getHeight(), saved.getHeight());
        assertEquals(CELTIC, saved.getRGB(saved.getWidth()/2+20, saved.getHeight()/2-15)&0xffffff);
        assertTrue((saved.getRGB(saved.getWidth()/2+20, saved.getHeight()/2+15)&0xffffff)!=CELTIC);
    }

    @Test
    public void t5BackToCameraThenMainMenu() throws Exception
    {
        command("backToCamCommand");
        // Expects a new CameraCanvas, not the one whose player capture() closed.
        assertNotSame(camera, waitFor(CameraCanvas.class));
        command("backCommand");
        waitFor(MainMenu.class);
    }
}

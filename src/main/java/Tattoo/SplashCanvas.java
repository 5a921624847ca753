package Tattoo;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.MediaException;

/**
 * Full screen GameCanvas that shows a splash image centred on a background colour
 */
public class SplashCanvas extends GameCanvas implements Runnable
{
    private Image image;
    private int background;

    /**
     * Constructor
     * @param image file name of the image, in /images/
     * @param background the background colour, 0xRRGGBB
     */
    public SplashCanvas(String image, int background) throws IOException, MediaException{
        super(false);
        setFullScreenMode(true);
        // A missing image throws here, before anything is shown.
        this.image=Image.createImage("/images/"+image);
        this.background=background;
    }

    /**
     * Puts the splash on screen
     */
    public void run(){
        repaint();
        // Blocks until paint has run, so the splash is on screen when run returns.
        serviceRepaints();
    }
    public void paint(Graphics g){
        g.setColor(background);
        g.fillRect(0,0,getWidth(),getHeight());
        // Centre anchoring places any image size without computing offsets.
        g.drawImage(image,getWidth()/2,getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
    }
}

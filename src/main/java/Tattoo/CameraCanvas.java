package Tattoo;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

/**
 * Canvas showing the camera as direct video, that takes the picture
 */
public class CameraCanvas extends Canvas
{
    private TattooMidlet midlet;
    private Player player;
    private VideoControl videoControl;
    public Image capturedImg;

    /**
     * Constructor, starts the camera
     * @param midlet TattooMidlet notified when the picture is taken
     */
    public CameraCanvas(TattooMidlet midlet) throws IOException, MediaException{
        this.midlet=midlet;
        player=Manager.createPlayer("capture://video");
        player.realize();
        videoControl=(VideoControl)player.getControl("VideoControl");
        // With direct video the preview is drawn onto this canvas, so paint only has to clear the
        // area behind it.
        videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO,this);
        videoControl.setVisible(true);
        player.start();
    }

    /**
     * Takes the picture into capturedImg, releases the camera and notifies the midlet
     */
    public void capture() throws IOException{
        try{
            byte raw[]=videoControl.getSnapshot(null);
            capturedImg=Image.createImage(raw,0,raw.length);
        }catch(MediaException ex){throw new IOException(ex.toString());}
        // The player is only reached after a good snapshot. If getSnapshot or createImage fails,
        // the camera stays open and the caller can try again.
        releasePlayer();
        midlet.notifyCaptured();
    }
    /**
     * A closed player cannot be started again, so a fresh CameraCanvas is needed to go back to the
     * camera.
     */
    public void releasePlayer(){
        player.close();
    }
    public void paint(Graphics g){
        g.setColor(0);
        g.fillRect(0,0,getWidth(),getHeight());
    }
}

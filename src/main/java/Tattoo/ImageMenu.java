package Tattoo;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * GameCanvas that displays a menu as a column of image buttons, the selected one
 * in colour and the others in black and white
 */
public abstract class ImageMenu extends GameCanvas
{
    protected TattooMidlet midlet;
    /**
     * 1-based index of the highlighted button, from 1 to buttons.length.
     */
    public int selection=1;
    private int firstButtonY;
    private int distance;
    private Image gradient;
    private Image topBanner;
    private Image buttons[];
    private Image buttonsbw[];

    /**
     * Constructor
     * @param distance vertical distance between two buttons
     * @throws java.io.IOException
     */
    public ImageMenu(int distance) throws IOException{
        // false keeps key events delivered to keyPressed.
        super(false);
        setFullScreenMode(true);
        this.distance=distance;
        gradient = Image.createImage("/images/blueBackground.jpg");
        topBanner=Image.createImage("/images/steelTitle.png");
    }

    /**
     * Loads the buttons, each from /images/ + name + ".png", and + "bw.png" when not selected
     * @param names the button names, from the top
     */
    protected void loadButtons(String names[]) throws IOException{
        // Must run before any key, pointer or paint event, since those read buttons.length.
        buttons=new Image[names.length];
        buttonsbw=new Image[names.length];
        for(int i=0;i<names.length;i++)
            {buttons[i]=Image.createImage("/images/"+names[i]+".png");
            buttonsbw[i]=Image.createImage("/images/"+names[i]+"bw.png");
            }
    }

    /**
     * Called when the user chooses the selected button
     */
    protected abstract void notifySelected();

    protected void keyPressed(int keyCode)
    {
        switch(getGameAction(keyCode))
                {case UP:  selection-=1;if(selection==0)selection=buttons.length;break;
                case DOWN:  selection+=1;if(selection>buttons.length) selection=1;break;
                case FIRE: notifySelected(); break;
                }
        repaint();
    }
    /**
     * Gives the 1-based button under y, or 0 when none. Height 300, distance 40 and 5 buttons put
     * the first at 50, so y=135 gives 85/40+1=3. firstButtonY is 0 until the first paint.
     */
    private int buttonAt(int y){
        if((y>firstButtonY)&(y<firstButtonY+distance*buttons.length)) return (y-firstButtonY)/distance+1;
        return 0;
    }
    public void pointerPressed(int x,int y){
        int button=buttonAt(y);
        if(button>0){selection=button;repaint();}
    }
    public void pointerDragged(int x,int y){
        pointerPressed(x,y);
    }
    /**
     * The press or drag has already moved the selection to the button under the pointer.
     */
    public void pointerReleased(int x,int y){
        if(buttonAt(y)>0) notifySelected();
    }
    public void paint(Graphics g){
        g.drawImage(gradient,(getWidth()-gradient.getWidth())/2,(getHeight()-gradient.getHeight())/2,0);
        g.drawImage(topBanner,(getWidth()-topBanner.getWidth())/2,0,0);
        // Recomputed on each paint so pointer mapping follows the current height.
        firstButtonY=(getHeight()-distance*buttons.length)/2;
        for(int i=0;i<buttons.length;i++)
            {Image button=(i+1==selection)?buttons[i]:buttonsbw[i];
            g.drawImage(button,(getWidth()-button.getWidth())/2,firstButtonY+distance*i,0);
            }
    }
}

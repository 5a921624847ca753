/*
 * Shows a full-screen menu of three tattoo styles (tribal, celtic and creatures). The selected row
 * is drawn from its plain image and the others from their bw variants. The row index lives in
 * selection and changes with up/down keys or by pressing or dragging over a row. FIRE, or a
 * pointer release over the rows, confirms it by calling notifyTypeSelected on the midlet.
 * setMidlet must run before the first paint because it loads the language images paint draws, and
 * paint computes firstButtonY, which the pointer handlers need.
 */
package Tattoo;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * GameCanvas that displays a menu containing the tattoo types to select from:
 *
 */
public class TattooTypeMenu extends GameCanvas
{
    private TattooMidlet midlet;
    /**
     * 1-based row index kept in 1 to 3; read by TattooMidlet.notifyTypeSelected.
     */
    public int selection=1;
    /**
     * Top of the first row, set in paint; stays 0 until the first paint.
     */
    private int firstButtonY;
    /**
     * Row spacing in pixels, 350/7 = 50, used for both drawing and hit-testing.
     */
    private int distance=350/7;
    private Image title;
    private Image topBanner;
    private Image backCmd;
    private Image gradient;
    private Image tribal;
    private Image tribalbw;
    private Image celtic;
    private Image celticbw;
    private Image creatures;
    private Image creaturesbw;
    private Image rightCmd;

    private int commandHeight;
    private int commandWidth;

    /**
     * Constructor
     * @throws java.io.IOException
     */
    public TattooTypeMenu() throws IOException{
        super(false);
        setFullScreenMode(true);
        gradient = Image.createImage("/images/blueBackground.jpg");
        topBanner=Image.createImage("/images/steelTitle.png");
        rightCmd=Image.createImage("/images/rightCommand.png");
        commandHeight=rightCmd.getHeight();
        commandWidth=rightCmd.getWidth();
    }

    protected void keyPressed(int keyCode)
    {
        int gameAction = getGameAction(keyCode);
        switch(gameAction)
                {case UP:  selection-=1;if(selection==0)selection=3; repaint();break;
                case DOWN:  selection+=1;if(selection==4) selection=1; repaint(); break;
                // FIRE confirms whichever row is currently highlighted.
                case FIRE: midlet.notifyTypeSelected(); break;
                }
        repaint();
    }
    /**
     * Method used to get TattooMidlet, and load resources depending on language choice
     * @param mid: TattooMidlet that had started this canvas
     */
    public void setMidlet(TattooMidlet mid) throws IOException{
        this.midlet=mid;
        // Paths come from the language folder: language 1 gives /images/fr/tattootype.png. A
        // missing file throws IOException and leaves the later images unloaded.
        title=Image.createImage("/images/"+midlet.languages[midlet.language]+"/tattootype.png");
        tribal=Image.createImage("/images/"+midlet.languages[midlet.language]+"/tribal.png");
        tribalbw=Image.createImage("/images/"+midlet.languages[midlet.language]+"/tribalbw.png");
        celtic=Image.createImage("/images/"+midlet.languages[midlet.language]+"/celtic.png");
        celticbw=Image.createImage("/images/"+midlet.languages[midlet.language]+"/celticbw.png");
        creatures=Image.createImage("/images/"+midlet.languages[midlet.language]+"/creatures.png");
        creaturesbw=Image.createImage("/images/"+midlet.languages[midlet.language]+"/creaturesbw.png");
        backCmd=Image.createImage("/images/"+midlet.languages[midlet.language]+"/backcmd.png");
    }
    public void pointerPressed(int x,int y){
            // Bounds are strict, so a y exactly on a row border selects nothing: with firstButtonY
            // 95, y 145 hits neither row 1 nor row 2.
            if((y>firstButtonY)&(y<firstButtonY+distance)){selection=1;repaint();}
        if((y>firstButtonY+distance)&(y<firstButtonY+distance*2)){selection=2;repaint();}
        if((y>firstButtonY+distance*2)&(y<firstButtonY+distance*3)){selection=3;repaint();}
    }
    public void pointerDragged(int x,int y){
            if((y>firstButtonY)&(y<firstButtonY+distance)){selection=1;repaint();}
        if((y>firstButtonY+distance)&(y<firstButtonY+distance*2)){selection=2;repaint();}
        if((y>firstButtonY+distance*2)&(y<firstButtonY+distance*3)){selection=3;repaint();}
    }
    public void pointerReleased(int x,int y){
        commandHeight=rightCmd.getHeight();
        // A release in the bottom-right area the size of rightCmd acts as back; a release
        // elsewhere in that bottom strip does nothing.
        if(y>getHeight()-commandHeight)
            {if(x>getWidth()-commandWidth)
                midlet.backToMain();
            }
        else
            {if((y>firstButtonY)&(y<firstButtonY+distance*3))
            midlet.notifyTypeSelected();
            }

            }
    public void paint(Graphics g){
        
    int backY = (getHeight() - gradient.getHeight()) / 2;
    int backX = (getWidth() - gradient.getWidth()) / 2;
    g.drawImage(gradient,backX,backY,0);
    g.drawImage(topBanner,(getWidth()-topBanner.getWidth())/2,0,0);
    g.drawImage(title,(getWidth()-title.getWidth())/2,3,0);
    g.drawImage(rightCmd,(getWidth()-rightCmd.getWidth()),(getHeight()-rightCmd.getHeight()),0);
    // The localized back label is placed 32 pixels above the bottom edge, right-aligned like
    // rightCmd.
    g.drawImage(backCmd,(getWidth()-backCmd.getWidth()),(getHeight()-32),0);
    
    // Centres the three rows vertically using three tribal image heights plus 10: a screen 320
    // high with images 40 high gives (320-130)/2 = 95, so the rows start at 95, 145 and 195.
    firstButtonY=(getHeight()-(tribal.getHeight()*3+10))/2;
        switch(selection)
            {case 1:g.drawImage(tribal,(getWidth()-tribal.getWidth())/2,firstButtonY,0);
            g.drawImage(celticbw,(getWidth()-celticbw.getWidth())/2,firstButtonY+distance,0);
            g.drawImage(creaturesbw,(getWidth()-creaturesbw.getWidth())/2,firstButtonY+distance*2,0);
            break;
            case 2:g.drawImage(tribalbw,(getWidth()-tribalbw.getWidth())/2,firstButtonY,0);
            g.drawImage(celtic,(getWidth()-celtic.getWidth())/2,firstButtonY+distance,0);
            g.drawImage(creaturesbw,(getWidth()-creaturesbw.getWidth())/2,firstButtonY+distance*2,0);
            break;
            case 3:g.drawImage(tribalbw,(getWidth()-tribalbw.getWidth())/2,firstButtonY,0);
            g.drawImage(celticbw,(getWidth()-celticbw.getWidth())/2,firstButtonY+distance,0);
            g.drawImage(creatures,(getWidth()-creatures.getWidth())/2,firstButtonY+distance*2,0);
            break;
                }
    g.setColor(0xff0000);


    }
}

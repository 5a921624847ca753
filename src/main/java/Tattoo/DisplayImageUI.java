package Tattoo;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Ticker;

/**
 * Canvas that displays the photo; in tattoo mode the chosen tattoo is drawn over it
 * and moved with the arrow keys or the pointer. Saves the result as a BMP file.
 */
public class DisplayImageUI extends Canvas
{
    private Image image;
    private Image tattoo;
    /**
     * Starts in mode 1, the photo alone.
     */
    private int mode=1;
    private int tattooX;
    private int tattooY;
    /**
     * Pixels moved per arrow key press.
     */
    private int step=5;
    /**
     * Tattoo type 1 to 3 indexes this array, giving /images/tattoos/<name>.png.
     */
    private final String tattoos[]=new String[]{"tribal","celtic","creatures"};

    /**
     * Adds the commands of the midlet, in its language
     * @param mid: TattooMidlet that had started this canvas
     */
    public void setMidlet(TattooMidlet mid){
        addCommand(mid.tattooCommand);
        addCommand(mid.saveCommand);
        addCommand(mid.backToCamCommand);
    }
    /**
     * Must be called before paint, setTattooType or pointerDragged, which all read the photo's
     * size.
     */
    public void setImage(Image img){
        image=img;
    }

    /**
     * @param m 1: the photo alone, 2: tattooing
     */
    public void setMode(int m){
        mode=m;
        repaint();
    }

    /**
     * Loads the tattoo and places it in the middle of the photo
     * @param type 1: tribal, 2: celtic, 3: creatures
     */
    public void setTattooType(int type){
        // type must be 1 to 3.
        try{
            tattoo=Image.createImage("/images/tattoos/"+tattoos[type-1]+".png");
            // tattooX and tattooY are relative to the photo's top-left corner. A 240x320 photo
            // with a 60x40 tattoo gives 90,140. They are negative when the tattoo is bigger than
            // the photo.
            tattooX=(image.getWidth()-tattoo.getWidth())/2;
            tattooY=(image.getHeight()-tattoo.getHeight())/2;
        }catch(IOException ex){setTicker(new Ticker(ex.toString()));}
        repaint();
    }
    protected void keyPressed(int keyCode)
    {
        // The position is not limited to the photo. Drawing clips whatever falls outside it.
        if(mode!=2) return;
        switch(getGameAction(keyCode))
                {case UP: tattooY-=step;break;
                case DOWN: tattooY+=step;break;
                case LEFT: tattooX-=step;break;
                case RIGHT: tattooX+=step;break;
                }
        repaint();
    }
    public void pointerDragged(int x,int y){
        if((mode!=2)|(tattoo==null)) return;
        // Subtracts the photo's on-screen offset used by paint, then half the tattoo, so the
        // tattoo's centre follows the pointer. Screen 240, photo 200, tattoo 40 and x=120 give
        // 120-20-20=80.
        tattooX=x-(getWidth()-image.getWidth())/2-tattoo.getWidth()/2;
        tattooY=y-(getHeight()-image.getHeight())/2-tattoo.getHeight()/2;
        repaint();
    }

    /**
     * Draws the photo at x,y, and the tattoo where it was placed on it
     */
    private void draw(Graphics g,int x,int y){
        g.drawImage(image,x,y,0);
        // tattoo is null until setTattooType has loaded one.
        if((mode==2)&(tattoo!=null)) g.drawImage(tattoo,x+tattooX,y+tattooY,0);
    }
    public void paint(Graphics g){
        g.setColor(0);
        g.fillRect(0,0,getWidth(),getHeight());
        // Centres the photo. pointerDragged uses the same offset, so change both together.
        draw(g,(getWidth()-image.getWidth())/2,(getHeight()-image.getHeight())/2);
    }

    /**
     * Saves the photo with its tattoo in the phone's photo folder, or the first root;
     * the ticker shows the file, or the error
     */
    public void saveImage(){
        try{
            // This JSR-75 property holds the photo folder as a file URL ending in '/'.
            String folder=System.getProperty("fileconn.dir.photos");
            if(folder==null) folder="file:///"+FileSystemRegistry.listRoots().nextElement();
            // The millisecond time keeps names distinct, because create() throws when the file
            // already exists.
            String name=folder+"tattoo"+System.currentTimeMillis()+".bmp";
            FileConnection file=(FileConnection)Connector.open(name);
            file.create();
            OutputStream out=file.openOutputStream();
            out.write(toBmp());
            out.close();
            file.close();
            setTicker(new Ticker(name));
        }catch(Exception ex){setTicker(new Ticker(ex.toString()));}
    }

    /**
     * @return the photo, at its own size, with the tattoo, as an uncompressed 24-bit BMP
     */
    private byte[] toBmp(){
        int w=image.getWidth();
        int h=image.getHeight();
        // Draws into an image of the photo's size, so the tattoo is clipped to the photo and the
        // file does not depend on the screen size.
        Image out=Image.createImage(w,h);
        draw(out.getGraphics(),0,0);
        // BMP rows are padded to a multiple of 4 bytes: w=10 gives 30 bytes, padded to 32.
        int row=(w*3+3)/4*4;
        // 54 is the 14-byte file header plus the 40-byte info header.
        byte bmp[]=new byte[54+row*h];
        bmp[0]='B';bmp[1]='M';
        // Little-endian header fields: file size, pixel offset, header size, width, height,
        // planes=1, 24 bits per pixel. Compression and the rest stay 0, meaning uncompressed.
        putInt(bmp,2,bmp.length);
        putInt(bmp,10,54);
        putInt(bmp,14,40);
        putInt(bmp,18,w);
        putInt(bmp,22,h);
        bmp[26]=1;
        bmp[28]=24;
        int rgb[]=new int[w];
        for(int y=0;y<h;y++)
            {out.getRGB(rgb,0,w,0,h-1-y,w,1);
            for(int x=0;x<w;x++)
                {int p=54+row*y+x*3;
                // Stored as blue, green, red. Alpha is dropped and the padding bytes stay 0.
                bmp[p]=(byte)rgb[x];
                bmp[p+1]=(byte)(rgb[x]>>8);
                bmp[p+2]=(byte)(rgb[x]>>16);
                }
            }
        return bmp;
    }
    /**
     * Writes value as 4 bytes, least significant first.
     */
    private void putInt(byte b[],int offset,int value){
        for(int i=0;i<4;i++) b[offset+i]=(byte)(value>>(8*i));
    }
}

/*
 * Drives the whole application flow: it owns the single Display and switches it between two splash
 * screens, a language menu, the main menu, a live camera, the captured-image view and the tattoo
 * type menu. Screens call back into it through the notify methods. Several transitions build a
 * fresh screen, drop the reference to the one being left, and then call System.gc(). The soft-key
 * Command objects are created in notifyLangSelected and matched by identity in commandAction. The
 * display field is assigned only in startMainApp, which must therefore run before any screen
 * switch.
 */
package Tattoo;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

import vAnalyticsEngine.VservAgent;

/**
 * Main Midlet class
 */
public class TattooMidlet extends MIDlet implements CommandListener,VservInterface
{

    /**
     * Zero-based index into languages and the LANG_ constants; set by notifyLangSelected and read
     * by TattooTypeMenu to pick its image folder.
     */
    public int language=0;
    public final int LANG_EN=0;
    public final int LANG_FR=1;
    public final int LANG_IT=2;
    public final int LANG_SP=3;
    public final int LANG_DE=4;

    /**
     * Set when the main menu's exit item (selection 5) is chosen; resumeMainApp then destroys the
     * midlet instead of rebuilding the main menu.
     */
    private boolean exitApp=false;
    private boolean splashShown=false;
    /**
     * Image folder names under /images/, indexed by language, so their order must match LANG_EN to
     * LANG_DE.
     */
    public final String languages[]=new String []{
        "en","fr","it","sp","de"
    };

    private MainMenu mainMenu;
    private LangMenu langMenu;
    private Command exitCommand;
    public Command backCommand;
    public Command backToCamCommand;
    public Command tattooCommand;
    public Command saveCommand;
    private Command captureCommand;
    private Display display=null;
    private DisplayImageUI displayImageUI;
    private TattooTypeMenu typeMenu;
    private CameraCanvas camera;
    private SplashCanvas splash;
    public Displayable vservDisplayable;
   

    /**
     * Basic constructor, initiates vServ Analytics engine
     */
    public TattooMidlet()
    {
        // Analytics use property id 3293, the same value passed as appId in both ad
        // configurations.
        Hashtable vservConfigTableAnalytics = new Hashtable();
        vservConfigTableAnalytics.put("propId", "3293");
        new VservAgent(this, vservConfigTableAnalytics);
    }

    /**
     * Changes the displayed UI
     * @param current A Displayable object, the new UI to be displayed
     */
    public void setCurrent(Displayable current){
        // Requires startMainApp to have assigned display first.
        display.setCurrent(current);
    }

    /**
     * Starts the midlet
     */
    public void startApp()
    {
        // Only builds the start-of-session ad configuration (showAt start, view mandatory) and
        // passes this midlet to VservManager; no screen is set here.
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("fetchDataMessage", "Please wait");
        vservConfigTableAd.put("adTitle", "Our sponsors");
        vservConfigTableAd.put("viewMandatory", "true");
        vservConfigTableAd.put("showAt", "start");
        vservConfigTableAd.put("appId", "3293");
        new VservManager(this, vservConfigTableAd);
    }

    public void pauseApp()
    {
        
    }

    /**
     * Cleans up the midlet, allows state change
     * @param unconditional Boolean, determines if cleanup is forced, set to true
     */
    public void destroyApp(boolean unconditional)
    {
        notifyDestroyed();
    }

    public void commandAction(Command c, Displayable d)
    {
        // Commands are compared by identity, so backCommand and backToCamCommand lead to different
        // actions even with the same label: one releases the camera player and returns to the main
        // menu, the other reopens the camera.
        if(c==captureCommand) try{camera.capture();}catch(IOException ex){ex.printStackTrace();}
        else if(c==backCommand) {camera.releasePlayer();backToMain();}else 
            if(c==tattooCommand)
            {
                // If the type menu cannot be built, the exception text is shown as a ticker on the
                // image screen instead.
                try{
                    displayTypeMenu();}
                catch(Exception ex){this.displayImageUI.setTicker(new Ticker(ex.toString()));}
                // Runs whether or not the type menu opened.
                this.displayImageUI.setMode(2);
            }
            else
                if(c==saveCommand) {this.displayImageUI.saveImage();} else
                    if(c==backToCamCommand) {viewCamera();}else
                        if(c==exitCommand)
                            destroyApp(true);
    }

    /**
     * Displays the vServ ad when user will jump to next screen
     */
    public void displayAd(){
        // Records the current main menu before the mid-session ad configuration (showAt mid) is
        // handed to VservManager.
        vservDisplayable=mainMenu;
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("fetchDataMessage", "Please wait");
        vservConfigTableAd.put("adTitle", "Our sponsors");
        vservConfigTableAd.put("viewMandatory", "true");
        vservConfigTableAd.put("showAt", "mid");
        vservConfigTableAd.put("appId", "3293");
        new VservManager(this, vservConfigTableAd);}


    /**
     * Displays main menu
     */
    public void backToMain(){
        try{
                // A new MainMenu is built on every return; if its constructor throws, the error is
                // only printed and mainMenu keeps its previous value.
                mainMenu=new MainMenu();
                mainMenu.setMidlet(this);
            }catch(IOException ex){ex.printStackTrace();}
            display.setCurrent(mainMenu);
            // Dropping the reference lets System.gc() reclaim the canvas; on the Back command path
            // the player was released just before this call.
            camera=null;
            System.gc();
        
    displayAd();}
     
    /**
     * The captured image is read from camera.capturedImg before camera is cleared, so these steps
     * must stay in this order.
     */
    public void notifyCaptured() throws IOException{
        displayImageUI=new DisplayImageUI();
        displayImageUI.setMidlet(this);
        displayImageUI.setImage(camera.capturedImg);
        displayImageUI.setCommandListener(this);
        display.setCurrent(displayImageUI);
        camera=null;
        System.gc();
    }
    /**
     * typeMenu.selection (1 to 3) is handed to the image screen before typeMenu is dropped.
     */
    public void notifyTypeSelected(){
        display.setCurrent(displayImageUI);
        displayImageUI.setTattooType(typeMenu.selection);
        typeMenu=null;
        System.gc();
    }
    /**
     * lang arrives 1-based and is shifted to the 0-based index: lang 2 gives language 1, LANG_FR,
     * the French labels and the fr image folder. A value outside 1 to 5 matches no case and leaves
     * the earlier commands unchanged.
     */
    public void notifyLangSelected(int lang)
    {language=lang-1;
        switch(language)
            {
                case LANG_EN:
                    exitCommand = new Command("Exit", Command.EXIT, 1);
                    backCommand= new Command("Back", Command.BACK, 1);
                    backToCamCommand= new Command("Back", Command.BACK, 1);
                    tattooCommand= new Command("Tattoo", Command.OK, 1);
                    saveCommand= new Command("Save", Command.OK, 1);
                    captureCommand=new Command("Capture", Command.OK, 1);
                    break;
                    case LANG_FR:
                    exitCommand = new Command("Sortir", Command.EXIT, 1);
                    backCommand= new Command("Retour", Command.BACK, 1);
                    backToCamCommand= new Command("Retour", Command.BACK, 1);
                    tattooCommand= new Command("Tatouer", Command.OK, 1);
                    saveCommand= new Command("Enregistrer", Command.OK, 1);
                    captureCommand=new Command("Capture", Command.OK, 1);
                        break;
                        case LANG_IT:
                    exitCommand = new Command("Esci", Command.EXIT, 1);
                    backCommand= new Command("Indietro", Command.BACK, 1);
                    backToCamCommand= new Command("Indietro", Command.BACK, 1);
                    tattooCommand= new Command("Tatuare", Command.OK, 1);
                    saveCommand= new Command("Salva", Command.OK, 1);
                    captureCommand=new Command("Cattura", Command.OK, 1);
                        break;
            case LANG_SP:
                    exitCommand = new Command("Salir", Command.EXIT, 1);
                    backCommand= new Command("Atras", Command.BACK, 1);
                    backToCamCommand= new Command("Atras", Command.BACK, 1);
                    tattooCommand= new Command("Tatuar", Command.OK, 1);
                    saveCommand= new Command("Guardar", Command.OK, 1);
                    captureCommand=new Command("Capturar", Command.OK, 1);
                    break;
                    case LANG_DE:
                    exitCommand = new Command("Beeden", Command.EXIT, 1);
                    backCommand= new Command("Zur\u00fcck", Command.BACK, 1);
                    backToCamCommand= new Command("Zur\u00fcck", Command.BACK, 1);
                    tattooCommand= new Command("T\u00e4towieren", Command.OK, 1);
                    saveCommand= new Command("Speichern", Command.OK, 1);
                    captureCommand=new Command("Erfassen", Command.OK, 1);
                    break;
            }

        try
        {
            mainMenu=new MainMenu();
            mainMenu.setMidlet(this);
        }catch(IOException ex){ex.printStackTrace();}
            display.setCurrent(mainMenu);
    }
    /**
     * method called by the UI when a new button is selected
     * @param sel the button option selected
     */
    public void notifyMainMenuSelected(int sel){
        // Only selections 1 (camera) and 5 (exit) are handled; for 5 the ad is shown and exitApp
        // makes the next resumeMainApp end the midlet.
        if(sel==5) {displayAd();exitApp=true;}
        if(sel==1) viewCamera();
    }
    /**
     * A new type menu is built on each call, loading its images from the current language folder.
     */
    public void displayTypeMenu()throws IOException
    {
            typeMenu=new TattooTypeMenu();
            typeMenu.setMidlet(this);
        display.setCurrent(typeMenu);
    }
    /**
     * Starts and displays camera for live take; an IOException or MediaException
     * (camera device not compatible) is only logged
     */
    public void viewCamera()
    {
        // backCommand and captureCommand stay null until notifyLangSelected has run, so this
        // screen relies on a language having been chosen.
        try{
            camera=new CameraCanvas(this);
            camera.addCommand(backCommand);
            camera.addCommand(captureCommand);
            camera.setCommandListener(this);
            display.setCurrent(camera);
            // The main menu is discarded once the camera is showing; returning through backToMain
            // rebuilds it.
            mainMenu=null;
            System.gc();

        }catch(IOException ex){ex.printStackTrace();}catch(MediaException ex){ex.printStackTrace();}
    }

    public void constructorMainApp(){

    }

    /**
     * Starts main Midlet application
     */
    public void startMainApp(){
        // Only the first call shows the splashes and the language menu; splashShown turns later
        // calls into no-ops.
        if(!splashShown)
        {
        // The only assignment of display.
        display=Display.getDisplay(this);
        try{splash=new SplashCanvas("mumblefish.png", 0);} catch(IOException ex){ex.printStackTrace();}catch(MediaException ex){ex.printStackTrace();}
        display.setCurrent(splash);
        splash.run();
        System.gc();
        // Blocks the calling thread for 2000 ms so each splash stays up about two seconds, about
        // four seconds in total.
        try {Thread.sleep(2000);}catch(InterruptedException ex) {ex.printStackTrace();}
        try{splash=new SplashCanvas("splash.jpg", 0xffffff);System.gc();} catch(IOException ex){ex.printStackTrace();}catch(MediaException ex){ex.printStackTrace();}
        display.setCurrent(splash);
        splash.run();
        System.gc();
        try {Thread.sleep(2000);}catch(InterruptedException ex) {ex.printStackTrace();}
        splashShown=true;
        // After both splashes the language menu replaces the second splash, and the splash canvas
        // is released.
        try{langMenu=new LangMenu();
        langMenu.setMidlet(this);
        display.setCurrent(langMenu);
        splash=null;
        System.gc();
        }catch(IOException ex){ex.printStackTrace();}
            }
    }
    /**
     * Resumes midlet from pause state, goes to mainMenu
     */
    public void resumeMainApp(){
        // If the exit item was chosen earlier, the midlet ends; otherwise a fresh main menu
        // replaces the current screen and the camera reference is dropped.
        if(exitApp) {destroyApp(true);this.notifyDestroyed();}else{
        try{
                mainMenu=new MainMenu();
                mainMenu.setMidlet(this);
            }catch(IOException ex){ex.printStackTrace();}
            display.setCurrent(mainMenu);
            camera=null;
            System.gc();}
    
    }
}

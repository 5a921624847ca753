package Tattoo;

import java.io.IOException;

/**
 * Main menu: the camera and exit
 */
public class MainMenu extends ImageMenu
{
    public MainMenu() throws IOException{
        // 50 pixels between buttons.
        super(350/7);
    }

    /**
     * Method used to get TattooMidlet, and load resources depending on language choice
     * @param mid: TattooMidlet that had started this canvas
     */
    public void setMidlet(TattooMidlet mid) throws IOException{
        this.midlet=mid;
        // Indexes languages with midlet.language, so this must run after the language is chosen.
        String lang=midlet.languages[midlet.language];
        loadButtons(new String[]{lang+"/camera",lang+"/exit"});
    }
    protected void notifySelected(){
        // The first button sends 1 and the second sends 5.
        midlet.notifyMainMenuSelected(selection==1?1:5);
    }
}

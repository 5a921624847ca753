package Tattoo;

import java.io.IOException;

/**
 * Menu of the UI languages, in the order of TattooMidlet.languages
 */
public class LangMenu extends ImageMenu
{
    public LangMenu() throws IOException{
        // 40 pixels between buttons.
        super(40);
    }

    /**
     * Method used to get TattooMidlet, and load the button of each language
     * @param mid: TattooMidlet that had started this canvas
     */
    public void setMidlet(TattooMidlet mid) throws IOException{
        this.midlet=mid;
        String names[]=new String[midlet.languages.length];
        // Each language has /images/<lang>/language.png and languagebw.png.
        for(int i=0;i<names.length;i++) names[i]=midlet.languages[i]+"/language";
        loadButtons(names);
    }
    protected void notifySelected(){
        // Passes the 1-based selection.
        midlet.notifyLangSelected(selection);
    }
}

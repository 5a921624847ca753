package vAdEngine;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the vServ ad service, which is not rebuilt: it shows no ad and
 * hands control back as the service does once its ad is over, as the config's
 * "showAt" says: "start" calls startMainApp() from a thread of its own,
 * "mid" calls resumeMainApp() once the current UI event is handled.
 */
public class VservManager
{
    public VservManager(MIDlet midlet, Hashtable config)
    {
        final VservInterface app=(VservInterface)midlet;
        if("start".equals(config.get("showAt")))
            new Thread(){public void run(){app.startMainApp();}}.start();
        else
            Display.getDisplay(midlet).callSerially(new Runnable(){public void run(){app.resumeMainApp();}});
    }
}

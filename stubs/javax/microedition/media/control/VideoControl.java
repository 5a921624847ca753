package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Stand-in for the JSR-135 camera control, which MicroEmulator 2.0.4 lacks:
 * only the members that the application calls.
 */
public interface VideoControl extends Control
{
    public static final int USE_DIRECT_VIDEO=1;

    public Object initDisplayMode(int mode, Object arg);
    public void setVisible(boolean visible);
    public byte[] getSnapshot(String imageType) throws MediaException;
}

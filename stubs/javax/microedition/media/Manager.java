package javax.microedition.media;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.media.control.VideoControl;

/**
 * Stand-in for the JSR-135 Manager, for the camera only: MicroEmulator 2.0.4
 * has no camera. "capture://video" gives a player whose VideoControl takes its
 * snapshot from the picture file named by the system property camera.image,
 * the scene in front of the camera. Any other locator is refused.
 */
public final class Manager
{
    public static Player createPlayer(String locator) throws MediaException
    {
        if(!"capture://video".equals(locator)) throw new MediaException("No player for "+locator);
        return new Camera();
    }

    private static class Camera implements Player, VideoControl
    {
        private int state=UNREALIZED;

        public byte[] getSnapshot(String imageType) throws MediaException
        {
            try{return Files.readAllBytes(Paths.get(System.getProperty("camera.image")));}
            catch(Exception ex){throw new MediaException("Snapshot failed: "+ex);}
        }
        public Object initDisplayMode(int mode, Object arg){return null;}
        public void setVisible(boolean visible){}
        public Control getControl(String type){return type.endsWith("VideoControl")?this:null;}
        public Control[] getControls(){return new Control[]{this};}
        public void realize(){state=REALIZED;}
        public void prefetch(){state=PREFETCHED;}
        public void start(){state=STARTED;}
        public void stop(){state=PREFETCHED;}
        public void deallocate(){state=REALIZED;}
        /**
         * Stays usable after close, unlike JSR-135, where a closed Player throws
         * IllegalStateException.
         */
        public void close(){state=CLOSED;}
        public int getState(){return state;}
        public long setMediaTime(long now){return 0;}
        public long getMediaTime(){return TIME_UNKNOWN;}
        public long getDuration(){return TIME_UNKNOWN;}
        public String getContentType(){return "video/x-camera";}
        public void setLoopCount(int count){}
        public void addPlayerListener(PlayerListener listener){}
        public void removePlayerListener(PlayerListener listener){}
    }
}

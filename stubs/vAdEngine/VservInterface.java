package vAdEngine;

/**
 * Stand-in for the vServ ad SDK's callback interface: the calls by which the
 * ad service hands control back to the application.
 */
public interface VservInterface
{
    public void constructorMainApp();
    public void startMainApp();
    public void resumeMainApp();
}

package vAnalyticsEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the vServ analytics agent, which is not rebuilt: it sends nothing.
 */
public class VservAgent
{
    public VservAgent(MIDlet midlet, Hashtable config)
    {
    }
}

package com.drasario.noaaweatherbuoys;

/**
 * Declares no members, so it behaves exactly as a plain Thread.
 */
public class ThrBuoyUpdater extends Thread {
}

package com.selvivo.util.debug;

import java.util.logging.Logger;

/**
 * Debug output of the directory services, written through java.util.logging at level FINE.
 */
public class Debug
{
  /**
   * Shared instance; it holds no state besides the logger.
   */
  public static final Debug log = new Debug();

  private Logger m_logger = Logger.getLogger("com.selvivo.dir");

  public void debug(String message)
  {
    // Shown only when the "com.selvivo.dir" logger is enabled for FINE.
    m_logger.fine(message);
  }
}

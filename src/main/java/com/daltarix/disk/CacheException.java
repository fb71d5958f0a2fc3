/*
 * Checked exception for cache errors that carries only a text message.
 */
package com.daltarix.disk;

public final class CacheException extends Exception
{
  public CacheException(String message)
  {
    super(message);
  }
}

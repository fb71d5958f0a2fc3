/*
 * Stores objects as files in one directory, one file per key, named by a hex hash of the key's
 * toString with an optional prefix and suffix. Subclasses supply encode and decode. The read,
 * writeObject and writeStream methods find the file through fileFor and open and close it around
 * those calls, and the two write methods also delete it on failure. The directory is chosen and
 * created once in the constructor, and hashing locks the shared MessageDigest.
 */
package com.daltarix.disk;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class DiskCache
{
  private static final String logTag = DiskCache.class.getSimpleName();
  private final File cacheDir;
  private final CacheFileFilter filter = new CacheFileFilter(this, (byte)0);
  final String prefix;
  final String suffix;
  private int version;
  private MessageDigest digest;

  public DiskCache(String dir, String suffix, int version)
  {
    // Makes sure the name ends in a slash before it is passed to the directory helpers.
    if (!dir.endsWith("/"))
      dir = dir + '/';
    
    // External storage is used only when its state reads "mounted"; otherwise internal storage is
    // used.
    if (Environment.getExternalStorageState().equals("mounted"))
      this.cacheDir = com.ixtaza.comm.AppUtils.externalDir(dir);
    else
      this.cacheDir = com.ixtaza.comm.AppUtils.internalDir(dir);
    
    Log.d(logTag, "Cache location: " + this.cacheDir.getAbsolutePath());

    if (!this.cacheDir.exists())
    	cacheDir.mkdirs();
    
    // No prefix is set here, so file names begin directly with the hash.
    this.prefix = null;
    this.suffix = suffix;
    this.version = version;
    try
    {
      // SHA-1 is preferred and MD5 is tried only if SHA-1 is unavailable; if neither exists a
      // runtime exception is thrown with the cause attached.
      this.digest = MessageDigest.getInstance("SHA-1");
    }
    catch (NoSuchAlgorithmException e)
    {
      try
      {
        this.digest = MessageDigest.getInstance("MD5");
      }
      catch (NoSuchAlgorithmException e2)
      {
        RuntimeException ex = new RuntimeException("No available hashing algorithm");
        ex.initCause(e2);
        throw ex;
      }
    }
  }

  private static void copyStream(InputStream in, OutputStream out)
    throws IOException
  {
    byte[] arrayOfByte = new byte[81960];
    // Copies until read returns zero or less, which covers the -1 end-of-stream value.
    for (int i = in.read(arrayOfByte, 0, arrayOfByte.length); i > 0; i = in.read(arrayOfByte, 0, arrayOfByte.length))
      out.write(arrayOfByte, 0, i);
  }

  private String hashKey(Object key)
  {
    byte[] arrayOfByte;
    // All callers share one digest, so update and digest must run under the same lock; digest also
    // resets it for the next key.
    synchronized (this.digest)
    {
      this.digest.update(key.toString().getBytes());
      arrayOfByte = this.digest.digest();
    }
    BigInteger number = new BigInteger(1, arrayOfByte);
    String str = number.toString(16);
    // BigInteger drops leading zero digits, so the bytes 0x0a 0xbc give "abc", which is padded
    // here to "0abc".
    if (str.length() % 2 != 0)
      str = "0" + str;
    return str;
  }

  protected abstract Object decode(InputStream in);

  protected abstract void encode(Object key, Object value, OutputStream out);

  protected final File fileFor(Object key)
  {
    return new File(this.cacheDir, (this.prefix != null ? this.prefix : "") + hashKey(key) + (this.suffix != null ? this.suffix : ""));
  }

  public final boolean contains(Object key)
  {
    return fileFor(key).exists();
  }

  public final Object read(Object key)
    throws IOException
  {
    File file = fileFor(key);
    Object obj = null;
    // A missing file yields null rather than an exception.
    if (!file.exists()) {
    	return obj;
    }
    
    InputStream in = new FileInputStream(file);
    try
    {
      obj = decode(in);
    }
    finally
    {
      in.close();
    }
    return obj;
  }

  public final boolean remove(Object key)
  {
    boolean bool;
    File file = fileFor(key);
    // An absent file counts as already removed and gives true.
    if (!file.exists())
    {
      bool = true;
      return bool;
    }
    return file.delete();
  }

  public final void writeObject(Object key, Object value)
    throws IOException
  {
    File file = fileFor(key);
    FileOutputStream out = new FileOutputStream(file);
    boolean ok = false;
    try
    {
      encode(key, value, out);
      ok = true;
    }
    finally
    {
      // The stream is closed before the delete, so an encode that throws leaves no partial file
      // under the key.
      out.close();
      if (!ok)
        file.delete();
    }
  }

  public final void writeStream(Object key, InputStream in)
    throws IOException
  {
    File file = fileFor(key);
    FileOutputStream out = new FileOutputStream(file);
    boolean ok = false;
    try
    {
      copyStream(in, out);
      ok = true;
    }
    finally
    {
      // As in writeObject, a failed copy removes the partly written file.
      out.close();
      if (!ok)
        file.delete();
    }
  }
}

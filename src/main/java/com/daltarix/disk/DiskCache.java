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

/**
 * Keeps one file per key, named prefix + hex hash of key.toString() + suffix. Subclasses supply
 * the encoding.
 */
public abstract class DiskCache
{
  private static final String logTag = DiskCache.class.getSimpleName();
  private final File cacheDir;
  private final CacheFileFilter filter = new CacheFileFilter(this, (byte)0);
  final String prefix;
  final String suffix;
  private int version;
  private MessageDigest digest;

  public DiskCache(String paramString1, String paramString2, int paramInt)
  {
    // Normalised to end with '/', e.g. "/adcache" becomes "/adcache/".
    if (!paramString1.endsWith("/"))
      paramString1 = paramString1 + '/';
    
    // External storage is used only when its state is "mounted", otherwise internal.
    if (Environment.getExternalStorageState().equals("mounted"))
      this.cacheDir = com.ixtaza.comm.AppUtils.externalDir(paramString1);
    else
      this.cacheDir = com.ixtaza.comm.AppUtils.internalDir(paramString1);
    
    Log.d(logTag, "Cache location: " + this.cacheDir.getAbsolutePath());

    if (!this.cacheDir.exists())
    	cacheDir.mkdirs();
    
    // The prefix is always null, so names are hash + suffix and the filter checks only the suffix.
    this.prefix = null;
    this.suffix = paramString2;
    this.version = paramInt;
    try
    {
      // Falls back to MD5 and throws if neither exists. The two give different names, so files
      // written under one are not found under the other.
      this.digest = MessageDigest.getInstance("SHA-1");
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      try
      {
        this.digest = MessageDigest.getInstance("MD5");
      }
      catch (NoSuchAlgorithmException localNoSuchAlgorithmException2)
      {
        RuntimeException localRuntimeException = new RuntimeException("No available hashing algorithm");
        localRuntimeException.initCause(localNoSuchAlgorithmException2);
        throw localRuntimeException;
      }
    }
  }

  private static void copyStream(InputStream paramInputStream, OutputStream paramOutputStream)
    throws IOException
  {
    // Copies in 81960-byte chunks until read returns 0 or -1.
    byte[] arrayOfByte = new byte[81960];
    for (int i = paramInputStream.read(arrayOfByte, 0, arrayOfByte.length); i > 0; i = paramInputStream.read(arrayOfByte, 0, arrayOfByte.length))
      paramOutputStream.write(arrayOfByte, 0, i);
  }

  private String hashKey(Object paramObject)
  {
    byte[] arrayOfByte;
    // One digest is shared by all callers, so update and digest must run together under its lock.
    // digest() also resets it.
    synchronized (this.digest)
    {
      this.digest.update(paramObject.toString().getBytes());
      arrayOfByte = this.digest.digest();
    }
    // Signum 1 keeps the value non-negative. toString drops leading zeros, and only an odd length
    // is padded, e.g. a digest starting 0x0a gives "a…", then "0a…".
    BigInteger localBigInteger = new BigInteger(1, arrayOfByte);
    String str = localBigInteger.toString(16);
    if (str.length() % 2 != 0)
      str = "0" + str;
    return str;
  }

  protected abstract Object decode(InputStream paramInputStream);

  protected abstract void encode(Object paramObject1, Object paramObject2, OutputStream paramOutputStream);

  protected final File fileFor(Object paramObject)
  {
    return new File(this.cacheDir, (this.prefix != null ? this.prefix : "") + hashKey(paramObject) + (this.suffix != null ? this.suffix : ""));
  }

  public final boolean contains(Object paramObject)
  {
    return fileFor(paramObject).exists();
  }

  public final Object read(Object paramObject)
    throws IOException
  {
    File localFile = fileFor(paramObject);
    Object obj = null;
    if (!localFile.exists()) {
    	return obj;
    }
    
    InputStream localInputStream = new FileInputStream(localFile);
    try
    {
      obj = decode(localInputStream);
    }
    finally
    {
      localInputStream.close();
    }
    return obj;
  }

  public final boolean remove(Object paramObject)
  {
    boolean bool;
    File localFile = fileFor(paramObject);
    // An absent file counts as removed and returns true. Otherwise the result of delete is
    // returned.
    if (!localFile.exists())
    {
      bool = true;
      return bool;
    }
    return localFile.delete();
  }

  /**
   * The first argument names the file and encode gets both. An existing file is overwritten.
   */
  public final void writeObject(Object paramObject1, Object paramObject2)
    throws IOException
  {
    File localFile = fileFor(paramObject1);
    FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
    boolean ok = false;
    try
    {
      encode(paramObject1, paramObject2, localFileOutputStream);
      ok = true;
    }
    finally
    {
      localFileOutputStream.close();
      if (!ok)
        localFile.delete();
    }
  }

  /**
   * The input stream is not closed here, so the caller still owns it.
   */
  public final void writeStream(Object paramObject, InputStream paramInputStream)
    throws IOException
  {
    File localFile = fileFor(paramObject);
    FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
    boolean ok = false;
    try
    {
      copyStream(paramInputStream, localFileOutputStream);
      ok = true;
    }
    finally
    {
      localFileOutputStream.close();
      if (!ok)
        localFile.delete();
    }
  }
}

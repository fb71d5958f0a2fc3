package com.daltarix.disk;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts names matching the cache's prefix and suffix. A null prefix or suffix matches any name.
 */
final class CacheFileFilter
  implements FileFilter
{
  final DiskCache cache;

  private CacheFileFilter(DiskCache paramDiskCache)
  {
	this.cache = paramDiskCache;
  }

  /**
   * The byte argument is ignored and only gives a package-visible constructor.
   */
  CacheFileFilter(DiskCache paramDiskCache, byte paramByte)
  {
	this(paramDiskCache);
  }

  @Override
  public final boolean accept(File paramFile)
  {
	String str = paramFile.getName();
    return ((this.cache.prefix == null) || (str.startsWith(this.cache.prefix))) && ((this.cache.suffix == null) || (str.endsWith(this.cache.suffix)));
  }
}

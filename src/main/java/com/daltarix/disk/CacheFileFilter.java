/*
 * Selects files whose names fit the prefix and suffix of the DiskCache it belongs to.
 */
package com.daltarix.disk;

import java.io.File;
import java.io.FileFilter;

final class CacheFileFilter
  implements FileFilter
{
  final DiskCache cache;

  private CacheFileFilter(DiskCache cache)
  {
	this.cache = cache;
  }

  CacheFileFilter(DiskCache cache, byte ignored)
  {
	this(cache);
  }

  @Override
  public final boolean accept(File file)
  {
	String str = file.getName();
    // A null prefix or suffix drops that test, so with suffix ".tmp" and no prefix the name
    // "ab12.tmp" passes.
    return ((this.cache.prefix == null) || (str.startsWith(this.cache.prefix))) && ((this.cache.suffix == null) || (str.endsWith(this.cache.suffix)));
  }
}

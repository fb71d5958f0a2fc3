/*
 * File filter accepting names that start with the spec's prefix and end with its suffix; a null
 * prefix or suffix matches any name.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

class PrefixSuffixFileFilter implements FileFilter {
	final AbstractFileCache spec;

	PrefixSuffixFileFilter(AbstractFileCache spec) {
		this.spec = spec;
	}

	@Override
	public boolean accept(File path) {
		String name = path.getName();
		return (spec.prefix == null || name.startsWith(spec.prefix))
				&& (spec.suffix == null || name.endsWith(spec.suffix));
	}
}

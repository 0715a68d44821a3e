/*
 * Accepts only files whose name does not start with the given prefix, for File.listFiles
 * filtering.
 */
package cn.brivovia.hotpatch;

import java.io.File;
import java.io.FileFilter;

final class PrefixExcludeFilter implements FileFilter{
	
	final String prefix;
	
	PrefixExcludeFilter(String prefix) { 
		this.prefix = prefix;
	} 
	
	@Override
	public final boolean accept(File fileToCheck) {
		return !fileToCheck.getName().startsWith(prefix);
	}
}

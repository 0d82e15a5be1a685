package org.lx.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ResourceLoaderManager {

	/**
	 * Opens the file at that path when it exists, else the absolute classpath
	 * resource of that name; null when neither is found.
	 */
	public InputStream load(String name) {
		try {
			// A file at that path wins over a classpath resource of the same name.
			return new FileInputStream(name);
		} catch (FileNotFoundException e) {
			// The leading slash makes the lookup absolute; without it the name would resolve under
			// org/lx/util.
			return ResourceLoaderManager.class.getResourceAsStream(name
					.startsWith("/") ? name : "/" + name);
		}
	}
}

package org.lx.util;

/** Resolves a named attribute of an object. */
public interface AttributeResolver {
	/**
	 * Callers should expect null; the XML resolver gives null for a non-element object or a null
	 * name.
	 */
	Object resolve(Object o, Object name);
}

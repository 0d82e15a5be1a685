package org.lx.util;

public class d {

	/** Resolves a named attribute of an object. */
	public interface a_2 {
		Object a(Object o, Object name);
	}
}

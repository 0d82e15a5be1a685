package org.lx.util;

import java.util.Stack;

/** A stack of tag names. */
public class c extends Stack {

	/** Returns the tag on top of the stack. */
	public String a() {
		return (String) peek();
	}
}

package org.lx.util;

import java.util.Stack;

/** A stack of tag names. */
public class TagStack extends Stack {

	/** Returns the tag on top of the stack. */
	public String topTag() {
		// Throws EmptyStackException on an empty stack, and ClassCastException if something other
		// than a String was pushed.
		return (String) peek();
	}
}

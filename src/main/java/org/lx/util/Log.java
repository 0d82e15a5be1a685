package org.lx.util;

public class Log {

	/** Writes the message to standard error, a Throwable with its stack trace. */
	public static void log(int level, Object source, Object message) {
		if (message instanceof Throwable) {
			((Throwable) message).printStackTrace();
		} else {
			// A null message is not a Throwable, so it prints the text null.
			System.err.println(message);
		}
	}
}

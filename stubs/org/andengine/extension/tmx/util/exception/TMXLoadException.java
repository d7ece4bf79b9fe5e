// Stand-in for AndEngine's TMXLoadException: written from the game's callers.
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public TMXLoadException(String pMessage) {
		super(pMessage);
	}

	public TMXLoadException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}

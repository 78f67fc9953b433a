/*
 * Checked exception with a message; expected from add or getResult before initialize, or when a
 * query finds nothing.
 */
package com.selnovel.framework.server.exception.biz;

public class RuleWorkingMemoryException extends Exception {

	public RuleWorkingMemoryException(String message) {
		super(message);
	}
}

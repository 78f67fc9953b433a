/*
 * Checked exception with a message; the tests expect it from executeRule before initialize.
 */
package com.selnovel.framework.server.exception.biz;

public class RuleExecuteException extends Exception {

	public RuleExecuteException(String message) {
		super(message);
	}
}

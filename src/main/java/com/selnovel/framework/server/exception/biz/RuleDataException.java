/*
 * Checked exception with a message; the tests expect it from getResult(null).
 */
package com.selnovel.framework.server.exception.biz;

public class RuleDataException extends Exception {

	public RuleDataException(String message) {
		super(message);
	}
}

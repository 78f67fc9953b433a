/*
 * Checked exception with a message; expected when initialize meets inactive, unknown or unparsable
 * rules.
 */
package com.selnovel.framework.server.exception.biz;

public class RuleInitException extends Exception {

	public RuleInitException(String message) {
		super(message);
	}
}

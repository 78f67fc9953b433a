/*
 * Lifecycle for a rule engine session: initialize with a stored rule id first, then add facts,
 * execute rules and read results by key; each step reports failure with its own exception type.
 */
package com.selnovel.ruleengine.server.bzservice;

import com.selnovel.framework.server.exception.biz.RuleDataException;
import com.selnovel.framework.server.exception.biz.RuleExecuteException;
import com.selnovel.framework.server.exception.biz.RuleInitException;
import com.selnovel.framework.server.exception.biz.RuleWorkingMemoryException;

public interface RuleEngineInterface {

	
	public void initialize(String ruleId) throws RuleInitException;
	
	public void add(Object object)throws RuleWorkingMemoryException;
	
	public void executeRule()throws RuleExecuteException;
	
	public Object getResult(String key)throws RuleDataException,RuleWorkingMemoryException;
}

/*
 * Finds the stored rule definition for a rule id.
 */
package com.selnovel.ruleengine.server.repository;

import com.selnovel.framework.server.exception.repository.SpartanPersistenceException;
import com.selnovel.ruleengine.shared.ArtRules;

public interface ArtRulesRepository {
	public ArtRules findById(String ruleId) throws Exception, SpartanPersistenceException; 
}

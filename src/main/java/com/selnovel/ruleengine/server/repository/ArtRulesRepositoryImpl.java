/*
 * Loads an active ArtRules entity by rule id with a JPQL query, using the entity manager supplied
 * by ResourceFactoryManagerHelper.
 */
package com.selnovel.ruleengine.server.repository;

import com.selnovel.config.server.helper.ResourceFactoryManagerHelper;
import com.selnovel.framework.server.exception.repository.SpartanPersistenceException;
import com.selnovel.ruleengine.shared.ArtRules;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Repository;

@Repository
@Scope(value="request",proxyMode=ScopedProxyMode.TARGET_CLASS)
public class ArtRulesRepositoryImpl implements ArtRulesRepository{

	@Autowired
	private ResourceFactoryManagerHelper emfResource;
	
	public ArtRules findById(String ruleId) throws Exception,
			SpartanPersistenceException {
		EntityManager emanager = emfResource.getResource();
		Query query = emanager.createQuery("select u from ArtRules u where u.activeStatus = :activeStatus and u.ruleId = :ruleId");
		// Only rows whose activeStatus equals 1 match.
		query.setParameter("activeStatus", new Integer(1));
		query.setParameter("ruleId",ruleId);
		// getSingleResult throws when no row or more than one row matches, so each rule id needs
		// exactly one row with that status.
		return (ArtRules)query.getSingleResult();
	}

}

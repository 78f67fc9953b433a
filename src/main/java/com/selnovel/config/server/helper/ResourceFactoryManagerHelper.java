/*
 * Builds one EntityManagerFactory for the "ruleengine" persistence unit when the component is
 * created, and each getResource call opens a new EntityManager from it.
 */
package com.selnovel.config.server.helper;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.springframework.stereotype.Component;

/**
 * Hands out EntityManagers of the persistence unit in META-INF/persistence.xml.
 */
@Component
public class ResourceFactoryManagerHelper {

	private final EntityManagerFactory emf = Persistence.createEntityManagerFactory("ruleengine");

	public EntityManager getResource() {
		// A new EntityManager on every call, so callers never share a persistence context or
		// transaction.
		return emf.createEntityManager();
	}
}

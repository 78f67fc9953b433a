/*
 * Runs the whole path from the command line. It builds a Spring context over com.selnovel, stores
 * the XML file as an active ArtRules row, initializes the engine with that row's id, adds the
 * remaining arguments as Integer facts, fires the rules and prints one result. RuleEngineTest
 * reuses context and store.
 */
package com.selnovel.ruleengine;

import com.selnovel.config.server.helper.ResourceFactoryManagerHelper;
import com.selnovel.ruleengine.server.bzservice.RuleEngineInterface;
import com.selnovel.ruleengine.shared.ArtRules;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.persistence.EntityManager;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.SimpleThreadScope;

/**
 * Does the web application's part: stores a rules XML file as an active rule set and runs it.
 * Arguments: the rules XML file, the key to read, then whole numbers added as facts.
 */
public class RuleEngineExample {

	public static AnnotationConfigApplicationContext context() {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		// Registers a thread-backed "request" scope so request-scoped beans resolve without a
		// servlet container; this must come before refresh creates the beans.
		context.getBeanFactory().registerScope("request", new SimpleThreadScope());
		context.scan("com.selnovel");
		context.refresh();
		return context;
	}

	public static void store(AnnotationConfigApplicationContext context, String ruleId, int activeStatus, String xml) {
		ArtRules artRules = new ArtRules();
		artRules.setRuleId(ruleId);
		artRules.setActiveStatus(activeStatus);
		artRules.setRule(xml);
		// Each store uses its own EntityManager and transaction, and the row is written only when
		// commit succeeds.
		EntityManager emanager = context.getBean(ResourceFactoryManagerHelper.class).getResource();
		emanager.getTransaction().begin();
		emanager.persist(artRules);
		emanager.getTransaction().commit();
	}

	public static void main(String[] args) throws Exception {
		AnnotationConfigApplicationContext context = context();
		// The file path is also the ruleId, so the same args[0] names the rule set for initialize.
		// For example, "rules.xml doubled 3 4" stores rules.xml and adds the facts 3 and 4.
		store(context, args[0], 1, new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8"));
		RuleEngineInterface engine = context.getBean(RuleEngineInterface.class);
		try {
			engine.initialize(args[0]);
			// Facts start at index 2; a non-numeric argument throws NumberFormatException, which
			// the catch below handles.
			for (int i = 2; i < args.length; i++)
				engine.add(Integer.valueOf(args[i]));
			engine.executeRule();
			System.out.println(args[1] + " = " + engine.getResult(args[1]));
		}
		catch (Exception e) {
			// Any failure, including the engine's checked exceptions, prints only its message and
			// exits with status 1.
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}
}

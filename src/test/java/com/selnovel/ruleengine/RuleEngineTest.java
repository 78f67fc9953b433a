/*
 * Runs JUnit checks of the engine against three rows stored once per class: an active copy of
 * src/test/resources/rules.xml, an inactive copy, and an active row whose XML is an unclosed
 * package element. Before each test a new request scope is registered and the engine is fetched
 * again, so no test sees another's loaded rules or facts. The tests cover a full run, failed
 * initializes, calls made before initialize, and a query that finds no value.
 */
package com.selnovel.ruleengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.selnovel.framework.server.exception.biz.RuleDataException;
import com.selnovel.framework.server.exception.biz.RuleExecuteException;
import com.selnovel.framework.server.exception.biz.RuleInitException;
import com.selnovel.framework.server.exception.biz.RuleWorkingMemoryException;
import com.selnovel.ruleengine.server.bzservice.RuleEngineInterface;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.SimpleThreadScope;

public class RuleEngineTest {

	private static AnnotationConfigApplicationContext context;

	private RuleEngineInterface engine;

	@BeforeClass
	public static void storeRules() throws Exception {
		context = RuleEngineExample.context();
		String xml = new String(Files.readAllBytes(Paths.get("src/test/resources/rules.xml")), "UTF-8");
		RuleEngineExample.store(context, "active", 1, xml);
		// Same XML with activeStatus 0, which initialize has to reject.
		RuleEngineExample.store(context, "inactive", 0, xml);
		// The element is never closed, so parsing fails even though the row is active.
		RuleEngineExample.store(context, "broken", 1, "<package name=\"broken\">");
	}

	@Before
	public void newRequest() {
		// A new SimpleThreadScope starts with an empty thread map, which drops request-scoped
		// objects cached by the previous test.
		context.getBeanFactory().registerScope("request", new SimpleThreadScope());
		engine = context.getBean(RuleEngineInterface.class);
	}

	@Test
	public void firesStoredRulesAndReadsDerivedResult() throws Exception {
		engine.initialize("active");
		engine.add(21);
		engine.executeRule();
		// The 42L is a Long, so this passes only if the result for "doubled" is a Long equal to
		// 42, derived from the fact 21.
		assertEquals(42L, engine.getResult("doubled"));
	}

	@Test
	public void initializeFailsForInactiveUnknownOrUnparsableRules() {
		assertThrows(RuleInitException.class, () -> engine.initialize("inactive"));
		// No row was stored with the id "unknown".
		assertThrows(RuleInitException.class, () -> engine.initialize("unknown"));
		assertThrows(RuleInitException.class, () -> engine.initialize("broken"));
	}

	@Test
	public void callsBeforeInitializeFail() {
		// The engine comes fresh from @Before, so no rule set has been loaded yet.
		assertThrows(RuleWorkingMemoryException.class, () -> engine.add(1));
		assertThrows(RuleExecuteException.class, () -> engine.executeRule());
		assertThrows(RuleWorkingMemoryException.class, () -> engine.getResult("doubled"));
		// A null key gives RuleDataException rather than the uninitialized-engine error.
		assertThrows(RuleDataException.class, () -> engine.getResult(null));
	}

	@Test
	public void getResultFailsWhenQueryFindsNoValue() throws Exception {
		engine.initialize("active");
		engine.executeRule();
		// No facts were added, so nothing is found for "doubled" and getResult throws instead of
		// returning a value.
		assertThrows(RuleWorkingMemoryException.class, () -> engine.getResult("doubled"));
	}
}

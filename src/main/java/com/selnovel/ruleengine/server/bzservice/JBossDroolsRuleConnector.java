/*
 * Builds a Drools stateful session from rule XML stored in the database, then lets callers feed it
 * facts, fire its rules and read results back. initialize looks up the ArtRules row through the
 * repository and compiles its XML into a package. It adds that package to a new rule base and
 * keeps the resulting session in workingMemory. add, executeRule and getResult all use that field
 * and throw if initialize has not succeeded first. The bean is request scoped behind a class
 * proxy, so each web request gets its own instance and its own session.
 */
package com.selnovel.ruleengine.server.bzservice;

import com.selnovel.framework.server.exception.biz.RuleDataException;
import com.selnovel.framework.server.exception.biz.RuleExecuteException;
import com.selnovel.framework.server.exception.biz.RuleInitException;
import com.selnovel.framework.server.exception.biz.RuleWorkingMemoryException;
import com.selnovel.ruleengine.server.repository.ArtRulesRepository;
import com.selnovel.ruleengine.shared.ArtRules;

import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;

import org.drools.compiler.compiler.PackageBuilder;
import org.drools.core.QueryResult;
import org.drools.core.QueryResults;
import org.drools.core.RuleBase;
import org.drools.core.RuleBaseFactory;
import org.drools.core.WorkingMemory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Service;

@Service
@Scope(value="request",proxyMode=ScopedProxyMode.TARGET_CLASS)
public class JBossDroolsRuleConnector implements RuleEngineInterface {
	
	@Autowired
	private ArtRulesRepository artRulesRepository;

	/**
	 * Null until initialize succeeds; the other methods check it before use.
	 */
	private WorkingMemory workingMemory;

	public void initialize(String ruleId) throws RuleInitException {
		try{
			System.out.println((getClass()+" initialize starts").toLowerCase());
			ArtRules artRules = artRulesRepository.findById(ruleId);		
			PackageBuilder packageBuilder = new PackageBuilder();
			Reader reader = new StringReader(artRules.getRule());
			packageBuilder.addPackageFromXml(reader);

			RuleBase ruleBase = RuleBaseFactory.newRuleBase();	
			ruleBase.addPackage(packageBuilder.getPackage());
			
			// Assigned only after every step above succeeds, so a failed call leaves any earlier
			// session in place.
			workingMemory = ruleBase.newStatefulSession();
			System.out.println((getClass()+" initialize ends").toLowerCase());
		}
		catch(Exception e){
			// Lookup, XML parsing and rule base errors all surface as RuleInitException, carrying
			// only the original message.
			throw new RuleInitException(e.getMessage());
		}
	}

	public void add(Object object) throws RuleWorkingMemoryException {
		System.out.println((getClass()+" add starts").toLowerCase());
		if(workingMemory == null)
			throw new RuleWorkingMemoryException("Rules working memory not intialized");
		workingMemory.insert(object);
		System.out.println((getClass()+" add ends").toLowerCase());
	}

	public void executeRule() throws RuleExecuteException {
		System.out.println((getClass()+" executeRule starts").toLowerCase());
		if(workingMemory == null)
			throw new RuleExecuteException("Rules working memory not intialized");
		workingMemory.fireAllRules();
		System.out.println((getClass()+" executeRule ends").toLowerCase());
	}

	public Object getResult(String key) throws RuleDataException,RuleWorkingMemoryException {
		System.out.println((getClass()+" getResult starts").toLowerCase());
		if(key == null)
			throw new RuleDataException("Rules working memory cannot retrive null object data");
		if(workingMemory == null)
			throw new RuleWorkingMemoryException("Rules working memory not intialized");
		// The query name is the key prefixed with retrive, so key Discount runs the query
		// retriveDiscount, which must bind a variable named Discount.
		QueryResults results = workingMemory.getQueryResults("retrive"+key);
		Iterator<QueryResult> it;
		QueryResult qResult;		
		Object returnObject = null;
		if (results != null) {
			for (it = results.iterator(); it.hasNext();) {
				qResult = it.next();
				// Takes the first row whose binding is non-null and skips rows where it is null.
				if (qResult.get(key) != null) {
					returnObject = qResult.get(key);
					break;
				}
			}
		}
		System.out.println((getClass()+" getResult ends").toLowerCase());
		// No results, or only null bindings, end in an exception, so callers never receive null.
		if(returnObject != null)
			return returnObject;
		else
			throw new RuleWorkingMemoryException("Rules working memory cannot retrive object");
	}

}

package com.selnovel.ruleengine.shared;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * A stored rule set: its id, its Drools XML, and activeStatus (1 is active).
 */
@Entity
public class ArtRules {

	@Id
	private String ruleId;

	private Integer activeStatus;

	@Lob
	private String rule;

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public void setActiveStatus(Integer activeStatus) {
		this.activeStatus = activeStatus;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}
}

/*
 * Plain holder for a party's id and display name; with the no-argument constructor both stay null
 * until set.
 */
package com.lc.ibps.api.base.model;

/**
 * 组织中的一个参与者（如组织），以id与名称表示。
 *
 */
public class PartyEntity {

	private String id;
	private String name;

	public PartyEntity() {
	}

	public PartyEntity(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}

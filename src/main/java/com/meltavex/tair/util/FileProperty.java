/*
 * Holds one group's settings as plain mutable fields: the master and slave config server addresses
 * and the group name, each null until its setter is called.
 */
package com.meltavex.tair.util;

/**
 * 一个Tair group的配置：主、备config server地址与group名称
 */
public class FileProperty {
	private String masterIp;
	private String slaveIp;
	private String groupName;

	public String getMasterIp() {
		return masterIp;
	}

	public void setMasterIp(String masterIp) {
		this.masterIp = masterIp;
	}

	public String getSlaveIp() {
		return slaveIp;
	}

	public void setSlaveIp(String slaveIp) {
		this.slaveIp = slaveIp;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}

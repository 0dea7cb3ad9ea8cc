/*
 * Plain serializable bean holding four string values of a version record; each getter returns its
 * field and each setter overwrites it with no validation, so any field is null until set.
 */
package com.fenmebex.ucan.db.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization uses a computed default.
 */
public class VersionBean implements Serializable {
	private String version_gys;
	private String version_name;
	private String version_concent;
	private String version_address;

	public String getVersion_gys() {
		return version_gys;
	}

	public void setVersion_gys(String version_gys) {
		this.version_gys = version_gys;
	}

	public String getVersion_name() {
		return version_name;
	}

	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}

	public String getVersion_concent() {
		return version_concent;
	}

	public void setVersion_concent(String version_concent) {
		this.version_concent = version_concent;
	}

	public String getVersion_address() {
		return version_address;
	}

	public void setVersion_address(String version_address) {
		this.version_address = version_address;
	}

}

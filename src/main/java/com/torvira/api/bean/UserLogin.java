/*
 * Carries a login's puid, pu and email. Puid and pu can be read and written; email has a setter
 * only.
 */
package com.torvira.api.bean;

public class UserLogin extends BaseModel {
	private String puid;
	private String pu;
	private String email;

	public String getPuid() {
		return puid;
	}

	public void setPuid(String puid) {
		this.puid = puid;
	}

	public String getPu() {
		return pu;
	}

	public void setPu(String pu) {
		this.pu = pu;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}

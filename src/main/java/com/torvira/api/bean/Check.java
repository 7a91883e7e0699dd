/*
 * Carries one paid flag, which is false until setPaid sets it.
 */
package com.torvira.api.bean;

public class Check {
	private boolean paid;

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}

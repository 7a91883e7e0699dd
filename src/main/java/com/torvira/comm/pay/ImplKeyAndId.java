package com.torvira.comm.pay;

/**
 * Holds the Wo store (multimodel) key fetched from the static words.
 */
public enum ImplKeyAndId {
	INSTANCE;

	private String multimodelKey;

	public String getMultimodelKey() {
		return multimodelKey;
	}

	public void setMultimodelKey(String multimodelKey) {
		this.multimodelKey = multimodelKey;
	}
}

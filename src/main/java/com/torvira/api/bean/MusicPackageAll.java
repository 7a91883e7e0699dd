/*
 * Pairs one MusicPackage with an array of MusicPackageList rows; both are set only, with no
 * getters.
 */
package com.torvira.api.bean;

public class MusicPackageAll {
	private MusicPackage musicPackage;
	private MusicPackageList[] musicPackageLists;

	public void setMusicPackage(MusicPackage musicPackage) {
		this.musicPackage = musicPackage;
	}

	public void setMusicPackageLists(MusicPackageList[] musicPackageLists) {
		this.musicPackageLists = musicPackageLists;
	}
}

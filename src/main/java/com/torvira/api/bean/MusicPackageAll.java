package com.torvira.api.bean;

public class MusicPackageAll {
	private MusicPackage musicPackage;
	private MusicPackageList[] musicPackageLists;

	public MusicPackage getMusicPackage() {
		return musicPackage;
	}

	public void setMusicPackage(MusicPackage musicPackage) {
		this.musicPackage = musicPackage;
	}

	public MusicPackageList[] getMusicPackageLists() {
		return musicPackageLists;
	}

	public void setMusicPackageLists(MusicPackageList[] musicPackageLists) {
		this.musicPackageLists = musicPackageLists;
	}
}

package com.norreria.helpers;

public interface VersionUpgradeCompletionCallback
{
	/**
	 * Receives onCompletion's arguments in order: canProceed first, isVersionValid
	 * second.
	 */
	void onVersionUpgradeCompletion(boolean canProceed, boolean isVersionValid);
}

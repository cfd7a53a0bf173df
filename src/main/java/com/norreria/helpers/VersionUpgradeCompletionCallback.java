package com.norreria.helpers;

public interface VersionUpgradeCompletionCallback
{
	/**
	 * Receives onCompletion's arguments in order: isVersionValid first, showingUpdateMessage
	 * second.
	 */
	void onVersionUpgradeCompletion(boolean canProceed, boolean isVersionValid);
}

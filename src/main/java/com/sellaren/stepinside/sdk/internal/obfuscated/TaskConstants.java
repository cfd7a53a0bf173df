/*
 * Two enums: how a task runs, blocking or not, and its lifecycle state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public abstract class TaskConstants
{
	public enum ExecutionMode
	{
		BLOCKING,
		NON_BLOCKING
	}
	public enum TaskState
	{
    	NOT_QUEUED,
		QUEUED,
		PROCESSING,
		TIMEOUT,
		DONE,
		FAILED
	}
}

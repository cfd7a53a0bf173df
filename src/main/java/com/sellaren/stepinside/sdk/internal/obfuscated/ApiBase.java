/*
 * Empty base type that ApiRequest extends; it declares no members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class ApiBase {
}

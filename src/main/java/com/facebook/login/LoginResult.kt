/*
 * Bundles a login's access token, optional authentication token, and the permissions it granted
 * and denied.
 */
package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

data class LoginResult(
	val accessToken: AccessToken,
	val authenticationToken: AuthenticationToken? = null,
	val recentlyGrantedPermissions: Set<String>,
	val recentlyDeniedPermissions: Set<String>,
) {
	/**
	 * Lets positional callers skip authenticationToken, which then stays null.
	 */
	constructor(accessToken: AccessToken, recentlyGrantedPermissions: Set<String>, recentlyDeniedPermissions: Set<String>)
	: this(accessToken, null, recentlyGrantedPermissions, recentlyDeniedPermissions)
}

/*
 * Pairs optional policy text with an optional image URL; either may be null.
 */
package com.galnobex.live.data.models

data class AgencyPolicy(val policyText: String?, val imageUrl: String?)

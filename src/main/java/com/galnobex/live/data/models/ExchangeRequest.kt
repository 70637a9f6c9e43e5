/*
 * Carries the number of gems to exchange under the key gemsAmount.
 */
package com.galnobex.live.data.models

data class ExchangeRequest(val gemsAmount: Int)

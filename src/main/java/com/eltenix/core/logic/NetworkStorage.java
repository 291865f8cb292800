/*
 * The network part of a MetricsBatch; it holds nothing yet.
 */
package com.eltenix.core.logic;

public class NetworkStorage {
}

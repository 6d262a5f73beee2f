package com.solderia.market.baidu.mapapi.clusterutil.clustering;

/**
 * Groups the ClusterItems shown on a map. The pickup-store map only declares one and never sets it
 * up, so nothing more than the type is here.
 */
public class ClusterManager<T extends ClusterItem> {
}

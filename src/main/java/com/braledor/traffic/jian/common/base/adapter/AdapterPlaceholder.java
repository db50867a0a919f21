package com.braledor.traffic.jian.common.base.adapter;

/**
 * Empty package-private class with no members.
 */
class AdapterPlaceholder {

}

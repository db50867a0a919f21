package com.braledor.traffic.jian.business.pay.view;

/**
 * Package-private class with no fields or methods.
 */
class PayViewPlaceholder {
}

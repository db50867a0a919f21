package com.braledor.traffic.jian.common.webview;

class EmptyWebHelper {
}

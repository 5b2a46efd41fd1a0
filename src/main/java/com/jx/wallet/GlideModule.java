package com.jx.wallet;

import lib.image.core.module.BaseImageModule;

/**
 * 自定义GlideModule
 */
public class GlideModule extends BaseImageModule {
}

/*
 * Enum singleton that builds the ConfigService proxy once, through the shared MasoClient, when
 * INSTANCE is first used.
 */
package com.ct.rantu.libraries.dynamicconfig.api.service.noah_config;

import cn.brivovia.maso.base.client.MasoClient;

public enum ConfigServiceHolder {

	INSTANCE;

	public ConfigService configService;

	ConfigServiceHolder() {
		configService = MasoClient.INSTANCE.client.create(ConfigService.class);
	}
}

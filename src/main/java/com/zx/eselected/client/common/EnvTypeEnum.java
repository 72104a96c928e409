/*
 * Three deployment environments, each with a fixed integer code; ENV_TYPE_GRAY.getValue() returns
 * 5.
 */
package com.zx.eselected.client.common;

// 定义环境（枚举类）

public enum EnvTypeEnum {

	ENV_TYPE_LOCAL(0), // 本地开发测试环境
	ENV_TYPE_GRAY(5), // 外网仿真测试环境
	ENV_TYPE_PROD(6); // 外网生产环境

	private int value = 0;

	private EnvTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

}

/*
 * Runtime-retained annotation for fields that carries one int value, readable through reflection
 * while the app runs.
 */
package com.zx.eselected.client.home.position.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
//ElementType.FIELD字段声明（包括枚举常量）
@Target(ElementType.FIELD)
public @interface Bind {
    int value();
}

/*
 * Runtime-retained method annotation holding one required int, so the value stays readable through
 * reflection.
 */
package com.gallafen.base.libbase.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * 用户登录追踪
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface UserLoginTrace {


    int value();

}

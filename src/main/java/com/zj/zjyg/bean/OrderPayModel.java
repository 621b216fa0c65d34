package com.zj.zjyg.bean;

/**
 * Declares an empty type with no fields, constructors or methods beyond those of Object.
 */
public class OrderPayModel {
}

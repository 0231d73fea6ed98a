/*
 * Declares a class with no fields or methods; only its type exists.
 */
package com.fenvoto.xiuhu.bean;

public class Back10 {
}

/*
 * Empty holder: the outer class and its nested ListBean declare no fields or methods.
 */
package com.dy.njyp.mvp.http.bean;

public class IndexBean {

    public static class ListBean {
    }
}

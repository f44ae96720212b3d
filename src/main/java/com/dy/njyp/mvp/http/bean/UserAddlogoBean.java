/*
 * Holds one String, scalar, which defaults to an empty string instead of null.
 */
package com.dy.njyp.mvp.http.bean;

public class UserAddlogoBean {

    private String scalar = "";

    public String getScalar() {
        return scalar;
    }

    public void setScalar(String scalar) {
        this.scalar = scalar;
    }
}

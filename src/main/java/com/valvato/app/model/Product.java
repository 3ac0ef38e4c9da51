/*
 * Holds a product summary: an int type, a name, a plan string and a features string. features has
 * no accessor here and appears only in toString. Because type is an int, an unset Product reports
 * 0 rather than null.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * 产品
 */
public final class Product implements Serializable {
	
	private int type;
	private String name;
	private String features;
	private String plan;
	
	public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPlan() {
    	return plan;
    }
    
    public final void setPlan(String plan) {
    	this.plan = plan;
    }
    
	@Override
	public final String toString() {
		return "Product [type=" + type + ", name=" + name + ", features=" + features + ", plan=" + plan + "]";
	}

}

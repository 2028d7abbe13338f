/*
 * Carries one boolean, isAdd, describing a shopping-cart change; it is set by the constructor and
 * can be changed with setAdd.
 */
package com.braberel.njk.event;

/**
 * 修改购物车事件
 */
public class ShopCarEvent {
    private boolean isAdd;

    public ShopCarEvent(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}

package com.braberel.njk.event;

/**
 * 收货地址删除事件: carries the id of the address the server removed.
 */
public class HarvestAddressDeleteEvent {
    private String addressId;

    public HarvestAddressDeleteEvent(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressId() {
        return addressId;
    }
}

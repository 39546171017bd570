/*
 * Plain holder of one lab order item, with no logic. OrderDetailsPresenter.report copies its id,
 * package name, price, city and city id into a cart item to reorder the package, and record sends
 * its appointment id as the order id of the tapped row.
 */
package unnamed;

import java.io.Serializable;

/**
 * One item of a lab test order: the package (name, brand, description), price, status, the
 * appointment and the collection address and city.
 */
public class OrderItem implements Serializable {
    public int id;
    public String name;
    public String description;
    public String brand;
    public double price;
    public String status;
    public String address;
    public String city;
    /**
     * An int, so an item whose city id was never set reads 0, and that 0 is copied into the
     * reordered package as is.
     */
    public int cityId;
    /**
     * Tapping the row reports this value as the order id, or "" when the item itself is null.
     */
    public String appointmentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same name field as getName; the reorder path reads the package title through
     * this one.
     */
    public String getPackageName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }
}

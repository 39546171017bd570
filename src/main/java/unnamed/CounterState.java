/*
 * Plain mutable holder for three integer counters, a timestamp and an updated time, each exposed
 * both as a public field and through a getter and setter pair; the no-argument constructor zeroes
 * all five so a fresh instance holds no nulls.
 */
package unnamed;

import java.util.Date;

public class CounterState extends Entity {

    public Integer firstCount;
    public Integer secondCount;
    public Integer thirdCount;
    public Long timestamp;
    public Long updatedTime;


    public CounterState() {
        firstCount = 0;
        secondCount = 0;
        thirdCount = 0;
        updatedTime = timestamp = 0l;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Date getDate() {
        // Treats timestamp as milliseconds since the epoch, so the default 0 gives the epoch
        // itself; a null set through setTimestamp makes the unboxing here throw
        // NullPointerException.
        return new Date(timestamp);
    }

    public Integer getSecondCount() {
        return secondCount;
    }

    public Integer getThirdCount() {
        return thirdCount;
    }

    public Integer getFirstCount() {
        return firstCount;
    }

    public Long getUpdatedTime() {
        return updatedTime;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSecondCount(Integer secondCount) {
        this.secondCount = secondCount;
    }

    public void setThirdCount(Integer thirdCount) {
        this.thirdCount = thirdCount;
    }

    public void setFirstCount(Integer firstCount) {
        this.firstCount = firstCount;
    }

    public void setUpdatedTime(Long updatedTime) {
        this.updatedTime = updatedTime;
    }
}

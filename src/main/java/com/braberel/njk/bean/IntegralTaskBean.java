/*
 * Holds one task entry of two Strings and four ints behind plain getters and setters.
 */
package com.braberel.njk.bean;

public class IntegralTaskBean {

    private String integralTaskCode;
    private String integralTaskName;
    /**
     * No method here keeps minIntegralNum at or below maxIntegralNum; a caller showing a range
     * such as 5 to 10 reads both values separately and gets whatever pair was set.
     */
    private int maxIntegralNum;
    private int minIntegralNum;
    /**
     * switchFlag and taskFlag are separate plain ints, both 0 when unset; this class gives no
     * meaning to any particular value.
     */
    private int switchFlag;
    private int taskFlag;

    public String getIntegralTaskCode() {
        return integralTaskCode;
    }

    public String getIntegralTaskName() {
        return integralTaskName;
    }

    public int getMaxIntegralNum() {
        return maxIntegralNum;
    }

    public int getMinIntegralNum() {
        return minIntegralNum;
    }

    public int getSwitchFlag() {
        return switchFlag;
    }

    public int getTaskFlag() {
        return taskFlag;
    }

    public void setIntegralTaskCode(String integralTaskCode) {
        this.integralTaskCode = integralTaskCode;
    }

    public void setIntegralTaskName(String integralTaskName) {
        this.integralTaskName = integralTaskName;
    }

    public void setMaxIntegralNum(int maxIntegralNum) {
        this.maxIntegralNum = maxIntegralNum;
    }

    public void setMinIntegralNum(int minIntegralNum) {
        this.minIntegralNum = minIntegralNum;
    }

    public void setSwitchFlag(int switchFlag) {
        this.switchFlag = switchFlag;
    }

    public void setTaskFlag(int taskFlag) {
        this.taskFlag = taskFlag;
    }
}
